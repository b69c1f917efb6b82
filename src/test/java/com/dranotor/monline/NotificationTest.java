/*
 * Checks the push-notification hooks the app installs: where an opened notification leads and how
 * a shown notification is built. open builds an opened-action result carrying the given additional
 * data and hands it to the handler installed on OneSignal. It then returns the activity started on
 * the application, so each call consumes one started intent.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dranotor.monline.readeronline.R;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * The handler starts screens from the application, so its shadow is where the started intents
     * are read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String data) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        // null covers a payload that carries no additional data at all.
        result.notification.payload.additionalData = data == null ? null : new JSONObject(data);
        OneSignal.notificationOpenedHandler.notificationOpened(result);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationRoutesByItsData() throws Exception {
        // The handler is already in place from application start-up, and the routing checks below
        // rely on it being the app's own type.
        assertTrue(OneSignal.notificationOpenedHandler instanceof MyApp.NotificationOpenedHandler);
        // A non-empty openURL wins over urldetail and opens in a view intent. It carries NEW_TASK
        // because it is started from a non-activity context.
        Intent view = open("{\"openURL\":\"https://mangakakalot.com/manga/paper_dragon\",\"urldetail\":\"x\"}");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://mangakakalot.com/manga/paper_dragon", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // With openURL empty, urldetail opens the info screen for that URL.
        Intent info = open("{\"openURL\":\"\",\"urldetail\":\"https://mangakakalot.com/manga/moon_bakery\"}");
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("https://mangakakalot.com/manga/moon_bakery", info.getStringExtra("url"));
        // Data with neither key, and missing data, both fall back to the first screen.
        assertEquals(FirstActivity.class.getName(), open("{\"other\":1}").getComponent().getClassName());
        assertEquals(FirstActivity.class.getName(), open(null).getComponent().getClassName());
    }

    @Test
    public void shownNotificationCarriesTheAppIconAndAccent() throws Exception {
        Intent intent = new Intent(app, NotificationExtenderOnesignal.class)
                .putExtra("title", "New chapter").putExtra("body", "Paper Dragon 6");
        NotificationExtenderOnesignal service = Robolectric.buildService(NotificationExtenderOnesignal.class, intent)
                .create().get();
        // onHandleIntent is a protected method of the superclass, so it is reached by reflection
        // and run on the test thread.
        Method handle = service.getClass().getSuperclass().getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .getAllNotifications();
        // Exactly one notification shows; it carries the application icon as its small icon, the
        // accent color and the title extra.
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals(app.getApplicationInfo().icon, n.getSmallIcon().getResId());
        assertEquals(app.getResources().getColor(R.color.colorAccent), n.color);
        assertEquals("New chapter", n.extras.getString(Notification.EXTRA_TITLE));
    }
}
