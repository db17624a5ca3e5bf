/*
 * Drives ManualEntryActivity under Robolectric and checks what its list shows. Each test builds
 * the screen through start, which passes an intent_from extra plus one more extra. The tests then
 * read rows back as text, tap rows with synthetic touch events, and type into the dialog that
 * opens. The shared controller in screen is used by every helper and by recreate, and list flushes
 * pending UI-thread tasks before each read.
 */
package edu.soldelix.cs.dartnets.myrun2;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import edu.soldelix.cs.dartnets.myrun2.database.ExerciseDbHelper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ManualEntryActivityTest {
    ActivityController<ManualEntryActivity> screen;

    ManualEntryActivity start(String from, String extra, String value) {
        screen = Robolectric.buildActivity(ManualEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ManualEntryActivity.class).putExtra("intent_from", from).putExtra(extra, value));
        // setup runs the lifecycle through resume and makes the activity visible, so the list
        // exists before it is read.
        return screen.setup().get();
    }

    ManualEntryActivity newEntry() {
        return start("start_fragment", "activity_type", "Running");
    }

    ViewGroup list() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return screen.get().findViewById(R.id.recycler_view);
    }

    // The rows shown, as "title=data;"
    String rows() {
        ViewGroup list = list();
        String rows = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            TwoLineListItem row = (TwoLineListItem) list.getChildAt(i);
            rows += row.getText1().getText() + "=" + row.getText2().getText() + ";";
        }
        return rows;
    }

    Dialog tap(int position) {
        ViewGroup list = list();
        // Touches 9 pixels into the row in both x and y, so findChildViewUnder lands on that row.
        float y = list.getChildAt(position).getY() + 9;
        for (int action = 0; action < 2; action++) { // down, up
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; together they form a single tap for the
            // GestureDetector.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, y, 0));
        }
        // Flushes again so the dialog fragment is committed and its dialog shown before the
        // lookup.
        list();
        // Null when no dialog has been shown yet in the test.
        return ShadowDialog.getLatestDialog();
    }

    void enter(int position, String text, boolean ok) {
        // The EditText is the only child of the alert's custom view container, where setView
        // placed it.
        Dialog dialog = tap(position);
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(text);
        // button1 is the positive OK button and button2 is the negative Cancel button.
        dialog.findViewById(ok ? android.R.id.button1 : android.R.id.button2).performClick();
    }

    @Test
    public void newEntryShowsDefaultRows() {
        newEntry();
        // %tF formats today as year-month-day, to match the default date row.
        assertTrue(rows().matches("Activity=Running;Date=" + String.format("%tF", new java.util.Date())
                + ";Time=\\d\\d:\\d\\d;Duration=0 mins;Distance=0 kms;Calorie=0 cals;"
                + "Heartbeat=0 bpm;Comment=;"));
    }

    @Test
    public void tapOpensTheRowsDialogButNotActivitys() {
        newEntry();
        assertNull(tap(0));
        tap(2);
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("Time"));
    }

    @Test
    public void okShowsTheValueInItsRow() {
        newEntry();
        enter(3, "30", true);
        // Neither the empty OK nor the cancelled 45 should replace 30 mins, and the comment is
        // expected back in lowercase.
        enter(3, "", true);
        enter(3, "45", false);
        enter(7, "Felt GOOD", true);
        assertTrue(rows().matches(".*;Duration=30 mins;.*;Comment=felt good;"));
    }

    @Test
    public void upClosesTheScreen() {
        Shadows.shadowOf(newEntry()).clickMenuItem(android.R.id.home);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void recreateKeepsTheValues() {
        // Changes the distance row directly before recreating, so the restore has a non-default
        // value to carry over.
        newEntry().updateItem(4, "5 kms");
        String rows = rows();
        screen.recreate();
        // Restoring lowercases, as written
        assertEquals(rows.replace('R', 'r'), rows());
    }

    @Test
    public void savedEntryShowsItsRows() {
        String entry = "Activity=a;Date=b;Time=c;Duration=d;Distance=e;Calorie=f;Heartbeat=g;Comment=h;";
        ContentValues values = new ContentValues();
        // Each title=data pair becomes a column value; the first insert gets _id 1, which db_id
        // then loads.
        for (String row : entry.split(";")) {
            values.put(row.split("=")[0], row.split("=")[1]);
        }
        new ExerciseDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("entries", null, values);
        start("history_fragment", "db_id", "1");
        assertEquals(entry, rows());
    }

    @Test
    public void unknownEntryShowsNoRows() {
        // The database is empty here, so id 1 matches nothing and no rows appear.
        start("history_fragment", "db_id", "1");
        assertEquals("", rows());
    }
}
