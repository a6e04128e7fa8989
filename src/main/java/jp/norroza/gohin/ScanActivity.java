/*
 * Wraps the ZXing IntentIntegrator as a child activity. It starts the scanner as soon as it is
 * created and turns the scanner's reply into this app's own result. A scan with contents returns
 * RESULT_OK with the text under MainActivity.ZXING_SCAN_DATA. Anything else returns
 * RESULT_CANCELED, so callers only need to check the result code.
 */
package jp.norroza.gohin;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ScanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        startZxing();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        myLog("ScanActivity:", "onActivityResult入った");
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult gives null when the request code is not the integrator's, so an
        // unrelated result also ends this screen as cancelled.
        if (scanResult == null) {
            myLog("ScanActivity:", "onActivityResult Weird");
            Intent i = new Intent();
            setResult(RESULT_CANCELED,i);
            finish();
            return;
        }

        // Null contents means the user backed out of the scanner without a reading.
        if (scanResult.getContents() == null) {
            myLog("ScanActivity:", "onActivityResult Cancelled ");
            Intent i = new Intent();
            setResult(RESULT_CANCELED,i);
            finish();
        } else {
            String scanData = scanResult.getContents();
            myLog("ScanActivity:", "onActivityResult Scanned! " + scanData);
            Intent i = new Intent();
            i.putExtra(MainActivity.ZXING_SCAN_DATA, scanData);
            setResult(RESULT_OK,i);
            finish();
        }
    }
    private void startZxing(){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("画面の読取範囲内に写すとスキャンします");
        integrator.initiateScan();
        // 読取結果は onActivityResult で受け取る
    }
    private void myLog(String tag,String msg){
    }
}
