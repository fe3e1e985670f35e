/*
 * Checks that each rejected entry in the node, beam, node-load and beam-load dialogs of the
 * Portal_frame sample shows its own error text and leaves the model unchanged. Each test passes a
 * menu category and slot, the error TextView id and field/text pairs to error, which drives the
 * dialog through EditModelTest.enter, reads the message, closes the error and any reopened input
 * dialog, then compares EditModelTest.model with the snapshot taken in openPortalFrame. Because
 * that snapshot is taken once per test, every entry within a test must be a rejection; an accepted
 * one would make every later call in that test fail.
 */
package com.lannoria.beam_2d;

import static com.lannoria.beam_2d.EditModelTest.enter;
import static com.lannoria.beam_2d.EditModelTest.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 14 for nodes, beams, node loads and beam loads: each invalid entry shows its error dialog and changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class EditErrorsTest extends Screens {

    private SurfaceXYGrid grid;
    /**
     * Model string taken before any entry; every error call compares against it.
     */
    private String before;

    /**
     * Runs before each test, so each test starts from a freshly opened sample and its own
     * snapshot.
     */
    @Before
    public void openPortalFrame() throws Exception {
        grid = openSample("Portal_frame");
        before = model();
    }

    /**
     * Enters the fields into the action's dialog and returns the text of the one error dialog it
     * shows, after pressing its OK (and Cancel on the input dialog that OK reopens).
     */
    private String error(int category, int slot, int errorText, Object... fields) {
        enter(grid, category, slot, fields);
        AlertDialog error = dialog();
        String text = ((TextView) error.findViewById(errorText)).getText().toString();
        // OK on the error dialog goes first, then settle lets the render loop react; if that
        // leaves an input dialog showing, Cancel closes it so no dialog carries over to the next
        // call.
        ok(error);
        settle(grid);
        if (dialog().isShowing()) dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Fails if any dialog shown so far in the test is still open, so each call ends with
        // nothing showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse("another dialog left open", shown.isShowing());
        assertEquals(before, model());
        return text;
    }

    @Test
    public void invalidNodeEntries() {
        // The message names node 3 as already at (4, 3), so adding a node there is refused.
        assertEquals("Node 3 is already at these coordinates.",
                error(1, 1, R.id.errorAddNodeTV1, R.id.editText_addNodeX, "4", R.id.editText_addNodeY, "3"));
        // Node 2 lies on beams 1-2 and 2-3 of the sample, so it cannot go.
        assertEquals("Node 2 cannot be deleted: it does not exist or a beam is connected to it.",
                error(1, 2, R.id.errorDeleteNodeTV1, R.id.editText_deleteNode, "2"));
        assertEquals("Node 9 does not exist.", error(1, 3, R.id.errorMoveNodeTV1, R.id.editText_moveNodeID, "9"));
        // Moving node 2 onto node 3's coordinates is refused, and the text is read from
        // errorAddNodeTV1, the same id the add-node error uses.
        assertEquals("Node 3 is already at these coordinates.", error(1, 3, R.id.errorAddNodeTV1,
                R.id.editText_moveNodeID, "2", R.id.editText_moveNodeX, "4", R.id.editText_moveNodeY, "3"));
        assertEquals("Node 7 does not exist.", error(1, 4, R.id.errorRestrainNodeTV1, R.id.editText_nodeRestraintID, "7"));
        assertEquals("Node 8 does not exist.", error(1, 5, R.id.errorCopyNodeTV1, R.id.editText_copyNodeID, "8"));
        // Node 4 at (4, 0) copied once by (0, 3) lands on node 3's coordinates.
        assertEquals("Node 3 is already at these coordinates.", error(1, 5, R.id.errorCopyNodeTV1,
                R.id.editText_copyNodeID, "4", R.id.editText_copyNodeDX, "0", R.id.editText_copyNodeDY, "3"));
        assertEquals("Node 4 cannot be deleted: it does not exist or a beam is connected to it.", error(1, 6,
                R.id.errorDeleteNodeManyTV1, R.id.editText_deleteNodeIDFrom, "3", R.id.editText_deleteNodeIDTo, "4"));
    }

    @Test
    public void invalidBeamEntries() {
        // A beam from node 2 to itself is refused; the message echoes node I, node J and material
        // 1.
        assertEquals("Beam not added. Check node I (2), node J (2), material (1), section and load.",
                error(2, 1, R.id.errorAddElementTV1, R.id.editText_addElementI, "2", R.id.editText_addElementJ, "2"));
        assertEquals("Beam 7 does not exist.", error(2, 2, R.id.errorDeleteElementTV1, R.id.editText_deleteElement, "7"));
        // Node J 9 does not exist among the sample's four nodes.
        assertEquals("Beam 3 not modified. Check node I (3), node J (9), material (1), section and load.",
                error(2, 3, R.id.errorModifyElementTV1, R.id.editText_modifyElementID, "3", R.id.editText_modifyElementJ, "9"));
        assertEquals("Beam 3 cannot be copied: it does not exist, or a copy would use a node, material, section or load that does not exist.",
                error(2, 4, R.id.errorCopyElementTV1, R.id.editText_copyElementID, "3", R.id.editText_copyElementIters, "3"));
        // With only the ID filled in, the copy of beam 1 would join the same nodes as beam 2, per
        // the message.
        assertEquals("Beam 2 already joins these nodes.", error(2, 4, R.id.errorCopyElementTV1, R.id.editText_copyElementID, "1"));
        // The sample has three beams, so the range 2 to 6 runs past its end.
        assertEquals("Beam 6 does not exist.", error(2, 5, R.id.errorDeleteElementManyTV1,
                R.id.editText_deleteElementIDFrom, "2", R.id.editText_deleteElementIDTo, "6"));
    }

    @Test
    public void invalidNodeLoadEntries() {
        // Category 3 slot 1 adds a node load; 9 is outside the four nodes.
        assertEquals("Number 9 is out of range.", error(3, 1, R.id.errorNodeLoadTV1, R.id.editText_nodeLoadID, "9"));
        // The sample has one node load, so number 4 is out of range.
        assertEquals("Number 4 is out of range.", error(3, 2, R.id.errorDeleteLoadTV1, R.id.editText_deleteLoad, "4"));
        assertEquals("Number 1 or node 7 is out of range.",
                error(3, 3, R.id.errorModifyLoadTV1, R.id.editText_modifyLoadID, "1", R.id.editText_nodeLoadID, "7"));
    }

    @Test
    public void invalidBeamLoadEntries() {
        // In the sample, beam 2 carries beam load 1, so deleting it is refused.
        assertEquals("Beam load 1 does not exist or is still assigned to a beam.",
                error(3, 5, R.id.errorDeleteBeamLoadTV1, R.id.editText_deleteBeamLoad, "1"));
        // The sample has one beam load, so beam load 3 does not exist.
        assertEquals("Beam load 3 does not exist or is still assigned to a beam.",
                error(3, 6, R.id.errorModifyBeamLoadTV1, R.id.editText_modifyBeamLoadID, "3"));
    }
}
