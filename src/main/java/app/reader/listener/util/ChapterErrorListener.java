/*
 * Volley error callback for the video search. It dismisses the progress dialog and logs the error
 * under the videosearch tag, leaving the reader's web view as it was.
 */
package app.reader.listener.util;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranotor.monline.ReadActivity;

public class ChapterErrorListener implements Response.ErrorListener {
    public final ProgressDialog dialog;
    public final ReadActivity activity;

    public ChapterErrorListener(ProgressDialog dialog, ReadActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Log.e("videosearch", "video search failed", error);
    }
}
