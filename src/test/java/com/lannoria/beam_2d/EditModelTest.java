/*
 * Drives the editing screen through its menu strip, dialogs and touch gestures and checks the
 * results in SurfaceXYGrid's static model arrays, in its toasts and in the text drawn on the last
 * canvas the surface posted. A menu action is reached by tapping a category in row 1 and then a
 * slot in row 2. The render loop applies each edit, so every step settles the grid before the
 * model is read. model() flattens nodes, beams, node loads and beam loads into one string that
 * tests compare whole or by substring. open, fill, enter, toast and model are package-level
 * statics that EditErrorsTest also imports.
 */
package com.lannoria.beam_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannoria.beam_2d.host.ShadowHostSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 5-9, 15 and 16: drawing, nodes, beams, node loads, beam loads, the view, saving. */
@RunWith(RobolectricTestRunner.class)
public class EditModelTest extends Screens {

    /** Taps menu category {@code category}, then its action in row 2 slot {@code slot}; returns the dialog it opened. */
    static AlertDialog open(SurfaceXYGrid grid, int category, int slot) {
        tap(grid, 1, category);
        tap(grid, 2, slot);
        AlertDialog dialog = dialog();
        // Fails early when the tap opens nothing, as when an action shows only a toast, like
        // deleting with no nodes.
        assertTrue("no dialog opened", dialog.isShowing());
        return dialog;
    }

    /** Types the (field id, text) pairs, presses OK and lets the render loop apply the edit. */
    static void fill(SurfaceXYGrid grid, AlertDialog dialog, Object... fields) {
        // fields alternates Integer view ids with the String to type; an odd length throws on
        // fields[i + 1], and a swapped pair throws ClassCastException.
        for (int i = 0; i < fields.length; i += 2) type(dialog, (Integer) fields[i], (String) fields[i + 1]);
        ok(dialog);
        settle(grid);
    }

    /**
     * open then fill in one call; EditErrorsTest uses it for entries that end in an error dialog
     * rather than a toast.
     */
    static void enter(SurfaceXYGrid grid, int category, int slot, Object... fields) {
        fill(grid, open(grid, category, slot), fields);
    }

