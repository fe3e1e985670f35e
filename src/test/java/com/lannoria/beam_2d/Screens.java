/*
 * Drives activities under Robolectric through their real handlers. start sets up each activity and
 * records its controller, so closeScreens can tear every one down after the test. next takes the
 * intent an activity asked for and starts it, and grid waits until the drawing screen has a size
 * and has drawn. Taps on the menu strip become touch events at slot centres below the canvas.
 * settle waits for two frames posted through ShadowHostSurfaceView, then runs the main looper, so
 * callers read what a finished frame drew.
 */
package com.lannoria.beam_2d;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: the launcher's buttons, the menu strip, the dialogs. */
public abstract class Screens {

    /**
     * Controllers in start order; closeScreens walks this list and returnTo searches it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Closes newest first, the reverse of start order, and takes each screen through pause and
        // stop before destroy.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // already in the foreground.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Back on a screen that another one covered: a device pauses it when covered and resumes it now. */
    protected void returnTo(Activity under) {
        for (ActivityController<?> controller : started) {
            // Matches by identity, so an activity that start did not create is never resumed here.
            if (controller.get() == under) controller.pause().resume();
        }
    }

    protected MainActivity launch() {
        return start(MainActivity.class, null);
    }

    /** Starts the activity that {@code from} asked for, which must be of the given type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes each intent it returns, so intents for other classes read
        // in this loop are dropped for later calls.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Fails once the queue runs out with no intent for the wanted class.
        assertNotNull("no " + type.getSimpleName() + " started", intent);
        return start(type, intent);
    }

    protected SurfaceXYGrid newModel(String name) {
        MainActivity main = launch();
        // Calls the launcher's handler directly with no view, then fills the newest dialog's first
        // text field with the name and presses OK.
        main.newModel(null);
        AlertDialog dialog = dialog();
        firstEditText(dialog.getWindow().getDecorView()).setText(name);
        ok(dialog);
        return grid(main);
    }

    /**
     * Depth-first and in child order, so the first EditText in layout order wins; null when the
     * tree holds none.
     */
    protected static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    protected SurfaceXYGrid openSample(String name) throws Exception {
        MainActivity main = launch();
        main.openSample(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String[] items = itemsOf(dialog);
        // Exact, case-sensitive match against the dialog's item labels; -1 fails the assertion
        // below.
        int index = java.util.Arrays.asList(items).indexOf(name);
        assertTrue(name + " not offered", index >= 0);
        shadowOf(dialog).clickOnItem(index);
        // Runs what the item click posted to the main looper, including the request for
        // SurfaceXYGrid.
        idle();
        return grid(main);
    }

    protected SurfaceXYGrid grid(Activity from) {
        SurfaceXYGrid grid = next(from, SurfaceXYGrid.class);
        // Polls rather than idling because canvasHeight only turns positive once the drawing
        // screen has its size; settle then waits for two frames at that size.
        waitFor(() -> grid.canvasHeight > 0);
        idle();
        settle(grid);
        return grid;
    }

    protected static String[] itemsOf(AlertDialog dialog) {
        CharSequence[] items = shadowOf(dialog).getItems();
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) names[i] = items[i].toString();
        return names;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, bounded, for the render loop to reach a state. */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls every 5 ms for at most 10 000 ms, then fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps slot 1..9 of menu row 1 or 2, waits for the render loop to take it, and runs what it posted. */
    protected static void tap(SurfaceXYGrid grid, int row, int slot) {
        // Slots are a ninth of the canvas width, and x is a slot's centre: with canvasWidth 900,
        // slot 3 gives (3 − 0.5) × 100 = 250. Menu rows lie below the canvas and are dp40 tall, so
        // row 1 is aimed half a row below the canvas bottom and row 2 one and a half rows below.
        float slotWidth = grid.canvasWidth / 9.0f;
        float x = (slot - 0.5f) * slotWidth;
        float y = grid.canvasHeight + grid.getResources().getDimension(R.dimen.dp40) * (row - 0.5f);
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        // A down and an up at the same point. isMenuAreaActive is then polled until it turns false
        // before settling.
        waitFor(() -> !grid.isMenuAreaActive);
        settle(grid);
    }

    protected static void touch(SurfaceXYGrid grid, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Hands the grid its own view v, as the touched view, together with the event.
        grid.onTouch(grid.v, event);
        event.recycle();
    }

    /** Lets the render loop finish two frames, then runs what it posted to the UI thread. */
    protected static void settle(SurfaceXYGrid grid) {
        // Each pass keeps the current Canvas and waits for another to be posted. lockCanvas gives
        // a fresh Canvas each frame, so a new identity means a new frame. A frame already under
        // way when settle is called can end the first pass, so the second pass waits for a frame
        // that began after the call.
        for (int frame = 0; frame < 2; frame++) {
            Object last = com.lannoria.beam_2d.host.ShadowHostSurfaceView.lastPosted;
            waitFor(() -> com.lannoria.beam_2d.host.ShadowHostSurfaceView.lastPosted != last);
        }
        idle();
    }

    protected static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    protected static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    protected static void ok(AlertDialog dialog) {
        // The click runs the positive listener; idle then runs what that listener posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
