// Stand-in for the OneSignal SDK (not served here): there is no push server; init() keeps the handler the SDK would call when a notification is opened.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static NotificationOpenedHandler notificationOpenedHandler;

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private NotificationOpenedHandler openedHandler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            // The option is ignored here, unlike the SDK, which applies it to notifications
            // arriving in the foreground.
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
        }
    }
}
