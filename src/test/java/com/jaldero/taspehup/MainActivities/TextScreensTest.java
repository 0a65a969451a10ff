/*
 * Opens the text screens with chosen extras and checks what they render and keep. That covers the
 * title and digit conversion with red marks, the font size dialog and its saved value, the counter
 * panel switch and its saved state, the home menu item, and the red marks on the reference screen.
 * Saved values live in the app's private preferences, and each test starts with none.
 */
package com.jaldero.taspehup.MainActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaldero.taspehup.Host;
import com.jaldero.taspehup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    /**
     * Opaque red, compared as the span's full ARGB int.
     */
    private static final int RED = 0xFFEE0000;
    /**
     * The toast text for a refused size, compared exactly, double space included.
     */
    private static final String RANGE = "حجم الخط يجب أن يكون ما بين  ١٨ - ٣٢";

    private final Context app = RuntimeEnvironment.getApplication();

    private MainWriting open(String x) {
        // Every MainWriting opened here gets the same title; only the text in x changes.
        return Host.start(MainWriting.class, new Intent(app, MainWriting.class).putExtra("x", x).putExtra("title", "دعاء السفر")).get();
    }

    /** The colour of the character that the text shows at index, 0 where it has none. */
    private static int colour(TextView view, String character) {
        Spanned text = (Spanned) view.getText();
        // indexOf finds only the first occurrence, so a character that appears twice is judged by
        // its first place.
        int at = text.toString().indexOf(character);
        ForegroundColorSpan[] spans = text.getSpans(at, at + 1, ForegroundColorSpan.class);
        // When several colour spans cover the character, the last one returned decides.
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }

    private static float size(MainWriting activity) {
        return ((TextView) activity.findViewById(R.id.textView)).getTextSize();
    }

    private static int savedSize(Context context) {
        // Returns -1 when nothing was saved, which the refusal test relies on.
        return context.getSharedPreferences("fontSizeData", Context.MODE_PRIVATE).getInt("fontSize", -1);
    }

    /** Picks an option of the font size dialog, types the input and taps OK. */
    private static void fontSize(MainWriting activity, int option, String input) {
        shadowOf(activity).clickMenuItem(R.id.size_change);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroup)).check(option);
        ((EditText) dialog.findViewById(R.id.font_size_et)).setText(input);
        // OK is the layout's right-check button; the dialog must close whether the input is
        // accepted or refused.
        dialog.findViewById(R.id.btnm_right_check).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void readingShowsTitleAndMarkedText() {
        MainWriting activity = open("(1) 20.");
        TextView text = activity.findViewById(R.id.textView);
        assertEquals("دعاء السفر", activity.getTitle().toString());
        // Western digits in the text are shown as Arabic-Indic ones: 1 becomes ١ and 20 becomes
        // ٢٠.
        assertEquals("(١) ٢٠.", text.getText().toString());
        for (String marked : new String[] {"(", ")", ".", "١", "٢"})
            assertEquals(marked, RED, colour(text, marked));
        // The ٠ of 20 stays uncoloured, while ١ and ٢ are red.
        assertEquals(0, colour(text, "٠"));
        // 18 is the size when nothing is saved.
        assertEquals(18f, size(activity), 0);
    }

    @Test
    public void fontSizeInRangeIsAppliedSavedAndUsedByTheNextText() {
        MainWriting activity = open("نص");
        fontSize(activity, R.id.rbtn_font_size, "24");
        assertEquals(24f, size(activity), 0);
        assertEquals(24, savedSize(activity));
        // A freshly opened screen reads the saved 24.
        assertEquals(24f, size(open("نص")), 0);
    }

    @Test
    public void fontSizeOutOfRangeOrNotANumberIsRefused() {
        MainWriting activity = open("نص");
        // 17 and 40 lie on either side of the accepted sizes (24 and 30 pass in the other tests),
        // while the empty string and abc are not numbers. Each is refused with the same toast.
        for (String input : new String[] {"40", "17", "", "abc"}) {
            fontSize(activity, R.id.rbtn_font_size, input);
            assertEquals(input, RANGE, ShadowToast.getTextOfLatestToast());
            assertEquals(input, 18f, size(activity), 0);
            // After every refusal, nothing is saved and the size stays 18.
            assertEquals(input, -1, savedSize(activity));
        }
    }

    @Test
    public void defaultFontSizeIsSavedAndCancelClosesTheDialog() {
        MainWriting activity = open("نص");
        fontSize(activity, R.id.rbtn_font_size, "30");
        // Choosing the default option accepts the empty input and saves 18, undoing the 30 set
        // just before.
        fontSize(activity, R.id.defeult_rbtn, "");
        assertEquals(18f, size(activity), 0);
        assertEquals(18, savedSize(activity));

        shadowOf(activity).clickMenuItem(R.id.size_change);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cancel button is the wrong-check button, and it closes the dialog.
        dialog.findViewById(R.id.btnm_wrong_check).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void counterPanelIsShownOrHiddenAndKept() {
        MainWriting activity = open("نص");
        // The panel is hidden when nothing is saved.
        assertEquals(View.GONE, activity.findViewById(R.id.child_r1).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.show_layout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Alert button clicks reach their listener through a Handler, so the main looper is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.child_r1).getVisibility());
        assertTrue(app.getSharedPreferences("layoutdata", Context.MODE_PRIVATE).getBoolean("layout", false));
        // A newly opened screen shows the panel because of the saved true.
        assertEquals(View.VISIBLE, open("نص").findViewById(R.id.child_r1).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.show_layout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.child_r1).getVisibility());
        // This is read with a default of true, so it passes only if false is actually stored, not
        // merely absent.
        assertFalse(app.getSharedPreferences("layoutdata", Context.MODE_PRIVATE).getBoolean("layout", true));
    }

    @Test
    public void returnHomeOpensMainActivity() {
        MainWriting activity = open("نص");
        shadowOf(activity).clickMenuItem(R.id.return_home);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referenceMarksListedWordsAndTitles() {
        ReferenceClass activity = Host.start(ReferenceClass.class,
                new Intent(app, ReferenceClass.class).putExtra("x", "كتاب: دعاء السفر و الخائفين قرآن")).get();
        TextView text = activity.findViewById(R.id.textView2);
        // The listed phrases and the colon are red, while كتاب and قرآن stay plain.
        assertEquals(RED, colour(text, "دعاء السفر"));
        assertEquals(RED, colour(text, "الخائفين"));
        assertEquals(RED, colour(text, ":"));
        assertEquals(0, colour(text, "كتاب"));
        assertEquals(0, colour(text, "قرآن"));
    }
}
