package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network ad service: answers a load later unless destroyed; shows a dialog.
 */
public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public void show() {
        // Shows a dialog where Audience Network opens a full-screen ad; fires no display
        // callbacks.
        new AlertDialog.Builder(context).setMessage("Ad").show();
    }

    public void destroy() {
        listener = null;
    }
}
