package app.listener;

import d.a.b.s.b_2;

import org.json.JSONObject;

public class InAppDisplayResponseListener implements b_2 {
    public InAppDisplayResponseListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;
    }
}
