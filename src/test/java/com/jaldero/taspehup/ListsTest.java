/*
 * Opens each list screen, checks its row count, then taps every row and inspects the intent that
 * row starts. The row count for each screen is fixed in the test method, so adding or removing an
 * entry means changing the matching walk call.
 */
package com.jaldero.taspehup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.jaldero.taspehup.MainActivities.MainWriting;
import com.jaldero.taspehup.MainActivities.ReferenceClass;
import com.jaldero.taspehup.adeahwithsub.GenarlAdeah_list;
import com.jaldero.taspehup.adeahwithsub.Monagat_list;
import com.jaldero.taspehup.adeahwithsub.WeekAdeah_ListView;
import com.jaldero.taspehup.btnmainact.AthekarList;
import com.jaldero.taspehup.btnmainact.ZheartList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Each row opens MainWriting with its text in "x" and its heading in "title", the last row
     * ReferenceClass. Each placeholder text is its entry's heading, so a row that opens another
     * row's text shows up.
     */
    private static void walk(Class<? extends Activity> list, int rows) {
        Activity activity = Host.start(list, new Intent(RuntimeEnvironment.getApplication(), list)).get();
        ListView listView = activity.findViewById(R.id.listView_);
        assertEquals(rows, listView.getCount());
        for (int row = 0; row < rows; row++) {
            // The click uses a fresh row view built from the adapter, with the row index passed as
            // both position and id.
            listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
            // Each tap's started intent is taken off the queue here, so the next row sees only its
            // own intent.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            Class<?> screen = row == rows - 1 ? ReferenceClass.class : MainWriting.class;
            assertEquals(list.getSimpleName() + " row " + row, screen.getName(), opened.getComponent().getClassName());
            // A title may hold line breaks or doubled spaces. Collapsing each whitespace run to a
            // single space lets it equal the placeholder text; for example, two words split by a
            // newline match the same two words joined by one space.
            assertEquals(list.getSimpleName() + " row " + row,
                    opened.getStringExtra("title").replaceAll("\\s+", " "), opened.getStringExtra("x"));
        }
    }

    @Test
    public void rowsOpenTheirTextsAndTheLastRowTheSource() {
        walk(WeekAdeah_ListView.class, 8);
        walk(GenarlAdeah_list.class, 9);
        walk(Monagat_list.class, 16);
        walk(AthekarList.class, 16);
        walk(ZheartList.class, 9);
    }
}
