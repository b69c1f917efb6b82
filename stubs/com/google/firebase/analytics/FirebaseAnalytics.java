// Stand-in for Firebase Analytics (not served here): logs nothing; getInstance hands the application context to the FirebaseRemoteConfig stand-in, as Firebase's start-up initialises its components.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseRemoteConfig.init(context);
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
