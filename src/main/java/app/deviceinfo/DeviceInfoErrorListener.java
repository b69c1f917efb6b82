package app.deviceinfo;

import android.util.Log;

import d.a.b.s;
import d.a.b.w;

public class DeviceInfoErrorListener  implements s.a_2 {
    public DeviceInfoErrorListener(DeviceInfo deviceinfo) {

    }

    @Override
    public void a(w error) {
        // The error object is not logged; only a fixed message is.
        Log.e("deviceinfo","device info: error");
    }
}
