package com.lannoria.beam_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoria.beam_2d.host.ShadowHostSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 17-21: the model listing, the static and frequency solutions, the plots, sharing. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends Screens {

    /** Taps run-menu item 9N on the editing screen and opens the screen it starts. */
    private <T extends Activity> T run(SurfaceXYGrid grid, int slot, Class<T> type) {
        settle(grid); // the first frames may come before the view's layout sets the canvas height
        tap(grid, 1, 9);
        tap(grid, 2, slot);
        stop(grid); // a device pauses the editing screen before the next one starts
        T screen = next(grid, type);
        idle();
        return screen;
    }

    private static void stop(SurfaceXYGrid grid) {
        Thread loop = grid.v.t;
        grid.v.isItOK = false;
        waitFor(() -> !loop.isAlive());
    }

    /** Back on the editing screen: its render loop runs again, as onResume starts it. */
    private static void back(SurfaceXYGrid grid) {
        grid.v.resume();
        settle(grid);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Presses plot button n of the results screen and returns the text of a frame of the editing screen it starts. */
    private String plot(Solution solution, int n) {
        ((LinearLayout) solution.findViewById(R.id.solutionLL)).getChildAt(n).performClick();
        SurfaceXYGrid grid = next(solution, SurfaceXYGrid.class);
        waitFor(() -> grid.canvasHeight > 0);
        settle(grid);
        Canvas canvas = ShadowHostSurfaceView.lastPosted;
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) drawn.append('[').append(shadowOf(canvas).getDrawnTextEvent(i).text).append(']');
        stop(grid);
        return drawn.toString();
    }

    /** Presses the share menu item and returns the ACTION_SEND intent inside the chooser it opens. */
    private static Intent share(Activity screen, String file, String text) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.menu_sharing);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        File copy = new File(Environment.getExternalStorageDirectory(), "download/" + file);
        assertEquals(text, new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertEquals(copy.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(screen.getFileStreamPath(file).exists());
        return send;
    }

    @Test
    public void modelListingShowsTheSavedFileAndSharesIt() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE)
                .edit().putString("KEY135", "me@example.com").commit();
        SurfaceXYGrid grid = openSample("Cantilever");
        SurfaceXYGrid.loadMag[1] = -1500;
        ViewModelFile listing = run(grid, 1, ViewModelFile.class);
        String text = text(listing, R.id.modelFileTV);
        assertTrue(text, text.contains("System of units: English, in (EE-2)\n"));
        assertTrue(text, text.contains("Node      X (in)      Y (in) Restr.\n   1       0.000       0.000    XYZ\n"));
        assertTrue(text, text.contains("   3     100.000       0.000    ---\n"));
        assertTrue(text, text.contains("  1     3   Y force -1500.00 lbf"));
        assertTrue(text, text.contains("      E: [ 2.900e+04] ksi\n"));
        assertTrue(text, text.contains("      I: [ 1.100e+02] in⁴\n"));
        assertTrue(text, text.contains("  #     I    J Mat  Sec Load  ΔT (°F)\n  1     1    2   1    1    0     0.00\n"));
        assertTrue(text, text.endsWith("*** End of file ***\n"));

        Intent send = share(listing, "modelfile.txt", text);
        assertEquals("Beam 2D model: Cantilever", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("me@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void staticSolutionOfTheCantileverMatchesTheHandFormula() throws Exception {
        Solution solution = run(openSample("Cantilever"), 3, Solution.class);
        String text = text(solution, R.id.solutionTV);
        assertEquals("Solution completed", ShadowToast.getTextOfLatestToast());
        // Tip deflection P L^3 / (3 E I) = 1000 lbf * (100 in)^3 / (3 * 29e6 psi * 110 in^4) = 0.1045 in, downward.
        assertEquals(-1000 * Math.pow(100, 3) / (3 * 29e6 * 110), Solution.uvwDisp[3][2], 1e-5);
        assertTrue(text, text.contains("Number of equations: 6\n"));
        assertTrue(text, text.contains("Total weight: 0.00 lbf"));
        // Tip rotation P L^2 / (2 E I) = 0.0015674 rad, shown in degrees: 0.08981.
        assertTrue(text, text.contains("    3    0.00000   -0.10449   -0.08981\n"));
        // Fixed-end moment P L = 100000 in-lbf, shear 1000 lbf.
        assertTrue(text, text.contains("   1 I       0.0     1000.0   100000.0\n"));
        assertTrue(text, text.contains("Min Y displacement: -0.10449 (node 3)\n"));
        assertTrue(text, text.contains("Max bending moment: 100000.0 (beam 1)\n"));
    }

    @Test
    public void partialUniformBeamLoadGivesTheHandFormula() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        // 10 lbf/in on the first half of beam 2, x = 50..75 in of the 100 in cantilever.
        SurfaceXYGrid.numBeamLoads = 1;
        SurfaceXYGrid.beamLoadType[1] = 6;
        SurfaceXYGrid.beamLoadMag[1] = 10;
        SurfaceXYGrid.beamLoad[2] = 1;
        run(grid, 3, Solution.class);
        // Tip deflection: P L^3 / (3 E I) plus, for the load, w / (6 E I) * [100 x^3 - x^4 / 4] from 50 to 75.
        double ei = 29e6 * 110;
        double load = 10 / (6 * ei) * ((100 * Math.pow(75, 3) - Math.pow(75, 4) / 4) - (100 * Math.pow(50, 3) - Math.pow(50, 4) / 4));
        assertEquals(-(1000 * Math.pow(100, 3) / (3 * ei) + load), Solution.uvwDisp[3][2], 1e-5);
    }

    /** A simple beam of two 2.5 m spans under w = 3000 N/m: V = w L / 2 = 7500 N at the pin, M = w L^2 / 8 = 9375 N-m at mid-span. */
    @Test
    public void beamLoadsAddTheirFixedEndForcesToTheBeamEndForces() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        SurfaceXYGrid.systemOfUnits = 2;
        SurfaceXYGrid.nodeXY[2].x = 2.5f;
        SurfaceXYGrid.nodeXY[3].x = 5;
        SurfaceXYGrid.restXY[1] = 4; // X and Y
        SurfaceXYGrid.restXY[3] = 2; // Y
        SurfaceXYGrid.numLoads = 0;
        SurfaceXYGrid.numBeamLoads = 1;
        SurfaceXYGrid.beamLoadType[1] = 5;
        SurfaceXYGrid.beamLoadMag[1] = 3000;
        SurfaceXYGrid.beamLoad[1] = SurfaceXYGrid.beamLoad[2] = 1;
        String text = text(run(grid, 3, Solution.class), R.id.solutionTV);
        assertTrue(text, text.contains("   1 I       0.0     7500.0        0.0\n"));
        assertEquals(9375, Math.abs(Solution.beamFM[1][6]), 0.1);
    }

    /** Self-weight in lbf or N: 10 ft of 10 in^2 at 0.284 lbf/in^3 weighs 340.8 lbf; 5 m of 58.838 cm^2 at 7.8611 g/cm^3 weighs 2268 N. */
    @Test
    public void selfWeightIsInLbfOrN() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        SurfaceXYGrid.gMultiplier = 1;
        SurfaceXYGrid.numLoads = 0;
        SurfaceXYGrid.systemOfUnits = 0;
        SurfaceXYGrid.nodeXY[2].x = 5;
        SurfaceXYGrid.nodeXY[3].x = 10;
        SurfaceXYGrid.sectionA[1] = 10;
        String text = text(run(grid, 3, Solution.class), R.id.solutionTV);
        assertTrue(text, text.contains("Total weight: 340.80 lbf\nTotal mass: 340.80"));
        // The fixed end carries it all: V = 340.8 lbf, M = 340.8 lbf * 10 ft / 2.
        assertTrue(text, text.contains("   1 I       0.0      340.8     1704.0\n"));

        back(grid);
        SurfaceXYGrid.systemOfUnits = 2;
        SurfaceXYGrid.nodeXY[2].x = 2.5f;
        SurfaceXYGrid.nodeXY[3].x = 5;
        SurfaceXYGrid.sectionA[1] = 58.838f;
        SurfaceXYGrid.matlRho[1] = 7.8611f;
        text = text(run(grid, 3, Solution.class), R.id.solutionTV);
        // 7861.1 kg/m^3 * 58.838e-4 m^2 * 5 m = 231.27 kg, times 9.8066 m/s^2 = 2267.93 N.
        assertTrue(text, text.contains("Total weight: 2267.93 N\nTotal mass: 231.26"));
    }

    /** A point mass in lbm or kg: 100 lbm weighs 100 lbf; on the cantilever's tip, of stiffness 3 E I / L^3, f = sqrt(3 E I / L^3 / m) / (2 pi). */
    @Test
    public void pointMassesAreInLbmOrKg() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        SurfaceXYGrid.gMultiplier = 1;
        SurfaceXYGrid.matlRho[1] = 0;
        SurfaceXYGrid.numMasses = 1;
        SurfaceXYGrid.massNode[1] = 3;
        SurfaceXYGrid.massMag[1] = 100;
        String text = text(run(grid, 4, Solution.class), R.id.solutionTV);
        assertTrue(text, text.contains("Total weight: 100.00 lbf\nTotal mass: 100.0000 lbm\n"));
        assertTrue(text, text.contains("Generalized mass: 100.0000 lbm\nModal mass: 100.0000 lbm\n"));
        // m = 100 lbm = 100 / 386.088 lbf-s^2/in.
        assertEquals(Math.sqrt(3 * 29e6 * 110 / 1e6 / (100 / 386.088)) / (2 * Math.PI), Solution.freqs6[1], 0.001);

        back(grid);
        SurfaceXYGrid.systemOfUnits = 3; // 100 cm, E 29000 N/mm^2 = 29e5 N/cm^2, 100 kg = 1 N-s^2/cm weighing 980.66 N
        text = text(run(grid, 4, Solution.class), R.id.solutionTV);
        assertTrue(text, text.contains("Total weight: 980.66 N\nTotal mass: 100.0000 kg\n"));
        assertTrue(text, text.contains("Generalized mass: 100.0000 kgm\nModal mass: 100.0000 kgm\n"));
        assertEquals(Math.sqrt(3 * 29e5 * 110 / 1e6 / 1) / (2 * Math.PI), Solution.freqs6[1], 0.001);
    }

    /** Loads, and masses, on one node and direction add. */
    @Test
    public void loadsAndMassesOnOneNodeAdd() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        SurfaceXYGrid.numLoads = 2; // -1000 and -500 lbf at the tip
        SurfaceXYGrid.loadNode[2] = 3;
        SurfaceXYGrid.loadDir[2] = 1;
        SurfaceXYGrid.loadMag[2] = -500;
        run(grid, 3, Solution.class);
        assertEquals(-1500 * Math.pow(100, 3) / (3 * 29e6 * 110), Solution.uvwDisp[3][2], 1e-5);

        back(grid);
        SurfaceXYGrid.numMasses = 2; // 60 and 40 lbm at the tip vibrate as 100 lbm
        SurfaceXYGrid.massNode[1] = SurfaceXYGrid.massNode[2] = 3;
        SurfaceXYGrid.massMag[1] = 60;
        SurfaceXYGrid.massMag[2] = 40;
        run(grid, 4, Solution.class);
        assertEquals(Math.sqrt(3 * 29e6 * 110 / 1e6 / (100 / 386.088)) / (2 * Math.PI), Solution.freqs6[1], 0.001);
    }

    /** A bar held at both ends and heated by dT carries E A alpha dT = 29e6 psi * 9.12 in^2 * 6e-6 / deg * 100 deg = 158688 lbf. */
    @Test
    public void heatedBarHeldAtBothEndsCarriesEAAlphaDT() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        SurfaceXYGrid.restXY[3] = 4; // X and Y
        SurfaceXYGrid.numLoads = 0;
        SurfaceXYGrid.beamDT[1] = SurfaceXYGrid.beamDT[2] = 100;
        String text = text(run(grid, 3, Solution.class), R.id.solutionTV);
        assertTrue(text, text.contains("   1 I  158688.0        0.0        0.0\n"));
    }

    /** A torsion spring is per degree: 1e6 in-lbf/deg at the cantilever's pinned root turns 100000 in-lbf / 1e6 = 0.1 deg and carries that moment. */
    @Test
    public void torsionSpringIsPerDegreeAndCarriesItsMoment() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        SurfaceXYGrid.restXY[1] = 4; // X and Y
        SurfaceXYGrid.numSprings = 1;
        SurfaceXYGrid.springNode[1] = 1;
        SurfaceXYGrid.springDir[1] = 3;
        SurfaceXYGrid.springMag[1] = 1e6f;
        String text = text(run(grid, 3, Solution.class), R.id.solutionTV);
        assertTrue(text, text.contains("    1    0.00000    0.00000   -0.10000\n"));
        assertTrue(text, text.contains("     1  -100000.00\n"));
    }

    @Test
    public void frequencySolutionListsTheModesAndItsButtonsSelectThem() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        SurfaceXYGrid.beamDT[2] = 50; // a heated girder: a mode shape takes no static forces
        Solution solution = run(grid, 4, Solution.class);
        String text = text(solution, R.id.solutionTV);
        assertEquals("Frequencies and mode shapes found", ShadowToast.getTextOfLatestToast());
        assertTrue(text, text.contains("Number of modes: 4\n"));
        // Mode 2: both masses move up together on the two columns' axial stiffness
        // E A / L = 199948e6 Pa * 58.838e-4 m^2 / 3 m each: f = sqrt(E A / L / m) / (2 pi) = 92.46 Hz, m being
        // 1000 kg and half of the column and of the girder, 7861.1 kg/m^3 * 58.838e-4 m^2 * (3 m + 4 m) / 2.
        double f2 = Math.sqrt(199948e6 * 58.838e-4 / 3 / (1000 + 7861.1 * 58.838e-4 * 3.5)) / (2 * Math.PI);
        assertEquals(f2, Solution.freqs6[2], 0.01);
        assertTrue(text, text.contains(String.format("Mode 2   Frequency: %.4f Hz\n", Solution.freqs6[2])));
        assertTrue(text, text.contains(" Node     X-disp     Y-disp     Z-rot.\n    1    0.00000"));
        // Mode 2 lifts the girder as a whole: no axial force, shear or bending in it.
        assertTrue(text, text.matches("(?s).*Mode 2 [^=]*\n   2 I +-?0 +-?0 +-?0\n     J +-?0 +-?0 +-?0\n.*"));

        LinearLayout modes = solution.findViewById(R.id.solutionUL);
        assertEquals(6, modes.getChildCount());
        assertEquals(1, Solution.selectedMode[0]);
        assertEquals(1.0, Solution.uvwDisp[2][1], 1e-6); // mode 1 sways
        modes.getChildAt(1).performClick();
        assertEquals(2, Solution.selectedMode[0]);
        assertEquals(1.0, Solution.uvwDisp[3][2], 1e-6); // mode 2 lifts
        for (int end = 1; end <= 6; end++) assertEquals(0.0, Solution.beamFM[2][end], 1.0);
        modes.getChildAt(3).performClick();
        assertEquals(4, Solution.selectedMode[0]);
        assertFalse(modes.getChildAt(4).hasOnClickListeners()); // only 4 modes
    }

    @Test
    public void plotButtonsDrawTheResultsOnTheEditingScreen() throws Exception {
        Solution solution = run(openSample("Cantilever"), 3, Solution.class);
        String disp = plot(solution, 0);
        assertTrue(disp, disp.contains("[(0.000,-0.104)][Displacements]"));
        assertTrue(plot(solution, 1).contains("[Axial forces]"));
        String shear = plot(solution, 2);
        assertTrue(shear, shear.contains("[ 1000 ]") && shear.contains("[Shear forces]"));
        // Beam 1 moment label: the mean of 100000 at I and 50000 at J.
        String moments = plot(solution, 3);
        assertTrue(moments, moments.contains("[ 75000 ]") && moments.contains("[-100000]") && moments.contains("[Bending moments]"));
        String animation = plot(solution, 4);
        assertTrue(animation, animation.contains("[Displacements]"));
        assertTrue(Solution.startAngle > 0);

        Solution modes = run(openSample("Portal_frame"), 4, Solution.class);
        ((LinearLayout) modes.findViewById(R.id.solutionUL)).getChildAt(1).performClick();
        String mode2 = plot(modes, 0);
        // Node 2 at (0, 1): its X is a numerical zero, shown as 0.000 or -0.000.
        assertTrue(mode2, mode2.contains("0.000,1.000)]") && mode2.contains(String.format("[Mode 2: %.3f Hz]", Solution.freqs6[2])));
        String axial = plot(modes, 1);
        assertTrue(axial, axial.contains("[Axial forces]" + String.format("[Mode 2: %.3f Hz]", Solution.freqs6[2])));
    }

    @Test
    public void sharingTheResultsSendsTheResultsFile() throws Exception {
        Solution solution = run(openSample("Cantilever"), 3, Solution.class);
        Intent send = share(solution, "results.txt", text(solution, R.id.solutionTV));
        assertEquals("Beam 2D static solution: Cantilever", send.getStringExtra(Intent.EXTRA_SUBJECT));

        Solution modes = run(openSample("Portal_frame"), 4, Solution.class);
        send = share(modes, "results.txt", text(modes, R.id.solutionTV));
        assertEquals("Beam 2D frequency solution: Portal_frame", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The cantilever in each system of units: tip deflection P L^3 / (3 E I) and the units in the listing and results. */
    @Test
    public void eachSystemOfUnitsGivesTheHandFormulaInItsUnits() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        stop(grid);
        // system, L, E, I, P in the units the app takes; E and I converted to the system's length unit.
        String[] lengths = {"ft", "in", "m", "cm"};
        double[][] cases = {
                {0, 100 / 12.0, 29000, 110, -1000, 29000 * 144000.0, 110 / 20736.0},
                {2, 3, 199948, 4578, -10000, 199948e6, 4578e-8},
                {3, 300, 199948, 4578, -10000, 199948e2, 4578}};
        for (double[] c : cases) {
            SurfaceXYGrid.systemOfUnits = (int) c[0];
            SurfaceXYGrid.nodeXY[2].x = (float) (c[1] / 2);
            SurfaceXYGrid.nodeXY[3].x = (float) c[1];
            SurfaceXYGrid.matlE[1] = (float) c[2];
            SurfaceXYGrid.sectionI[1] = (float) c[3];
            SurfaceXYGrid.loadMag[1] = (float) c[4];
            grid.isInitializeOrigin = true; // fit the view to the changed model
            back(grid);
            String unit = lengths[(int) c[0]];
            String listing = text(run(grid, 1, ViewModelFile.class), R.id.modelFileTV);
            assertTrue(listing, listing.contains("X (" + unit + ")"));
            back(grid);
            String results = text(run(grid, 3, Solution.class), R.id.solutionTV);
            assertTrue(results, results.contains(" " + unit + "         deg\n"));
            double tip = c[4] * Math.pow(c[1], 3) / (3 * c[5] * c[6]);
            assertEquals(unit, tip, Solution.uvwDisp[3][2], Math.abs(tip) * 1e-4);
        }
    }

    /** A model that cannot stand, or has no mass, gives no results; a later run's min/max tables are its own. */
    @Test
    public void unstableAndMasslessModelsGiveNoResults() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        SurfaceXYGrid.restXY[1] = 4; // pinned: the beam swings down about node 1
        Solution solution = run(grid, 3, Solution.class);
        TextView error = (TextView) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0);
        assertTrue(error.getText().toString().contains("the model is unstable"));
        assertTrue(solution.isFinishing());
        assertEquals("", text(solution, R.id.solutionTV));

        SurfaceXYGrid.restXY[1] = 0; // free: the stiffness matrix is singular
        back(grid);
        solution = run(grid, 3, Solution.class);
        assertEquals(solution.getString(R.string.toast_solution_failed_matrix), ShadowToast.getTextOfLatestToast());
        assertTrue(solution.isFinishing());
        assertEquals("", text(solution, R.id.solutionTV));

        SurfaceXYGrid.restXY[1] = 5; // fixed again, but g multiplier 0 and no masses
        back(grid);
        solution = run(grid, 4, Solution.class);
        assertEquals("No frequency solution: the model has no free masses", ShadowToast.getTextOfLatestToast());
        assertTrue(solution.isFinishing());
        assertEquals("", text(solution, R.id.solutionTV));

        back(grid);
        String text = text(run(grid, 3, Solution.class), R.id.solutionTV);
        assertTrue(text, text.contains("Max Y displacement: 0.00000 (node 1)\nMin Y displacement: -0.10449 (node 3)\n"));
        assertTrue(text, text.contains("Min Z rotation: -0.08981 (node 3)\n"));
    }
}
