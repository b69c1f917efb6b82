/*
 * Close button handler that dismisses the in-app message dialog without reporting anything.
 */
package app.listener;

import android.view.View;

import android.app.AlertDialog;

public class InAppDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public InAppDismissClickListener(InAppMessageManager inAppMessageManager, AlertDialog alertDialog) {
        dialog=alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
