/*
 * Exercises the units dialog and the springs, materials, sections and masses menus of the editing
 * screen, checking SurfaceXYGrid's statically imported arrays and the toasts after each OK.
 * Private helpers do the driving: open taps a category and slot; apply presses OK, settles the
 * loop and returns the latest toast; modify goes through a pick dialog to one item's modify
 * dialog; template adds a section through the SectionTemplates screen. Most tests start from
 * portalFrame, which settles once so taps land at the laid-out canvas size. Rejected entries are
 * read from the error dialog that becomes current after apply.
 */
package com.lannoria.beam_2d;

import static com.lannoria.beam_2d.SurfaceXYGrid.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 (units), 10-13 (springs, materials, sections, masses) and their error dialogs (14). */
@RunWith(RobolectricTestRunner.class)
public class EditPropertiesTest extends Screens {

    /** The Portal_frame sample, once the loop draws at the laid-out size (taps are placed by canvasHeight). */
    private SurfaceXYGrid portalFrame() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        settle(grid);
        return grid;
    }

    /** Opens action (category, slot) from the menu strip and returns the dialog it shows. */
    private static AlertDialog open(SurfaceXYGrid grid, int category, int slot) {
        tap(grid, 1, category);
        tap(grid, 2, slot);
        // Does not check that a dialog opened, unlike EditModelTest.open.
        return dialog();
    }

    /** Presses OK on an editing dialog, lets the loop apply it and returns the toast shown. */
    private static String apply(SurfaceXYGrid grid, AlertDialog dialog) {
        ok(dialog);
        settle(grid);
        // Read after settle so it reflects the edit the loop applied.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Every radio group here has the id radio_group1; in pick dialogs the button ids are the item
     * numbers themselves, which modify relies on.
     */
    private static void check(AlertDialog dialog, int button) {
        ((RadioGroup) dialog.findViewById(R.id.radio_group1)).check(button);
    }

    @Test
    public void unitsDialogSetsTheEnglishDefaults() {
        SurfaceXYGrid grid = newModel("Shed");
        AlertDialog units = dialog();
        // radioButtonEE_2 picks an English system, stored as systemOfUnits 1 and under KEY133 in
        // the preferences.
        check(units, R.id.radioButtonEE_2);
        ok(units);
        assertEquals(1, systemOfUnits);
        assertEquals(1, grid.getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE).getInt("KEY133", -1));
        assertEquals(grid.getString(R.string.matl_ansi_1025_steel), matlName[1]);
        assertEquals(29000f, matlE[1], 0f);
        assertEquals(grid.getString(R.string.section_w8x8x31_wide_flange_i_beam), sectionName[1]);
        assertEquals(9.12f, sectionA[1], 0f);
        assertEquals(110f, sectionI[1], 0f);
    }

    @Test
    public void springsAreAddedModifiedAndDeleted() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        AlertDialog add = open(grid, 4, 1);
        // The title gives the number the new spring will get: 1, since the sample has none.
        assertEquals("Add spring 1", text(add, R.id.nodeSpringTV));
        type(add, R.id.editText_nodeSpringID, "2");
        type(add, R.id.editText_nodeSpringMag, "500");
        // Radio Y stores direction 2; Z below stores 3.
        check(add, R.id.radioButtonY);
        assertEquals("Spring 1 added", apply(grid, add));
        assertEquals(1, numSprings);
        assertEquals(2, springNode[1]);
        assertEquals(2, springDir[1]);
        assertEquals(500f, springMag[1], 0f);

        AlertDialog modify = open(grid, 4, 3);
        type(modify, R.id.editText_modifySpringID, "1");
        // Typing the spring number preloads its node and direction.
        assertEquals("2", text(modify, R.id.editText_nodeSpringID));
        assertEquals(R.id.radioButtonY, ((RadioGroup) modify.findViewById(R.id.radio_group1)).getCheckedRadioButtonId());
        type(modify, R.id.editText_nodeSpringID, "3");
        check(modify, R.id.radioButtonZ);
        // Z makes the spring rotational, so the units switch to N-m/deg; the magnitude stays 500.
        assertEquals("N-m/deg", text(modify, R.id.unitsMagTV));
        assertEquals("Spring 1 modified", apply(grid, modify));
        assertEquals(3, springNode[1]);
        assertEquals(3, springDir[1]);
        assertEquals(500f, springMag[1], 0f);

        // A node out of range shows error 43, keeps the spring, and OK on the error reopens dialog 43.
        modify = open(grid, 4, 3);
        type(modify, R.id.editText_modifySpringID, "1");
        type(modify, R.id.editText_nodeSpringID, "9");
        apply(grid, modify);
        AlertDialog error = dialog();
        assertEquals("Number 1 or node 9 is out of range.", text(error, R.id.errorModifySpringTV1));
        assertEquals(3, springNode[1]);
        ok(error);
        settle(grid);
        // A different dialog from the error, identified as modify spring by its ID field.
        assertNotSame(error, dialog());
        assertNotNull(dialog().findViewById(R.id.editText_modifySpringID));

        AlertDialog delete = open(grid, 4, 2);
        type(delete, R.id.editText_deleteSpring, "1");
        assertEquals("Spring 1 deleted", apply(grid, delete));
        assertEquals(0, numSprings);
    }

    @Test
    public void materialsAreAddedModifiedAndDeleted() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        AlertDialog add = open(grid, 5, 1);
        // The sample has one material, so the new one is number 2.
        assertEquals("Add material 2", text(add, R.id.addMatlTV));
        type(add, R.id.editText_addMatlName, "Aluminium");
        type(add, R.id.editText_addMatlE, "69000");
        type(add, R.id.editText_addMatlRho, "2.7");
        assertEquals("Material 2 added", apply(grid, add));
        assertEquals(2, numMatls);
        assertEquals("Aluminium", matlName[2]);
        assertEquals(69000f, matlE[2], 0f);
        assertEquals(2.7f, matlRho[2], 0f);
        // A material added without a CTE field gets 1.
        assertEquals(1f, matlCTE[2], 0f);

        // Picks material 2 and opens its modify dialog, prefilled with E shown as "69000.0".
        AlertDialog modify = modify(grid, 5, 2);
        assertEquals("Modify material 2", text(modify, R.id.modifyMatlTV));
        assertEquals("69000.0", text(modify, R.id.editText_modifyMatlE));
        type(modify, R.id.editText_modifyMatlE, "70000");
        assertEquals("Material 2 modified", apply(grid, modify));
        assertEquals(70000f, matlE[2], 0f);
        assertEquals("Aluminium", matlName[2]);

        AlertDialog delete = open(grid, 5, 2);
        type(delete, R.id.editText_deleteMatl, "2");
        // Typing the number shows that material's name before it is deleted.
        assertEquals("Aluminium", text(delete, R.id.deleteMatlNameTV));
        assertEquals("Material 2 deleted", apply(grid, delete));
        assertEquals(1, numMatls);
    }

    /** Adds a section through the SectionTemplates screen: template button, dimensions A and B (and C), OK. */
    private void template(SurfaceXYGrid grid, int button, String a, String b, String... c) {
        // Category 6 slot 1 opens SectionTemplates instead of a dialog; the button chooses the
        // shape.
        tap(grid, 1, 6);
        tap(grid, 2, 1);
        SectionTemplates screen = next(grid, SectionTemplates.class);
        screen.findViewById(button).performClick();
        idle();
        AlertDialog dialog = dialog();
        type(dialog, R.id.editTextaddSectionA, a);
        type(dialog, R.id.editTextaddSectionB, b);
        // C is typed only for shapes with a third dimension, such as the rectangular tube.
        if (c.length > 0) type(dialog, R.id.editTextaddSectionC, c[0]);
        ok(dialog);
        // OK on the template dialog finishes the screen; the section is added once the loop
        // settles.
        assertTrue(screen.isFinishing());
        settle(grid);
    }

    @Test
    public void sectionsAreAddedFromTemplatesModifiedAndDeleted() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        template(grid, R.id.button2, "0.3", "0.2");      // rectangle, height 0.3, width 0.2
        assertEquals("Section 2 added", ShadowToast.getTextOfLatestToast());
        assertEquals("Rectangle", sectionName[2]);
        // A = 0.2 × 0.3 = 0.06 and I = b h³/12 = 0.2 × 0.027/12 = 0.00045.
        assertEquals(0.2 * 0.3, sectionA[2], 1e-7);
        assertEquals(0.2 * Math.pow(0.3, 3) / 12, sectionI[2], 1e-9);
        template(grid, R.id.button3, "1", "2");          // thick-walled cylinder, radii 1 and 2
        // Radii 1 and 2: A = π(4 − 1) = 3π, I = π(16 − 1)/4 = 15π/4.
        assertEquals(Math.PI * 3, sectionA[3], 1e-5);
        assertEquals(Math.PI * 15 / 4, sectionI[3], 1e-5);
        template(grid, R.id.button6, "2", "1");          // ellipse, semi-axes 2 and 1
        // Semi-axes 2 and 1: A = π × 2 × 1 = 2π, I = π × 2³ × 1/4 = 2π, with the first semi-axis
        // cubed.
        assertEquals(Math.PI * 2, sectionA[4], 1e-5);
        assertEquals(Math.PI * 8 / 4, sectionI[4], 1e-5);
        assertEquals(4, numSections);

        AlertDialog modify = modify(grid, 6, 2);
        assertEquals("Modify section 2", text(modify, R.id.modifySectionTV));
        assertEquals("Rectangle", text(modify, R.id.editText_modifySectionName));
        type(modify, R.id.editText_modifySectionName, "Plate");
        type(modify, R.id.editText_modifySectionI, "0.001");
        assertEquals("Section 2 modified", apply(grid, modify));
        assertEquals("Plate", sectionName[2]);
        assertEquals(0.001f, sectionI[2], 0f);

        AlertDialog delete = open(grid, 6, 2);
        type(delete, R.id.editText_deleteSection, "2");
        assertEquals("Plate", text(delete, R.id.deleteSectionNameTV));
        // Deleting section 2 moves section 3 down into its slot.
        assertEquals("Section 2 deleted", apply(grid, delete));
        assertEquals(3, numSections);
        assertEquals("Thick-walled cylinder", sectionName[2]);
    }

    @Test
    public void tubesTakeTheWallOffBothSides() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        template(grid, R.id.button7, "4", "1");          // square tube, side 4, wall 1
        // Square side 4 with wall 1 leaves an inner side of 2: A = 16 − 4 = 12, I = (256 − 16)/12
        // = 20.
        assertEquals(12f, sectionA[2], 1e-5);
        assertEquals(20f, sectionI[2], 1e-5);
        template(grid, R.id.button8, "4", "2", "0.5");   // rectangular tube, height 4, width 2, wall 0.5
        // Height 4, width 2, wall 0.5 leaves an inner 3 by 1: A = 8 − 3 = 5, I = (2 × 64 − 1 ×
        // 27)/12.
        assertEquals(5f, sectionA[3], 1e-5);
        assertEquals((2 * 64 - 27) / 12f, sectionI[3], 1e-5);
    }

    @Test
    public void templateDimensionsAreLabelledInCentimetresInTheMetreSystem() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        tap(grid, 1, 6);
        tap(grid, 2, 1);
        next(grid, SectionTemplates.class).findViewById(R.id.button8).performClick();
        idle();
        AlertDialog dialog = dialog();
        // Portal_frame uses a metre system, yet template dimensions are asked for in cm.
        assertEquals("cm", text(dialog, R.id.unitsATV));
        assertEquals("cm", text(dialog, R.id.unitsCTV));
    }

    @Test
    public void massesAreAddedModifiedAndDeleted() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        AlertDialog add = open(grid, 7, 1);
        // The sample has two masses, so the new one is number 3.
        assertEquals("Add mass 3", text(add, R.id.nodeMassTV));
        type(add, R.id.editText_nodeMassID, "4");
        type(add, R.id.editText_nodeMassMag, "500");
        assertEquals("Mass 3 added", apply(grid, add));
        assertEquals(3, numMasses);
        assertEquals(4, massNode[3]);
        assertEquals(500f, massMag[3], 0f);

        AlertDialog modify = open(grid, 7, 3);
        type(modify, R.id.editText_modifyMassID, "3");
        // Typing the mass number preloads its node, 4.
        assertEquals("4", text(modify, R.id.editText_nodeMassID));
        type(modify, R.id.editText_nodeMassMag, "750");
        assertEquals("Mass 3 modified", apply(grid, modify));
        assertEquals(4, massNode[3]);
        assertEquals(750f, massMag[3], 0f);

        AlertDialog delete = open(grid, 7, 2);
        type(delete, R.id.editText_deleteMass, "1");
        // Deleting mass 1 shifts the others down, so the edited mass becomes number 2.
        assertEquals("Mass 1 deleted", apply(grid, delete));
        assertEquals(2, numMasses);
        assertEquals(4, massNode[2]);
        assertEquals(750f, massMag[2], 0f);
    }

    /** Opens the modify dialog of item {@code n} that pick dialog (category, slot) chooses. */
    private static AlertDialog modify(SurfaceXYGrid grid, int category, int n) {
        // Slot 3 of each category is its pick dialog.
        AlertDialog pick = open(grid, category, 3);
        check(pick, n);
        ok(pick);
        settle(grid);
        return dialog();
    }

    /** A number field holding only a sign or a point counts as blank: it takes the field's default. */
    @Test
    public void aLoneSignOrPointTakesTheBlankDefault() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        AlertDialog copy = open(grid, 1, 5);
        // DX "-" and DY "-." both count as blank, so the copy, node 5, takes the default offsets
        // and lands at (1, 1).
        type(copy, R.id.editText_copyNodeID, "1");
        type(copy, R.id.editText_copyNodeDX, "-");
        type(copy, R.id.editText_copyNodeDY, "-.");
        assertEquals("Node 1 copied", apply(grid, copy));
        assertEquals(1f, nodeXY[5].x, 0f);
        assertEquals(1f, nodeXY[5].y, 0f);
        // Blank defaults differ by field: spring magnitude 0, material E 1, section A 1, mass 1,
        // beam-load magnitude 0.
        AlertDialog spring = open(grid, 4, 1);
        type(spring, R.id.editText_nodeSpringID, "2");
        type(spring, R.id.editText_nodeSpringMag, ".");
        assertEquals("Spring 1 added", apply(grid, spring));
        assertEquals(0f, springMag[1], 0f);
        AlertDialog material = modify(grid, 5, 1);
        type(material, R.id.editText_modifyMatlE, ".");
        apply(grid, material);
        assertEquals(1f, matlE[1], 0f);
        AlertDialog section = modify(grid, 6, 1);
        type(section, R.id.editText_modifySectionA, ".");
        apply(grid, section);
        assertEquals(1f, sectionA[1], 0f);
        AlertDialog mass = open(grid, 7, 3);
        type(mass, R.id.editText_modifyMassID, "1");
        type(mass, R.id.editText_nodeMassMag, ".");
        assertEquals("Mass 1 modified", apply(grid, mass));
        assertEquals(1f, massMag[1], 0f);
        template(grid, R.id.button2, ".", "0.2");       // rectangle, height 1 by default
        assertEquals(0.2f, sectionA[2], 1e-7);
        tap(grid, 1, 3);
        tap(grid, 2, 4);
        next(grid, BeamLoads.class).findViewById(R.id.button5).performClick();
        idle();
        AlertDialog load = dialog();
        type(load, R.id.editText_beamLoadMag, "-");
        apply(grid, load);
        assertEquals(0f, beamLoadMag[2], 0f);
    }

    /** Presses OK on an entry the loop rejects and returns the error dialog's message. */
    private static String rejected(SurfaceXYGrid grid, AlertDialog dialog, int messageId) {
        // After the rejection the error dialog is current, so the message is read from it.
        apply(grid, dialog);
        return text(dialog(), messageId);
    }

    @Test
    public void invalidEntriesShowTheirErrorAndChangeNothing() throws Exception {
        SurfaceXYGrid grid = portalFrame();
        AlertDialog spring = open(grid, 4, 1);
        // Node 9 does not exist, so no spring is added; OK on the error reopens Add spring 1 with
        // the same number.
        type(spring, R.id.editText_nodeSpringID, "9");
        type(spring, R.id.editText_nodeSpringMag, "500");
        assertEquals("No spring can be added at node 9: the node does not exist or is restrained in that direction.",
                rejected(grid, spring, R.id.errorAddSpringTV1));
        assertEquals(0, numSprings);
        ok(dialog());
        settle(grid);
        assertEquals("Add spring 1", text(dialog(), R.id.nodeSpringTV));

        AlertDialog matl = open(grid, 5, 2);
        // The sample's beams use material 1 and section 1, so neither can be deleted.
        type(matl, R.id.editText_deleteMatl, "1");
        assertEquals("Material 1 cannot be deleted: it does not exist or a beam uses it.",
                rejected(grid, matl, R.id.errorDeleteMatlTV1));
        assertEquals(1, numMatls);

        AlertDialog section = open(grid, 6, 2);
        type(section, R.id.editText_deleteSection, "1");
        assertEquals("Section 1 cannot be deleted: it does not exist or a beam uses it.",
                rejected(grid, section, R.id.errorDeleteSectionTV1));
        assertEquals(1, numSections);

        AlertDialog mass = open(grid, 7, 1);
        type(mass, R.id.editText_nodeMassID, "9");
        // The mass field is left blank here, and the message covers both causes.
        assertEquals("Node 9 does not exist, or the mass is zero.", rejected(grid, mass, R.id.errorNodeMassTV1));
        AlertDialog remove = open(grid, 7, 2);
        type(remove, R.id.editText_deleteMass, "3");
        // Only two masses exist, and mass 1 keeps node 2.
        assertEquals("Mass 3 does not exist.", rejected(grid, remove, R.id.errorDeleteMassTV1));
        assertEquals(2, numMasses);
        assertEquals(2, massNode[1]);
    }
}
