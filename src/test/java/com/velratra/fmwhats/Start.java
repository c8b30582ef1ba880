/*
 * Finds the screen Android would open from the launcher by asking the package manager for the
 * app's own launch intent, then builds and runs that activity with the same intent; JobsTest calls
 * launch for the same reason. start then prints the activity's simple name, followed by the text
 * of every visible TextView in view-tree order.
 */
package com.velratra.fmwhats;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start command (see README): starts the app's launcher activity as Android does and prints what it shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velratra.fmwhats");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        StringBuilder words = new StringBuilder();
        collect(activity.getWindow().getDecorView(), words);
        System.out.println(activity.getClass().getSimpleName() + ":" + words);
    }

    private static void collect(View view, StringBuilder words) {
        // Buttons and EditTexts extend TextView, so their labels and contents print too. isShown
        // leaves out views hidden directly or through an ancestor.
        if (view instanceof TextView && view.isShown()) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
