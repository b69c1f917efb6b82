/*
 * Volley success callback for the video search. It closes the dialog, builds one iframe per result
 * from items[i].id.videoId, and loads the wrapped HTML into the reader's web view, replacing the
 * page that was shown.
 */
package app.reader.listener.util;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.dranotor.monline.ReadActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the videos a search found, each embedded, in the reader's web view.
 */
public class ChapterResponseListener implements Response.Listener {
    public final ReadActivity activity;
    public final ProgressDialog dialog;

    public ChapterResponseListener(ReadActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        dialog.dismiss();
        JSONArray items = ((JSONObject) response).optJSONArray("items");
        String html = "";
        // A missing items array leaves html empty, so the view still reloads, with no videos.
        for (int i = 0; items != null && i < items.length(); i++) {
            String videoId = items.optJSONObject(i).optJSONObject("id").optString("videoId");
            html = html + "<iframe width=\"100%\" height=\"240\" src=\"https://www.youtube.com/embed/"
                    + videoId + "\" frameborder=\"0\" allowfullscreen></iframe>";
        }
        activity.webview.loadData(activity.wrapInHtml(html), "text/html; charset=utf-8", "UTF-8");
    }
}
