package app.deviceinfo;

import android.util.Log;

import d.a.b.s;

public class DeviceInfoSuccessListener implements s.b_2 {
    public DeviceInfoSuccessListener(DeviceInfo deviceinfo) {

    }

    @Override
    public void a(Object response) {
        // Assumes the response is a String; anything else throws ClassCastException.
        String resp = (String)response;
        Log.e("deviceinfo", "device info: " + resp);
    }
}
