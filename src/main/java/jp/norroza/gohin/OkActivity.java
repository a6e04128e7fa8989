/*
 * Shows the match verdict with a 300 ms tone and closes itself after 1.5 s without setting a
 * result. ShougouActivity reacts to its return under OKNG_REQUESTCODE.
 */
package jp.norroza.gohin;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class OkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ok);
        // ブザー
        try {
            final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME);
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 300);
            // The generator holds native audio resources: release it once the tone has played.
            new Handler().postDelayed(toneGenerator::release, 1500L);
        }catch(Exception ex) {
        }
        setTitle("判定");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500L);
    }
}
