/*
 * Gathers build, display and package facts plus the advertising id into one JSON object and posts
 * it with Volley. The constructor attaches a 1x1 GL view whose renderer is handed this object,
 * then starts CollectorTask on a new thread. The info object is reached from both the renderer and
 * the collector, and DeviceInfoRequest is given it as the body of the post.
 */
package app.deviceinfo;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Collects the device's facts on a worker thread and posts them once to the device-info address.
 */
public class DeviceInfo {
    public static String deviceInfoUrl = "https://messages.example/newinapp/api/?act=deviceinfo";

    public final Activity activity;
    /**
     * Filled by collect and passed to DeviceInfoRequest; the GL renderer receives the owning
     * object as well.
     */
    public final JSONObject info = new JSONObject();

    public DeviceInfo(Activity activity) {
        this.activity = activity;
        // The GL strings can only be read once a GL surface is up, on its own thread.
        GLSurfaceView glView = new GLSurfaceView(activity);
        glView.setRenderer(new GlInfoRenderer(this));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(glView, 1, 1);
        new Thread(new CollectorTask(this)).start();
    }

    /**
     * Any exception along the way, the binder read included, stops before the request is queued,
     * so nothing partial is posted.
     */
    public void collect() throws Exception {
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("sdk", Build.VERSION.SDK_INT);
        info.put("release", Build.VERSION.RELEASE);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        info.put("width", metrics.widthPixels);
        info.put("height", metrics.heightPixels);
        info.put("density", metrics.densityDpi);
        info.put("package", activity.getPackageName());
        // Null when Play services is missing or will not bind; both advertising keys are then left
        // out of the post.
        NamedFlag advertisingId = new BinderClient(activity).getAdvertisingId();
        if (advertisingId != null) {
            info.put("advertising_id", advertisingId.name);
            info.put("limit_ad_tracking", advertisingId.enabled);
        }
        Volley.newRequestQueue(activity).add(new DeviceInfoRequest(this, Request.Method.POST, deviceInfoUrl,
                new DeviceInfoSuccessListener(this), new DeviceInfoErrorListener(this), info));
    }
}
