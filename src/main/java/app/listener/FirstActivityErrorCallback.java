package app.listener;

import android.content.Intent;

import d.c.b.a.k.d_2;

import com.dranotor.monline.FirstActivity;
import com.dranotor.monline.MainActivity;

public class FirstActivityErrorCallback implements d_2 {
    public final FirstActivity activity;
    public FirstActivityErrorCallback(FirstActivity firstActivity) {
        activity=firstActivity;
    }

    @Override
    public void a(Exception exception) {
        exception.printStackTrace();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
