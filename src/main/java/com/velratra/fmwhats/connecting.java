/*
 * Holding screen: it shows a waiting layout and, after 13 seconds, opens Main3Activity. The
 * pending start is cancelled in onDestroy, so it never fires for a destroyed screen. The back key
 * keeps the user here until the timer runs out.
 */
package com.velratra.fmwhats;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class connecting extends AppCompatActivity {
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity, which
     * is the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable already runs on the main thread, so runOnUiThread executes it at
                // once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(connecting.this, Main3Activity.class);
                        startActivity(intent);
                    }
                });

            }
        }, 13000); // Milliseconds to wait.
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(connecting.this, connecting.class);
        // SINGLE_TOP on the activity on top keeps the user waiting here, and the timer keeps
        // running.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including the delayed start of
        // Main3Activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
