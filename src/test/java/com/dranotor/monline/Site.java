package com.dranotor.monline;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dranotor.monline.readeronline.R;

import app.listener.util.AppConstants;
import butterknife.internal.DebouncingOnClickListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the stand-in site (stubs/site/server.py) once for the test JVM, stops it
 * when the JVM ends, and waits for the app's background work.
 */
public final class Site {
    public static final File DIR = new File("target/site");
    public static final File LOG = new File(DIR, "requests.log");

    public static void start() throws IOException {
        // A system property, not a static field: Robolectric may load this class more than once.
        if (System.getProperty("site.started") != null) {
            return;
        }
        // The server writes its request log under DIR.
        Process process = new ProcessBuilder("python3", "stubs/site/server.py", "serve", DIR.getPath())
                .redirectErrorStream(true).start();
        // The server is killed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        // Output is echoed until a line starting with "ready"; a null line means the process ended
        // first.
        while ((line = out.readLine()) != null && !line.startsWith("ready")) {
            System.out.println(line);
        }
        if (line == null) {
            throw new IOException("the stand-in site did not start");
        }
        // Keeps reading output, so a full pipe never blocks the server.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        // Set only after "ready", so a failed start is tried again by the next test.
        System.setProperty("site.started", "yes");
    }

    /**
     * Starts the site, allows storage, and puts the remote defaults in force with the given key,
     * value pairs over them.
     */
    public static void prepare(String... keyValues) throws Exception {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Butter Knife's debounce flag is static; a test ending right after a bound click leaves it off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // XML defaults first, so getString below returns them for every key.
        config.setDefaults(R.xml.remote_config_defaults);
        Map<String, Object> values = new HashMap<>();
        // Every public String constant of AppConstants is taken as a config key and copied, so the
        // overrides sit on top of complete defaults.
        for (Field field : AppConstants.class.getFields()) {
            if (field.getType() == String.class) {
                String key = (String) field.get(null);
                values.put(key, config.getString(key));
            }
        }
        // keyValues must be of even length, or this throws; a later pair with the same key wins.
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        config.setDefaults(values);
    }

    /** The API calls the site recorded so far, one JSON line each. */
    public static List<String> requests() throws IOException {
        // Empty before the first request creates the file.
        return LOG.exists() ? Files.readAllLines(LOG.toPath()) : new ArrayList<>();
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Background results are posted to the main looper; without idling they never run and
            // the condition never holds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // A short pause lets worker threads and the site make progress between checks.
            Thread.sleep(20);
        }
    }
}
