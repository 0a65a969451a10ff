/*
 * Robolectric tests drive the AddOrSub activity through its buttons, menu and dialogs, checking
 * the counter text, its saved preference, toasts and the banner. Each test builds a fresh activity
 * with open(), taps views by id and reads the count back through shown(). Dialog replies go
 * through answer(), which idles the main looper so posted work finishes before assertions. The
 * "counterData" preference file is shared state that one test seeds before opening. Banner timing
 * follows InterstitialAd, which reports its load one second after loadAd and its close right after
 * show, so tests advance the looper clock to reach those callbacks.
 */
package com.jaldero.taspehup.helperclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldero.taspehup.Host;
import com.jaldero.taspehup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddOrSubTest {

    /**
     * Application context used both to build intents and to reach the same SharedPreferences file
     * the activity writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private AddOrSub open() {
        // Host.start hands back an ActivityController, and get() yields the activity it created.
        return Host.start(AddOrSub.class, new Intent(app, AddOrSub.class)).get();
    }

    private static void tap(AddOrSub activity, int button, int times) {
        for (int i = 0; i < times; i++) activity.findViewById(button).performClick();
    }

    private static String shown(AddOrSub activity) {
        return ((TextView) activity.findViewById(R.id.ntv)).getText().toString();
    }

    private static String banner(AddOrSub activity) {
        // The banner is the first child of the adView_test container and is read as a TextView,
        // since AdView extends TextView; its text stays empty until loadAd sets it.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.adView_test)).getChildAt(0)).getText().toString();
    }

    /** Checks the message of the dialog just shown and taps one of its buttons. */
    private static void answer(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Idling after the click lets work the button posted to the main looper run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plusCountsInArabicDigitsAndSaves() {
        AddOrSub activity = open();
        tap(activity, R.id.btnpls, 10);
        assertEquals("١٠", shown(activity));
        // The saved value is the displayed string itself, in the same digits, rather than a
        // number.
        assertEquals("١٠", app.getSharedPreferences("counterData", Context.MODE_PRIVATE).getString("counter", null));
    }

    @Test
    public void minusNeverGoesBelowZero() {
        AddOrSub activity = open();
        tap(activity, R.id.btnpls, 2);
        tap(activity, R.id.btnmin, 1);
        assertEquals("١", shown(activity));
        tap(activity, R.id.btnmin, 3);
        // Three taps from one pass zero twice, so the count must stay at zero, and the next plus
        // shows it was clamped rather than stored negative.
        assertEquals("٠", shown(activity));
        tap(activity, R.id.btnpls, 1);
        assertEquals("١", shown(activity));
    }

    @Test
    public void resetAsksAndZeroesOnYesOnly() {
        AddOrSub activity = open();
        tap(activity, R.id.btnpls, 5);
        tap(activity, R.id.btnr, 1);
        answer("هل تريد إعادة العداد إلى الصفر ؟", AlertDialog.BUTTON_NEGATIVE);
        // The negative button must leave the count unchanged.
        assertEquals("٥", shown(activity));
        tap(activity, R.id.btnr, 1);
        answer("هل تريد إعادة العداد إلى الصفر ؟", AlertDialog.BUTTON_POSITIVE);
        assertEquals("٠", shown(activity));
    }

    @Test
    public void menuRestoresTheCountSavedBeforeOpening() {
        // commit() writes synchronously, so the value is in place before the activity starts.
        app.getSharedPreferences("counterData", Context.MODE_PRIVATE).edit().putString("counter", "١٢").commit();
        AddOrSub activity = open();
        shadowOf(activity).clickMenuItem(R.id.show_counter);
        answer("إعادة العداد ما قبل الخروج ؟", AlertDialog.BUTTON_POSITIVE);
        assertEquals("١٢", shown(activity));
        tap(activity, R.id.btnpls, 1);
        // Counting on from twelve to thirteen shows the restored value became the working count,
        // not just the label.
        assertEquals("١٣", shown(activity));
    }

    @Test
    public void menuToastsWithNothingSaved() {
        AddOrSub activity = open();
        shadowOf(activity).clickMenuItem(R.id.show_counter);
        // With no "counter" key saved, the menu shows a toast instead of a dialog.
        assertEquals("لا يوجد أي تعداد حاليا!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerLoadsOnlyAfterTheInterstitialCloses() {
        AddOrSub activity = open();
        // Right after start the interstitial's load is still a second away on the looper, so the
        // banner has no text yet.
        assertEquals("", banner(activity));
        // Advancing one second runs the delayed onAdLoaded, and idleFor also runs tasks posted
        // meanwhile, such as the close that show() queues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("إعلان", banner(activity));
    }

    @Test
    public void comingBackFromTheInterstitialKeepsTheScreenAndItsBanner() {
        ActivityController<AddOrSub> controller = Host.start(AddOrSub.class, new Intent(app, AddOrSub.class));
        AddOrSub activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The interstitial's own screen covers this one while it shows; closing it uncovers it.
        controller.pause().stop().restart().start().resume();
        // The first return, right after the ad closes, must neither finish the activity nor start
        // another.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("إعلان", banner(activity));

        // Coming back from elsewhere still starts the screen again from its intent.
        controller.pause().stop().restart();
        // A second stop and restart finishes this instance and relaunches it with the same intent,
        // which getNextStartedActivity reports.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
    }
}
