/*
 * Error callback for display reports; failures are ignored and the manager is not kept.
 */
package app.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class InAppDisplayErrorListener implements Response.ErrorListener {
    public InAppDisplayErrorListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void onErrorResponse(VolleyError w) {

    }
}
