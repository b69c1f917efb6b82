// Stand-in for OneSignal's OSNotificationReceivedResult (not served here).
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
