// Stand-in for OneSignal's OSNotificationOpenResult (not served here): the notification opened and how.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
