/*
 * Logs each Volley response at error level under the "deviceinfo" tag, turned into text by string
 * concatenation. The collector argument is unused.
 */
package app.deviceinfo;

import android.util.Log;

import com.android.volley.Response;

public class DeviceInfoSuccessListener implements Response.Listener {
    public DeviceInfoSuccessListener(DeviceInfo deviceinfo) {

    }

    @Override
    public void onResponse(Object response) {
        Log.e("deviceinfo", "device info: " + response);
    }
}
