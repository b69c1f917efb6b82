// Stand-in for OneSignal's OSNotificationPayload (not served here): title, body and the sender's extra data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title, body;
    public JSONObject additionalData;
}
