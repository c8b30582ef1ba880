/*
 * Last screen: its button opens a store listing, trying the market scheme first and the https
 * address second. Each successful open also tries the interstitial loaded in onCreate. The back
 * key keeps the user on this screen.
 */
package com.velratra.fmwhats;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class open extends AppCompatActivity {
    InterstitialAd InterstFM;
    public AdView bannerFM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);

        //ads fullscreen
        InterstFM = new InterstitialAd(this);
        InterstFM.setAdUnitId(getString(R.string.intersticiel_fmmm));
        InterstFM.loadAd(new AdRequest.Builder().build());

        //ads banner
        bannerFM = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        bannerFM.loadAd(adRequest2);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Takes a View so it can act as a click handler.
     */
    public void whtaas5(View view) {
        String url;
        url = "market://" + "details?id=com.whatsapp";
        try {
            // startActivity throws if no app handles the market scheme; the catch then retries the
            // same listing over https.
            openUrl(url);
        } catch (Exception e) {
            url = "https://play.google.com/store/apps/" + "details?id=com.whatsapp";
            // This fallback call is not wrapped, so a failure here is thrown out of the handler.
            openUrl(url);
        }
    }

    protected void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
        // Reached only after startActivity returns, so an ad is requested once per listing that
        // actually opens.
        showInterstitialFM();
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), open.class);
        // SINGLE_TOP on the current top instance keeps the user on this screen instead of leaving.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * Shows the interstitial only once its load has finished; otherwise it shows a toast and no
     * ad.
     */
    public void showInterstitialFM() {
        if (InterstFM.isLoaded()) {
            InterstFM.show();
        } else {
            Toast.makeText(this, "Ads loaded", Toast.LENGTH_SHORT).show();
        }
    }
}
