/*
 * Robolectric test of the scan screen, which starts the barcode scanner on creation and finishes
 * with the scanned text or a cancel. A helper builds a fresh scan screen, feeds one scanner result
 * back under a chosen request code and result code, and checks that the screen finishes in every
 * case.
 */
package jp.norroza.gohin;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scan screen opens the scanner and returns its text, or cancels. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private ScanActivity scanAnd(int requestCode, int resultCode) {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Creating the screen must start the scanner under the integrator's request code before
        // any result can be matched to it.
        assertEquals(IntentIntegrator.REQUEST_CODE, shadowOf(scan).getNextStartedActivityForResult().requestCode);
        shadowOf(scan).callOnActivityResult(requestCode, resultCode,
                new Intent().putExtra(Intents.Scan.RESULT, "4901234567894"));
        assertTrue(scan.isFinishing());
        return scan;
    }

    @Test
    public void returnsScanOrCancel() {
        ScanActivity scanned = scanAnd(IntentIntegrator.REQUEST_CODE, RESULT_OK);
        assertEquals(RESULT_OK, shadowOf(scanned).getResultCode());
        // The scanner's text, read from the scanner's result extra, is passed on under the app's
        // own MainActivity.ZXING_SCAN_DATA key.
        assertEquals("4901234567894",
                shadowOf(scanned).getResultIntent().getStringExtra(MainActivity.ZXING_SCAN_DATA));
        assertEquals(RESULT_CANCELED, shadowOf(scanAnd(IntentIntegrator.REQUEST_CODE, RESULT_CANCELED)).getResultCode());
        // A result under an unrelated request code is reported as cancelled, even though it
        // carries RESULT_OK and scanned text.
        assertEquals(RESULT_CANCELED, shadowOf(scanAnd(1, RESULT_OK)).getResultCode());
    }
}
