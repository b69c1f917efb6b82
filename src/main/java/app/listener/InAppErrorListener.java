/*
 * Error callback for the message list request; on a failure no message is shown.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class InAppErrorListener implements Response.ErrorListener {
    public InAppErrorListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void onErrorResponse(VolleyError w) {

    }
}
