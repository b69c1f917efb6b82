/*
 * Success callback for display reports; the response is ignored.
 */
package app.listener;

import com.android.volley.Response;

public class InAppDisplayResponseListener implements Response.Listener {
    public InAppDisplayResponseListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
