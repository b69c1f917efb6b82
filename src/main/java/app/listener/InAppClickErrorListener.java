/*
 * Error callback for click reports; failures are ignored and the manager is not kept.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class InAppClickErrorListener implements Response.ErrorListener {
    public InAppClickErrorListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void onErrorResponse(VolleyError w) {

    }
}
