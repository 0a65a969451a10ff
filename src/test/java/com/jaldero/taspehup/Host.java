package com.jaldero.taspehup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.firebase.client.Firebase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** The host's part, shared by the launcher and the tests. */
public final class Host {

    /** The database that MainActivity reads. */
    public static final String DATABASE = "https://taspehup.firebaseio.com/";

    private Host() {
    }

    /**
     * Registers a signing certificate for the app, as an installer would (Robolectric's installed
     * package has none), then builds the activity from its intent as a launcher tap does.
     */
    public static <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[] {new Signature(new byte[] {0x30, 0x01, 0x02})};
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** The intent that a launcher tap sends. */
    public static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Writes a remote value through the Firebase client, as the database's owner would. */
    public static void remote(String path, Object value) {
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        new Firebase(DATABASE).child(path).setValue(value);
    }

    /** Lets the main thread run until the condition holds (Firebase raises its events there). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
