/*
 * Logs one fixed error line for each failed Volley request. Neither the collector argument nor the
 * error's details are kept or logged.
 */
package app.deviceinfo;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeviceInfoErrorListener  implements Response.ErrorListener {
    public DeviceInfoErrorListener(DeviceInfo deviceinfo) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("deviceinfo","device info: error");
    }
}
