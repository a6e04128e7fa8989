/*
 * Robolectric tests that walk each of the three menu modes through the employee, master, count,
 * matching and verdict screens. Screens are built from the intents their callers started, and each
 * finished screen's result goes back to its caller, so a test reads like a user session. Mode 1
 * matches one code per round, mode 2 keeps matching and tallies verdicts, and mode 3 asks for a
 * count first and completes after that many OKs. The helper methods chain these steps, and each
 * helper needs the one before it to have run, because person sets the menu field that the later
 * helpers hand results back to.
 */
package jp.norroza.gohin;

import static jp.norroza.gohin.Screens.back;
import static jp.norroza.gohin.Screens.click;
import static jp.norroza.gohin.Screens.next;
import static jp.norroza.gohin.Screens.scan;
import static jp.norroza.gohin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each mode from the menu, through the employee, master, count and matching screens. */
@RunWith(RobolectricTestRunner.class)
public class MatchingFlowTest {
    /**
     * Menu of the current test, set in person; it receives the results of the employee and master
     * screens and starts the screens that follow them.
     */
    private MainActivity main;

    /** Picks the mode on the menu. */
    private InpPersonActivity person(int mode) {
        main = Screens.menu();
        click(main, main.getString(mode));
        return next(main, InpPersonActivity.class);
    }

    /** Picks the mode on the menu and scans E001 on the employee screen. */
    private MasterActivity master(int mode) {
        InpPersonActivity person = person(mode);
        // A successful scan finishes the employee screen; passing its result to the menu is what
        // makes the menu start the master screen.
        scan(person, "E001");
        back(main, person);
        return next(main, MasterActivity.class);
    }

    /** Scans M001 on the master screen and builds the screen that follows. */
    private <T extends Activity> T afterMaster(MasterActivity master, Class<T> type) {
        scan(master, "M001");
        back(main, master);
        return next(main, type);
    }

    /** Scans the code on the matching screen and lets the verdict screen close itself. */
    private void verdict(ShougouActivity sg, String code, Class<? extends Activity> type, int millis) {
        scan(sg, code);
        Activity screen = next(sg, type);
        // Verdict screens close themselves on a timer, so the main looper is advanced by millis
        // before back checks that the screen is finishing.
        Screens.wait(millis);
        back(sg, screen);
    }

    private int visibility(int id, Activity screen) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void employeeAndMasterSteps() {
        InpPersonActivity person = person(R.string.main_btn1name);
        // A cancelled scan must leave the employee screen open so the worker can try again.
        scan(person, null);
        assertFalse(person.isFinishing());
        click(person, "キャンセル");
        back(main, person);
        // Cancelling at the employee step sends the app back to the menu itself, which starts no
        // further screen.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        MasterActivity master = master(R.string.main_btn2name);
        assertEquals(main.getString(R.string.main_btn2name), master.getTitle().toString());
        assertEquals("作業者：E001", text(master, R.id.textViewMaster1));
        scan(master, null);
        assertFalse(master.isFinishing());
        click(master, "キャンセル");
        back(main, master);
        // Cancel on the master screen steps back one stage, and the menu starts the employee
        // screen again.
        next(main, InpPersonActivity.class);
    }

    @Test
    public void oneScanPerRound() {
        ShougouActivity sg = afterMaster(master(R.string.main_btn1name), ShougouActivity.class);
        assertEquals("作業者：E001", text(sg, R.id.textViewSg1));
        assertEquals("マスター：M001", text(sg, R.id.textViewSg2));
        // In mode 1 the count line and both OK and NG tallies stay hidden.
        assertEquals(View.GONE, visibility(R.id.textViewSg6, sg));
        assertEquals(View.GONE, visibility(R.id.textViewSg3, sg));
        assertEquals(View.GONE, visibility(R.id.textViewSg4, sg));
        scan(sg, "M001");
        OkActivity ok = next(sg, OkActivity.class);
        // Two checks bound the OK screen's timer: it is still open at 1000 ms and finishing by
        // 1500 ms.
        Screens.wait(1000);
        assertFalse(ok.isFinishing());
        Screens.wait(500);
        back(sg, ok);
        // In mode 1 the matching screen finishes after a single verdict, and the menu returns to
        // the master screen, keeping employee E001.
        back(main, sg);
        MasterActivity master = next(main, MasterActivity.class);
        assertEquals("作業者：E001", text(master, R.id.textViewMaster1));

        sg = afterMaster(master, ShougouActivity.class);
        scan(sg, "X999");
        NgActivity ng = next(sg, NgActivity.class);
        // The NG screen shows the expected master code and the scanned code side by side.
        assertEquals("正) M001", text(ng, R.id.textViewOK));
        assertEquals("誤) X999", text(ng, R.id.textView12));
        // The NG screen vibrates for 2500 ms, the same time it stays open before closing.
        assertEquals(2500, shadowOf((Vibrator) ng.getSystemService(Vibrator.class)).getMilliseconds());
        Screens.wait(2500);
        back(sg, ng);
        back(main, sg);
        next(main, MasterActivity.class);
    }

