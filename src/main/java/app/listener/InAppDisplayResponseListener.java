package app.listener;

import com.android.volley.Response;

import org.json.JSONObject;

public class InAppDisplayResponseListener implements Response.Listener {
    public InAppDisplayResponseListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
    }
}
