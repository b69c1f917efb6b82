/*
 * Success callback for click reports; the response is ignored.
 */
package app.listener;

import com.android.volley.Response;

public class InAppClickResponseListener implements Response.Listener {
    public InAppClickResponseListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
