/*
 * Drives the app's first screens through Robolectric with helpers inherited from Screens, then
 * checks the model state that SurfaceXYGrid and MainActivity keep in static fields. Each test
 * starts from the launcher or from a model opened through it, so the asserted values come from
 * what those screens set, not from fixtures built here.
 */
package com.lannoria.beam_2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-4: the launcher, a new model, a saved model, the sample models. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends Screens {

    @Test
    public void launcherShowsSplashAndStoresTheLanguage() {
        MainActivity main = launch();
        assertEquals("en", MainActivity.languageID);
        // The language code is also saved under KEY150 in the PreferenceFile preferences, not only
        // held in the static field.
        assertEquals("en", main.getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE).getString("KEY150", null));
        assertEquals(Splash.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newModelOpensTheEditingScreenWithTheUnitsDialog() {
        SurfaceXYGrid grid = newModel("Bridge");
        assertEquals("Bridge", SurfaceXYGrid.modelName);
        assertEquals(0, SurfaceXYGrid.numNodes);
        AlertDialog units = dialog();
        assertNotNull(units.findViewById(R.id.radio_group1));
        ((RadioGroup) units.findViewById(R.id.radio_group1)).check(R.id.radioButtonSI_1);
        // Confirming with the SI radio button checked stores system 2 and fills the first
        // material's properties with that system's values.
        ok(units);
        assertEquals(2, SurfaceXYGrid.systemOfUnits);
        assertEquals(199948.0f, SurfaceXYGrid.matlE[1], 0.1f);
    }

    @Test
    public void openSampleListsOnlyTheSampleModels() throws Exception {
        launch().openSample(null);
        assertArrayEquals(new String[] {"Cantilever", "Portal_frame"}, itemsOf(dialog()));
    }

    @Test
    public void sampleModelLoadsItsNodesAndBeams() throws Exception {
        SurfaceXYGrid grid = openSample("Portal_frame");
        assertEquals(4, SurfaceXYGrid.numNodes);
        assertEquals(3, SurfaceXYGrid.numBeams);
        assertEquals(2, SurfaceXYGrid.numMasses);
        assertEquals(3.0f, SurfaceXYGrid.nodeXY[2].y, 0f);
        // Opening a sample also writes a copy to the app's private files under the model's name.
        assertTrue(grid.getFileStreamPath("Portal_frame").exists());
    }
}
