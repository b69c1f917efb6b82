/*
 * On create, checks that the network is up and that storage write permission is granted. If both
 * hold it goes straight to proceed; otherwise it shows a blocking dialog whose OK button hands the
 * recheck to FirstActivityDialogListener. proceed closes that dialog if there is one and starts
 * the remote-config fetch, whose completion and failure callbacks decide what follows. Defaults
 * are set before any fetch, so config keys have values even if the fetch fails.
 */
package com.dranotor.monline;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dranotor.monline.readeronline.R;

import app.listener.util.MangaSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.listener.CartoonStorage;
import app.listener.FirstActivityDialogListener;
import app.listener.FirstActivityErrorCallback;
import app.listener.FirstActivitySuccessCallback;

/**
 * Launcher: sets the remote defaults, then fetches the remote config and goes on to MainActivity
 * once the network is up and storage is allowed.
 */
public class FirstActivity extends AppCompatActivity {

    public FirebaseRemoteConfig remoteConfig;
    /**
     * Null when both checks passed on create, which is why proceed tests it before dismissing.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        if (isReady() && isAllowed()) {
            proceed();
        } else {
            dialog = new AlertDialog.Builder(this)
                    .setMessage("Please connect to the internet and allow storage access, then tap OK.")
                    .setCancelable(false)
                    .setPositiveButton("OK", null)
                    .show();
            // Set on the button itself, so a tap before both hold leaves the dialog up.
            FirstActivityDialogListener listener = new FirstActivityDialogListener(this);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(view -> listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
        }
    }

    public boolean isReady() {
        return MangaSource.isNetworkAvailable(this);
    }

    public boolean isAllowed() {
        return CartoonStorage.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reached from onCreate or from the dialog listener; the fetch callbacks receive this
     * activity.
     */
    public void proceed() {
        if (dialog != null) {
            dialog.dismiss();
        }
        remoteConfig.fetch()
                .addOnCompleteListener(new FirstActivitySuccessCallback(this))
                .addOnFailureListener(new FirstActivityErrorCallback(this));
    }
}
