/*
 * Robolectric test that builds the menu screen and taps each of its three mode buttons in turn,
 * checking that each opens the employee screen titled after that mode, then taps the two link
 * buttons and checks the web view intents they start.
 */
package jp.norroza.gohin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app: MainActivity opens the menu, as the launcher would. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void menuStartsEachModeAndLink() {
        MainActivity main = Screens.menu();
        assertEquals("誤品照合品メニュー", main.getTitle().toString());
        // Each mode is named by its string resource, so the button label clicked and the title
        // expected on the next screen come from the same string.
        for (int mode : new int[] {R.string.main_btn1name, R.string.main_btn2name, R.string.main_btn3name}) {
            Screens.click(main, main.getString(mode));
            InpPersonActivity person = Screens.next(main, InpPersonActivity.class);
            assertEquals(main.getString(mode), person.getTitle().toString());
        }
        Screens.click(main, "ホームページ");
        // The link buttons start plain view intents rather than screens of the app, so the started
        // intent is read directly instead of being built into an activity.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://smartphone.vendor.example/", page.getDataString());
        Screens.click(main, "ZXing");
        assertEquals("https://github.com/zxing", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
