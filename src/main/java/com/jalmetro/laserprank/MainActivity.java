/*
 * Shows a flashing coloured light over an image, with interstitial ads. Touching the laser image
 * toggles a flag. A handler task reads that flag every 500 ms and either cycles the light's
 * background through four colours with a GIF shown, or hides both. The task is built in onCreate,
 * started in onResume and removed in onPause. An ad is loaded and shown on creation and on about
 * one touch in nine.
 */
package com.jalmetro.laserprank;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends Activity {

    /**
     * Indexes the colour array modulo its length, and is reset to 0 whenever the light goes off,
     * so each lit period starts at red.
     */
    int colorCounter = 0;
    Runnable runnable = null;
    Handler handler = new Handler();
    private ImageView laser;
    private TextView light;
    private GifImageView gif;
    /**
     * This is the only state the touch listener shares with the repeating task.
     */
    private boolean makeLight = false;
    private InterstitialAd interstitialAdFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();

        listenerLaser();
        setColorsAnimation();
        FBInterestitial();

    }


    private void init() {
        laser = findViewById(R.id.imgLaser);
        light = findViewById(R.id.tvLight);
        gif = findViewById(R.id.gifBackground);
        // The GIF stays hidden until the first lit tick.
        gif.setVisibility(View.INVISIBLE);
    }

    private void listenerLaser() {

        laser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The task sees the change only on its next tick, so the light reacts up to 500 ms
                // late.
                makeLight = !makeLight;

                // The cast gives 0..99, so randomNum is 1..100. The values 90..100 pass the check,
                // which is 11 in 100.
                int randomNum = (int) (Math.random() * 100) + 1;
                if (randomNum >= 90) {
                    FBInterestitial();
                }
                return false;
            }
        });
    }

    private void setColorsAnimation() {
        final int colors[] = {0xffff0000, //red
                0xff0000ff, //blue
                0xff00ff00, //green
                0xFF00FFFF //AQUA
        };

        runnable = new Runnable() {
            public void run() {
                if (makeLight) {
                    // For example, counter 5 gives 5 % 4 = 1, which is blue.
                    light.setBackgroundColor(colors[colorCounter % colors.length]);
                    colorCounter++;
                    gif.setVisibility(View.VISIBLE);
                    light.setVisibility(View.VISIBLE);
                } else {
                    light.setVisibility(View.INVISIBLE);
                    colorCounter = 0;
                    gif.setVisibility(View.INVISIBLE);
                }
                // Reposting itself keeps the loop alive until removeCallbacks is called.
                handler.postDelayed(this, 500);
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Clearing the flag means the first tick after resuming hides the light.
        makeLight = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause removes the pending post, so resuming starts one chain instead of stacking
        // another.
        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitialAdFB.destroy();
    }

    private void FBInterestitial(){
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Each call destroys and replaces the previous ad object held in this field.
        if (interstitialAdFB != null) interstitialAdFB.destroy();
        interstitialAdFB = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it loads. Any exception from show is caught so the
                // activity keeps running.
                try {
                    ((InterstitialAd) ad).show();
                }
                catch(Exception ex){
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAdFB.loadAd();
    }

}
