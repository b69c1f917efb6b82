package app.deviceinfo;

import android.util.Log;

import com.android.volley.Response;

public class DeviceInfoSuccessListener implements Response.Listener {
    public DeviceInfoSuccessListener(DeviceInfo deviceinfo) {

    }

    @Override
    public void onResponse(Object response) {
        // Assumes the response is a String; anything else throws ClassCastException.
        String resp = (String)response;
        Log.e("deviceinfo", "device info: " + resp);
    }
}
