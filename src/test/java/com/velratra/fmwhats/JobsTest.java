/*
 * Robolectric tests that walk the app's screens in order (launcher, number entry, connecting, code
 * notification, code entry, loading, store page) and also check empty input and Back on every
 * screen. Each test opens a screen with open, which runs it until it is resumed. Then press clicks
 * its buttons, and next or assertForResult read the intent the screen started. Started intents
 * wait in a queue on the activity's shadow, and each read removes one, so a check sees only what
 * was started after the previous read. Timed steps move the main looper's clock forward with
 * idleFor, which runs every task that falls due.
 */
package com.velratra.fmwhats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Compared character for character with the toast, so it has to match the app's text exactly.
     */
    private static final String EMPTY = "PLEASE FILL THE REQUIERED FIELDS";

    /**
     * setup takes the activity through create, start, resume and visible, so its layout exists.
     * Delayed posts made in those callbacks stay queued on the main looper until it is idled.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    // Presses the screen's button, which calls the activity's android:onClick method.
    private static void press(Activity activity) {
        // android.R.id.content holds the view passed to setContentView, so child 0 is the screen's
        // root layout. Only its direct children are searched, so a button nested in another group
        // is never pressed.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) {
                // performClick returns true only when a click listener ran, so this fails for a
                // button with no handler. Every button on the screen is clicked, in layout order.
                assertTrue(layout.getChildAt(i).performClick());
            }
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls never see the same one.
     * Short names start with a dot for classes in the app's package, as in ".Main2Activity".
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /**
     * The started screen, request code 1000 and the toast must all match. If nothing was started
     * for a result, started is null and the next line throws.
     */
    private static void assertForResult(Activity activity, Class<?> screen) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(1000, started.requestCode);
        assertEquals("Ads loaded", ShadowToast.getTextOfLatestToast());
    }

    private static void assertOpensAfter13s(Class<? extends Activity> screen, String nextScreen) {
        // Read before open, so the 13 s are counted from just before the screen is created.
        long created = SystemClock.uptimeMillis();
        Activity activity = open(screen);
        // Runs every task due up to created + 12999 ms. With created = 5000, tasks due by 17999
        // run, so a start posted 13000 ms after creation (due at 18000) must not have happened
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 12999 - SystemClock.uptimeMillis()));
        assertNull(next(activity));
        // One more millisecond reaches 18000 in that example, so the next screen must start
        // exactly at 13 s, neither earlier nor later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(nextScreen, next(activity));
    }

    @Test
    public void startButtonOpensNumberScreen() throws Exception {
        // Goes through the manifest's launcher entry, so this also checks that MainActivity is the
        // screen Android opens first.
        Activity main = Start.launch();
        assertEquals(MainActivity.class, main.getClass());
        press(main);
        assertEquals(".Main2Activity", next(main));
        assertEquals("Ads loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentFormShownOnlyUntilAnswered() throws Exception {
        // Reads the activity's private consentForm field by reflection. At the first launch the
        // status is still UNKNOWN, so the form must be showing.
        assertTrue(ReflectionHelpers.<ConsentForm>getField(Start.launch(), "consentForm").isShowing());
        // getInstance returns the same object while the application stays the same, so this status
        // carries over to the second launch, and that launch's form must stay hidden.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        assertFalse(ReflectionHelpers.<ConsentForm>getField(Start.launch(), "consentForm").isShowing());
    }

    @Test
    public void numberOpensConnecting() {
        Main2Activity screen = open(Main2Activity.class);
        ((EditText) screen.findViewById(R.id.editText)).setText("5551234");
        press(screen);
        assertForResult(screen, connecting.class);
    }

    @Test
    public void connectingOpensCodeScreenAfter13s() {
        assertOpensAfter13s(connecting.class, ".Main3Activity");
        // A second connecting screen, closed before its 13 s pass, must start nothing afterwards,
        // even though the looper idles past the delay.
        ActivityController<connecting> closed = Robolectric.buildActivity(connecting.class).setup();
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertNull(next(closed.get()));
    }

    @Test
    public void activationCodeIsNotified() {
        Main3Activity screen = open(Main3Activity.class);
        press(screen);
        NotificationManager manager = screen.getSystemService(NotificationManager.class);
        // The notification has to be posted on a channel with id "Notification" that exists on the
        // manager.
        assertNotNull(manager.getNotificationChannel("Notification"));
        // 101 is the id the app has to use. getNotification returns null for any other id, and the
        // next line then fails.
        Notification notification = shadowOf(manager).getNotification(101);
        assertEquals("Confirmation Number", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_launcher_background, notification.getSmallIcon().getResId());
        Matcher code = Pattern.compile("Your activation code is: (\\d+)")
                .matcher(notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(code.matches());
        long n = Long.parseLong(code.group(1));
        // Any code from 100000 to 1000000 inclusive passes. The regex has already ruled out signs
        // and non-digits.
        assertTrue(n >= 100000 && n <= 1000000);
        // The same press must also start the code-entry screen.
        assertEquals(".Main4Activity", next(screen));
        assertEquals("Ads loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeOpensLoading() {
        Main4Activity screen = open(Main4Activity.class);
        ((EditText) screen.findViewById(R.id.editText2)).setText("123456");
        press(screen);
        assertForResult(screen, loading.class);
    }

    @Test
    public void loadingOpensStorePageAfter13s() {
        assertOpensAfter13s(loading.class, ".open");
    }

    @Test
    public void storePageOpensMarket() {
        open screen = open(open.class);
        press(screen);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.whatsapp", intent.getDataString());
        assertEquals("Ads loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storePageFallsBackToWebWithoutStoreApp() {
        open screen = open(open.class);
        String web = "https://play.google.com/store/apps/details?id=com.whatsapp";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Gives the web URL a browser that resolves it; the market URI gets no resolver.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With this on, Robolectric throws ActivityNotFoundException for an intent that nothing
        // resolves. The market intent therefore fails, and the press must retry with the web URL.
        // Without it, every intent would simply be recorded.
        shadowOf(screen.getApplication()).checkActivities(true);
        press(screen);
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyFieldsStayWithToast() {
        // Both screens are created before the loop. The toast is read after each press, so each
        // screen must show its own toast.
        for (Activity screen : new Activity[]{open(Main2Activity.class), open(Main4Activity.class)}) {
            press(screen);
            assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
            assertNull(next(screen));
        }
    }

    @Test
    public void backOnEachScreen() {
        // screen, screen that Back opens, screen opened 13 s later
        Object[][] cases = {
                {Main2Activity.class, ".Main2Activity", null}, {Main3Activity.class, ".Main3Activity", null},
                {Main4Activity.class, ".loading", null}, {connecting.class, ".connecting", ".Main3Activity"},
                {loading.class, ".open", null}, {open.class, ".open", null}};
        for (Object[] c : cases) {
            // Each row gets a fresh controller, so the destroy below acts only on that row's
            // screen.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup();
            Activity screen = controller.get();
            // Both key events are sent, so the screen sees a full press whether it handles Back on
            // key down or, as Activity does by default, calls onBackPressed on key up.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // If Back started no screen this is null and the next line throws, so every screen
            // must start one.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(c[1], intent.getComponent().getShortClassName());
            // reopening the screen itself brings it forward instead of stacking a copy
            assertEquals(screen.getClass().getName().equals(intent.getComponent().getClassName()),
                    (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
            // A screen that finished itself is destroyed, so the 13 s wait below shows what still
            // fires after destroy.
            if (screen.isFinishing()) {
                controller.pause().stop().destroy(); // as Android does with a finished screen
            }
            // Only connecting's row expects a start here: after Back its 13 s timer must still
            // open Main3Activity. On every other screen nothing may start in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
            assertEquals(c[2], next(screen));
        }
    }
}
