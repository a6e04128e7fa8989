/*
 * Gets the worker's code by barcode. The scan button opens ScanActivity, and a successful scan
 * goes back to the caller under MainActivity.EMPNO with RESULT_OK. The other button returns
 * RESULT_CANCELED. The title shows the mode string the caller passed in.
 */
package jp.norroza.gohin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class InpPersonActivity extends AppCompatActivity {
    /**
     * Request code for ScanActivity. It only has to be unique within this activity, which is why
     * MasterActivity and ShougouActivity reuse the same value, 200.
     */
    final int ZXING_REQUESTCODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inp_person);
        getParam();
    }
    public void onClickButtonEmpNo2(View view) {
        Intent intent;
        intent = new Intent(this, ScanActivity.class);
        startActivityForResult(intent, ZXING_REQUESTCODE);
    }
    public void onClickButtonEmpNo1(View view) {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED,intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("InpPersonActivity", "onActivityResult requestCode =>" + requestCode);

        switch(requestCode){
            case ZXING_REQUESTCODE:
                myLog("担当者", ":onActivityResult ZXing戻り");
                // A cancelled or failed scan leaves this screen open, so the user can scan again
                // or cancel.
                if(resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra(MainActivity.ZXING_SCAN_DATA);
                    myLog("担当者", ":onActivityResult ZXing戻り = " + scanResult);
                    Intent intent = new Intent();
                    intent.putExtra(MainActivity.EMPNO, scanResult);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                myLog("onActivityResult:", "default:" + requestCode);
        }
    }
    private void getParam(){
        Intent intent = getIntent();
        String sgmod = intent.getStringExtra(MainActivity.SHOUGOUMODE);
        setTitle(sgmod);
    }
    private void myLog(String tag,String msg){
    }
}