    @Test
    public void continuousCountsVerdicts() {
        ShougouActivity sg = afterMaster(master(R.string.main_btn2name), ShougouActivity.class);
        assertEquals(View.GONE, visibility(R.id.textViewSg6, sg));
        verdict(sg, "M001", OkActivity.class, 1500);
        // The lowercase m001 is judged NG, so the code comparison is case-sensitive.
        verdict(sg, "m001", NgActivity.class, 2500);
        // In mode 2 the matching screen stays open after each verdict and tallies them, here one
        // OK and one NG.
        assertFalse(sg.isFinishing());
        assertEquals("OK：1", text(sg, R.id.textViewSg3));
        assertEquals("NG：1", text(sg, R.id.textViewSg4));
        click(sg, "キャンセル");
        back(main, sg);
        next(main, MasterActivity.class);
    }

    @Test
    public void countedCompletesAfterThatManyOks() {
        NumberActivity number = afterMaster(master(R.string.main_btn3name), NumberActivity.class);
        assertEquals("作業者：E001", text(number, R.id.textViewNumber1));
        assertEquals("マスター：M001", text(number, R.id.textViewNumber4));
        EditText field = number.findViewById(R.id.editTextNumber1);
        field.setText("3");
        // Pressing done with a valid count finishes the count screen, and the menu then starts the
        // matching screen with that count.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        back(main, number);
        ShougouActivity sg = next(main, ShougouActivity.class);
        assertEquals("回数：3", text(sg, R.id.textViewSg6));

        // The NG verdict does not count toward the target. Only the three OKs that follow lead to
        // the completed screen.
        verdict(sg, "X999", NgActivity.class, 2500);
        for (int i = 0; i < 3; i++) {
            // Before each OK, the previous verdict must not have started another screen, so the
            // completed screen appears only after the third OK.
            assertNull(shadowOf(sg).getNextStartedActivityForResult());
            verdict(sg, "M001", OkActivity.class, 1500);
        }
        CompletedActivity done = next(sg, CompletedActivity.class);
        // The matching screen stays open under the completed screen. It finishes only when the
        // completed screen's result returns after 1500 ms.
        assertFalse(sg.isFinishing());
        Screens.wait(1500);
        back(sg, done);
        back(main, sg);
        assertEquals("作業者：E001", text(next(main, MasterActivity.class), R.id.textViewMaster1));
    }

    @Test
    public void countScreenRejectsAndCancels() {
        NumberActivity number = afterMaster(master(R.string.main_btn3name), NumberActivity.class);
        EditText field = number.findViewById(R.id.editTextNumber1);
        assertEquals(View.GONE, visibility(R.id.textViewNumber3, number));
        // An empty field gives one message. The values 1, 1000 and a non-number give the other, so
        // 1 and 1000 lie outside the accepted range, while 3 in the previous test lies inside it.
        String[][] cases = {
                {"", number.getString(R.string.number_msg2)},
                {"1", number.getString(R.string.number_msg3)},
                {"1000", number.getString(R.string.number_msg3)},
                {"abc", number.getString(R.string.number_msg3)}};
        for (String[] c : cases) {
            field.setText(c[0]);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertFalse(c[0], number.isFinishing());
            assertEquals(c[1], text(number, R.id.textViewNumber3));
            assertEquals(View.VISIBLE, visibility(R.id.textViewNumber3, number));
        }
        // Cancel on the count screen takes the menu back to the employee screen, not to the master
        // screen.
        click(number, "キャンセル");
        back(main, number);
        next(main, InpPersonActivity.class);
    }
}
