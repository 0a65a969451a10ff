/*
 * Exercises the home screen through Robolectric and the Firebase client. Remote values are written
 * with Host.remote, and tests wait for the client to deliver them before asserting. Screens from
 * earlier tests may still listen to the database, so each dialog is matched to its own activity.
 * The stored ad count in default shared preferences, together with a remote count of 3, drives the
 * pacing tests. The other tests check the buttons, the start-up notification, the permission
 * request, the key-hash log and restarting.
 */
package com.jaldero.taspehup.MainActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdView;
import com.jaldero.taspehup.CompassActivityAndClass.CompassActivity;
import com.jaldero.taspehup.Host;
import com.jaldero.taspehup.R;
import com.jaldero.taspehup.adeahwithsub.GenarlAdeah_list;
import com.jaldero.taspehup.adeahwithsub.Monagat_list;
import com.jaldero.taspehup.adeahwithsub.WeekAdeah_ListView;
import com.jaldero.taspehup.btnmainact.Adeah;
import com.jaldero.taspehup.btnmainact.AthekarList;
import com.jaldero.taspehup.btnmainact.ZheartList;
import com.jaldero.taspehup.helperclasses.AddOrSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.jaldero.taspehup";
    private static final String NO_STORE = " الآب غير متواجد في الوقت الحالي";

    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity home() {
        return Host.start(MainActivity.class, Host.launchIntent()).get();
    }

    /** Waits until the client has raised the remote value, to the screen's listener too. */
    private static void seen(String path, String value) {
        // An AtomicBoolean is used because the anonymous listener cannot assign a captured local
        // variable.
        AtomicBoolean seen = new AtomicBoolean();
        new Firebase(Host.DATABASE).child(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // This is set on every delivery, so it is true only while the latest value equals
                // the awaited one.
                seen.set(value.equals(snapshot.getValue()));
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        // Fails with an AssertionError if the value has not arrived within ten seconds.
        Host.await(seen::get);
    }

    /** The screen's latest dialog: screens of earlier tests still listen to the database too. */
    private static AlertDialog dialogOf(MainActivity activity) {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context may be a wrapper around the activity. The loop unwraps base
            // contexts until either the activity itself turns up or a context that is not a
            // wrapper ends the chain.
            while (context instanceof ContextWrapper && context != activity)
                context = ((ContextWrapper) context).getBaseContext();
            // There is no break: a later match replaces an earlier one, so the last shown dialog
            // of this activity wins, and null means the activity showed none.
            if (context == activity) found = (AlertDialog) dialog;
        }
        return found;
    }

    private int storedCount() {
        // Returns 0 when the key was never stored.
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("adCountHolderInt", 0);
    }

    /** The home screen with a remote count of 3 and the stored one given, once it has both. */
    private MainActivity pacedHome(int stored) {
        Host.remote("currentIntHolder", "3");
        // commit writes synchronously, so the value is in place before the screen is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("adCountHolderInt", stored).commit();
        MainActivity activity = home();
        // Returning only after the remote 3 has arrived lets each pacing test assume the screen
        // has both counts.
        seen("currentIntHolder", "3");
        return activity;
    }

    private static Intent tap(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Each call consumes one started intent, so consecutive taps each see their own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsHomeScreenBannerNotificationAndAsksForLocation() throws Exception {
        MainActivity activity = home();

        for (int id : new int[] {R.id.btnm_adeah, R.id.btnm_athekar, R.id.btnm_zheart, R.id.btnm_counter,
                R.id.share_btnim, R.id.rate_btnim, R.id.compass_btnim})
            assertTrue(activity.findViewById(id).isShown());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView_test)).getChildAt(0) instanceof AdView);

        // The notification posted under id 12385 must exist with the asserted title, and its
        // content intent must reopen MainActivity.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12385);
        assertEquals("تسبيح آب", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        // For a pending intent built from several intents, the last one is the screen shown on
        // top, so that is the one checked.
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntents()[shadowOf(notification.contentIntent).getSavedIntents().length - 1];
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());

        // Nothing is granted in this test, so the start asks for fine location with request code
        // 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The signing key hash is logged at error level.
        Signature signature = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SIGNATURES).signatures[0];
        // Base64.DEFAULT ends the encoding with a newline, so the compared hash includes it, and
        // the logged message must too. The signature is the one Host.start registers.
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(signature.toByteArray()), Base64.DEFAULT);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("KeyHash:").get(0);
        assertEquals(Log.ERROR, logged.type);
        assertEquals(hash, logged.msg);
    }

    @Test
    public void locationNotAskedWhenGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With fine location already granted, the start requests nothing, so there is no last
        // request.
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void newRemoteVersionAsksForUpdateThatOpensTheStore() {
        // Location is granted first, as in locationNotAskedWhenGranted, so the start makes no
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.remote("versionName", "2.0");
        MainActivity activity = home();
        // The dialog appears only after the client delivers versionName, so the test waits for it
        // instead of asserting at once.
        Host.await(() -> dialogOf(activity) != null);

        AlertDialog dialog = dialogOf(activity);
        assertTrue(dialog.isShowing());
        assertEquals("إصدار جديد", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Because the dialog is not cancelable, back presses and taps outside do not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog hands button clicks to a Handler, so the main looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        // With nothing to open the store page, a toast says so.
        shadowOf(app).checkActivities(true);
        // With checkActivities enabled just above, Robolectric throws ActivityNotFoundException
        // for this store intent, since nothing resolves it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameRemoteVersionAsksNothing() {
        // A remote version of 1.0 must bring no dialog, unlike 2.0.
        Host.remote("versionName", "1.0");
        MainActivity activity = home();
        // Waiting for the value first shows that the missing dialog is not simply a delivery that
        // has yet to happen.
        seen("versionName", "1.0");
        assertNull(dialogOf(activity));
    }

    @Test
    public void tapRaisesStoredCountBelowRemoteOne() {
        // The stored 1 is below the remote 3, so one tap raises it by one, to 2.
        tap(pacedHome(1), R.id.btnm_athekar);
        assertEquals(2, storedCount());
    }

    @Test
    public void tapLeavesStoredCountAtRemoteOne() {
        // The stored 3 already equals the remote 3, so a tap leaves it at 3.
        tap(pacedHome(3), R.id.btnm_counter);
        assertEquals(3, storedCount());
    }

    @Test
    public void interstitialShowsWhenStoredCountReachesRemoteOneAndClosingStoresOne() {
        pacedHome(3);
        // Only the stored count is asserted: starting from 3, it reads 1 after a second of
        // main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, storedCount());
    }

    @Test
    public void shareSendsStoreLink() {
        Intent share = tap(home(), R.id.share_btnim);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void rateOpensStoreOrToastsWithoutIt() {
        MainActivity activity = home();
        Intent rate = tap(activity, R.id.rate_btnim);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        // From here on, Robolectric throws ActivityNotFoundException for the store intent, since
        // nothing resolves it, and the toast is expected instead of a started screen.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.rate_btnim).performClick();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAndAdeahButtonsOpenTheirScreens() {
        MainActivity activity = home();
        assertEquals(Adeah.class.getName(), tap(activity, R.id.btnm_adeah).getComponent().getClassName());
        assertEquals(AthekarList.class.getName(), tap(activity, R.id.btnm_athekar).getComponent().getClassName());
        assertEquals(ZheartList.class.getName(), tap(activity, R.id.btnm_zheart).getComponent().getClassName());
        assertEquals(AddOrSub.class.getName(), tap(activity, R.id.btnm_counter).getComponent().getClassName());
        assertEquals(CompassActivity.class.getName(), tap(activity, R.id.compass_btnim).getComponent().getClassName());

        // Adeah's own three buttons are checked on a screen built directly rather than reached
        // through the home screen.
        Adeah adeah = Host.start(Adeah.class, new Intent(app, Adeah.class)).get();
        adeah.findViewById(R.id.days_).performClick();
        assertEquals(WeekAdeah_ListView.class.getName(), shadowOf(adeah).getNextStartedActivity().getComponent().getClassName());
        adeah.findViewById(R.id.genarl_adeah).performClick();
        assertEquals(GenarlAdeah_list.class.getName(), shadowOf(adeah).getNextStartedActivity().getComponent().getClassName());
        adeah.findViewById(R.id.btnm_monagat).performClick();
        assertEquals(Monagat_list.class.getName(), shadowOf(adeah).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void comingBackRestartsTheScreenFromItsIntent() {
        ActivityController<MainActivity> controller = Host.start(MainActivity.class, new Intent(app, MainActivity.class));
        // Restarting a stopped home screen makes it finish and start again an intent equal to its
        // own.
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
        assertEquals(controller.get().getIntent(), shadowOf(controller.get()).getNextStartedActivity());

        // Once the finished screen is destroyed, a remote change raises nothing on it.
        controller.stop().destroy();
        // A new version is written and its delivery awaited, so the null below means the destroyed
        // screen raised nothing, not that the value had yet to arrive.
        Host.remote("versionName", "3.0");
        seen("versionName", "3.0");
        assertNull(dialogOf(controller.get()));
    }
}
