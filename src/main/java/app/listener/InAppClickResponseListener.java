package app.listener;

import com.android.volley.Response;

import org.json.JSONObject;

public class InAppClickResponseListener implements Response.Listener {
    public InAppClickResponseListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
    }
}
