/*
 * Notification extender that takes a builder and sets its small icon to the app icon from the
 * service's application info and its colour to the colorAccent resource, returning the same
 * builder for chaining.
 */
package app.reader.listener;

import android.app.Notification;
import android.app.Service;

import com.dranotor.monline.readeronline.R;

/**
 * Extender for every notification shown: the app's icon and accent colour.
 */
public class NotificationListener implements Notification.Extender {
    public final Service service;

    public NotificationListener(Service service) {
        this.service = service;
    }

    @Override
    public Notification.Builder extend(Notification.Builder builder) {
        return builder.setSmallIcon(service.getApplicationInfo().icon)
                .setColor(service.getResources().getColor(R.color.colorAccent));
    }
}