    /**
     * Only the latest toast; where an earlier one matters, a test asks ShadowToast.showedToast
     * instead.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Every string drawn with drawText on the last posted canvas, in draw order, so assertions see
     * only the most recent frame.
     */
    static List<String> drawn() {
        Canvas canvas = ShadowHostSurfaceView.lastPosted;
        List<String> text = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) text.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        return text;
    }

    /** The model as the user edits it: nodes x,y/restraint; beams i-j/load; node loads node,dir,mag; beam loads type,mag,info. */
    static String model() {
        // Counts start at 1 because the model arrays are read from index 1; slot 0 never appears.
        // After the beam-load edits, Portal_frame reads like "... beams 1-2/0 2-3/0 3-4/1 loads
        // 2,0,10000.0 beamloads 2,-4.0,50.0".
        StringBuilder s = new StringBuilder("nodes");
        for (int i = 1; i <= SurfaceXYGrid.numNodes; i++) s.append(' ').append(SurfaceXYGrid.nodeXY[i].x).append(',').append(SurfaceXYGrid.nodeXY[i].y).append('/').append(SurfaceXYGrid.restXY[i]);
        s.append(" beams");
        for (int i = 1; i <= SurfaceXYGrid.numBeams; i++) s.append(' ').append(SurfaceXYGrid.beamIJ[i].x).append('-').append(SurfaceXYGrid.beamIJ[i].y).append('/').append(SurfaceXYGrid.beamLoad[i]);
        s.append(" loads");
        for (int i = 1; i <= SurfaceXYGrid.numLoads; i++) s.append(' ').append(SurfaceXYGrid.loadNode[i]).append(',').append(SurfaceXYGrid.loadDir[i]).append(',').append(SurfaceXYGrid.loadMag[i]);
        s.append(" beamloads");
        for (int i = 1; i <= SurfaceXYGrid.numBeamLoads; i++) s.append(' ').append(SurfaceXYGrid.beamLoadType[i]).append(',').append(SurfaceXYGrid.beamLoadMag[i]).append(',').append(SurfaceXYGrid.beamLoadInfo[i]);
        return s.toString();
    }

    /**
     * A new model opens the units dialog first; this picks a system by radio button and confirms
     * it, leaving the grid ready for edits.
     */
    private SurfaceXYGrid newModelIn(String name, int unitsButton) {
        SurfaceXYGrid grid = newModel(name);
        AlertDialog units = dialog();
        ((RadioGroup) units.findViewById(R.id.radio_group1)).check(unitsButton);
        ok(units);
        return grid;
    }

    /**
     * Category 3 slot 4 opens the BeamLoads screen rather than a dialog; the button picks the load
     * type, whose dialog then becomes current.
     */
    private BeamLoads beamLoadDialog(SurfaceXYGrid grid, int button) {
        tap(grid, 1, 3);
        tap(grid, 2, 4);
        BeamLoads screen = next(grid, BeamLoads.class);
        screen.findViewById(button).performClick();
        idle();
        return screen;
    }

    @Test
    public void drawsTheModelWithItsLabelsSymbolsAndScale() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        // Adds a spring of 500 at node 3, so the frame carries a spring label and symbol along
        // with the sample's own labels, the beam-load tag BL1T1 and the grid legend.
        enter(grid, 4, 1, R.id.editText_nodeSpringID, "3", R.id.editText_nodeSpringMag, "500");
        assertTrue(drawn().containsAll(Arrays.asList("X", "Y", "1", "2", "3", "4", "(0.000,3.000)", "(4.000,0.000)",
                "3.00", "4.00", "BL1T1", "#1 = 10000.00", "#2 = 1000.00", "#1 = 500.00", "Grid: 1 div = 2.00 m, g × 1.00")));
        // The shadow canvas description records each bitmap drawn with its resource name, so each
        // symbol is matched as "drawable/<name> at".
        String frame = shadowOf(ShadowHostSurfaceView.lastPosted).getDescription();
        for (String symbol : new String[] {"rest_xy", "arrow_right", "mass", "spring_x"}) {
            assertTrue(symbol, frame.contains("drawable/" + symbol + " at"));
        }
    }

    @Test
    public void nodesAreAddedCopiedMovedRestrainedAndDeleted() {
        SurfaceXYGrid grid = newModelIn("Nodes", R.id.radioButtonSI_1);
        tap(grid, 1, 1);
        tap(grid, 2, 2);
        // With no nodes, delete node shows this toast instead of a dialog.
        assertEquals("There are no nodes to delete", toast());
        enter(grid, 1, 1, R.id.editText_addNodeX, "0", R.id.editText_addNodeY, "0");
        enter(grid, 1, 1, R.id.editText_addNodeX, "4", R.id.editText_addNodeY, "0");
        assertEquals("Node 2 added", toast());
        // Two copies of node 2 at (4, 0) step by (0, 3), giving node 3 at (4, 3) and node 4 at (4,
        // 6) before node 4 moves to (8, 6).
        enter(grid, 1, 5, R.id.editText_copyNodeID, "2", R.id.editText_copyNodeIters, "2", R.id.editText_copyNodeDX, "0", R.id.editText_copyNodeDY, "3");
        assertEquals("Node 2 copied", toast());
        enter(grid, 1, 3, R.id.editText_moveNodeID, "4", R.id.editText_moveNodeX, "8", R.id.editText_moveNodeY, "6");
        assertEquals("Node 4 moved", toast());
        AlertDialog restraints = open(grid, 1, 4);
        ((CheckBox) restraints.findViewById(R.id.checkBoxX)).setChecked(true);
        ((CheckBox) restraints.findViewById(R.id.checkBoxY)).setChecked(true);
        fill(grid, restraints, R.id.editText_nodeRestraintID, "4");
        assertEquals("Restraints of node 4 changed", toast());
        // Ticking both X and Y stores restraint code 4 for node 4.
        assertEquals("nodes 0.0,0.0/0 4.0,0.0/0 4.0,3.0/0 8.0,6.0/4", model().substring(0, model().indexOf(" beams")));
        // Deleting node 1 shifts every later node down one slot, so the restrained node becomes
        // node 3.
        enter(grid, 1, 2, R.id.editText_deleteNode, "1");
        assertEquals("Node 1 deleted", toast());
        enter(grid, 1, 1, R.id.editText_addNodeX, "1", R.id.editText_addNodeY, "1");
        // the restraint moved down with node 4; the node added in the freed slot has none
        assertEquals("nodes 4.0,0.0/0 4.0,3.0/0 8.0,6.0/4 1.0,1.0/0", model().substring(0, model().indexOf(" beams")));
        // The range 2 to 4 is inclusive: three nodes go, leaving only (4, 0).
        enter(grid, 1, 6, R.id.editText_deleteNodeIDFrom, "2", R.id.editText_deleteNodeIDTo, "4");
        assertEquals("Nodes deleted: 3", toast());
        assertEquals("nodes 4.0,0.0/0 beams loads beamloads", model());
    }

    @Test
    public void aNodeAddedOrCopiedAfterALargerModelHasNoRestraint() throws Exception {
        // Cantilever has three nodes; opening the four-node Portal_frame first fills slot 4, and
        // the new fourth node must still show restraint 0, not what Portal_frame left there.
        String nodes = "nodes 0.0,0.0/5 50.0,0.0/0 100.0,0.0/0 150.0,0.0/0 beams";
        openSample("Portal_frame");
        SurfaceXYGrid grid = openSample("Cantilever");
        enter(grid, 1, 1, R.id.editText_addNodeX, "150", R.id.editText_addNodeY, "0");
        assertTrue(model(), model().startsWith(nodes));
        // Reopened so the copy path starts from the same leftover state as the add path.
        openSample("Portal_frame");
        grid = openSample("Cantilever");
        enter(grid, 1, 5, R.id.editText_copyNodeID, "3", R.id.editText_copyNodeDX, "50", R.id.editText_copyNodeDY, "0");
        assertTrue(model(), model().startsWith(nodes));
    }

    @Test
    public void beamsAreAddedModifiedCopiedAndDeleted() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        enter(grid, 2, 1, R.id.editText_addElementI, "1", R.id.editText_addElementJ, "3");
        assertEquals("Beam 4 added", toast());
        enter(grid, 2, 3, R.id.editText_modifyElementID, "4", R.id.editText_modifyElementJ, "4");
        assertEquals("Beam 4 modified", toast());
        enter(grid, 2, 4, R.id.editText_copyElementID, "1", R.id.editText_copyElementIInc, "0", R.id.editText_copyElementJInc, "1");
        assertEquals("Beam 1 copied", toast());
        assertTrue(model(), model().contains("beams 1-2/0 2-3/1 3-4/0 1-4/0 1-3/0 loads"));
        // The copy takes beam 1's material and section.
        assertEquals(1, SurfaceXYGrid.beamMatl[5]);
        assertEquals(1, SurfaceXYGrid.beamSection[5]);
        enter(grid, 2, 2, R.id.editText_deleteElement, "2");
        assertEquals("Beam 2 deleted", toast());
        // After beam 2 goes, the former beams 4 and 5 (1-4, 1-3) are now 3 and 4, so this range
        // removes them and leaves 1-2 and 3-4.
        enter(grid, 2, 5, R.id.editText_deleteElementIDFrom, "3", R.id.editText_deleteElementIDTo, "4");
        assertEquals("Beams deleted: 2", toast());
        assertTrue(model(), model().contains("beams 1-2/0 3-4/0 loads"));
    }

    @Test
    public void copyingBeamsStopsAtTheBeamLimitWithItsToast() {
        SurfaceXYGrid grid = newModelIn("Limit", R.id.radioButtonSI_1);
        enter(grid, 1, 1, R.id.editText_addNodeX, "0", R.id.editText_addNodeY, "0");
        // Node 1 plus 259 copies one unit apart gives 260 nodes at x = 0 to 259.
        enter(grid, 1, 5, R.id.editText_copyNodeID, "1", R.id.editText_copyNodeIters, "259", R.id.editText_copyNodeDX, "1", R.id.editText_copyNodeDY, "0");
        enter(grid, 2, 1, R.id.editText_addElementI, "1", R.id.editText_addElementJ, "2");
        // Beam 1-2 plus 258 copies with J stepping by 1 gives beams 1-2 up to 1-260.
        enter(grid, 2, 4, R.id.editText_copyElementID, "1", R.id.editText_copyElementIInc, "0", R.id.editText_copyElementJInc, "1", R.id.editText_copyElementIters, "258");
        // 259 beams; the 241st copy of beam 1 would be the 500th
        enter(grid, 2, 4, R.id.editText_copyElementID, "1", R.id.editText_copyElementIInc, "1", R.id.editText_copyElementJInc, "1", R.id.editText_copyElementIters, "250");
        assertTrue(ShadowToast.showedToast("Maximum number of beams reached: copying stopped"));
        // 259 beams plus 240 copies gives 499; the toast fires when the next copy would reach 500.
        assertEquals(499, SurfaceXYGrid.numBeams);
    }

    @Test
    public void nodeLoadsAreAddedModifiedAndDeleted() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        AlertDialog add = open(grid, 3, 1);
        ((RadioGroup) add.findViewById(R.id.radio_group1)).check(R.id.radioButtonY);
        // Node 3, direction Y, magnitude -20 becomes node load 2 after the sample's one load.
        fill(grid, add, R.id.editText_nodeLoadID, "3", R.id.editText_nodeLoadMag, "-20");
        assertEquals("Node load 2 added", toast());
        AlertDialog modify = open(grid, 3, 3);
        type(modify, R.id.editText_modifyLoadID, "2");
        // Typing the load number preloads that load's node into the dialog.
        assertEquals("3", ((TextView) modify.findViewById(R.id.editText_nodeLoadID)).getText().toString());
        ((RadioGroup) modify.findViewById(R.id.radio_group1)).check(R.id.radioButtonZ);
        fill(grid, modify, R.id.editText_nodeLoadMag, "-30");
        assertEquals("Node load 2 modified", toast());
        // The first entry is the sample's load; the second is node 3 with Z stored as direction 2
        // and magnitude -30.
        assertTrue(model(), model().contains("loads 2,0,10000.0 3,2,-30.0 beamloads"));
        enter(grid, 3, 2, R.id.editText_deleteLoad, "1");
        assertEquals("Node load 1 deleted", toast());
        // Deleting load 1 moves the remaining load into slot 1.
        assertTrue(model(), model().contains("loads 3,2,-30.0 beamloads"));
    }

    @Test
    public void nodeMomentsAreLabelledNewtonMetresInDialogsAndListing() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        AlertDialog add = open(grid, 3, 1);
        ((RadioGroup) add.findViewById(R.id.radio_group1)).check(R.id.radioButtonZ);
        // The units label follows the chosen direction, so a Z moment in the sample's units reads
        // N-m.
        assertEquals("N-m", ((TextView) add.findViewById(R.id.unitsFMTV)).getText().toString());
        fill(grid, add, R.id.editText_nodeLoadID, "3", R.id.editText_nodeLoadMag, "50");
        AlertDialog modify = open(grid, 3, 3);
        type(modify, R.id.editText_modifyLoadID, "1");
        ((RadioGroup) modify.findViewById(R.id.radio_group1)).check(R.id.radioButtonZ);
        assertEquals("N-m", ((TextView) modify.findViewById(R.id.unitsFMTV)).getText().toString());
        // Category 9 slot 1 opens the ViewModelFile listing; the line shows load 2 on node 3 as a
        // Z moment of 50.00 N-m.
        tap(grid, 1, 9);
        tap(grid, 2, 1);
        String listing = ((TextView) next(grid, ViewModelFile.class).findViewById(R.id.modelFileTV)).getText().toString();
        assertTrue(listing, listing.contains("  2     3  Z moment    50.00 N-m\n"));
    }

    @Test
    public void beamLoadsAreAddedOnTheirScreenAssignedModifiedAndDeleted() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        BeamLoads screen = beamLoadDialog(grid, R.id.button5);
        AlertDialog add = dialog();
        assertEquals("Beam load 2: uniform load", ((TextView) add.findViewById(R.id.beamLoadTV)).getText().toString());
        assertEquals("N/m", ((TextView) add.findViewById(R.id.unitsMagTV)).getText().toString());
        // button5 gives a uniform load, added as beam load 2 and stored as type 5; OK finishes the
        // BeamLoads screen.
        fill(grid, add, R.id.editText_beamLoadMag, "-2");
        assertTrue(screen.isFinishing());
        assertEquals("Beam load 2 added", toast());
        assertTrue(model(), model().endsWith("beamloads 1,5000.0,0.0 5,-2.0,0.0"));
        // Beam load 2 becomes type 2 with magnitude -4 and info 50.
        enter(grid, 3, 6, R.id.editText_modifyBeamLoadID, "2", R.id.editText_modifyBeamLoadType, "2",
                R.id.editText_modifyBeamLoadMag, "-4", R.id.editText_modifyBeamLoadInfo, "50");
        assertEquals("Beam load 2 modified", toast());
        // Assigning beam load 2 to beam 3 makes the tag BL2T2 appear: load number, then type.
        enter(grid, 2, 3, R.id.editText_modifyElementID, "3", R.id.editText_modifyElementLoad, "2");
        assertTrue(drawn().contains("BL2T2"));
        // Beam 2 must first drop beam load 1, because a beam load still assigned cannot be
        // deleted.
        enter(grid, 2, 3, R.id.editText_modifyElementID, "2", R.id.editText_modifyElementLoad, "0");
        enter(grid, 3, 5, R.id.editText_deleteBeamLoad, "1");
        assertEquals("Beam load 1 deleted", toast());
        assertTrue(model(), model().endsWith("beams 1-2/0 2-3/0 3-4/1 loads 2,0,10000.0 beamloads 2,-4.0,50.0"));
        // Deleting beam load 1 renumbers load 2 as 1, and beam 3's reference follows, so the tag
        // becomes BL1T2.
        assertTrue(drawn().contains("BL1T2"));
    }

    @Test
    public void beamLoadScreenHeadsTheLoadInTheModelUnits() {
        SurfaceXYGrid grid = newModelIn("Feet", R.id.radioButtonEE_1);
        BeamLoads screen = beamLoadDialog(grid, R.id.button5);
        // In the English system chosen by radioButtonEE_1, the uniform load is headed lbf/ft.
        assertEquals("lbf/ft", ((TextView) dialog().findViewById(R.id.unitsMagTV)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screen.findViewById(R.id.button1).performClick();
        idle();
        // The load that button1 opens is headed lbf in the same system.
        assertEquals("lbf", ((TextView) dialog().findViewById(R.id.unitsMagTV)).getText().toString());
    }

    /**
     * One finger down, one move, then up; the pan test expects the origin to shift by the move,
     * (+30, -20).
     */
    private static void drag(SurfaceXYGrid grid, float x, float y, float toX, float toY) {
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_MOVE, toX, toY);
        touch(grid, MotionEvent.ACTION_UP, toX, toY);
    }

    /** Two fingers on a horizontal line through (x, y), spread from {@code from} to {@code to} pixels apart. */
    private static void pinch(SurfaceXYGrid grid, float x, float y, float from, float to) {
        // The first finger goes down alone at the left end; pointer-down then reports both fingers
        // from apart and pointer-up reports them to apart, so the grid sees the spread change
        // within one gesture.
        touch(grid, MotionEvent.ACTION_DOWN, x - from / 2, y);
        grid.onTouch(grid.v, twoFingers(MotionEvent.ACTION_POINTER_DOWN, x, y, from));
        grid.onTouch(grid.v, twoFingers(MotionEvent.ACTION_POINTER_UP, x, y, to));
        touch(grid, MotionEvent.ACTION_UP, x - to / 2, y);
    }

    private static MotionEvent twoFingers(int action, float x, float y, float apart) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits half the spread left of x and pointer 1 half right: x = 160 with
            // apart 100 gives 110 and 210.
            coords[i].x = x + (i - 0.5f) * apart;
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Shifting 1 into the pointer-index bits marks pointer 1 as the one going down or up.
        return MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragPansPinchZoomsAboutTheFingersAndTheZoomButtonsScaleAndFit() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        // Slot 9 of row 2 fits the model; the fitted interval and origin are kept to check that
        // fitting again restores them exactly.
        tap(grid, 2, 9);
        int fitted = grid.lineInterval;
        float fittedX = grid.originX, fittedY = grid.originY;
        drag(grid, 100, 100, 130, 80);
        assertEquals(fittedX + 30, grid.originX, 0.001f);
        assertEquals(fittedY - 20, grid.originY, 0.001f);
        // y is the canvas bottom in screen pixels, so model heights are measured upward from it.
        float x = grid.originX, y = grid.originY + grid.canvasHeight;
        pinch(grid, 160, 150, 100, 150);
        int zoomed = grid.lineInterval;
        // Spreading from 100 to 150 pixels zooms by 1.5, truncated to int.
        assertEquals((int) (fitted * 1.5f), zoomed);
        // the model point between the fingers stays under them
        assertEquals((160 - x) / fitted, (160 - grid.originX) / zoomed, 0.001f);
        assertEquals((y - 150) / fitted, (grid.originY + grid.canvasHeight - 150) / zoomed, 0.001f);
        // After returning to the grid, the pinched zoom must still hold.
        returnTo(grid);
        settle(grid);
        assertEquals(zoomed, grid.lineInterval);
        float pinchedX = grid.originX;
        // Slot 7 scales the interval by 1.1 and slot 8 by 0.9, each truncated; for example 60
        // becomes 66 and then 59, and neither moves originX.
        tap(grid, 2, 7);
        assertEquals((int) (zoomed * 1.1), grid.lineInterval);
        tap(grid, 2, 8);
        assertEquals((int) ((int) (zoomed * 1.1) * 0.9), grid.lineInterval);
        assertEquals(pinchedX, grid.originX, 0f);
        tap(grid, 2, 9);
        assertEquals(fitted, grid.lineInterval);
        assertEquals(fittedX, grid.originX, 0f);
        assertEquals(fittedY, grid.originY, 0f);
    }

    @Test
    public void fitDrawsAModelWiderThanOnePixelPerGridDivision() {
        // A 2000-unit span in the second SI system reaches the floor of one pixel per division,
        // and the legend states the division in cm.
        SurfaceXYGrid grid = newModelIn("Span", R.id.radioButtonSI_2);
        enter(grid, 1, 1, R.id.editText_addNodeX, "0", R.id.editText_addNodeY, "0");
        enter(grid, 1, 1, R.id.editText_addNodeX, "2000", R.id.editText_addNodeY, "0");
        tap(grid, 2, 9);
        assertEquals(1, grid.lineInterval);
        assertTrue(drawn().contains("Grid: 1 div = 2.00 cm, g × 1.00"));
    }

    @Test
    public void pinchingSmallerKeepsTheGridDrawn() throws Exception {
        SurfaceXYGrid grid = openSample("Cantilever");
        // Three pinches, each shrinking the spread from 200 to 40 pixels, drive the interval down
        // to its floor of 1.
        for (int i = 0; i < 3; i++) pinch(grid, 160, 150, 200, 40);
        assertEquals(1, grid.lineInterval);
        settle(grid); // the render loop still draws frames
    }

    @Test
    public void saveWritesTheModelThatReopensAsTheSameModel() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        // Edits made after opening, including a non-ASCII material name, must survive saving and
        // reloading.
        enter(grid, 1, 1, R.id.editText_addNodeX, "2", R.id.editText_addNodeY, "1.5");
        enter(grid, 5, 1, R.id.editText_addMatlName, "Hormigón", R.id.editText_addMatlE, "30000", R.id.editText_addMatlRho, "2.4");
        String saved = model();
        // Removes any earlier file so the existence check proves that this save wrote it.
        grid.deleteFile("Portal_frame");
        tap(grid, 1, 9);
        tap(grid, 2, 2);
        assertEquals("Model Portal_frame saved", toast());
        assertTrue(grid.getFileStreamPath("Portal_frame").exists());
        // Opening Cantilever replaces the static model with three nodes, so the reload cannot pass
        // on leftover state.
        openSample("Cantilever");
        assertEquals(3, SurfaceXYGrid.numNodes);
        MainActivity main = launch();
        // Reopens through MainActivity.openModel, which lists the app's files, and picks
        // Portal_frame by its position in that list.
        main.openModel(null);
        AlertDialog models = dialog();
        shadowOf(models).clickOnItem(Arrays.asList(itemsOf(models)).indexOf("Portal_frame"));
        idle();
        grid(main);
        assertEquals("Model Portal_frame loaded", toast());
        assertEquals(saved, model());
        // Besides the model string, the reload restores units system 2, both masses, the sample's
        // section name and the added material.
        assertEquals(2, SurfaceXYGrid.systemOfUnits);
        assertEquals(2, SurfaceXYGrid.numMasses);
        assertEquals("W200x200 Wide Flange I-Beam", SurfaceXYGrid.sectionName[1]);
        assertEquals("Hormigón", SurfaceXYGrid.matlName[2]);
    }

    @Test
    public void siSteelOfTheUnitsDialogAndTheSampleExpands1_08e5PerDegreeCelsius() throws Exception {
        // Material 1 shows a CTE of 1.08E-5 both in a new model with the first SI system and in
        // the Portal_frame sample.
        assertEquals("1.08E-5", steelCte(newModelIn("Heat", R.id.radioButtonSI_1)));
        assertEquals("1.08E-5", steelCte(openSample("Portal_frame")));
    }

    /** The CTE that modify material (53) shows for material 1. */
    private static String steelCte(SurfaceXYGrid grid) {
        // OK on the pick dialog with nothing chosen opens the modify dialog for the default
        // material.
        ok(open(grid, 5, 3));
        settle(grid);
        return ((TextView) dialog().findViewById(R.id.editText_modifyMatlCTE)).getText().toString();
    }
}
