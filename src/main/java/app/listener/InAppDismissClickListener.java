package app.listener;

import android.view.View;

import a.b.j.a.k;

public class InAppDismissClickListener implements View.OnClickListener {
    public final k dialog;
    public InAppDismissClickListener(InAppMessageManager inAppMessageManager, k alertDialog) {
        dialog=alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
