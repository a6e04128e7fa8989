/*
 * Runs the check workflow as a chain of child activities started for a result. A menu button
 * stores the mode, then the user gives a worker code, a master code, a count (only in the
 * main_btn3name mode) and finally reaches the check screen. Each result is saved in a field and
 * passed as an extra to the later screens, so the steps must run in this order. Cancelling the
 * master or count step goes back to the worker-code step.
 */
package jp.norroza.gohin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared by every screen in the workflow; senders and receivers must use
     * these same constants.
     */
    public static final String EMPNO = "EMPNO";
    public static final String MASTER = "MASTER";
    public static final String NUMBER = "NUMBER";
    public static final String SHOUGOUMODE = "SHOUGOUMODE";
    public static final String ZXING_SCAN_DATA = "ZXING_SCAN_DATA";

    /**
     * Compile-time switch that CompletedActivity reads to decide whether to vibrate and beep.
     */
    public static final boolean BUZZER = true;

	/**
	 * These request codes let onActivityResult tell which child returned, so they must stay
	 * distinct.
	 */
	final int EMPNO_REQUESTCODE = 101; /* 担当者コード選択結果コード */
	final int MST_REQUESTCODE   = 102; /* マスター選択用結果コード */
	final int NUM_REQUESTCODE   = 103; /* 回数入力用結果コード */
	final int SG_REQUESTCODE    = 104; /* 照合遷移用結果コード */

	String hpStr1 = "http://www.vendor.example/";
    String hpStr2 = "https://github.com/zxing";
    String _sgMode="";
	String _empNo = "";
	String _mst = "";
	int _num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.setTitle("誤品照合品メニュー");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            // If the worker-code step is cancelled, nothing is started and this menu stays
            // showing.
            case EMPNO_REQUESTCODE:
                if(resultCode == RESULT_OK) {
                    _empNo = data.getStringExtra(EMPNO);
                    myLog("Main", ":onActivityResult EMNO:" + _empNo);
                    showMaster();
                }
                break;
                case MST_REQUESTCODE:
                if(resultCode == RESULT_OK) {
                    _mst = data.getStringExtra(MASTER);
                    myLog("Main", ":onActivityResult MST:" + _mst);
                    // Only the main_btn3name mode asks for a count. After choosing it, a scanned
                    // master leads to NumberActivity, while the other two modes go straight to the
                    // check screen.
                    if(_sgMode.equals(getString(R.string.main_btn3name))){
                        myLog("Main", ":onActivityResult 回数呼び出し:");
                        showNumber();
                    }else{
                        showShougou();
                    }

                }else{
                    showEmpNo();
                }
                break;
                case NUM_REQUESTCODE:
                    if(resultCode == RESULT_OK) {
                        _num = data.getIntExtra(NUMBER, 0);
                        myLog("Main", ":onActivityResult 回数:" + _num);
                        showShougou();
                    }else{
                        showEmpNo();
                    }
                break;
                // The check screen's result code is ignored: however it closes, a new master is
                // requested for the same worker and mode.
                case SG_REQUESTCODE:
                // 照合からの戻り
                    showMaster();
                break;
            default:
                myLog("Main", ":onActivityResult default:" + requestCode);
        }
    }
    /**
     * Each menu button only stores its mode label and starts the worker-code step. Later screens
     * pick their branch by string equality on this label, so the three resource strings must stay
     * distinct.
     */
    public void onClickButtonMain3(View view){
        this._sgMode = getString(R.string.main_btn3name);
        showEmpNo();
    }
    public void onClickButtonMain1(View view){
        this._sgMode = getString(R.string.main_btn1name);
        showEmpNo();
    }
    public void onClickButtonMain2(View view){
        this._sgMode = getString(R.string.main_btn2name);
        showEmpNo();
    }
    public void onClickButton02(View v){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hpStr2));
        startActivity(intent);
    }
    public void onClickButton01(View v){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://smartphone.vendor.example/"));
        startActivity(intent);
    }
    private void showEmpNo(){
        Intent intent = new Intent(this, InpPersonActivity.class);
        intent.putExtra(SHOUGOUMODE, _sgMode);
        startActivityForResult(intent, EMPNO_REQUESTCODE);
    }
    private void showNumber(){
        Intent intent = new Intent(this, NumberActivity.class);
        intent.putExtra(SHOUGOUMODE, _sgMode);
        intent.putExtra(EMPNO,_empNo);
        intent.putExtra(MASTER,_mst);
        startActivityForResult(intent, NUM_REQUESTCODE);
    }
    private void showMaster(){
        Intent intent = new Intent(this, MasterActivity.class);
        intent.putExtra(SHOUGOUMODE,_sgMode);
        intent.putExtra(EMPNO,_empNo);
        startActivityForResult(intent, MST_REQUESTCODE);
    }
    private void showShougou(){
        Intent intent = new Intent(this, ShougouActivity.class);
        intent.putExtra(SHOUGOUMODE,_sgMode);
        intent.putExtra(EMPNO,_empNo);
        intent.putExtra(MASTER,_mst);
        intent.putExtra(NUMBER,_num);
        startActivityForResult(intent, SG_REQUESTCODE);
    }
    private void myLog(String tag,String msg){
    }
}
