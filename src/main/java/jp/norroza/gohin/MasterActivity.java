/*
 * Gets the master code by barcode and shows the worker code and mode received from MainActivity. A
 * successful scan returns the code under MainActivity.MASTER with RESULT_OK. The cancel button
 * returns RESULT_CANCELED, which MainActivity treats as going back to the worker-code step. The
 * back key does nothing here, so the user must use one of the two buttons to leave.
 */
package jp.norroza.gohin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MasterActivity extends AppCompatActivity {
    /**
     * Request code for ScanActivity, checked in onActivityResult below.
     */
    final int ZXING_REQUESTCODE = 200;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        // 作業者名表示
        dispSagyosha();
        myLog("MasterActivity","onCreate");
    }
    public void onClickButtonMaster1(View view) {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED,intent);
        finish();
    }
    public void onClickButtonMaster2(View view) {
        Intent intent;
        intent = new Intent(this, ScanActivity.class);
        startActivityForResult(intent, ZXING_REQUESTCODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MasterActivity", "onActivityResult requestCode =>" + requestCode);

        switch(requestCode){
            case ZXING_REQUESTCODE:
                myLog("マスター", ":onActivityResult ZXing戻り");
                // A failed or cancelled scan keeps this screen open; no result is set until a scan
                // succeeds.
                if(resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra(MainActivity.ZXING_SCAN_DATA);
                    myLog("マスター", ":onActivityResult ZXing戻り = " + scanResult);
                    Intent intent = new Intent();
                    intent.putExtra(MainActivity.MASTER, scanResult);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                myLog("onActivityResult:", "default:" + requestCode);
        }
    }
    private void dispSagyosha(){
        Intent intent = getIntent();
        String st = intent.getStringExtra(MainActivity.EMPNO);
        TextView tv = findViewById(R.id.textViewMaster1);
        // If no EMPNO extra was passed, string concatenation shows the text "null" after the
        // label.
        tv.setText(getText(R.string.mster_tvsagyosha)+st);
        String sgmod = intent.getStringExtra(MainActivity.SHOUGOUMODE);
        this.setTitle(sgmod);
    }
    // 戻るボタン無効
    @Override
    public void onBackPressed() {
    }
    private void myLog(String tag,String msg){
    }
}
