/*
 * Runs the check itself. Each scan through ScanActivity is compared with the master code, counted
 * in _ok or _ng, and shown on OkActivity or NgActivity. What happens when that verdict screen
 * returns depends on the mode string. In the main_btn1name mode this screen closes after one
 * verdict. In the main_btn3name mode it shows CompletedActivity once _ok equals the requested
 * count, then closes. Otherwise it stays open for more scans. The back key is disabled.
 */
package jp.norroza.gohin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShougouActivity extends AppCompatActivity {
    final int ZXING_REQUESTCODE = 200;
    final int OKNG_REQUESTCODE = 300;
    final int COMP_REQUESTCODE = 400;
    /**
     * The counters live only in this activity instance, so they start from 0 each time
     * MainActivity opens the check screen.
     */
    int _ok = 0;
    int _ng = 0;
    String _sgmode="";
    String _mstData ="";
    int _num = 0;
    String _scanData ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shougou);
        dispSagyosha();
        Log.d("ShougouActivity", "onCreate");
    }
    public void onClickButtonSg1(View view) {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED,intent);
        finish();
    }
    public void onClickButtonSg2(View view) {
        Intent intent;
        intent = new Intent(this, ScanActivity.class);
        startActivityForResult(intent, ZXING_REQUESTCODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ShougouActivity", "onActivityResult requestCode =>" + requestCode);

        switch (requestCode) {
            case ZXING_REQUESTCODE:
                myLog("照合", ":onActivityResult ZXing戻り");
                // A cancelled scan changes nothing, and the screen waits for the next button
                // press.
                if (resultCode == RESULT_OK) {
                    _scanData = data.getStringExtra(MainActivity.ZXING_SCAN_DATA);
                    myLog("照合", ":onActivityResult ZXing戻り = " + _scanData);
                    jud();
                }
                break;
            case OKNG_REQUESTCODE:
                if(_sgmode.equals(getString(R.string.main_btn1name))) {
                    finish();
                }else if(_sgmode.equals(getString(R.string.main_btn3name))){
                    // Equality means completion happens on exactly the _num-th match, and NG
                    // results do not count toward it. For example, with _num at 3, the third OK
                    // verdict returns here with _ok at 3 and starts CompletedActivity.
                    if(_ok==_num){
                        showComp();
                    }
                }
                break;
            case COMP_REQUESTCODE:
                finish();
                break;
            default:
                myLog("onActivityResult:", "default:" + requestCode);
        }
    }
    private void jud(){
        // The whole scanned text must equal the master exactly, case included, to count as OK.
        if(_scanData.equals(_mstData)){
            // OK
            _ok++;
            startActivityForResult(new Intent(this, OkActivity.class), OKNG_REQUESTCODE);
        }else{
            // NG
            _ng++;
            Intent intent = new Intent(this, NgActivity.class);
            intent.putExtra("mstcd",_mstData);
            intent.putExtra("sgcd",_scanData);
            startActivityForResult(intent, OKNG_REQUESTCODE);
        }
        // The counters are redrawn right away, while the verdict screen is opening above this one.
        dispOkNgCnt();
    }
    private void dispSagyosha(){
        Intent intent = getIntent();
        String st = intent.getStringExtra(MainActivity.EMPNO);
        TextView tv = findViewById(R.id.textViewSg1);
        tv.setText(getString(R.string.mster_tvsagyosha) + st);
        // マスター
        _mstData = intent.getStringExtra(MainActivity.MASTER);
        TextView tv2 = findViewById(R.id.textViewSg2);
        tv2.setText(getString(R.string.shougou_mst) + _mstData);
        // 回数
        _num = intent.getIntExtra(MainActivity.NUMBER, 0);
        TextView tv3 = findViewById(R.id.textViewSg6);
        tv3.setText(getString(R.string.shougou_num) + _num);

        _sgmode = intent.getStringExtra(MainActivity.SHOUGOUMODE);
        setTitle(_sgmode);

        // Only the main_btn1name mode hides both counters; the count line appears only when
        // neither of the first two modes matches.
        if(_sgmode.equals(getString(R.string.main_btn1name))) {
            TextView tv4 = findViewById(R.id.textViewSg3);
            TextView tv5= findViewById(R.id.textViewSg4);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
        }else if(_sgmode.equals(getString(R.string.main_btn2name))){
            tv3.setVisibility(View.GONE);
            dispOkNgCnt();
        }else{
            dispOkNgCnt();
        }
    }
    private void showComp(){
        startActivityForResult(new Intent(this, CompletedActivity.class), COMP_REQUESTCODE);
    }
    private void dispOkNgCnt(){
        TextView tvok = findViewById(R.id.textViewSg3);
        TextView tvng = findViewById(R.id.textViewSg4);
        tvok.setText(getString(R.string.shougou_okcnt) + _ok);
        tvng.setText(getString(R.string.shougou_ngcnt) + _ng);
    }
    // 戻るボタン無効
    @Override
    public void onBackPressed() {
    }
    private void myLog(String tag,String msg){
    }
}
