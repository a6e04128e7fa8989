/*
 * Gets how many matching scans the check must reach. The typed text is validated when the soft
 * keyboard's Done action fires, and a valid value goes back to MainActivity under
 * MainActivity.NUMBER with RESULT_OK. An invalid value shows an error text with vibration and a
 * tone, and the screen stays open. The cancel button returns RESULT_CANCELED.
 */
package jp.norroza.gohin;

import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NumberActivity extends AppCompatActivity {

    /**
     * Holds the last parsed value. After a failed range check it can hold an out-of-range number,
     * but it is only returned after checkNumber succeeds.
     */
    private int _num = 0;
    /**
     * Empty until the first failed check, so the call from onCreate hides an empty message.
     */
    private String _errMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        showErrMsg(false);
        getParam();
        setListener();
    }
    private void setListener(){
        Button b = findViewById(R.id.buttonNumber1);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        EditText tx = findViewById(R.id.editTextNumber1);
        tx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                myLog("NumberActivity","onEditorAction:actionId = " + actionId + " event = " + (event == null ? "null" : event));
                // Other editor actions are ignored.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    myLog("NumberActivity","ソフトキー ENT");
                    // checkNumber sets _num on success and _errMsg on failure, so it must run before
                    // either is used.
                    if(checkNumber()){
                        myLog("NumberActivity","入力有り");
                        showErrMsg(false);
                        Intent intent = new Intent();
                        intent.putExtra(MainActivity.NUMBER, _num);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        showErrMsg(true);
                    }
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs after this code.
                return false;
            }
        });
    }
    /**
     * Displays whatever _errMsg holds, so checkNumber must have set the message before this is called
     * with true.
     */
    private void showErrMsg(boolean bl){
        TextView tv = findViewById(R.id.textViewNumber3);
        tv.setText(_errMsg);
        if(bl){
            tv.setVisibility(View.VISIBLE);
            // ヴァイブレーション
            try {
                Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vib.hasVibrator()) {
                    vib.vibrate(1000); // Vibrator.vibrate((long millisecond));で振動する時間をミリ秒で指定
                }
                // Vibration and tone share one try block, so a vibrator failure also skips the
                // tone; the error text is already visible either way.
                final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME);
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 1000);
                // The generator holds native audio resources: release it once the tone has played.
                new Handler().postDelayed(toneGenerator::release, 1500L);
            }catch(Exception ex){
            }
        }else{
            tv.setVisibility(View.GONE);
        }
    }
    // 入力チェック
    private boolean checkNumber(){
        EditText tv = findViewById(R.id.editTextNumber1);
        String str = tv.getText().toString();
        // An empty field gets its own message, number_msg2; every other failure uses number_msg3.
        if (str.equals("")){
            _errMsg = getText(R.string.number_msg2).toString();
            return false;
        }
        try {
            int dp = Integer.parseInt(str);
            // _num is stored before the range check, so a rejected value still overwrites the
            // earlier one.
            _num = dp;
            // The accepted range is 2 to 999 inclusive. For example, "1" and "1000" fail with
            // number_msg3, while "2" passes.
            if(dp<2||dp>999){
                _errMsg = getText(R.string.number_msg3).toString();
                return false;
            }
            return true;
        } catch (Exception e) {
            _errMsg = getText(R.string.number_msg3).toString();
        }
        return false;
    }
    private void getParam(){
        Intent intent = getIntent();
        String st = intent.getStringExtra(MainActivity.EMPNO);
        TextView tv = findViewById(R.id.textViewNumber1);
        // A missing extra shows as "null" after its label.
        tv.setText(getText(R.string.mster_tvsagyosha)+st);
        st = intent.getStringExtra(MainActivity.MASTER);
        tv = findViewById(R.id.textViewNumber4);
        tv.setText(getText(R.string.shougou_mst)+st);
        String sgmod = intent.getStringExtra(MainActivity.SHOUGOUMODE);
        this.setTitle(sgmod);
    }
    private void myLog(String tag,String msg){
    }
}
