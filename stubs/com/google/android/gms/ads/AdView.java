// Stand-in for the ad SDK (no ad service is rebuilt here): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request; the SDK fetches and displays an ad.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
