package app.listener;

import d.a.b.s.b_2;

import org.json.JSONObject;

public class InAppClickResponseListener implements b_2 {
    public InAppClickResponseListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;
    }
}
