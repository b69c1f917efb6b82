/*
 * Dialog button handler that opens the reader's current chapterUrl in an external viewer and then
 * finishes the reader, so going back does not return to it.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dranotor.monline.ReadActivity;

public class ReadExternalListener implements  DialogInterface.OnClickListener{
    public final ReadActivity activity;

    public ReadExternalListener(ReadActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(activity.chapterUrl));
        activity.startActivity(intent);
        activity.finish();
    }
}
