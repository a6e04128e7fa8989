package jp.norroza.gohin;

import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mismatch screen. It shows the expected code (mstcd) and the scanned code (sgcd), vibrates for
 * 2.5 s and closes after 2.5 s.
 */
public class NgActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ng);
        Intent intent = getIntent();

        TextView tv = findViewById(R.id.textViewOK);
        // The keys "mstcd" and "sgcd" must match the extras put by ShougouActivity.jud().
        tv.setText("正) "+intent.getStringExtra("mstcd"));
        TextView tv2 = findViewById(R.id.textView12);
        tv2.setText("誤) "+intent.getStringExtra("sgcd"));

        // ヴァイブレーション
        try {
            Vibrator vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            if (vib.hasVibrator()) {
                vib.vibrate(2500); // Vibrator.vibrate((long millisecond));で振動する時間をミリ秒で指定
            }
        } catch (Exception ex) {
        }

        // ブザー
        try {
            // Any tone failure is swallowed so the verdict is still shown.
            // startTone stops the tone before it, so the tones are started 500 ms apart; the generator
            // holds native audio resources and is released once the last tone has played.
            final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME);
            final Handler toneHandler = new Handler();
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 500);
            toneHandler.postDelayed(() -> toneGenerator.startTone(ToneGenerator.TONE_DTMF_S, 500), 500L);
            toneHandler.postDelayed(() -> toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 500), 1000L);
            toneHandler.postDelayed(() -> toneGenerator.startTone(ToneGenerator.TONE_DTMF_S, 500), 1500L);
            toneHandler.postDelayed(() -> toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 500), 2000L);
            toneHandler.postDelayed(toneGenerator::release, 3000L);
        }catch(Exception ex) {
        }
        setTitle("判定");
        // Closing after 2500 ms, the same length as the vibration, lets ShougouActivity handle the
        // OKNG result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2500L);
    }
}
