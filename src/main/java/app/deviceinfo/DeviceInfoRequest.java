package app.deviceinfo;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfoRequest extends StringRequest {
    public final JSONObject params;


    /**
     *
     * @param collector the device info collector
     * @param method the request method
     * @param url the request url
     * @param listener the success listener
     * @param errorListener the error listener
     * @param jsonParams the collected info to send
     */
    public DeviceInfoRequest(DeviceInfo collector, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, JSONObject jsonParams) {
        // The JSON is kept whole and serialized only when the body parameters are requested.
        super(method, url, listener, errorListener);
        this.params=jsonParams;
    }

    // Sends the collected info as the "info" form field.
    @Override
    public Map<String, String> getParams() {
        // Returns a new map on each call, with the whole JSON object as one string value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("info", this.params.toString());
        return params;
    }
}
