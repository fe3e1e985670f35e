/*
 * Exercises the settings screen, ViewingOptions. Most tests open the Portal_frame sample and open
 * settings from slot 8 of menu row 1. Each changes a check box or a dialog value and reads it back
 * from the PreferenceFile preferences under KEYnnn keys. It then returns with the up arrow and
 * checks what the next frame drew. Frame output is read from the last posted Canvas through
 * ShadowCanvas's text and line history. Other tests follow settings into node dialogs, the
 * solution text, share intents and a displacement plot. The language tests switch to Spanish and
 * back, and scan the resources for format specifiers and untranslated layout labels.
 */
package com.lannoria.beam_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannoria.beam_2d.host.ShadowHostSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 22-24: the settings screen, its seven dialogs, English and Spanish. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Screens {

    // ---- job 22: the display check boxes ----

    @Test
    public void uncheckedBoxesAreStoredAndNoLongerDrawn() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        // Baseline before any change: these labels and the scale text are drawn, and at least one
        // grid line is drawn below.
        assertTrue(drawn().containsAll(Arrays.asList("BL1T1", "(4.000,3.000)", "Grid: 1 div = 2.00 m, g × 1.00")));
        assertTrue(gridLines(grid) > 0);
        ViewingOptions options = settings(grid);
        // Each box starts checked (the reads below default to true), so one click clears it. Box k
        // is stored at once under KEY(100 + k), before the screen is left.
        for (int k = 1; k <= 16; k++) options.findViewById(checkBox(k)).performClick();
        for (int k = 101; k <= 116; k++) assertFalse("KEY" + k, prefs(options).getBoolean("KEY" + k, true));
        back(options, grid);
        // Only the axis labels are left: no node, beam, load, mass or scale labels, no grid lines.
        assertEquals(Arrays.asList("Y", "Y", "X", "X"), drawn());
        // No line is drawn with the grid pen any more.
        assertEquals(0, gridLines(grid));
        options = settings(grid);
        // The reopened screen reads the stored false values back into its boxes.
        for (int k = 1; k <= 16; k++) assertFalse(((CheckBox) options.findViewById(checkBox(k))).isChecked());
    }

    // ---- job 23: dialogs 1-7 ----

    @Test
    public void gridScaleChangesTheDrawingAndItsScaleText() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        // Screen distance between two labels 4 m apart at the same height.
        float span = labelX("(4.000,3.000)") - labelX("(0.000,3.000)");
        ViewingOptions options = settings(grid);
        enter(options, R.id.button1, "4");
        back(options, grid);
        assertTrue(drawn().contains("Grid: 1 div = 4.00 m, g × 1.00"));
        // The grid scale went from 2 to 4 m per division, so the same 4 m spans half the pixels.
        assertEquals(span / 2, labelX("(4.000,3.000)") - labelX("(0.000,3.000)"), 0.01f);
    }

    @Test
    public void blankFieldsTakeTheDefaultsAndCancelKeepsTheValue() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        ViewingOptions options = settings(grid);
        // Moves dialogs 1, 2, 4 and 6 off their defaults first, so the blank OKs below have
        // something to reset.
        enter(options, R.id.button1, "5");
        enter(options, R.id.button2, "40");
        enter(options, R.id.button4, "3");
        enter(options, R.id.button6, "eng@example.com");
        AlertDialog coordinates = open(options, R.id.button3);
        type(coordinates, R.id.editText_coordinateOriginX, "1");
        type(coordinates, R.id.editText_coordinateOriginY, "2");
        ok(coordinates);
        SharedPreferences prefs = prefs(options);
        assertEquals(5f, prefs.getFloat("KEY121", 0), 0);
        // KEY127 holds the origin's Y, typed as 2.
        assertEquals(2f, prefs.getFloat("KEY127", 0), 0);
        // A lone sign or point counts as blank.
        enter(options, R.id.button4, "-");
        // KEY131 drops from the 3 entered above back to its default 1.
        assertEquals(1f, prefs.getFloat("KEY131", 0), 0);
        // The hint shows the current value and the default; Cancel changes nothing.
        AlertDialog grid1 = open(options, R.id.button1);
        assertEquals("Current 5.00 (default 2.00)", ((EditText) grid1.findViewById(R.id.edittext)).getHint().toString());
        type(grid1, R.id.edittext, "9");
        // Cancel leaves KEY121 at 5 even though 9 was typed.
        grid1.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(5f, prefs.getFloat("KEY121", 0), 0);
        // OK on dialogs 1 to 4 with nothing typed; each blank field falls back to its default, as
        // the reads below check.
        for (int button : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) ok(open(options, button));
        enter(options, R.id.button6, "");
        assertEquals(2f, prefs.getFloat("KEY121", 0), 0);
        assertEquals(20f, prefs.getFloat("KEY123", 0), 0);
        assertEquals(0f, prefs.getFloat("KEY125", -1), 0);
        assertEquals(0f, prefs.getFloat("KEY127", -1), 0);
        assertEquals(1f, prefs.getFloat("KEY131", 0), 0);
        assertEquals("", prefs.getString("KEY135", null));
        assertEquals(2f, prefs.getFloat("KEY122", 0), 0);
        assertEquals(20f, prefs.getFloat("KEY124", 0), 0);
        back(options, grid);
        // With the grid scale back at 2, the scale text shows 2.00 m again.
        assertTrue(drawn().contains("Grid: 1 div = 2.00 m, g × 1.00"));
    }

    @Test
    public void polarCoordinatesAndOriginReachTheNodeDialog() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        ViewingOptions options = settings(grid);
        AlertDialog coordinates = open(options, R.id.button3);
        ((RadioGroup) coordinates.findViewById(R.id.radio_group1)).check(R.id.radioButtonPolar);
        type(coordinates, R.id.editText_coordinateOriginX, "1");
        type(coordinates, R.id.editText_coordinateOriginY, "1");
        ok(coordinates);
        // Polar is stored as 1 in KEY129.
        assertEquals(1, prefs(options).getInt("KEY129", 0));
        back(options, grid);
        tap(grid, 1, 1);
        // Row 1 slot 1, then row 2 slot 1, opens the add-node dialog, whose labels now read Radius
        // and Angle.
        tap(grid, 2, 1);
        AlertDialog add = dialog();
        assertEquals("Radius:", ((TextView) add.findViewById(R.id.addNodeXTV)).getText().toString());
        assertEquals("Angle:", ((TextView) add.findViewById(R.id.addNodeYTV)).getText().toString());
        type(add, R.id.editText_addNodeX, "2");
        // Radius 2 at 90° from the origin (1, 1) gives x = 1 + 2·cos 90° = 1 and y = 1 + 2·sin 90°
        // = 3.
        type(add, R.id.editText_addNodeY, "90");
        ok(add);
        settle(grid);
        // The count goes to 5, and the new node is read at index 5.
        assertEquals(5, SurfaceXYGrid.numNodes);
        assertEquals(1f, SurfaceXYGrid.nodeXY[5].x, 1e-4f);
        assertEquals(3f, SurfaceXYGrid.nodeXY[5].y, 1e-4f);
    }

    @Test
    public void gMultiplierAndUnitsReachTheSolution() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        float weight = totalWeight(solve(grid));
        ViewingOptions options = settings(grid);
        enter(options, R.id.button4, "2");
        back(options, grid);
        // Doubling the g multiplier doubles the reported total weight, within 0.05.
        assertEquals(2 * weight, totalWeight(solve(grid)), 0.05f);
        options = settings(grid);
        AlertDialog units = open(options, R.id.button5);
        ((RadioGroup) units.findViewById(R.id.radio_group1)).check(R.id.radioButtonSI_2);
        ok(units);
        // This radio button is stored as 3 in KEY133.
        assertEquals(3, prefs(options).getInt("KEY133", 0));
        back(options, grid);
        // The solution table's unit header now shows cm, cm and deg columns.
        assertTrue(solve(grid).contains("\n            cm         cm         deg\n"));
    }

    @Test
    public void cancelOnEitherUnitsDialogChangesNothing() throws Exception {
        SurfaceXYGrid grid = newModel("Units");
        List<String> before = drawn();
        // A new model shows its units dialog at once. Cancel after picking a unit must leave the
        // next frame's texts unchanged.
        cancelAfterTapping(dialog(), R.id.radioButtonSI_2);
        settle(grid);
        assertEquals(before, drawn());
        ViewingOptions options = settings(portalFrame());
        cancelAfterTapping(open(options, R.id.button5), R.id.radioButtonSI_2);
        // After Cancel, reopening dialog 5 still shows the first unit system checked.
        assertEquals(R.id.radioButtonSI_1, ((RadioGroup) open(options, R.id.button5).findViewById(R.id.radio_group1)).getCheckedRadioButtonId());
    }

    @Test
    public void displacementScaleScalesTheDeformedShape() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        Solution solution = next(solveFrom(grid), Solution.class);
        grid.v.pause(); // covered by Solution and the plot, as on a device: only the plot draws
        ((LinearLayout) solution.findViewById(R.id.solutionLL)).getChildAt(0).performClick();
        SurfaceXYGrid plot = grid(solution);
        settle(plot);
        float sway = sway();
        // Non-zero movement in pixels, so the doubling check below has something to measure.
        assertTrue(sway > 1);
        ViewingOptions options = settings(plot);
        enter(options, R.id.button2, "40");
        back(options, plot);
        // Displacement scale 40 is twice the default 20, so the drawn sway doubles.
        assertEquals(2 * sway, sway(), 0.01f);
        // Undoes the pause above, so the first grid's view runs again.
        grid.v.resume();
    }

    @Test
    public void emailAddressGoesToBothShareActions() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        ViewingOptions options = settings(grid);
        enter(options, R.id.button6, "eng@example.com");
        assertEquals("eng@example.com", prefs(options).getString("KEY135", null));
        back(options, grid);
        Solution solution = next(solveFrom(grid), Solution.class);
        // Solution's share action carries the stored address as its first EXTRA_EMAIL entry.
        assertEquals("eng@example.com", sharedTo(solution));
        tap(grid, 1, 9);
        // Row 1 slot 9, then row 2 slot 1, starts ViewModelFile; its share action is checked the
        // same way.
        tap(grid, 2, 1);
        assertEquals("eng@example.com", sharedTo(next(grid, ViewModelFile.class)));
    }

    // ---- job 24: English and Spanish ----

    @Test
    public void spanishSwitchesTheScreensToSpanish() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        ViewingOptions options = settings(grid);
        language(options, R.id.radioButtonSpanish);
        assertEquals("es", prefs(options).getString("KEY150", null));
        back(options, grid);
        // Spanish also switches the scale text to a decimal comma.
        assertTrue(drawn().toString(), drawn().contains("Cuadrícula: 1 div = 2,00 m, g × 1,00"));
        options = settings(grid);
        assertEquals("Números de nodo", ((CheckBox) options.findViewById(R.id.checkBox1)).getText().toString());
        assertTrue(texts(open(options, R.id.button1).getWindow().getDecorView()).contains("Factor de escala de la cuadrícula:"));
        tap(grid, 1, 1);
        // Row 1 slot 1, then row 2 slot 2, opens the delete-node dialog.
        tap(grid, 2, 2);
        AlertDialog delete = dialog();
        assertTrue(texts(delete.getWindow().getDecorView()).containsAll(Arrays.asList("Borrar nodo", "Nodo:", "Aceptar")));
        Solution solution = next(solveFrom(grid), Solution.class);
        assertTrue(((TextView) solution.findViewById(R.id.solutionTV)).getText().toString().startsWith("Solución estática: Portal_frame"));
        ImageButton plot = (ImageButton) ((LinearLayout) solution.findViewById(R.id.solutionLL)).getChildAt(0);
        // The plot button shows the Spanish drawable.
        assertEquals(R.drawable.plot_disp_es, shadowOf(plot.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void englishComesBackAndTheLanguageOutlivesARestart() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        ViewingOptions options = settings(grid);
        language(options, R.id.radioButtonSpanish);
        back(options, grid);
        // A new start of the app keeps Spanish: the launcher reads KEY150, and Splash shows its _es layout.
        Splash splash = next(launch(), Splash.class);
        assertTrue(texts(splash.getWindow().getDecorView()).contains("Viga 2D"));
        options = settings(grid);
        AlertDialog dialog = open(options, R.id.button7);
        // The language dialog preselects the stored language.
        assertEquals(R.id.radioButtonSpanish, ((RadioGroup) dialog.findViewById(R.id.radio_group1)).getCheckedRadioButtonId());
        ((RadioGroup) dialog.findViewById(R.id.radio_group1)).check(R.id.radioButtonEnglish);
        ok(dialog);
        assertEquals("en", prefs(options).getString("KEY150", null));
        back(options, grid);
        assertTrue(drawn().contains("Grid: 1 div = 2.00 m, g × 1.00"));
        assertEquals("Node numbers", ((CheckBox) settings(grid).findViewById(R.id.checkBox1)).getText().toString());
    }

    @Test
    public void spanishStringsKeepTheFormatArgumentsAndCoverEveryDialogLabel() throws Exception {
        // The launcher activity serves as the default, English, context.
        Context en = launch();
        Context es = localized(en, "es");
        // Matches printf-style specifiers such as %s, %1$d, %.2f and %%.
        Pattern format = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z%]");
        Set<String> spanish = new HashSet<>();
        for (Field field : R.string.class.getFields()) {
            int id = field.getInt(null);
            // Sorted lists are compared, so a translation may reorder specifiers but must keep the
            // same ones, each the same number of times.
            assertEquals(field.getName(), specifiers(format, en.getString(id)), specifiers(format, es.getString(id)));
            spanish.add(es.getString(id));
        }
        // Every label of a shared layout comes from a string, so Spanish shows it in Spanish.
        for (Field field : R.layout.class.getFields()) {
            // Layouts ending in _en or _es hold their own language's text and are skipped.
            if (field.getName().endsWith("_en") || field.getName().endsWith("_es")) continue;
            View layout = LayoutInflater.from(es).inflate(field.getInt(null), null);
            for (String text : texts(layout)) {
                // Every non-empty label must equal some Spanish string. EditText contents are not
                // collected, and Buttons and CheckBoxes count as labels.
                assertTrue(field.getName() + ": " + text, text.isEmpty() || spanish.contains(text));
            }
        }
    }

    // ---- helpers ----

    /** The sample, once a frame has been drawn at the laid-out size, so that taps hit the strip. */
    private SurfaceXYGrid portalFrame() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        settle(grid);
        return grid;
    }

    private ViewingOptions settings(SurfaceXYGrid grid) {
        tap(grid, 1, 8);
        return next(grid, ViewingOptions.class);
    }

    /** The up arrow closes the settings; waits until the editing screen has drawn with them. */
    private void back(ViewingOptions options, SurfaceXYGrid grid) {
        // The up arrow must finish the settings screen.
        shadowOf(options).clickMenuItem(android.R.id.home);
        assertTrue(options.isFinishing());
        // Resumes the covered grid, as a device would once settings closes. isViewingOptions is
        // then polled until false, before settling.
        returnTo(grid);
        waitFor(() -> !grid.isViewingOptions);
        settle(grid);
    }

    private static AlertDialog open(ViewingOptions options, int button) {
        options.findViewById(button).performClick();
        return dialog();
    }

    private static void enter(ViewingOptions options, int button, String text) {
        AlertDialog dialog = open(options, button);
        // Types into the dialog's first text field and presses OK.
        firstEditText(dialog.getWindow().getDecorView()).setText(text);
        ok(dialog);
    }

    private static void cancelAfterTapping(AlertDialog units, int radioButton) {
        ((RadioGroup) units.findViewById(R.id.radio_group1)).check(radioButton);
        units.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private static void language(ViewingOptions options, int radioButton) {
        AlertDialog dialog = open(options, R.id.button7);
        ((RadioGroup) dialog.findViewById(R.id.radio_group1)).check(radioButton);
        ok(dialog);
    }

    private static int checkBox(int k) throws Exception {
        // Looks up R.id.checkBoxk by reflection; a missing k throws NoSuchFieldException.
        return R.id.class.getField("checkBox" + k).getInt(null);
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
    }

    private static SurfaceXYGrid solveFrom(SurfaceXYGrid grid) {
        tap(grid, 1, 9);
        // Row 1 slot 9, then row 2 slot 3, asks for the Solution screen.
        tap(grid, 2, 3);
        return grid;
    }

    private String solve(SurfaceXYGrid grid) {
        Solution solution = next(solveFrom(grid), Solution.class);
        return ((TextView) solution.findViewById(R.id.solutionTV)).getText().toString();
    }

    private static float totalWeight(String results) {
        // Takes the digits and points after "Total weight: "; if the text is missing, the
        // assertion message shows the whole results text.
        Matcher m = Pattern.compile("Total weight: ([0-9.]+)").matcher(results);
        assertTrue(results, m.find());
        return Float.parseFloat(m.group(1));
    }

    private static String sharedTo(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.menu_sharing);
        // The share action starts a chooser, whose EXTRA_INTENT is the send intent holding the
        // addresses.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
    }

    private static List<String> drawn() {
        ShadowCanvas canvas = shadowOf(ShadowHostSurfaceView.lastPosted);
        List<String> texts = new ArrayList<>();
        // Texts of the last posted frame, in draw order.
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) texts.add(canvas.getDrawnTextEvent(i).text);
        return texts;
    }

    private static float labelX(String text) {
        ShadowCanvas canvas = shadowOf(ShadowHostSurfaceView.lastPosted);
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            if (canvas.getDrawnTextEvent(i).text.equals(text)) return canvas.getDrawnTextEvent(i).x;
        }
        // The failure message lists everything that frame drew.
        throw new AssertionError(text + " not drawn in " + drawn());
    }

    /** How far the deformed shape moves node 2 (0, 3) sideways from node 1 (0, 0), fixed. */
    private static float sway() {
        ShadowCanvas canvas = shadowOf(ShadowHostSurfaceView.lastPosted);
        int title = drawn().indexOf("Displacements");
        // The texts drawn four and three places before the "Displacements" title are taken as node
        // 1's and node 2's labels. If the title is event 20, this is x of event 17 minus x of
        // event 16.
        return canvas.getDrawnTextEvent(title - 3).x - canvas.getDrawnTextEvent(title - 4).x;
    }

    private static int gridLines(SurfaceXYGrid grid) {
        ShadowCanvas canvas = shadowOf(ShadowHostSurfaceView.lastPosted);
        int lines = 0;
        for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
            android.graphics.Paint paint = canvas.getDrawnLine(i).paint;
            // A line counts when its paint has the grid pen's colour and stroke width.
            if (paint.getColor() == grid.penDrawGrid.getColor() && paint.getStrokeWidth() == grid.penDrawGrid.getStrokeWidth()) lines++;
        }
        return lines;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // EditText is a TextView but is skipped, so typed text and hints are not collected.
        if (view instanceof TextView && !(view instanceof EditText)) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static Context localized(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Copies the current configuration before changing its locale, so the passed context keeps
        // its own.
        configuration.setLocale(new Locale(language));
        Context localized = context.createConfigurationContext(configuration);
        // Gives the new context the AlertDialogCustom theme before layouts are inflated with it.
        localized.setTheme(R.style.AlertDialogCustom);
        return localized;
    }

    private static List<String> specifiers(Pattern format, String text) {
        List<String> found = new ArrayList<>();
        Matcher m = format.matcher(text);
        while (m.find()) found.add(m.group());
        // Natural string order, so the two lists compare independent of where each specifier
        // appears.
        found.sort(null);
        return found;
    }
}
