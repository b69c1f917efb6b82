/*
 * Click handler for the in-app message's main button. It opens the campaign's action URL with a
 * view intent, reports the click for the message id and closes the dialog.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.app.AlertDialog;

public class InAppActionClickListener implements View.OnClickListener {
    public final InAppMessageManager manager;

    public final Context context;
    public final String actionUrl;
    public final String messageId;
    public final AlertDialog dialog;
    public InAppActionClickListener(InAppMessageManager manager, Context context, String actionUrl, String messageId, AlertDialog dialog) {
        this.manager = manager;
        this.context = context;
        this.actionUrl = actionUrl;
        this.messageId = messageId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // All three steps share one try block. If no app can open the URL, the exception is
        // printed, no click is reported and the dialog stays open.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(actionUrl)));
            this.manager.sendClick(context, messageId);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
