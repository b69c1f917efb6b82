/*
 * Handles each incoming OneSignal notification by displaying it with a NotificationListener as its
 * extender; returning true tells OneSignal not to show its own copy.
 */
package com.dranotor.monline;

import com.onesignal.NotificationExtenderService;

import com.onesignal.OSNotificationReceivedResult;
import app.reader.listener.NotificationListener;

public class NotificationExtenderOnesignal extends NotificationExtenderService {


    @Override
    public boolean onNotificationProcessing(OSNotificationReceivedResult notification) {

        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationListener(this);
        displayNotification(overrideSettings);
        return true;
    }
}
