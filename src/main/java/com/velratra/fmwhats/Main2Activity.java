/*
 * Second screen in the chain: it checks that the text field holds something, then opens the
 * connecting screen and tries to show a fullscreen ad. onCreate must run first, because it creates
 * the interstitial and starts its load. showInterstitialFM can show the ad only if that load has
 * finished by the time the button is tapped. The back key reopens this same screen instead of
 * leaving it.
 */
package com.velratra.fmwhats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Main2Activity extends AppCompatActivity {
    InterstitialAd InterstFM;
    public AdView bannerFM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        //ads fullscreen
        InterstFM = new InterstitialAd(this);
        // The unit id has to be set before loadAd, so the request knows which ad unit to fill.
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
    public void whtaas2(View view) {
        EditText numberField = findViewById(R.id.editText);
        String number = numberField.getText().toString();
        // matches("") is true only for an empty string, so text made only of spaces still counts
        // as filled in and moves on.
        if (number.matches("")) {
            Toast.makeText(Main2Activity.this, "PLEASE FILL THE REQUIERED FIELDS", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getApplicationContext(), connecting.class);
            startActivityForResult(intent, 1000);
            // The next activity starts first and the ad is requested afterwards, so the ad, if
            // loaded, appears over the connecting screen.
            showInterstitialFM();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Main2Activity.this, Main2Activity.class);
        // Because this activity is already on top, SINGLE_TOP hands the intent to the running
        // instance instead of creating a new one, so pressing back leaves the user where they are.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Shows the interstitial only once its load has completed; otherwise it shows a short toast
     * and the ad is skipped.
     */
    public void showInterstitialFM() {
        if (InterstFM.isLoaded()) {
            InterstFM.show();
        } else {
            Toast.makeText(this, "Ads loaded", Toast.LENGTH_SHORT).show();
        }
    }
}
