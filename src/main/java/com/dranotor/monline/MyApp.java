/*
 * Sets up analytics and push notifications when the process starts, and sends taps on a
 * notification to a screen. onCreate gets the Firebase Analytics instance, then configures a
 * OneSignal builder, installs NotificationOpenedHandler and calls init. The handler reads the
 * notification's additional data. A non-empty openURL goes to whatever app handles a view intent.
 * Otherwise a urldetail value opens InfoActivity with it as the url extra, and with neither value
 * FirstActivity is brought forward.
 */
package com.dranotor.monline;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);

        OneSignal.Builder builder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in the foreground are still shown in the
        // notification tray.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // When the user turns off notifications for the app, its subscription is dropped as well.
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        // The application context is kept, not an activity, so the handler outlives any screen;
        // every start below therefore needs a new-task flag.
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler(getApplicationContext()));
        // init applies the options set above, so any new builder option has to be added before
        // this call.
        builder.init();

    }

    public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        public Context context;

        public NotificationOpenedHandler(Context context){
            this.context = context;
        }
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // Both stay null when the payload has no additional data, which leads to the
            // FirstActivity branch.
            String openURL = null;
            String urldetail = null;
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            if (data != null) {
                Log.e("OneSignalExample", "data: " + data.toString());
                // optString with a null fallback returns null for a missing key, so the checks
                // below treat absence as null.
                openURL = data.optString("openURL", null);
                urldetail = data.optString("urldetail", null);
            }

            // An empty openURL is treated like a missing one.
            if (openURL != null && !openURL.equals("")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(openURL));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent;
                // urldetail is not checked for empty, so an empty string still opens InfoActivity.
                if (urldetail != null) {
                    intent = new Intent(context, InfoActivity.class);
                    intent.putExtra("url", urldetail);
                } else {
                    intent = new Intent(context, FirstActivity.class);
                }
                // setFlags replaces any earlier flags; reorder-to-front brings an existing
                // instance of the activity forward instead of stacking a copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
