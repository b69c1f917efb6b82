// Stand-in for OneSignal's NotificationExtenderService (not served here): reads a received notification from the intent's extras "title", "body" and "custom" (JSON), hands it to onNotificationProcessing, and displayNotification posts it.
package com.onesignal;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public abstract class NotificationExtenderService extends IntentService {
    private static final String CHANNEL = "notifications";
    private static int nextId = 1;
    private OSNotificationReceivedResult current;

    public static class OverrideSettings {
        public Notification.Extender extender;
    }

    protected NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = intent.getStringExtra("title");
        payload.body = intent.getStringExtra("body");
        String custom = intent.getStringExtra("custom");
        if (custom != null) {
            try {
                payload.additionalData = new JSONObject(custom);
            } catch (JSONException e) {
                Log.w("NotificationExtender", "custom is not JSON", e);
            }
        }
        current = new OSNotificationReceivedResult();
        current.payload = payload;
        // The result is ignored here; in the OneSignal SDK, false makes the SDK display the
        // notification itself, while in this stub only displayNotification shows it.
        onNotificationProcessing(current);
    }

    // Posts the current notification, changed by the settings' extender.
    protected void displayNotification(OverrideSettings settings) {
        if (current == null) return;
        NotificationManager manager = getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        int icon = getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(current.payload.title)
                .setContentText(current.payload.body)
                .setAutoCancel(true);
        if (settings != null && settings.extender != null) builder.extend(settings.extender);
        // Returns nothing in this stub, unlike the SDK, which returns a result holding the posted
        // notification's id.
        manager.notify(nextId++, builder.build());
    }
}
