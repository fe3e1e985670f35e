/*
 * Shows a splash layout chosen by MainActivity.languageID for two seconds, then closes itself from
 * a background thread.
 */
package com.lannoria.beam_2d;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only "en" and "es" pick a layout; any other value leaves no content view set.
        if (MainActivity.languageID.equals("en")) {
            setContentView(R.layout.activity_splash_en);
        }

        if (MainActivity.languageID.equals("es")) {
            setContentView(R.layout.activity_splash_es);
        }

        Thread t = new Thread(){
            public void run() {
                try {
                    sleep(2000);
                } //2 seconds to see splash screen
                    catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // finish() sits in the finally block, so the screen closes even when the sleep
                    // is interrupted.
                    finish();
                }

            }
        };
        t.start();
    }
}
