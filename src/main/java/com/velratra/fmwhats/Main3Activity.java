/*
 * On a button tap, draws a pseudo-random number, posts it as a notification on a fixed channel,
 * moves to Main4Activity and then tries the interstitial. The channel is created just before each
 * notify, because a notification posted to a missing channel is not shown on newer Android
 * versions. The number comes from myRandom and is then rounded to a whole value for display. The
 * interstitial is created and starts loading in onCreate, so a tap only finds it ready if that
 * load has finished. The back key keeps the user on this screen.
 */
package com.velratra.fmwhats;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class Main3Activity extends AppCompatActivity {
    /**
     * The same id names both the channel that is created and the channel the builder posts to, so
     * the two must stay equal.
     */
    private static final String CHANNEL_ID = "Notification";
    /**
     * A fixed id means each new code replaces the previous notification instead of stacking a new
     * one.
     */
    private static final int NOTIFICATION_ID = 101;
    InterstitialAd InterstFM;
    public AdView bannerFM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);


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

    public void whtaas3(View view) {
        double number = myRandom(100000, 1000000);
        // Rounds to the nearest whole number, e.g. 123456.5 becomes 123457, so the code shown is
        // an integer from 100000 to 1000000 inclusive.
        long num = Math.round(number);
        // Must run before notify, so that the channel exists when the notification is posted to
        // it.
        createnotificationchannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_launcher_background);
        builder.setContentTitle("Confirmation Number");
        builder.setContentText("Your activation code is: " + num);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        notificationManagerCompat.notify(NOTIFICATION_ID, builder.build());
        Intent intent = new Intent(Main3Activity.this, Main4Activity.class);
        startActivity(intent);
        // The ad is requested after Main4Activity has started, so it covers that screen.
        showInterstitialFM();
    }

    /**
     * Works in tenths. For 100000 and 1000000, nextInt(9000001) gives 0..9000000, and (rand1 +
     * 1000000) / 10.0 gives 100000.0..1000000.0 in steps of 0.1.
     */
    public double myRandom(double min, double max) {
        Random rand = new Random();
        // The +1 makes max itself reachable, since nextInt excludes its bound.
        int rand1 = rand.nextInt((int) ((max - min) * 10 + 1));
        return (rand1 + min * 10) / 10.0;

    }

    private void createnotificationchannel() {
        // Notification channels exist only from API 26, so older devices skip this and post
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = " Personal Notifications";
            String description = "Include all the personal notifications";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists is allowed, so calling this on
            // every tap does not fail.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onBackPressed() {
        // SINGLE_TOP on the activity already on top keeps the user on this screen instead of going
        // back.
        Intent intent = new Intent(Main3Activity.this, Main3Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void showInterstitialFM() {
        if (InterstFM.isLoaded()) {
            InterstFM.show();
        } else {
            Toast.makeText(this, "Ads loaded", Toast.LENGTH_SHORT).show();
        }
    }
}
