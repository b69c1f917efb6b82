/*
 * Handles the campaign list fetched by the manager's constructor. It walks the data array in order
 * and shows the first campaign that is inside its date range, whose package from actionurl is not
 * installed, and whose country code is ALL or matches the device's country. It then reports that
 * display and stops, so at most one dialog comes from each response.
 */
package app.listener;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppResponseListener implements Response.Listener {
    public InAppResponseListener(InAppMessageManager inAppMessageManager, Context context) {
        manager = inAppMessageManager;
        this.context = context;
    }

    public final InAppMessageManager manager;
    public final Context context;

    @Override
    public void onResponse(Object response) {
        // JsonObjectRequest delivers a JSONObject, so this cast holds for the manager's request.
        JSONObject jsonObject = (JSONObject) response;
        try {
            // A missing key in any campaign throws out of the loop, so later campaigns are not
            // considered.
            JSONArray jo = jsonObject.getJSONArray("data");
            for (int i = 0; i < jo.length(); i++) {
                JSONObject profile = jo.getJSONObject(i);
                String id = profile.getString("id");
                String countrycode = profile.getString("countrycode");
                String urlmessage = profile.getString("actionurl");
                String ngaybatdau = profile.getString("ngaybatdau");
                String ngayketthuc = profile.getString("ngayketthuc");
                // An empty country from the locale matches only the code ALL.
                Locale locale = context.getResources().getConfiguration().locale;
                String deviceCountry = locale.getCountry();
                Log.e("countrycode",countrycode.toUpperCase()+" - "+deviceCountry.toUpperCase());
                // The ngaybatdau and ngayketthuc values are passed as the start and end of the
                // range.
                if(!manager.isDateInRange(ngaybatdau,ngayketthuc))
                    continue;
                if(manager.isPackageInstalled(urlmessage,context))
                    continue;
                if(countrycode.toUpperCase().equals("ALL") || countrycode.toUpperCase().equals(deviceCountry.toUpperCase()))
                {
                    // a campaign that can't be shown is not reported, and the next one is tried
                    if(!manager.showInAppMessage(context,profile))
                        continue;
                    manager.sendDisplayed(context,id);
                    // Stopping here keeps one response from opening more than one dialog.
                    break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
