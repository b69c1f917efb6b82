// Stand-in for Firebase Remote Config (not served here): values are the defaults set from res/xml; with no server a fetch brings nothing, so there is never anything to activate.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static Context context;
    private final Map<String, String> defaults = new HashMap<>();

    // Called once at process start (by the FirebaseAnalytics stand-in) with the application context.
    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    // Reads <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>.
    public synchronized void setDefaults(int xmlResId) {
        if (context == null) throw new IllegalStateException("Firebase is not initialized in this process");
        defaults.clear();
        try (XmlResourceParser p = context.getResources().getXml(xmlResId)) {
            String tag = null, key = null, value = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG) {
                    tag = p.getName();
                    if (tag.equals("entry")) {
                        key = null;
                        value = "";
                    }
                } else if (e == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = p.getText();
                    else if ("value".equals(tag)) value = p.getText();
                } else if (e == XmlPullParser.END_TAG) {
                    if (p.getName().equals("entry") && key != null) defaults.put(key, value);
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults", e);
        }
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
    }

    public Task<Void> fetch() {
        // The returned task has already succeeded without contacting any server. Firebase's fetch
        // downloads values asynchronously and can fail.
        return new Task<>(null);
    }

    public boolean activateFetched() {
        return false;
    }
}
