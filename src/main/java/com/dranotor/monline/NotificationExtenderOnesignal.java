package com.dranotor.monline;

import com.onesignal.NotificationExtenderService;

import d.h.na;
import app.reader.listener.NotificationListener;

public class NotificationExtenderOnesignal extends NotificationExtenderService {


    @Override
    public boolean onNotificationProcessing(na notification) {

        // Every notification is displayed with NotificationListener applied; returning true marks
        // it as handled here.
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.a = new NotificationListener(this);
        displayNotification(overrideSettings);
        return true;
    }
}
