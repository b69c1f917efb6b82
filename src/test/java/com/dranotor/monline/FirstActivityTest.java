/*
 * Robolectric tests of the launcher's blocking dialog. With either the network or the storage
 * permission missing, a first OK tap must start nothing and leave the dialog up. Once the missing
 * condition is restored, a tap must start MainActivity and close the dialog.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private final ConnectivityManager net = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captured before any test changes it, so it can be put back as the connected network.
     */
    private final NetworkInfo up = net.getActiveNetworkInfo();

    @Before
    public void setUp() throws Exception {
        Site.prepare();
    }

    @Test
    public void withoutNetworkTheDialogWaitsForIt() {
        // A disconnected wifi info makes the network check fail even though a network object
        // exists.
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        okProceedsOnlyAfter(() -> shadowOf(net).setActiveNetworkInfo(up));
    }

    @Test
    public void withoutStorageTheDialogWaitsForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        okProceedsOnlyAfter(() -> shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    private void okProceedsOnlyAfter(Runnable fix) {
        // setup runs onCreate, so the dialog is already showing when this returns.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(tapOk(dialog, first));
        assertTrue(dialog.isShowing());
        fix.run();
        assertEquals(MainActivity.class.getName(), tapOk(dialog, first));
        assertFalse(dialog.isShowing());
    }

    // The started screen, past the permission requests.
    private static String tapOk(AlertDialog dialog, FirstActivity first) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Intents without a component are skipped; the first explicit target is returned, and null
        // means no screen was started.
        for (Intent i; (i = shadowOf(first).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i.getComponent().getClassName();
        }
        return null;
    }
}
