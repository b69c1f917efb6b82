// Stand-in for OneSignal's OSNotification (not served here).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
