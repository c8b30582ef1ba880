/*
 * First screen of the chain: its button leads to Main2Activity and tries the interstitial. Besides
 * the same interstitial and banner setup as the other screens, it runs a consent flow. It requests
 * a consent-status update, builds a form with personalised, non-personalised and ad-free choices,
 * and starts loading the form. The form appears only when its load callback finds the status still
 * UNKNOWN and the location in the EEA or unknown. The consentForm field is assigned before load()
 * is called, and showForm relies on that field when the callback fires later.
 */
package com.velratra.fmwhats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {

    InterstitialAd InterstFM;
    public AdView bannerFM;

    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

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

        // Kept as a local, which is effectively final, so the form listener below can read the
        // status when the form finishes loading.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        // Both callbacks are empty, so the update result is not acted on here; the status is only
        // read later in onConsentFormLoaded.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
        URL privacyUrl = null;
        // If the URL cannot be built, the exception is printed and privacyUrl stays null when it
        // is passed to the builder.
        try {
            privacyUrl = new URL("https://policy.example/privacy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Both conditions must hold, so users who already chose, or who are
                        // outside the EEA, never see the form.
                        if (consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN
                                && consentInformation.isRequestLocationInEeaOrUnknown()) {
                            showForm();
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }

                    // Empty, so the chosen status and the ad-free preference are not used anywhere
                    // in this class.
                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // Loading runs in the background; when it completes, onConsentFormLoaded decides whether
        // to show the form.
        consentForm.load();
        // Both debug-geography calls run after requestConsentInfoUpdate and load() have already
        // been started. The second call, NOT_EEA, is the last value set.
        ConsentInformation.getInstance(getApplicationContext())
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        ConsentInformation.getInstance(MainActivity.this)
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);

    }

    /**
     * Only called from onConsentFormLoaded, so the form is always loaded before show() is called.
     */
    private void showForm() {
        consentForm.show();
    }

    /**
     * No input check here: it always opens Main2Activity and then requests the ad over it.
     */
    public void whtaas1(View view) {
        Intent intent = new Intent(MainActivity.this, Main2Activity.class);
        startActivity(intent);
        showInterstitialFM();
    }

    public void showInterstitialFM() {
        if (InterstFM.isLoaded()) {
            InterstFM.show();
        } else {
            Toast.makeText(this, "Ads loaded", Toast.LENGTH_SHORT).show();
        }
    }
}
