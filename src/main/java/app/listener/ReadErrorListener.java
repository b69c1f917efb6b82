/*
 * Dialog button handler for the reader that opens, in a viewer app, the url stored in the reader's
 * config under AppConstants.linkUrlKey.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dranotor.monline.ReadActivity;

import app.listener.util.AppConstants;

public class ReadErrorListener implements  DialogInterface.OnClickListener{
    public final ReadActivity activity;

    public ReadErrorListener(ReadActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception, whether from reading the config value or from starting the activity, is
        // printed, and the click then does nothing more.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.config.getString(AppConstants.linkUrlKey))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
