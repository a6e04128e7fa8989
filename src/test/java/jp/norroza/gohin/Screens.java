package jp.norroza.gohin;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Plays the screens as Android does: a started screen is built from the intent that started it,
 * and a finished screen's result goes back to the screen that started it.
 */
final class Screens {
    static MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Builds the screen started last, which must be of the given type. */
    static <T extends Activity> T next(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    static void back(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Taps the scan button and plays the camera: a null code is a scan cancelled in the scanner. */
    static void scan(Activity caller, String code) {
        click(caller, "スキャン");
        ScanActivity scan = next(caller, ScanActivity.class);
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(capture, code == null ? RESULT_CANCELED : RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, code));
        back(caller, scan);
    }

    static void click(Activity activity, String label) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
                v.performClick();
                return;
            }
        }
        fail("no button " + label);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
