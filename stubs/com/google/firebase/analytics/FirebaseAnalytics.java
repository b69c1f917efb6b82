// Stand-in for Firebase Analytics (not served here): logs nothing; getInstance hands the application context to the RemoteConfig stand-in, as Firebase's start-up initialises its components.
package com.google.firebase.analytics;

import android.content.Context;

import d.c.c.i.RemoteConfig;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        RemoteConfig.init(context);
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
