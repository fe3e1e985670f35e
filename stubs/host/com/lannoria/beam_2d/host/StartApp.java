// Host start: runs the launcher, MainActivity, under Robolectric as a device would start it, and
// prints what its screen shows. Run it with: mvn -q test -Dtest=StartApp
package com.lannoria.beam_2d.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannoria.beam_2d.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Screen: " + main.getTitle() + " (language " + MainActivity.languageID + ")");
        print(main.getWindow().getDecorView());
        System.out.println("Started on top: " + Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
