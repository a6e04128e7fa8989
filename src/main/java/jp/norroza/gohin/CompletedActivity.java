/*
 * Signals that a check run has finished. When MainActivity.BUZZER is set, it vibrates for 200 ms
 * and plays a 500 ms tone. It then closes itself after 1.5 s without setting a result, so the
 * caller gets RESULT_CANCELED.
 */
package jp.norroza.gohin;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;

public class CompletedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        // ヴァイブレーション
        if(MainActivity.BUZZER) {
            // Vibration and tone each have their own try block, so a missing vibrator still lets
            // the tone play, and neither failure stops the screen.
            try {
                Vibrator vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
                if (vib.hasVibrator()) {
                    vib.vibrate(200); // Vibrator.vibrate((long millisecond));で振動する時間をミリ秒で指定
                }
            } catch (Exception ex) {
            }
            // ブザー
            try {
                final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME);
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 500);
                // The generator holds native audio resources: release it once the tone has played.
                new Handler().postDelayed(toneGenerator::release, 1500L);
            }catch(Exception ex) {
            }
        }
        setTitle("完了");
        // Closing itself matters here because ShougouActivity waits for this screen's return
        // before it finishes too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500L);
    }
}
