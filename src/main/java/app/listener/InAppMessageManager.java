/*
 * Fetches server-defined message dialogs, normally at most once per calendar day. The constructor
 * compares the date stored in private preferences with today; unless they match, it stores today
 * and requests the campaign list for this app's package. InAppResponseListener then picks a
 * campaign using isDateInRange and isPackageInstalled, and calls showInAppMessage and
 * sendDisplayed. The button listeners created by showInAppMessage either call sendClick or just
 * dismiss the dialog. Each request method builds its own Volley queue and discards the reply.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.app.AlertDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import com.dranotor.monline.readeronline.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class InAppMessageManager {
    /**
     * Preference file and key that hold the date of the last fetch as dd-MM-yyyy text.
     */
    public static String prefsName="inappmessaging";
    public static String keyDate="KEY_DATE";
    /**
     * Request URL prefixes; the package name or message id is appended without encoding.
     */
    public static String getMessageUrl="https://messages.example/newinapp/api/?act=getmessage&app=";
    public static String displayUrl="https://messages.example/newinapp/api/?act=hienthi&id=";
    public static String clickUrl="https://messages.example/newinapp/api/?act=click&id=";

    /**
     * Creating the manager is what starts the fetch. The context is later cast to Activity when a
     * dialog is shown, so a non-Activity context makes showing fail.
     */
    public InAppMessageManager(Context context) {
        boolean showed=false;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(InAppMessageManager.prefsName, Context.MODE_PRIVATE);
            // Today's date is stored before the request is sent, so a failed or empty fetch still
            // uses up the day.
            if(sharedPreferences.contains(InAppMessageManager.keyDate)) {

                Log.e("inappmessae",sharedPreferences.getString(InAppMessageManager.keyDate, "")+" -  "+getTodayDate());
                // Dates are compared as strings, so any stored value that differs from today,
                // older or newer, triggers a fetch.
                if (sharedPreferences.getString(InAppMessageManager.keyDate, "").equals(getTodayDate())) {
                    showed = true;
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString(InAppMessageManager.keyDate, getTodayDate());

                    editor.commit();
                }
            }
            else
            {
                Log.e("inappmessae",sharedPreferences.getString(InAppMessageManager.keyDate, "")+" -ese  "+getTodayDate());
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString(InAppMessageManager.keyDate, getTodayDate());

                editor.commit();
            }
        }
        catch(Exception e)
        {
        }
        // If preference access throws, showed stays false and the fetch still happens.
        if(!showed) {
            RequestQueue client = Volley.newRequestQueue(context);

            Log.e("urlrequest",getMessageUrl+context.getPackageName());
            client.add(new JsonObjectRequest(Request.Method.GET, getMessageUrl + context.getPackageName(), null, new InAppResponseListener(this, context), new InAppErrorListener(this)));
        }
    }

    /**
     * Day-month-year text in the default time zone, used only for equality checks.
     */
    public String getTodayDate()
    {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy");
        return mdformat.format(currentTime);
    }
    /**
     * Reports a click with a GET request. Errors while building the request are swallowed, and the
     * empty listeners discard the reply.
     */
    public void sendClick(Context context,String id)
    {
        try {
            RequestQueue client = Volley.newRequestQueue(context);
            client.add(new JsonObjectRequest(Request.Method.GET, clickUrl + id, null, new InAppClickResponseListener(this), new InAppClickErrorListener(this)));
        }
        catch(Exception e)
        {

        }
    }
    /**
     * Builds and shows the dialog from one campaign object. All ten keys must exist. A missing
     * key, a colour that Color.parseColor rejects or a non-Activity context returns false before
     * anything is shown.
     */
    public boolean showInAppMessage(final Context context, JSONObject profile) {
        try {
            String id=profile.getString("id");
            String title=profile.getString("title");
            String titlecolor=profile.getString("titlecolor");
            String message=profile.getString("message");
            String messagecolor=profile.getString("messagecolor");
            String buttonapp=profile.getString("buttonapp");
            String buttoncolor=profile.getString("buttoncolor");
            String background=profile.getString("background");
            String actionurl=profile.getString("actionurl");
            String image=profile.getString("image");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = ((Activity)context).getLayoutInflater().inflate(R.layout.inapp,null);

            builder.setView(view);
            TextView tvTitle=view.findViewById(R.id.tvTitle);
            TextView tvMessage=view.findViewById(R.id.tvMessage);
            TextView btnPrimary=view.findViewById(R.id.btnPrimary);
            ImageView imageView=view.findViewById(R.id.imgInApp);
            LinearLayout linearLayout=view.findViewById(R.id.llbackground);
            ImageView imgClose=view.findViewById(R.id.imgClose);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.parseColor(titlecolor));
            tvMessage.setText(message);
            tvMessage.setTextColor(Color.parseColor(messagecolor));
            linearLayout.setBackgroundColor(Color.parseColor(background));
            // An empty image string skips loading and leaves the layout's image view as it is.
            if(!image.equals("")) {
                Glide.with(context).load(image).into(imageView);
            }
            btnPrimary.setText(buttonapp);
            btnPrimary.setTextColor(Color.parseColor(buttoncolor));

            AlertDialog dialog=builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            // The transparent background is inset 50 pixels on every side and replaces the one set
            // two lines above, so the card sits with a margin around it.
            InsetDrawable inset = new InsetDrawable(back, 50);

            dialog.getWindow().setBackgroundDrawable(inset);
            dialog.show();
            // The listeners are attached after show; they only run on later taps.
            btnPrimary.setOnClickListener(new InAppActionClickListener(this,context,actionurl,id,dialog));
            imgClose.setOnClickListener(new InAppDismissClickListener(this,dialog));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes the package name as the text after the last '='. For a URL ending in ?id=x.y that is
     * x.y. With no '=', the index -1 plus 1 is 0, so the whole URL is looked up.
     */
    public final boolean isPackageInstalled(String url, Context context) {
        String packageName = url.substring(url.lastIndexOf("=")+1);
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both bounds parse as midnight of their day in yyyy-MM-dd, and the check is strict. So the
     * start day counts from just after midnight, the end day does not count at all, and an
     * unparsable date gives false.
     */
    public  boolean isDateInRange(String startDate,String endDate){
        try {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
            Date start = mdformat.parse(startDate);
            Date end = mdformat.parse(endDate);
            if (currentTime.after(start) && currentTime.before(end))
                return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;

    }
    /**
     * Reports a display with the displayUrl prefix, in the same way as sendClick.
     */
    public void sendDisplayed(Context context,String id)
    {
        try {
            RequestQueue client = Volley.newRequestQueue(context);
            client.add(new JsonObjectRequest(Request.Method.GET, displayUrl + id, null, new InAppDisplayResponseListener(this), new InAppDisplayErrorListener(this)));
        }
        catch(Exception e)
        {

        }
    }
}
