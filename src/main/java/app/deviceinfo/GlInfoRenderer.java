/*
 * Records OpenGL renderer, vendor and version strings, and the device's required GLES version,
 * into the collector's JSON info once the GL surface is created. That is the point where the
 * render thread has a current context to answer glGetString. Drawing and resizing do nothing.
 */
package app.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;

public class GlInfoRenderer implements GLSurfaceView.Renderer {
    public final DeviceInfo collector;

    public GlInfoRenderer(DeviceInfo collector) {
        this.collector = collector;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        try {
            // A JSONException on any of these three puts skips the remaining keys, including the
            // ES version below.
            collector.info.put("gl_renderer", gl.glGetString(GL10.GL_RENDERER));
            collector.info.put("gl_vendor", gl.glGetString(GL10.GL_VENDOR));
            collector.info.put("gl_version", gl.glGetString(GL10.GL_VERSION));
            final ActivityManager am = (ActivityManager) collector.activity
                    .getSystemService(Context.ACTIVITY_SERVICE);
            final ConfigurationInfo info = am.getDeviceConfigurationInfo();
            try {
                // Stored as the integer from the device configuration, not as a string. Its own
                // try means a failure here loses only this one key.
                collector.info.put("gl_es_version", info.reqGlEsVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }
}
