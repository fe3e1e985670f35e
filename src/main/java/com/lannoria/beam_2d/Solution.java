/*
 * Solves a two-dimensional frame model held in SurfaceXYGrid's static arrays and shows the results
 * as a text report with plot buttons. onCreate does all the work in one pass. It builds each
 * beam's local stiffness and rotation matrices and numbers the free DOF from each node's restraint
 * code. It then assembles the global stiffness, spring and load terms. For solutionType 1 it
 * solves K·u = F; for solutionType 2 it condenses K onto the massive translational DOF and
 * extracts up to six modes. Results go into public static arrays, and the plot buttons set a
 * SharedPreferences flag and open SurfaceXYGrid.
 */
package com.lannoria.beam_2d;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import Jama.EigenvalueDecomposition;
import Jama.Matrix;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;
import java.util.Locale;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity whose per-solution arrays are sized 500, with entities indexed from 1 and index 0 left
 * unused throughout. That allows at most 499 nodes, beams, springs or masses. The public static
 * fields outlive the activity instance, and each new solve overwrites them.
 */
public class Solution extends AppCompatActivity
{
    /**
     * Set for one node at a time while mass DOF are counted and numbered. It is true when a point
     * mass sits on the node, or when any beam touching the node has nonzero weight.
     */
    boolean isMass;
    /**
     * beamEPS holds each beam's axial force A·E·CTE·ΔT. beamRhoAL holds the beam's weight (weight
     * density × A × L × gMultiplier), which serves both as a load and, divided by gravity, as
     * lumped mass.
     */
    double xi, yi, xj, yj, beamEPS[] = new double[500], beamRhoAL[] = new double[500];
    /**
     * beamEIoL3 is EI/L³, the factor shared by every local stiffness entry. beamAL2oI is AL²/I,
     * chosen so that multiplying by EI/L³ turns the axial entry into EA/L. springF holds one
     * computed force per spring, indexed from 1.
     */
    double bcos, bsin, beamEIoL3, beamAL2oI, beamL[] = new double[500], springF[] = new double[500];
    /**
     * phiAll6 keeps up to six sorted mode shapes over all free DOF, with column m−1 holding mode
     * m. beamLocalK is stored per beam with 0-based rows and columns. bLocalK is a single-beam
     * 0-based copy handed to Jama.
     */
    double phiAll6[][] = new double[500][6], beamLocalK[][][] = new double[500][6][6], bLocalK[][] = new double[6][6];// Element, K
    double beamLoadMI[] = new double[500], beamLoadMJ[] = new double[500];
    double beamLoadPI[] = new double[500], beamLoadPJ[] = new double[500];
    /**
     * beamGlobalK and dcm are 1-based, with rows and columns 1..6 and index 0 unused. beamdcm is a
     * 0-based copy made for Jama. gravity turns a weight into a mass, massWeight turns a mass
     * entry into a weight, and both are picked from the unit system.
     */
    double beamGlobalK[][][] = new double[500][7][7], dcm[][][] = new double[500][7][7], beamdcm[][] = new double[6][6], gravity, massWeight;
    /**
     * Material and section values of the beam being processed, converted into the chosen unit
     * system. totalModelWeight sums beam weights and point-mass weights, and is only reported.
     */
    float beamE, beamI, beamA, beamRho, beamCTE, totalModelWeight = 0.0f;
    /**
     * The running extremes start at ±100000 so that the first real value replaces them. They are
     * reset before each pass that fills uvwDisp.
     */
    public static float maxNodeDispX = -100000.0f, minNodeDispX = 100000.0f;
    /**
     * The spring extremes follow the same sentinel scheme and are reset only when springs exist.
     */
    public static float maxNodeDispY = -100000.0f, minNodeDispY = 100000.0f, maxNodeRotaZ = -100000.0f, minNodeRotaZ = 100000.0f, maxSpringF = -100000.0f, minSpringF = 100000.0f;
    /**
     * The node, or spring, index where each extreme was found, printed next to the value.
     */
    public static int maxNodeDispXNode, minNodeDispXNode, maxNodeDispYNode, minNodeDispYNode, maxNodeRotaZNode, minNodeRotaZNode, maxSpringFSpring, minSpringFSpring;
    /**
     * totalDOF and totalMassDOF are recounted several times in onCreate, and each recount reaches
     * the same value. totalDOF is the number of free DOF; totalMassDOF is the number of free
     * translational DOF on massive nodes.
     */
    int totalDOF, totalMassDOF;
    /**
     * uvwDisp[node][1..3] holds X, Y and rotation for each node. beamFM[beam][1..6] holds axial,
     * shear and moment at end I, then the same at end J. freqs6[1..6] holds the sorted
     * frequencies. Index 0 of each array is unused.
     */
    public static double uvwDisp[][] = new double[500][7], beamFM[][] = new double[500][7], freqs6[] = new double[7];
    /**
     * Extremes of axial force (index 1), shear (2) and moment (3), taken over both ends of all
     * beams. The companion int arrays record the beam where each extreme was found.
     */
    public static float maxBeamFM[] = new float[7], minBeamFM[] = new float[7];
    /**
     * selectedMode[0] is the 1-based mode that setModeShape and setBeamLoads read.
     */
    public static int maxBeamFMBeam[] = new int[7], minBeamFMBeam[] = new int[7], selectedMode[] = new int[1];
    /**
     * Set to 0 by both animation buttons before they open SurfaceXYGrid.
     */
    public static float startAngle;
    /**
     * gDOF[1..6] maps a beam's six end DOF to global equation numbers, with 0 meaning restrained.
     * globalDOF[node][1..3] numbers X, Y and rotation. globalMassDOF[node][1..2] numbers the X and
     * Y mass DOF, with 0 where there is none.
     */
    int gDOF[] = new int[7], globalDOF[][] = new int[500][4], globalMassDOF[][] = new int[500][3];
    /**
     * Assigned when the share menu item is chosen, and read for both file copies and the e-mail
     * body.
     */
    private TextView resultsTV;

    /**
     * Left empty; the platform creates the activity and all setup happens in onCreate.
     */
    public Solution() {

    }

    /**
     * Runs the whole analysis synchronously on the main thread, so toasts are posted through
     * handler and show after onCreate returns. Every step reads SurfaceXYGrid's static model,
     * which must be filled before this activity starts. The order matters: DOF numbering must
     * exist before K is assembled, and both must exist before loads and either solution branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the up arrow, which onOptionsItemSelected treats as a request to close this
        // screen.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_solution);

        // A monospace font keeps the space-padded numeric tables in columns.
        final TextView solutionTV = findViewById(R.id.solutionTV);
        solutionTV.setTypeface(Typeface.MONOSPACE);

        // The same editor is captured by the button listeners below to set plot flags after the
        // solve.
        final SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("PreferenceFile", MODE_PRIVATE).edit();
        // Created on the main thread, so posted runnables run on the UI thread once onCreate has
        // finished.
        final Handler handler = new Handler();

        int i, node, dofI, dofJ;
        int mode, row, col, mass, support, load;

        // Gravity is given in the length unit of each system: ft/s², in/s², m/s² or cm/s².
        if (SurfaceXYGrid.systemOfUnits == 0) gravity = 32.174;
        if (SurfaceXYGrid.systemOfUnits == 1) gravity = 386.088;
        if (SurfaceXYGrid.systemOfUnits == 2) gravity = 9.8066;
        if (SurfaceXYGrid.systemOfUnits == 3) gravity = 980.66;
        // Example in metric units: a 10 kg mass weighs 10·9.8066 = 98.066 N, and dividing that
        // weight by gravity in m/s² gives back 10.
        massWeight = SurfaceXYGrid.systemOfUnits < 2 ? 1 : 9.8066; // weight of 1 lbm in lbf or of 1 kg in N

        // Element stiffness matrices
        for (i = 1; i <= SurfaceXYGrid.numBeams; i++) {

            // Compute L
            xi = SurfaceXYGrid.nodeXY[SurfaceXYGrid.beamIJ[i].x].x; xj = SurfaceXYGrid.nodeXY[SurfaceXYGrid.beamIJ[i].y].x;
            // The beam's local axis runs from node I (beamIJ[i].x) to node J (beamIJ[i].y), and
            // every sign convention below follows that direction.
            yi = SurfaceXYGrid.nodeXY[SurfaceXYGrid.beamIJ[i].x].y; yj = SurfaceXYGrid.nodeXY[SurfaceXYGrid.beamIJ[i].y].y;
            beamL[i] = Math.sqrt((xj - xi) * (xj - xi) + (yj - yi) * (yj - yi));

            // Each unit branch scales E, I, A and weight density from the stored values into the
            // chosen length unit. rho ends up as a weight per volume, so rho·A·L is a force.
            if (SurfaceXYGrid.systemOfUnits == 0) {
                // English units in ft
                beamE = SurfaceXYGrid.matlE[SurfaceXYGrid.beamMatl[i]] * 144000;
                beamI = SurfaceXYGrid.sectionI[SurfaceXYGrid.beamSection[i]] / 20736; // in^4 to ft^4
                beamA = SurfaceXYGrid.sectionA[SurfaceXYGrid.beamSection[i]] / 144; // in^2 to ft^2
                beamRho = SurfaceXYGrid.matlRho[SurfaceXYGrid.beamMatl[i]] * 1728; // lbf/in^3 to lbf/ft^3
            }
            if (SurfaceXYGrid.systemOfUnits == 1) {
                // English units in inch
                beamE = SurfaceXYGrid.matlE[SurfaceXYGrid.beamMatl[i]] * 1000;
                beamI = SurfaceXYGrid.sectionI[SurfaceXYGrid.beamSection[i]];
                beamA = SurfaceXYGrid.sectionA[SurfaceXYGrid.beamSection[i]];
                beamRho = SurfaceXYGrid.matlRho[SurfaceXYGrid.beamMatl[i]];
            }
            if (SurfaceXYGrid.systemOfUnits == 2) {
                // Metric units in m
                beamE = SurfaceXYGrid.matlE[SurfaceXYGrid.beamMatl[i]] * 1000000;
                beamI = SurfaceXYGrid.sectionI[SurfaceXYGrid.beamSection[i]] / 100000000; // cm^4 to m^4
                beamA = SurfaceXYGrid.sectionA[SurfaceXYGrid.beamSection[i]] / 10000; // cm^2 to m^2
                beamRho = SurfaceXYGrid.matlRho[SurfaceXYGrid.beamMatl[i]] * 9806.6f; // g/cm^3 to N/m^3
            }
            if (SurfaceXYGrid.systemOfUnits == 3) {
                // Metric units in cm
                beamE = SurfaceXYGrid.matlE[SurfaceXYGrid.beamMatl[i]] * 100;
                beamI = SurfaceXYGrid.sectionI[SurfaceXYGrid.beamSection[i]];
                beamA = SurfaceXYGrid.sectionA[SurfaceXYGrid.beamSection[i]];
                beamRho = SurfaceXYGrid.matlRho[SurfaceXYGrid.beamMatl[i]] * 0.0098066f; // g/cm^3 to N/cm^3
            }
            // Example: E = 1000, I = 2 and L = 10 give EIoL3 = 2000 / 1000 = 2.
            beamEIoL3 = beamE * beamI / (beamL[i] * beamL[i] * beamL[i]);
            // In the same example with A = 5, AL2oI = 5·100 / 2 = 250. After scaling by 2, the
            // axial entry becomes 500, which equals EA/L = 5000 / 10.
            beamAL2oI = beamA * beamL[i] * beamL[i] / beamI;

            // Whole-beam weight; half of it later goes to each end node, both as a load and as
            // lumped mass.
            beamRhoAL[i] = beamRho * beamA * beamL[i] * SurfaceXYGrid.gMultiplier;
            totalModelWeight = (float) (totalModelWeight + beamRhoAL[i]);
            beamCTE = SurfaceXYGrid.matlCTE[SurfaceXYGrid.beamMatl[i]];
            // This is the axial force a fully restrained beam would carry from its temperature
            // change. The temperature step below turns it into equivalent nodal forces.
            beamEPS[i] = beamA * beamE * beamCTE * SurfaceXYGrid.beamDT[i];

            // Direction cosines of the I→J axis. For the (3,4) example they are bcos = 0.6 and
            // bsin = 0.8.
            bcos = (xj - xi) / beamL[i];
            bsin = (yj - yi) / beamL[i];

            //beamLocalK[] rows and columns go from 0 to 5
            beamLocalK[i][0][0] = beamAL2oI;
            beamLocalK[i][0][1] = 0;
            beamLocalK[i][0][2] = 0;
            beamLocalK[i][0][3] = -beamAL2oI;
            beamLocalK[i][0][4] = 0;
            beamLocalK[i][0][5] = 0;

            beamLocalK[i][1][0] = 0;
            // Rows 1, 2, 4 and 5 hold the bending terms in units of EI/L³: 12, 6L, 4L² and 2L².
            // Rows 0 and 3 carry only the axial spring, so axial and bending stay uncoupled in
            // local axes.
            beamLocalK[i][1][1] = 12;
            beamLocalK[i][1][2] = 6 * beamL[i];
            beamLocalK[i][1][3] = 0;
            beamLocalK[i][1][4] = -12;
            beamLocalK[i][1][5] = 6 * beamL[i];

            beamLocalK[i][2][0] = 0;
            beamLocalK[i][2][1] = 6 * beamL[i];
            beamLocalK[i][2][2] = 4 * beamL[i] * beamL[i];
            beamLocalK[i][2][3] = 0;
            beamLocalK[i][2][4] = -6 * beamL[i];
            beamLocalK[i][2][5] = 2 * beamL[i] * beamL[i];

            beamLocalK[i][3][0] = -beamAL2oI;
            beamLocalK[i][3][1] = 0;
            beamLocalK[i][3][2] = 0;
            beamLocalK[i][3][3] = beamAL2oI;
            beamLocalK[i][3][4] = 0;
            beamLocalK[i][3][5] = 0;

            beamLocalK[i][4][0] = 0;
            beamLocalK[i][4][1] = -12;
            beamLocalK[i][4][2] = -6 * beamL[i];
            beamLocalK[i][4][3] = 0;
            beamLocalK[i][4][4] = 12;
            beamLocalK[i][4][5] = -6 * beamL[i];

            beamLocalK[i][5][0] = 0;
            beamLocalK[i][5][1] = 6 * beamL[i];
            beamLocalK[i][5][2] = 2 * beamL[i] * beamL[i];
            beamLocalK[i][5][3] = 0;
            beamLocalK[i][5][4] = -6 * beamL[i];
            beamLocalK[i][5][5] = 4 * beamL[i] * beamL[i];

            // Scales every entry by EI/L³ in place, so beamLocalK ends up holding the final local
            // stiffness. Each entry is also copied into bLocalK for the Jama product.
            for (row = 0; row <= 5; row++) {
                for (col = 0; col <= 5; col++) {
                    beamLocalK[i][row][col] = beamLocalK[i][row][col] * beamEIoL3;
                    bLocalK[row][col] = beamLocalK[i][row][col];
                }
            }

            // dcm maps global (X, Y, θ) at each end to local (axial, transverse, θ). It is two 2×2
            // rotations with the rotation DOF passed through. For a beam pointing straight up, row
            // 1 is (0,1), so the axial component equals global Y.
            dcm[i][1][1] = bcos;
            dcm[i][1][2] = bsin;
            dcm[i][1][3] = 0;
            dcm[i][1][4] = 0;
            dcm[i][1][5] = 0;
            dcm[i][1][6] = 0;

            dcm[i][2][1] = -bsin;
            dcm[i][2][2] = bcos;
            dcm[i][2][3] = 0;
            dcm[i][2][4] = 0;
            dcm[i][2][5] = 0;
            dcm[i][2][6] = 0;

            dcm[i][3][1] = 0;
            dcm[i][3][2] = 0;
            dcm[i][3][3] = 1;
            dcm[i][3][4] = 0;
            dcm[i][3][5] = 0;
            dcm[i][3][6] = 0;

            dcm[i][4][1] = 0;
            dcm[i][4][2] = 0;
            dcm[i][4][3] = 0;
            dcm[i][4][4] = bcos;
            dcm[i][4][5] = bsin;
            dcm[i][4][6] = 0;

            dcm[i][5][1] = 0;
            dcm[i][5][2] = 0;
            dcm[i][5][3] = 0;
            dcm[i][5][4] = -bsin;
            dcm[i][5][5] = bcos;
            dcm[i][5][6] = 0;

            dcm[i][6][1] = 0;
            dcm[i][6][2] = 0;
            dcm[i][6][3] = 0;
            dcm[i][6][4] = 0;
            dcm[i][6][5] = 0;
            dcm[i][6][6] = 1;

            // Drops the unused row and column 0 to make the 0-based 6×6 that Jama expects.
            for (row = 0; row <= 5; row++) {
                for (col = 0; col <= 5; col++) beamdcm[row][col] = dcm[i][row + 1][col + 1];
            }

            Matrix klocal = new Matrix(bLocalK);
            Matrix rotationMatrix = new Matrix(beamdcm);
            // The global stiffness is Tᵀ·k·T. Because T is orthogonal, the result stays symmetric.
            Matrix kGlobal = rotationMatrix.transpose().times(klocal).times(rotationMatrix);

            // Stored back 1-based so that assembly can index it by end DOF 1..6.
            for (row = 1; row <= 6; row++) {
                for (col = 1; col <= 6; col++) {
                    beamGlobalK[i][row][col] = kGlobal.get(row - 1, col - 1);
                }
            }
        }

        // Point masses count toward the reported weight as massMag·massWeight, scaled by
        // gMultiplier, just as beam weights were.
        for (mass = 1; mass <= SurfaceXYGrid.numMasses; mass++) {
            totalModelWeight = (float) (totalModelWeight + SurfaceXYGrid.massMag[mass] * massWeight * SurfaceXYGrid.gMultiplier);
        }

        // Find totalDOF
        totalDOF = SurfaceXYGrid.numNodes * 3;
        // Starting from three DOF per node, each restraint code removes as many DOF as it fixes.
        // Codes 1–3 fix one, 4, 6 and 7 fix two, 5 fixes all three, and 0 fixes none. This count
        // sizes kOriginal and forcesOriginal, so it must agree with the numbering loop further
        // down.
        for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
            if (SurfaceXYGrid.restXY[node] == 1 ||
                    SurfaceXYGrid.restXY[node] == 2 ||
                    SurfaceXYGrid.restXY[node] == 3) totalDOF--;
            if (SurfaceXYGrid.restXY[node] == 4 ||
                    SurfaceXYGrid.restXY[node] == 6 ||
                    SurfaceXYGrid.restXY[node] == 7) totalDOF = totalDOF - 2;
            if (SurfaceXYGrid.restXY[node] == 5) totalDOF = totalDOF - 3;
        }

        // Find totalMassDOF
        totalMassDOF = SurfaceXYGrid.numNodes * 2;
        // Only the translational DOF of massive nodes carry mass, so each node starts with two. A
        // node with no point mass and no weighted beam loses both. Codes 1, 2, 6 and 7 remove one
        // translation, and codes 4 and 5 remove both. Code 3 fixes only the rotation and removes
        // none.
        for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
            isMass = false;
            for (i = 1; i <= SurfaceXYGrid.numMasses; i++) if (SurfaceXYGrid.massNode[i] == node) isMass = true;
            for (i = 1; i <= SurfaceXYGrid.numBeams; i++) if ((SurfaceXYGrid.beamIJ[i].x == node ||
                    SurfaceXYGrid.beamIJ[i].y == node) && beamRhoAL[i] != 0) isMass = true;
            if (!isMass) {
                totalMassDOF = totalMassDOF - 2;
                continue;
            }
            if (SurfaceXYGrid.restXY[node] == 1 ||
                    SurfaceXYGrid.restXY[node] == 2 ||
                    SurfaceXYGrid.restXY[node] == 6 ||
                    SurfaceXYGrid.restXY[node] == 7) totalMassDOF--;
            if (SurfaceXYGrid.restXY[node] == 4 ||
                    SurfaceXYGrid.restXY[node] == 5) totalMassDOF = totalMassDOF - 2;
        }

        // Sized from the counts above. The numbering loops must produce exactly these sizes, or
        // assembly indexes outside the arrays.
        double[][] kOriginal = new double[totalDOF][totalDOF];
        // Lumped mass matrix over the mass DOF; only its diagonal is ever filled.
        double[][] mSuperOriginal = new double[totalMassDOF][totalMassDOF];
        double[] forcesOriginal = new double[totalDOF];

        // Define globalDOF based on BC's
        totalDOF = 0;
        // Numbers the free DOF one after another by node, X then Y then rotation, and leaves 0 for
        // restrained ones. Example: node 1 with code 5 and node 2 with code 0 give node 1 (0,0,0)
        // and node 2 (1,2,3).
        for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
            if (SurfaceXYGrid.restXY[node] == 0) {
                globalDOF[node][1] = ++totalDOF;
                globalDOF[node][2] = ++totalDOF;
                globalDOF[node][3] = ++totalDOF;
            } else if (SurfaceXYGrid.restXY[node] == 1) {
                globalDOF[node][1] = 0;
                globalDOF[node][2] = ++totalDOF;
                globalDOF[node][3] = ++totalDOF;
            } else if (SurfaceXYGrid.restXY[node] == 2) {
                globalDOF[node][1] = ++totalDOF;
                globalDOF[node][2] = 0;
                globalDOF[node][3] = ++totalDOF;
            } else if (SurfaceXYGrid.restXY[node] == 3) {
                globalDOF[node][1] = ++totalDOF;
                globalDOF[node][2] = ++totalDOF;
                globalDOF[node][3] = 0;
            } else if (SurfaceXYGrid.restXY[node] == 4) {
                globalDOF[node][1] = 0;
                globalDOF[node][2] = 0;
                globalDOF[node][3] = ++totalDOF;
            } else if (SurfaceXYGrid.restXY[node] == 5) {
                globalDOF[node][1] = 0;
                globalDOF[node][2] = 0;
                globalDOF[node][3] = 0;
            } else if (SurfaceXYGrid.restXY[node] == 6) {
                globalDOF[node][1] = 0;
                globalDOF[node][2] = ++totalDOF;
                globalDOF[node][3] = 0;
            } else if (SurfaceXYGrid.restXY[node] == 7) {
                globalDOF[node][1] = ++totalDOF;
                globalDOF[node][2] = 0;
                globalDOF[node][3] = 0;
            }
        }

        // Define massDOF
        totalMassDOF = 0;
        // Numbers mass DOF in node order with X before Y. sortArray places the master DOF in this
        // same order, which keeps the lumped mass matrix aligned row for row with the condensed
        // stiffness.
        for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
            isMass = false;
            for (i = 1; i <= SurfaceXYGrid.numMasses; i++) if (SurfaceXYGrid.massNode[i] == node) isMass = true;
            for (i = 1; i <= SurfaceXYGrid.numBeams; i++) if ((SurfaceXYGrid.beamIJ[i].x == node ||
                    SurfaceXYGrid.beamIJ[i].y == node) && beamRhoAL[i] != 0) isMass = true;
            if (!isMass) {
                globalMassDOF[node][1] = 0;
                globalMassDOF[node][2] = 0;
                continue;
            }
            if (SurfaceXYGrid.restXY[node] == 0) {
                globalMassDOF[node][1] = ++totalMassDOF;
                globalMassDOF[node][2] = ++totalMassDOF;
            } else if (SurfaceXYGrid.restXY[node] == 1) {
                globalMassDOF[node][1] = 0;
                globalMassDOF[node][2] = ++totalMassDOF;
            } else if (SurfaceXYGrid.restXY[node] == 2) {
                globalMassDOF[node][1] = ++totalMassDOF;
                globalMassDOF[node][2] = 0;
            } else if (SurfaceXYGrid.restXY[node] == 3) {
                globalMassDOF[node][1] = ++totalMassDOF;
                globalMassDOF[node][2] = ++totalMassDOF;
            } else if (SurfaceXYGrid.restXY[node] == 4) {
                globalMassDOF[node][1] = 0;
                globalMassDOF[node][2] = 0;
            } else if (SurfaceXYGrid.restXY[node] == 5) {
                globalMassDOF[node][1] = 0;
                globalMassDOF[node][2] = 0;
            } else if (SurfaceXYGrid.restXY[node] == 6) {
                globalMassDOF[node][1] = 0;
                globalMassDOF[node][2] = ++totalMassDOF;
            } else if (SurfaceXYGrid.restXY[node] == 7) {
                globalMassDOF[node][1] = ++totalMassDOF;
                globalMassDOF[node][2] = 0;
            }
        }

        // Assemble K
        for (i = 1; i <= SurfaceXYGrid.numBeams; i++) {

            // Global equation numbers of the beam's six end DOF. A 0 marks a restrained DOF whose
            // row and column are skipped.
            gDOF[1] = globalDOF[SurfaceXYGrid.beamIJ[i].x][1];
            gDOF[2] = globalDOF[SurfaceXYGrid.beamIJ[i].x][2];
            gDOF[3] = globalDOF[SurfaceXYGrid.beamIJ[i].x][3];
            gDOF[4] = globalDOF[SurfaceXYGrid.beamIJ[i].y][1];
            gDOF[5] = globalDOF[SurfaceXYGrid.beamIJ[i].y][2];
            gDOF[6] = globalDOF[SurfaceXYGrid.beamIJ[i].y][3];
            for (int kI = 1; kI <= 6; kI++) {
                for (int kJ = 1; kJ <= 6; kJ++) {
                    // Adds each beam's term into the shared rows and columns, so beams meeting at
                    // a node sum their stiffness there. The −1 turns a 1-based equation number
                    // into a 0-based array index.
                    if (gDOF[kI] != 0 && gDOF[kJ] != 0) kOriginal[gDOF[kI] -1][gDOF[kJ] -1] = kOriginal[gDOF[kI] -1][gDOF[kJ] -1] + beamGlobalK[i][kI][kJ];
                }
            }
        }

        // Add springs to K
        totalDOF = 0;
        // Each spring adds its magnitude on the diagonal of the DOF it acts on, but only when that
        // DOF is free. Several springs on one DOF add up. totalDOF is recounted here and reaches
        // the same value as before.
        for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
            if (globalDOF[node][1] != 0) {
                totalDOF++;
                for (support = 1; support <= SurfaceXYGrid.numSprings; support++) {
                    if (SurfaceXYGrid.springNode[support] == node &&
                            SurfaceXYGrid.springDir[support] == 1) {
                        kOriginal[globalDOF[node][1] -1][globalDOF[node][1] -1] = kOriginal[globalDOF[node][1] -1][globalDOF[node][1] -1] + SurfaceXYGrid.springMag[support];
                    }
                }
            }
            if (globalDOF[node][2] != 0) {
                totalDOF++;
                for (support = 1; support <= SurfaceXYGrid.numSprings; support++) {
                    if (SurfaceXYGrid.springNode[support] == node &&
                            SurfaceXYGrid.springDir[support] == 2) {
                        kOriginal[globalDOF[node][2] -1][globalDOF[node][2] -1] = kOriginal[globalDOF[node][2] -1][globalDOF[node][2] -1] + SurfaceXYGrid.springMag[support];
                    }
                }
            }
            if (globalDOF[node][3] != 0) {
                totalDOF++;
                for (support = 1; support <= SurfaceXYGrid.numSprings; support++) {
                    if (SurfaceXYGrid.springNode[support] == node &&
                            SurfaceXYGrid.springDir[support] == 3) {
                        // The rotational spring magnitude is scaled by 180/π before it is added.
                        // The rotational spring-force output uses the same factor, so the
                        // magnitude is treated as per degree while K works in radians.
                        kOriginal[globalDOF[node][3] -1][globalDOF[node][3] -1] = kOriginal[globalDOF[node][3] -1][globalDOF[node][3] -1] + SurfaceXYGrid.springMag[support] * 180 / Math.PI;
                    }
                }
            }
        }

        // Static condensation of the DOF without mass
        double[][] kPrimePrime = new double[totalDOF - totalMassDOF][totalDOF - totalMassDOF]; // dof to condense
        double[][] kPrimePrimePrime = new double[totalDOF - totalMassDOF][totalDOF - totalMassDOF]; // inverse of kPrimePrime
        double[][] tMatrix = new double[totalMassDOF][totalDOF - totalMassDOF]; // mass dof to condensed dof coupling
        double[][] kMaster = new double[totalMassDOF][totalMassDOF];
        double[][] kCondensed = new double[totalMassDOF][totalMassDOF];
        // sortArray[p] is the original equation number placed at position p after reordering;
        // index 0 is unused.
        int[] sortArray = new int[totalDOF + 1];

        // Dynamic branch: reorders the DOF so mass DOF come first, then condenses out the massless
        // ones with Kc = Kmm − Kms·Kss⁻¹·Ksm.
        if (SurfaceXYGrid.solutionType == 2) {

            int massDOFCount = 0;
            int movedDOF;

            // Starts from the identity order, so any DOF never moved keeps its own place.
            for (dofI = 1; dofI <= totalDOF; dofI++) {
                sortArray[dofI] = dofI;
            }

            // Move the mass DOF to the front of sortArray
            for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {

                // Each mass DOF moves to the next front slot, and the skipped entries shift back
                // by one. Nodes and their equation numbers rise together, so every position at or
                // after the current DOF still holds its identity value. Example with two free
                // massive nodes (DOF 1–3 and 4–6): the order becomes 1,2,4,5,3,6, with masters
                // 1,2,4,5 followed by the rotations.
                if (globalMassDOF[node][1] != 0) {
                    massDOFCount++;
                    movedDOF = sortArray[globalDOF[node][1]];
                    for (dofI = globalDOF[node][1]; dofI >= massDOFCount+1; dofI--) sortArray[dofI] = sortArray[dofI - 1];
                    sortArray[massDOFCount] = movedDOF;
                }

                if (globalMassDOF[node][2] != 0) {
                    massDOFCount++;
                    movedDOF = sortArray[globalDOF[node][2]];
                    for (dofI = globalDOF[node][2]; dofI >= massDOFCount+1; dofI--) sortArray[dofI] = sortArray[dofI - 1];
                    sortArray[massDOFCount] = movedDOF;
                }

            }

            // kMatrix is K in the new order. Its top-left totalMassDOF block is Kmm, and its
            // top-right block is Kms.
            double[][] kMatrix = new double[totalDOF][totalDOF];
            // Sort K
            for (dofI = 1; dofI <= totalDOF; dofI++) {
                for (dofJ = 1; dofJ <= totalDOF; dofJ++) kMatrix[dofI - 1][dofJ - 1] = kOriginal[sortArray[dofI] - 1][sortArray[dofJ] - 1];
            }

            // Begin kPrimePrime
            for (dofI = totalMassDOF + 1; dofI <= totalDOF; dofI++) {
                // Kss, the block of massless DOF, is read straight from kOriginal through
                // sortArray. It equals the bottom-right block of kMatrix.
                for (dofJ = totalMassDOF + 1; dofJ <= totalDOF; dofJ++) kPrimePrime[dofI - totalMassDOF - 1][dofJ - totalMassDOF - 1] = kOriginal[sortArray[dofI] - 1][sortArray[dofJ] - 1];
            }

            try {
                Matrix kPrimePrimeMatrix = new Matrix(kPrimePrime, totalDOF - totalMassDOF, totalDOF - totalMassDOF);
                // Jama's inverse throws a RuntimeException when Kss is singular, for example when
                // a massless DOF has no stiffness at all. That sends control to the catch below.
                Matrix kPrimePrimePrimeMatrix = kPrimePrimeMatrix.inverse();

                for (dofI = 1; dofI <= totalDOF - totalMassDOF; dofI++) {
                    for (dofJ = 1; dofJ <= totalDOF - totalMassDOF; dofJ++) kPrimePrimePrime[dofI - 1][dofJ - 1] = kPrimePrimePrimeMatrix.get(dofI - 1, dofJ - 1);
                }
                for (dofI = 1; dofI <= totalMassDOF; dofI++) {
                    // tMatrix is Kms, the coupling between master rows and condensed columns.
                    for (dofJ = totalMassDOF + 1; dofJ <= totalDOF; dofJ++) tMatrix[dofI - 1][dofJ - 1 - totalMassDOF] = kMatrix[dofI - 1][dofJ - 1];
                }
                for (dofI = 1; dofI <= totalMassDOF; dofI++) {
                    for (dofJ = 1; dofJ <= totalMassDOF; dofJ++) kMaster[dofI - 1][dofJ - 1] = kMatrix[dofI - 1][dofJ - 1];
                }
                Matrix tMatrixMatrix = new Matrix(tMatrix, totalMassDOF, totalDOF - totalMassDOF);
                // Uses Tᵀ in place of Ksm, which holds because K is symmetric.
                Matrix kReduction = tMatrixMatrix.times(kPrimePrimePrimeMatrix).times(tMatrixMatrix.transpose());
                Matrix kCondensedMatrix = new Matrix(kMaster, totalMassDOF, totalMassDOF).minus(kReduction);
                for (dofI = 1; dofI <= totalMassDOF; dofI++) {
                    for (dofJ = 1; dofJ <= totalMassDOF; dofJ++) kCondensed[dofI - 1][dofJ - 1] = kCondensedMatrix.get(dofI - 1, dofJ - 1);
                }
            } catch (final RuntimeException e) {
                // Prints the stack trace, posts the stiffness-matrix toast and asks the activity
                // to finish. finish() does not leave onCreate, so the steps after this catch still
                // run.
                e.printStackTrace();
                Runnable myRunnable = new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(Solution.this, R.string.toast_stiffness_matrix, Toast.LENGTH_SHORT);
                        toast.setMargin(0, 0.2f);
                        toast.show();
                    }
                };
                handler.post(myRunnable);
                finish();

            }

            // Assemble lumped mass matrix
            for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
                // Lumped diagonal mass: each point mass adds its weight divided by gravity to both
                // the X and Y mass DOF of its node. Each weighted beam touching the node adds half
                // its weight divided by gravity. Example in units 2 with gMultiplier 1: a 20 kg
                // mass and two touching beams of 98.066 N each give 20 + 2·(98.066 / 19.6132) =
                // 30.
                row = globalMassDOF[node][1];
                col = globalMassDOF[node][2];
                if (row != 0) {
                    for (mass = 1; mass <= SurfaceXYGrid.numMasses; mass++) {
                        if (SurfaceXYGrid.massNode[mass] == node) mSuperOriginal[row - 1][row - 1] += SurfaceXYGrid.massMag[mass] * massWeight / gravity;
                    }
                    for (i = 1; i <= SurfaceXYGrid.numBeams; i++) {
                        if ((SurfaceXYGrid.beamIJ[i].x == node ||
                                SurfaceXYGrid.beamIJ[i].y == node) && beamRhoAL[i] != 0) {
                            mSuperOriginal[row - 1][row - 1] = mSuperOriginal[row - 1][row - 1] + beamRhoAL[i] / (2 * gravity);
                        }
                    }
                }
                if (col != 0) {
                    for (mass = 1; mass <= SurfaceXYGrid.numMasses; mass++) {
                        if (SurfaceXYGrid.massNode[mass] == node) mSuperOriginal[col - 1][col - 1] += SurfaceXYGrid.massMag[mass] * massWeight / gravity;
                    }
                    for (i = 1; i <= SurfaceXYGrid.numBeams; i++) {
                        if ((SurfaceXYGrid.beamIJ[i].x == node ||
                                SurfaceXYGrid.beamIJ[i].y == node) && beamRhoAL[i] != 0) {
                            mSuperOriginal[col - 1][col - 1] = mSuperOriginal[col - 1][col - 1] + beamRhoAL[i] / (2 * gravity);
                        }
                    }
                }
            }
        }

        // Find forces
        double distI, distJ; // load distance from node i and from node j
        // totalDOF is recounted again while the loads are placed, and ends at the same value.
        totalDOF = 0;
        // Builds the right-hand side node by node from direct nodal loads, point-mass weights and
        // beam self-weight. It also adds the reversed fixed-end forces of span loads. Every term
        // is in global directions.
        for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
            if (globalDOF[node][1] != 0) {
                totalDOF++;
                // loadDir 0, 1 and 2 place a nodal load on X, Y and rotation. Several loads on the
                // same DOF add up.
                for (load = 1; load <= SurfaceXYGrid.numLoads; load++) {
                    if (SurfaceXYGrid.loadNode[load] == node &&
                            SurfaceXYGrid.loadDir[load] == 0) {
                        forcesOriginal[globalDOF[node][1] - 1] += SurfaceXYGrid.loadMag[load];
                    }
                }
                // Span loads act across the beam. The X part of the fixed-end force is the
                // transverse force times sin (dcm[i][1][2]), and the matching Y part further down
                // uses −cos.
                for(i = 1; i <= SurfaceXYGrid.numBeams; i++) {
                    if (SurfaceXYGrid.beamIJ[i].x == node) {
                        if (SurfaceXYGrid.beamLoad[i] != 0) {
                            if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 1) {
                                beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] / 2;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 2) {
                                // beamLoadInfo is a percentage of L measured from I. Example: L =
                                // 10, info 30 and P = 100 give distI = 3, distJ = 7 and PI =
                                // 100·49·(7+9)/1000 = 78.4. At J, PJ = 100·9·(3+21)/1000 = 21.6,
                                // and the two add up to P.
                                distI = beamL[i] * SurfaceXYGrid.beamLoadInfo[SurfaceXYGrid.beamLoad[i]] / 100;
                                distJ = beamL[i] - distI;
                                beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * distJ * distJ * (distJ + 3 * distI) / (beamL[i] * beamL[i] * beamL[i]);
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 3) {
                                beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]];
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 4) {
                                beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * 3 / 2;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 5) {
                                beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 2;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 6) {
                                beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 13 / 32;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 7) {
                                beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 7 / 20;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 8) {
                                beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 4;
                            }
                            // Adds the X share of the fixed-end force at I. The same beamLoadPI
                            // value is computed again, identically, in the Y loop below.
                            forcesOriginal[globalDOF[node][1] - 1] += dcm[i][1][2] * beamLoadPI[i];
                        }
                    }
                    if (SurfaceXYGrid.beamIJ[i].y == node) {
                        if (SurfaceXYGrid.beamLoad[i] != 0) {
                            if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 1) {
                                beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] / 2;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 2) {
                                distI = beamL[i] * SurfaceXYGrid.beamLoadInfo[SurfaceXYGrid.beamLoad[i]] / 100;
                                distJ = beamL[i] - distI;
                                beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * distI * distI * (distI + 3 * distJ) / (beamL[i] * beamL[i] * beamL[i]);
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 3) {
                                beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]];
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 4) {
                                beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * 3 / 2;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 5) {
                                beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 2;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 6) {
                                beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 3 / 32;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 7) {
                                beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 3 / 20;
                            } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 8) {
                                beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 4;
                            }
                            // dcm[i][4][5] is also sin, so end J gets its X share in the same
                            // direction as end I.
                            forcesOriginal[globalDOF[node][1] - 1] += dcm[i][4][5] * beamLoadPJ[i];
                        }
                    }
                }
            }
            if (globalDOF[node][2] != 0) {
                totalDOF++;
                for (load = 1; load <= SurfaceXYGrid.numLoads; load++) {
                    if (SurfaceXYGrid.loadNode[load] == node &&
                            SurfaceXYGrid.loadDir[load] == 1) {
                        forcesOriginal[globalDOF[node][2] - 1] += SurfaceXYGrid.loadMag[load];
                    }
                }
                // Point masses also load the structure by their weight in −Y, scaled by
                // gMultiplier.
                for (mass = 1; mass <= SurfaceXYGrid.numMasses; mass++) {
                    if (SurfaceXYGrid.massNode[mass] == node) {
                        forcesOriginal[globalDOF[node][2] - 1] = forcesOriginal[globalDOF[node][2] - 1] - SurfaceXYGrid.massMag[mass] * massWeight * SurfaceXYGrid.gMultiplier;
                    }
                }
            }
            // This loop and the moment loop below run whatever the node's restraints, with each
            // add guarded on its own. That way beamLoadPI, PJ, MI and MJ get filled for every
            // loaded beam, and the static end-force step reads those arrays.
            for(i = 1; i <= SurfaceXYGrid.numBeams; i++) {
                if (SurfaceXYGrid.beamIJ[i].x == node) {
                    // Half of the beam's weight goes straight down at each end.
                    if (globalDOF[node][2] != 0) forcesOriginal[globalDOF[node][2] - 1] = forcesOriginal[globalDOF[node][2] - 1] - beamRhoAL[i] / 2; // Add dist wt
                    if (SurfaceXYGrid.beamLoad[i] != 0) {
                        if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 1) {
                            beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] / 2;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 2) {
                            distI = beamL[i] * SurfaceXYGrid.beamLoadInfo[SurfaceXYGrid.beamLoad[i]] / 100;
                            distJ = beamL[i] - distI;
                            beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * distJ * distJ * (distJ + 3 * distI) / (beamL[i] * beamL[i] * beamL[i]);
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 3) {
                            beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]];
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 4) {
                            beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * 3 / 2;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 5) {
                            beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 2;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 6) {
                            beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 13 / 32;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 7) {
                            beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 7 / 20;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 8) {
                            beamLoadPI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 4;
                        }
                        // Subtracting cos·PI from Y, together with the +sin·PI already added to X,
                        // makes the fixed-end force point along the beam's negative local y.
                        // Example: a horizontal beam (cos = 1) with PI = 50 adds −50 to Y at I.
                        if (globalDOF[node][2] != 0) forcesOriginal[globalDOF[node][2] - 1] = forcesOriginal[globalDOF[node][2] - 1] - dcm[i][2][2] * beamLoadPI[i];
                    }
                }
                if (SurfaceXYGrid.beamIJ[i].y == node) {
                    if (globalDOF[node][2] != 0) forcesOriginal[globalDOF[node][2] - 1] = forcesOriginal[globalDOF[node][2] - 1] - beamRhoAL[i] / 2; // Add dist wt
                    if (SurfaceXYGrid.beamLoad[i] != 0) {
                        if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 1) {
                            beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] / 2;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 2) {
                            distI = beamL[i] * SurfaceXYGrid.beamLoadInfo[SurfaceXYGrid.beamLoad[i]] / 100;
                            distJ = beamL[i] - distI;
                            beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * distI * distI * (distI + 3 * distJ) / (beamL[i] * beamL[i] * beamL[i]);
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 3) {
                            beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]];
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 4) {
                            beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * 3 / 2;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 5) {
                            beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 2;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 6) {
                            beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 3 / 32;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 7) {
                            beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 3 / 20;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 8) {
                            beamLoadPJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 4;
                        }
                        if (globalDOF[node][2] != 0) forcesOriginal[globalDOF[node][2] - 1] = forcesOriginal[globalDOF[node][2] - 1] - dcm[i][5][5] * beamLoadPJ[i];
                    }
                }
            }
            if (globalDOF[node][3] != 0) {
                totalDOF++;
                for (load = 1; load <= SurfaceXYGrid.numLoads; load++) {
                    if (SurfaceXYGrid.loadNode[load] == node &&
                            SurfaceXYGrid.loadDir[load] == 2) {
                        forcesOriginal[globalDOF[node][3] - 1] += SurfaceXYGrid.loadMag[load];
                    }
                }
            }
            for (i = 1; i <= SurfaceXYGrid.numBeams; i++) {
                if (SurfaceXYGrid.beamIJ[i].x == node) {
                    // The self-weight moment uses only the weight component across the beam. With
                    // w = W·cos/L, wL²/12 = W·L·cos/12. Example: W = 120 and L = 10 on a
                    // horizontal beam give −100 at I.
                    if (globalDOF[node][3] != 0) forcesOriginal[globalDOF[node][3] - 1] = forcesOriginal[globalDOF[node][3] - 1] - dcm[i][2][2] * beamRhoAL[i] * beamL[i] / 12;
                    if (SurfaceXYGrid.beamLoad[i] != 0) {
                        if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 1) {
                            beamLoadMI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 8;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 2) {
                            distI = beamL[i] * SurfaceXYGrid.beamLoadInfo[SurfaceXYGrid.beamLoad[i]] / 100;
                            distJ = beamL[i] - distI;
                            beamLoadMI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * distJ * distJ * distI / (beamL[i] * beamL[i]);
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 3) {
                            beamLoadMI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 2 / 9;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 4) {
                            beamLoadMI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 15 / 48;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 5) {
                            beamLoadMI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * beamL[i] / 12;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 6) {
                            // Type 6's moments of 11/192 and 5/192 of wL², and type 7's 1/20 and
                            // 1/30, again favour end I, matching their larger shears at I.
                            beamLoadMI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * beamL[i] * 11 / 192;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 7) {
                            beamLoadMI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * beamL[i] / 20;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 8) {
                            beamLoadMI[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * beamL[i] * 5 / 96;
                        }
                        if (globalDOF[node][3] != 0) forcesOriginal[globalDOF[node][3] - 1] = forcesOriginal[globalDOF[node][3] - 1] - dcm[i][3][3] * beamLoadMI[i];
                    }
                }
                if (SurfaceXYGrid.beamIJ[i].y == node) {
                    if (globalDOF[node][3] != 0) forcesOriginal[globalDOF[node][3] - 1] = forcesOriginal[globalDOF[node][3] - 1] + dcm[i][5][5] * beamRhoAL[i] * beamL[i] / 12; // Add dist wt - Note +
                    if (SurfaceXYGrid.beamLoad[i] != 0) {
                        if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 1) {
                            beamLoadMJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] / 8;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 2) {
                            distI = beamL[i] * SurfaceXYGrid.beamLoadInfo[SurfaceXYGrid.beamLoad[i]] / 100;
                            distJ = beamL[i] - distI;
                            beamLoadMJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * distI * distI * distJ / (beamL[i] * beamL[i]);
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 3) {
                            beamLoadMJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 2 / 9;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 4) {
                            beamLoadMJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * 15 / 48;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 5) {
                            beamLoadMJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * beamL[i] / 12;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 6) {
                            beamLoadMJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * beamL[i] * 5 / 192;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 7) {
                            beamLoadMJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * beamL[i] / 30;
                        } else if (SurfaceXYGrid.beamLoadType[SurfaceXYGrid.beamLoad[i]] == 8) {
                            beamLoadMJ[i] = SurfaceXYGrid.beamLoadMag[SurfaceXYGrid.beamLoad[i]] * beamL[i] * beamL[i] * 5 / 96;
                        }
                        // dcm[i][6][6] is 1, so MJ is added unchanged.
                        if (globalDOF[node][3] != 0) forcesOriginal[globalDOF[node][3] - 1] = forcesOriginal[globalDOF[node][3] - 1] + dcm[i][6][6] * beamLoadMJ[i];
                    }
                }
            }
        }

        // Temperatures
        for (i = 1; i <= SurfaceXYGrid.numBeams; i++) {

            gDOF[1] = globalDOF[SurfaceXYGrid.beamIJ[i].x][1];
            gDOF[2] = globalDOF[SurfaceXYGrid.beamIJ[i].x][2];
            gDOF[4] = globalDOF[SurfaceXYGrid.beamIJ[i].y][1];
            gDOF[5] = globalDOF[SurfaceXYGrid.beamIJ[i].y][2];

            if (gDOF[1] != 0) forcesOriginal[gDOF[1] - 1] = forcesOriginal[gDOF[1] - 1] - beamEPS[i] * dcm[i][1][1];
            if (gDOF[2] != 0) forcesOriginal[gDOF[2] - 1] = forcesOriginal[gDOF[2] - 1] - beamEPS[i] * dcm[i][1][2];
            if (gDOF[4] != 0) forcesOriginal[gDOF[4] - 1] = forcesOriginal[gDOF[4] - 1] + beamEPS[i] * dcm[i][4][4];
            if (gDOF[5] != 0) forcesOriginal[gDOF[5] - 1] = forcesOriginal[gDOF[5] - 1] + beamEPS[i] * dcm[i][4][5];
        }

        // The modal solution runs only when there is at least one mass DOF. Otherwise the else
        // branch reports that there is nothing to solve for solutionType 2.
        if (totalMassDOF > 0 && SurfaceXYGrid.solutionType == 2) {

            double[][] phiMaster = new double[totalMassDOF][totalMassDOF];
            double[][] phiSlave = new double[totalDOF - totalMassDOF][totalMassDOF];
            // partFactor[mode][1..3] holds the factors for X, for Y and for rotation about the
            // origin; row 0 and column 0 are unused.
            double[][] partFactor = new double[totalMassDOF + 1][3 + 1]; // base motion participation factors
            double[] genMass = new double[totalMassDOF + 1]; // generalized mass
            double[] modalMass = new double[totalMassDOF + 1]; // modal mass
            double[][] phiAll = new double[totalDOF][totalMassDOF];
            double[] freqs = new double[totalMassDOF + 1];
            int[] modeOrder = new int[totalMassDOF + 1];
            // At most six modes are printed and kept for plotting.
            final int numModes = Math.min(totalMassDOF, 6);

            try {
                // Find eigen values and eigen vectors
                Matrix massMatrix = new Matrix(mSuperOriginal);
                Matrix kCondensedMatrix = new Matrix(kCondensed);
                // Solves M⁻¹·Kc·φ = λ·φ, where λ = ω². M is diagonal, so its inverse needs every
                // mass DOF to have nonzero mass. Jama's general eig is used on the product, which
                // need not be symmetric.
                EigenvalueDecomposition eig = massMatrix.inverse().times(kCondensedMatrix).eig();
                double[] eigenvalues = eig.getRealEigenvalues();
                // The columns of V are the master parts of the mode shapes, in the same unsorted
                // order as the eigenvalues.
                Matrix phiMatrix = eig.getV();

                boolean checkEigenSuccess = totalMassDOF != 0;
                if (checkEigenSuccess) {
                    handler.post(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_eigen_success, Toast.LENGTH_SHORT);
                            toast.setMargin(0, 0.2f);
                            toast.show();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed, Toast.LENGTH_SHORT);
                            toast.setMargin(0, 0.2f);
                            toast.show();
                        }
                    });
                    finish();
                }

                for (dofI = 1; dofI <= totalMassDOF; dofI++) {
                    for (dofJ = 1; dofJ <= totalMassDOF; dofJ++) phiMaster[dofI - 1][dofJ - 1] = phiMatrix.get(dofI - 1, dofJ - 1);
                }

                // Recover the condensed DOF of each mode
                Matrix kPrimePrimePrimeMatrix = new Matrix(kPrimePrimePrime, totalDOF - totalMassDOF, totalDOF - totalMassDOF);
                Matrix tMatrixMatrix = new Matrix(tMatrix, totalMassDOF, totalDOF - totalMassDOF);
                Matrix phiMasterMatrix = new Matrix(phiMaster, totalMassDOF, totalMassDOF);
                // Recovers the massless DOF as φs = −Kss⁻¹·Ksm·φm. The minus sign is applied while
                // copying into phiSlave below.
                Matrix phiSlaveMatrix = kPrimePrimePrimeMatrix.times(tMatrixMatrix.transpose()).times(phiMasterMatrix);
                // Generalized masses φᵀ·M·φ of the unnormalized eigenvectors; only the diagonal is
                // used.
                Matrix genMassMatrix = phiMatrix.transpose().times(massMatrix).times(phiMatrix);
                for (dofI = 1; dofI <= totalDOF - totalMassDOF; dofI++) {
                    for (dofJ = 1; dofJ <= totalMassDOF; dofJ++) phiSlave[dofI - 1][dofJ - 1] = -phiSlaveMatrix.get(dofI - 1, dofJ - 1);
                }

                // Full mode shapes in the original DOF order
                for (mode = 1; mode <= totalMassDOF; mode++) {
                    // Scatters master rows and slave rows back to their original equation numbers
                    // through sortArray, so that phiAll rows line up with globalDOF.
                    for (dofI = 1; dofI <= totalDOF; dofI++) {
                        if (dofI <= totalMassDOF) phiAll[sortArray[dofI] - 1][mode - 1] = phiMaster[dofI - 1][mode - 1];
                        if (dofI > totalMassDOF) phiAll[sortArray[dofI] - 1][mode - 1] = phiSlave[dofI - 1 - totalMassDOF][mode - 1];
                    }
                }

                // Normalize each mode to its largest component
                double[] maxComponent = new double[totalMassDOF + 1];
                for (mode = 1; mode <= totalMassDOF; mode++) {
                    maxComponent[mode] = 0;
                    for (dofI = 1; dofI <= totalDOF; dofI++) {
                        // Keeps the signed value with the largest magnitude, so after the division
                        // that component is exactly +1. Example: (0.2, −0.8, 0.5) has maxComponent
                        // −0.8 and becomes (−0.25, 1, −0.625).
                        if (Math.abs(phiAll[dofI - 1][mode - 1]) > Math.abs(maxComponent[mode])) maxComponent[mode] = phiAll[dofI - 1][mode - 1];
                    }
                    for (dofI = 1; dofI <= totalDOF; dofI++) {
                        phiAll[dofI - 1][mode - 1] = phiAll[dofI - 1][mode - 1] / maxComponent[mode];
                    }
                    // Dividing φ by c divides φᵀMφ by c², so genMass matches the normalized shape.
                    genMass[mode] = genMassMatrix.get(mode - 1, mode - 1) / (maxComponent[mode] * maxComponent[mode]);
                }

                // Base motion participation factors and modal masses
                Matrix phiTM = phiMasterMatrix.transpose().times(massMatrix);
                // phiTM = φmᵀ·M, with modes as rows and mass DOF as columns in globalMassDOF
                // order. index rebuilds that order by walking the nodes with X before Y.
                for (mode = 1; mode <= totalMassDOF; mode++) {
                    int index = 0;
                    for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
                        if (globalMassDOF[node][1] != 0) {
                            index++;
                            partFactor[mode][1] = partFactor[mode][1] + phiTM.get(mode - 1, index - 1);
                            // A rigid rotation about the origin moves a point (x, y) by (−y, x).
                            // Hence X DOF are weighted by −y and Y DOF by x.
                            partFactor[mode][3] = partFactor[mode][3] + -SurfaceXYGrid.nodeXY[node].y * phiTM.get(mode - 1, index - 1);
                        }
                        if (globalMassDOF[node][2] != 0) {
                            index++;
                            partFactor[mode][2] = partFactor[mode][2] + phiTM.get(mode - 1, index - 1);
                            partFactor[mode][3] = partFactor[mode][3] + SurfaceXYGrid.nodeXY[node].x * phiTM.get(mode - 1, index - 1);
                        }
                    }
                    // phiTM used the unnormalized shape, so dividing by genMass·c gives Γ =
                    // φnᵀ·M·r / (φnᵀ·M·φn) for the normalized shape.
                    partFactor[mode][1] /= genMass[mode] * maxComponent[mode];
                    partFactor[mode][2] /= genMass[mode] * maxComponent[mode];
                    partFactor[mode][3] /= genMass[mode] * maxComponent[mode];
                    // Effective modal mass counts only the X and Y factors and is in
                    // weight/gravity units. The report converts it back to lbm or kg.
                    modalMass[mode] = (partFactor[mode][1] * partFactor[mode][1] + partFactor[mode][2] * partFactor[mode][2]) * genMass[mode];
                }

                if (checkEigenSuccess) {
                    // Frequency ω/2π from λ = ω². A negative eigenvalue gives NaN here.
                    for (mode = 1; mode <= totalMassDOF; mode++) freqs[mode] = Math.sqrt(eigenvalues[mode - 1]) / (2 * Math.PI);
                    for (mode = 1; mode <= totalMassDOF; mode++) modeOrder[mode] = mode;

                    // Sort frequencies in ascending order
                    for (dofI = 1; dofI <= totalMassDOF - 1; dofI++) {
                        // Swap sort into ascending frequency. It carries the original column index
                        // in modeOrder so that shapes, masses and factors stay matched to their
                        // frequency.
                        for (dofJ = dofI + 1; dofJ <= totalMassDOF; dofJ++) {
                            if (freqs[dofJ] <= freqs[dofI]) {
                                int orderTemp = modeOrder[dofJ];
                                modeOrder[dofJ] = modeOrder[dofI];
                                modeOrder[dofI] = orderTemp;
                                double freqTemp = freqs[dofJ];
                                freqs[dofJ] = freqs[dofI];
                                freqs[dofI] = freqTemp;
                            }
                        }
                    }

                    // phiAll6 and freqs6 keep only the lowest numModes modes, with column mode−1
                    // holding sorted mode number mode.
                    for (mode = 1; mode <= numModes; mode++) {
                        freqs6[mode] = freqs[mode];
                        for (dofI = 1; dofI <= totalDOF; dofI++) {
                            phiAll6[dofI - 1][mode - 1] = phiAll[dofI - 1][modeOrder[mode] - 1];
                        }
                    }

                    // Display results
                    solutionTV.append(getString(R.string.out_dynamic_solution, SurfaceXYGrid.modelName));
                    solutionTV.append(getString(R.string.out_number_of_equations, totalDOF));
                    solutionTV.append(getString(R.string.out_number_of_modes, numModes));

                    solutionTV.append("\n--------------------------------------");
                    solutionTV.append(getString(R.string.out_total_weight, totalModelWeight));
                    if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1) solutionTV.append(" lbf");
                    if (SurfaceXYGrid.systemOfUnits == 2|| SurfaceXYGrid.systemOfUnits == 3) solutionTV.append(" N");
                    solutionTV.append(getString(R.string.out_total_mass, totalModelWeight / massWeight));
                    if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1) solutionTV.append(" lbm\n");
                    if (SurfaceXYGrid.systemOfUnits == 2|| SurfaceXYGrid.systemOfUnits == 3) solutionTV.append(" kg\n");

                    for (mode = 1; mode <= numModes; mode++) {
                        solutionTV.append("\n======================================\n");
                        solutionTV.append(getString(R.string.out_mode_freq, mode, freqs[mode]));

                        // genMass is in weight/gravity units, so multiplying by gravity and
                        // dividing by massWeight gives lbm or kg.
                        solutionTV.append(getString(R.string.out_generalized_mass, genMass[modeOrder[mode]] * gravity / massWeight));
                        if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1) solutionTV.append(" lbm");
                        if (SurfaceXYGrid.systemOfUnits == 2|| SurfaceXYGrid.systemOfUnits == 3) solutionTV.append(" kgm");
                        solutionTV.append(getString(R.string.out_modal_mass, modalMass[modeOrder[mode]] * gravity / massWeight));
                        if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1) solutionTV.append(" lbm\n");
                        if (SurfaceXYGrid.systemOfUnits == 2|| SurfaceXYGrid.systemOfUnits == 3) solutionTV.append(" kgm\n");

                        solutionTV.append(getString(R.string.out_base_motion_fact));
                        solutionTV.append(getString(R.string.out_pf_dx, partFactor[modeOrder[mode]][1]));
                        solutionTV.append(getString(R.string.out_pf_dy, partFactor[modeOrder[mode]][2]));
                        solutionTV.append(getString(R.string.out_pf_rz, partFactor[modeOrder[mode]][3]));

                        solutionTV.append(getString(R.string.out_norm_disp_rota));
                        solutionTV.append(getString(R.string.out_node_xdisp_ydisp_zrota));

                        // The extremes are reset for each mode, so after the loop they describe
                        // the last mode printed.
                        maxNodeDispX = -100000;
                        minNodeDispX = 100000;
                        maxNodeDispY = -100000;
                        minNodeDispY = 100000;
                        maxNodeRotaZ = -100000;
                        minNodeRotaZ = 100000;

                        // n25 remembers the node after which the column header was last repeated,
                        // giving a fresh header every 25 rows.
                        int n25 = 0;
                        for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
                            if (globalDOF[node][1] == 0) {
                                uvwDisp[node][1] = 0;
                            } else {
                                uvwDisp[node][1] = phiAll[globalDOF[node][1] - 1][modeOrder[mode] - 1];
                            }
                            if (globalDOF[node][2] == 0) {
                                uvwDisp[node][2] = 0;
                            } else {
                                uvwDisp[node][2] = phiAll[globalDOF[node][2] - 1][modeOrder[mode] - 1];
                            }
                            if (globalDOF[node][3] == 0) {
                                uvwDisp[node][3] = 0;
                            } else {
                                uvwDisp[node][3] = phiAll[globalDOF[node][3] - 1][modeOrder[mode] - 1];
                            }

                            //Find min and max per mode
                            if (uvwDisp[node][1] > maxNodeDispX) {
                                maxNodeDispX = (float) uvwDisp[node][1];
                                maxNodeDispXNode = node;
                            }
                            if (uvwDisp[node][1] < minNodeDispX) {
                                minNodeDispX = (float) uvwDisp[node][1];
                                minNodeDispXNode = node;
                            }
                            if (uvwDisp[node][2] > maxNodeDispY) {
                                maxNodeDispY = (float) uvwDisp[node][2];
                                maxNodeDispYNode = node;
                            }
                            if (uvwDisp[node][2] < minNodeDispY) {
                                minNodeDispY = (float) uvwDisp[node][2];
                                minNodeDispYNode = node;
                            }
                            if (uvwDisp[node][3] > maxNodeRotaZ) {
                                maxNodeRotaZ = (float) uvwDisp[node][3];
                                maxNodeRotaZNode = node;
                            }
                            if (uvwDisp[node][3] < minNodeRotaZ) {
                                minNodeRotaZ = (float) uvwDisp[node][3];
                                minNodeRotaZNode = node;
                            }

                            solutionTV.append(String.format(Locale.getDefault(), " %4d %10.5f %10.5f %10.5f\n", node, uvwDisp[node][1], uvwDisp[node][2], uvwDisp[node][3]));
                            if (node - n25 == 25) {
                                solutionTV.append(getString(R.string.out_node_xdisp_ydisp_zrota));
                                n25 = node;
                            }
                        }

                        solutionTV.append(getString(R.string.out_min_max_nodal_results));

                        solutionTV.append(getString(R.string.out_x_disp_max, maxNodeDispX, maxNodeDispXNode));
                        solutionTV.append(getString(R.string.out_x_disp_min, minNodeDispX, minNodeDispXNode));
                        solutionTV.append(getString(R.string.out_y_disp_max, maxNodeDispY, maxNodeDispYNode));
                        solutionTV.append(getString(R.string.out_y_disp_min, minNodeDispY, minNodeDispYNode));
                        solutionTV.append(getString(R.string.out_z_rota_max, maxNodeRotaZ, maxNodeRotaZNode));
                        solutionTV.append(getString(R.string.out_z_rota_min, minNodeRotaZ, minNodeRotaZNode));

                        maxBeamFM[1] = -1000000;
                        minBeamFM[1] = 1000000;
                        maxBeamFM[2] = -1000000;
                        minBeamFM[2] = 1000000;
                        maxBeamFM[3] = -1000000;
                        minBeamFM[3] = 1000000;

                        solutionTV.append(getString(R.string.out_norm_beam_results));
                        solutionTV.append(getString(R.string.out_beam_axial_shear_bend));

                        // Mode-shape end forces are the local forces T·(Kglobal·u), with no
                        // fixed-end terms added because no load is applied in a mode shape.
                        int b12 = 0;
                        for (i = 1 ; i <= SurfaceXYGrid.numBeams; i++) {
                            gDOF[1] = globalDOF[SurfaceXYGrid.beamIJ[i].x][1];
                            gDOF[2] = globalDOF[SurfaceXYGrid.beamIJ[i].x][2];
                            gDOF[3] = globalDOF[SurfaceXYGrid.beamIJ[i].x][3];
                            gDOF[4] = globalDOF[SurfaceXYGrid.beamIJ[i].y][1];
                            gDOF[5] = globalDOF[SurfaceXYGrid.beamIJ[i].y][2];
                            gDOF[6] = globalDOF[SurfaceXYGrid.beamIJ[i].y][3];
                            double[][] beamKglobalTemp = new double[6][6];
                            double[] uTemp = new double[6];
                            for (dofI = 1; dofI <= 6; dofI++) {
                                if (gDOF[dofI] != 0) uTemp[dofI - 1] = phiAll[gDOF[dofI] - 1][modeOrder[mode] - 1];
                                if (gDOF[dofI] == 0) uTemp[dofI - 1] = 0;
                                for (dofJ = 1; dofJ <= 6; dofJ++) beamKglobalTemp[dofI - 1][dofJ - 1] = beamGlobalK[i][dofI][dofJ];
                            }
                            Matrix beamKglobalTempMatrix = new Matrix(beamKglobalTemp);
                            Matrix uTempMatrix = new Matrix(uTemp, 6); // Column matrix
                            Matrix fTempMatrix = beamKglobalTempMatrix.times(uTempMatrix);
                            // Rows 1 and 2 of dcm rotate the end-I global forces into axial and
                            // shear. Rows 4 and 5 do the same at J, and the moments pass through
                            // unchanged.
                            beamFM[i][1] = (fTempMatrix.get(0, 0)) * dcm[i][1][1] + (fTempMatrix.get(1, 0)) * dcm[i][1][2];
                            beamFM[i][4] = (fTempMatrix.get(3, 0)) * dcm[i][4][4] + (fTempMatrix.get(4, 0)) * dcm[i][4][5];
                            beamFM[i][2] = (fTempMatrix.get(0, 0)) * dcm[i][2][1] + (fTempMatrix.get(1, 0)) * dcm[i][2][2];
                            beamFM[i][5] = (fTempMatrix.get(3, 0)) * dcm[i][5][4] + (fTempMatrix.get(4, 0)) * dcm[i][5][5];
                            beamFM[i][3] = (fTempMatrix.get(2, 0)) * dcm[i][3][3];
                            beamFM[i][6] = (fTempMatrix.get(5, 0)) * dcm[i][6][6];

                            solutionTV.append(String.format(Locale.getDefault(), " %3d I", i) + String.format(Locale.getDefault(), "%10.0f", beamFM[i][1]) + String.format(Locale.getDefault(), "%11.0f", beamFM[i][2]) + String.format(Locale.getDefault(), "%11.0f", beamFM[i][3]) + "\n");
                            solutionTV.append(String.format(Locale.getDefault(), "     J") + String.format(Locale.getDefault(), "%10.0f", beamFM[i][4]) + String.format(Locale.getDefault(), "%11.0f", beamFM[i][5]) + String.format(Locale.getDefault(), "%11.0f", beamFM[i][6]) + "\n");

                            // Each beam takes two lines, so the header repeats every 12 beams.
                            if (i - b12 == 12) {
                                solutionTV.append(getString(R.string.out_beam_axial_shear_bend));
                                b12 = i;
                            }
                            // Both ends compete for one extreme per quantity. The index recorded
                            // is the beam's, not the end's.
                            for (dofI = 1; dofI <= 3; dofI++) {
                                if (beamFM[i][dofI] > maxBeamFM[dofI]) {
                                    maxBeamFM[dofI] = (float) beamFM[i][dofI];
                                    maxBeamFMBeam[dofI] = i;
                                }
                                if (beamFM[i][dofI + 3] > maxBeamFM[dofI]) {
                                    maxBeamFM[dofI] = (float) beamFM[i][dofI + 3];
                                    maxBeamFMBeam[dofI] = i;
                                }
                                if (beamFM[i][dofI] < minBeamFM[dofI]) {
                                    minBeamFM[dofI] = (float) beamFM[i][dofI];
                                    minBeamFMBeam[dofI] = i;
                                }
                                if (beamFM[i][dofI + 3] < minBeamFM[dofI]) {
                                    minBeamFM[dofI] = (float) beamFM[i][dofI + 3];
                                    minBeamFMBeam[dofI] = i;
                                }
                            }
                        }

                        // If no value beat the starting sentinels, as with no beams, index 0 is
                        // replaced by 1 so that the report names beam 1.
                        if (maxBeamFMBeam[1] == 0) maxBeamFMBeam[1] = 1;
                        if (minBeamFMBeam[1] == 0) minBeamFMBeam[1] = 1;
                        if (maxBeamFMBeam[2] == 0) maxBeamFMBeam[2] = 1;
                        if (minBeamFMBeam[2] == 0) minBeamFMBeam[2] = 1;
                        if (maxBeamFMBeam[3] == 0) maxBeamFMBeam[3] = 1;
                        if (minBeamFMBeam[3] == 0) minBeamFMBeam[3] = 1;

                        solutionTV.append(getString(R.string.out_min_max_beam_results));

                        solutionTV.append(getString(R.string.out_axial_f_max, maxBeamFM[1], maxBeamFMBeam[1]));
                        solutionTV.append(getString(R.string.out_axial_f_min, minBeamFM[1], minBeamFMBeam[1]));
                        solutionTV.append(getString(R.string.out_shear_f_max, maxBeamFM[2], maxBeamFMBeam[2]));
                        solutionTV.append(getString(R.string.out_shear_f_min, minBeamFM[2], minBeamFMBeam[2]));
                        solutionTV.append(getString(R.string.out_bend_m_max, maxBeamFM[3], maxBeamFMBeam[3]));
                        solutionTV.append(getString(R.string.out_bend_m_min, minBeamFM[3], minBeamFMBeam[3]));

                        if (SurfaceXYGrid.numSprings > 0) {
                            maxSpringF = -100000;
                            minSpringF = 100000;

                            solutionTV.append(getString(R.string.out_norm_spring_results));
                            solutionTV.append(getString(R.string.out_spring_force));

                            // A spring's force is its magnitude times the mode's value at its DOF.
                            // A rotational spring reuses the 180/π factor from assembly.
                            for (i = 1; i <= SurfaceXYGrid.numSprings; i++) {
                                if (SurfaceXYGrid.springDir[i] == 1) {
                                    springF[i] = SurfaceXYGrid.springMag[i] * phiAll[globalDOF[SurfaceXYGrid.springNode[i]][1] - 1][modeOrder[mode] - 1];
                                }
                                if (SurfaceXYGrid.springDir[i] == 2) {
                                    springF[i] = SurfaceXYGrid.springMag[i] * phiAll[globalDOF[SurfaceXYGrid.springNode[i]][2] - 1][modeOrder[mode] - 1];
                                }
                                if (SurfaceXYGrid.springDir[i] == 3) {
                                    springF[i] = SurfaceXYGrid.springMag[i] * 180 / Math.PI * phiAll[globalDOF[SurfaceXYGrid.springNode[i]][3] - 1][modeOrder[mode] - 1];
                                }
                                if (springF[i] > maxSpringF) {
                                    maxSpringF = (float) springF[i];
                                    maxSpringFSpring = i;
                                }
                                if (springF[i] < minSpringF) {
                                    minSpringF = (float) springF[i];
                                    minSpringFSpring = i;
                                }
                            }

                            int sF = 0;
                            for (i = 1; i <= SurfaceXYGrid.numSprings; i++) {
                                solutionTV.append(String.format(Locale.getDefault(), "   %3d", i) + String.format(Locale.getDefault(), "%12.2f", springF[i]) + "\r\n");
                                if (i - sF == 25) {
                                    solutionTV.append(getString(R.string.out_spring_force));
                                    sF = i;
                                }
                            }
                            solutionTV.append(getString(R.string.out_min_max_spring_results));

                            solutionTV.append(getString(R.string.out_force_max, maxSpringF,maxSpringFSpring));
                            solutionTV.append(getString(R.string.out_force_min, minSpringF, minSpringFSpring));
                        }
                        solutionTV.append(getString(R.string.out_end_of_file));

                    } // end for each mode

                    // Clears the plot flags, and each plot button below sets its own flag before
                    // opening SurfaceXYGrid.
                    editor.putBoolean("MODEL_ACTION6", false);
                    editor.putBoolean("MODEL_ACTION7", false);
                    editor.putBoolean("MODEL_ACTION8", false);
                    editor.putBoolean("MODEL_ACTION10", false);
                    editor.putBoolean("MODEL_ACTION11", false);
                    editor.apply();

                    final LinearLayout solutionUL = findViewById(R.id.solutionUL);
                    LinearLayout solutionLL = findViewById(R.id.solutionLL);

                    // Six mode buttons are always added. Those beyond numModes show an "off" image
                    // and get no listener.
                    final ImageButton btn_mode1 = new ImageButton(this);
                    final ImageButton btn_mode2 = new ImageButton(this);
                    final ImageButton btn_mode3 = new ImageButton(this);
                    final ImageButton btn_mode4 = new ImageButton(this);
                    final ImageButton btn_mode5 = new ImageButton(this);
                    final ImageButton btn_mode6 = new ImageButton(this);
                    btn_mode1.setBackgroundColor(Color.WHITE);
                    btn_mode2.setBackgroundColor(Color.WHITE);
                    btn_mode3.setBackgroundColor(Color.WHITE);
                    btn_mode4.setBackgroundColor(Color.WHITE);
                    btn_mode5.setBackgroundColor(Color.WHITE);
                    btn_mode6.setBackgroundColor(Color.WHITE);
                    btn_mode1.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    btn_mode2.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    btn_mode3.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    btn_mode4.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    btn_mode5.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    btn_mode6.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);

                    // The per-mode report loop left uvwDisp and beamFM holding the last mode
                    // printed. Mode 1 is loaded here as the starting selection.
                    selectedMode[0] = 1;
                    setModeShape();
                    setBeamLoads();

                    // Images exist only for languageID "en" and "es"; any other value leaves the
                    // buttons without an image.
                    if (MainActivity.languageID.equals("en")) btn_mode1.setImageResource(R.drawable.mode1_on_en);
                    if (MainActivity.languageID.equals("es")) btn_mode1.setImageResource(R.drawable.mode1_on_es);
                    solutionUL.addView(btn_mode1);
                    btn_mode1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Each listener reloads the chosen mode's shape and end forces, then
                            // marks its own button "on" and gives the others their ordinary image.
                            // Buttons beyond numModes are skipped so they keep their "off" image.
                            selectedMode[0] = 1;
                            setModeShape();
                            setBeamLoads();
                            if (MainActivity.languageID.equals("en")) {
                                btn_mode1.setImageResource(R.drawable.mode1_on_en);
                                if (numModes >= 2) btn_mode2.setImageResource(R.drawable.mode2_en);
                                if (numModes >= 3) btn_mode3.setImageResource(R.drawable.mode3_en);
                                if (numModes >= 4) btn_mode4.setImageResource(R.drawable.mode4_en);
                                if (numModes >= 5) btn_mode5.setImageResource(R.drawable.mode5_en);
                                if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_en);
                            }
                            if (MainActivity.languageID.equals("es")) {
                                btn_mode1.setImageResource(R.drawable.mode1_on_es);
                                if (numModes >= 2) btn_mode2.setImageResource(R.drawable.mode2_es);
                                if (numModes >= 3) btn_mode3.setImageResource(R.drawable.mode3_es);
                                if (numModes >= 4) btn_mode4.setImageResource(R.drawable.mode4_es);
                                if (numModes >= 5) btn_mode5.setImageResource(R.drawable.mode5_es);
                                if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_es);
                            }
                        }
                    });

                    if (numModes >= 2) {
                        if (MainActivity.languageID.equals("en")) btn_mode2.setImageResource(R.drawable.mode2_en);
                        if (MainActivity.languageID.equals("es")) btn_mode2.setImageResource(R.drawable.mode2_es);
                        solutionUL.addView(btn_mode2);
                        btn_mode2.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                selectedMode[0] = 2;
                                setModeShape();
                                setBeamLoads();
                                if (MainActivity.languageID.equals("en")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_en);
                                    btn_mode2.setImageResource(R.drawable.mode2_on_en);
                                    if (numModes >= 3) btn_mode3.setImageResource(R.drawable.mode3_en);
                                    if (numModes >= 4) btn_mode4.setImageResource(R.drawable.mode4_en);
                                    if (numModes >= 5) btn_mode5.setImageResource(R.drawable.mode5_en);
                                    if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_en);
                                }
                                if (MainActivity.languageID.equals("es")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_es);
                                    btn_mode2.setImageResource(R.drawable.mode2_on_es);
                                    if (numModes >= 3) btn_mode3.setImageResource(R.drawable.mode3_es);
                                    if (numModes >= 4) btn_mode4.setImageResource(R.drawable.mode4_es);
                                    if (numModes >= 5) btn_mode5.setImageResource(R.drawable.mode5_es);
                                    if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_es);
                                }
                            }
                        });
                    } else {
                        if (MainActivity.languageID.equals("en")) btn_mode2.setImageResource(R.drawable.mode2_off_en);
                        if (MainActivity.languageID.equals("es")) btn_mode2.setImageResource(R.drawable.mode2_off_es);
                        solutionUL.addView(btn_mode2);
                    }
                    if (numModes >= 3) {
                        if (MainActivity.languageID.equals("en")) btn_mode3.setImageResource(R.drawable.mode3_en);
                        if (MainActivity.languageID.equals("es")) btn_mode3.setImageResource(R.drawable.mode3_es);
                        solutionUL.addView(btn_mode3);
                        btn_mode3.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                selectedMode[0] = 3;
                                setModeShape();
                                setBeamLoads();
                                if (MainActivity.languageID.equals("en")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_en);
                                    btn_mode2.setImageResource(R.drawable.mode2_en);
                                    btn_mode3.setImageResource(R.drawable.mode3_on_en);
                                    if (numModes >= 4) btn_mode4.setImageResource(R.drawable.mode4_en);
                                    if (numModes >= 5) btn_mode5.setImageResource(R.drawable.mode5_en);
                                    if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_en);
                                }
                                if (MainActivity.languageID.equals("es")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_es);
                                    btn_mode2.setImageResource(R.drawable.mode2_es);
                                    btn_mode3.setImageResource(R.drawable.mode3_on_es);
                                    if (numModes >= 4) btn_mode4.setImageResource(R.drawable.mode4_es);
                                    if (numModes >= 5) btn_mode5.setImageResource(R.drawable.mode5_es);
                                    if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_es);
                                }
                            }
                        });
                    } else {
                        if (MainActivity.languageID.equals("en")) btn_mode3.setImageResource(R.drawable.mode3_off_en);
                        if (MainActivity.languageID.equals("es")) btn_mode3.setImageResource(R.drawable.mode3_off_es);
                        solutionUL.addView(btn_mode3);
                    }
                    if (numModes >= 4) {
                        if (MainActivity.languageID.equals("en")) btn_mode4.setImageResource(R.drawable.mode4_en);
                        if (MainActivity.languageID.equals("es")) btn_mode4.setImageResource(R.drawable.mode4_es);
                        solutionUL.addView(btn_mode4);
                        btn_mode4.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                selectedMode[0] = 4;
                                setModeShape();
                                setBeamLoads();
                                if (MainActivity.languageID.equals("en")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_en);
                                    btn_mode2.setImageResource(R.drawable.mode2_en);
                                    btn_mode3.setImageResource(R.drawable.mode3_en);
                                    btn_mode4.setImageResource(R.drawable.mode4_on_en);
                                    if (numModes >= 5) btn_mode5.setImageResource(R.drawable.mode5_en);
                                    if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_en);
                                }
                                if (MainActivity.languageID.equals("es")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_es);
                                    btn_mode2.setImageResource(R.drawable.mode2_es);
                                    btn_mode3.setImageResource(R.drawable.mode3_es);
                                    btn_mode4.setImageResource(R.drawable.mode4_on_es);
                                    if (numModes >= 5) btn_mode5.setImageResource(R.drawable.mode5_es);
                                    if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_es);
                                }
                            }
                        });
                    } else {
                        if (MainActivity.languageID.equals("en")) btn_mode4.setImageResource(R.drawable.mode4_off_en);
                        if (MainActivity.languageID.equals("es")) btn_mode4.setImageResource(R.drawable.mode4_off_es);
                        solutionUL.addView(btn_mode4);
                    }
                    if (numModes >= 5) {
                        if (MainActivity.languageID.equals("en")) btn_mode5.setImageResource(R.drawable.mode5_en);
                        if (MainActivity.languageID.equals("es")) btn_mode5.setImageResource(R.drawable.mode5_es);
                        solutionUL.addView(btn_mode5);
                        btn_mode5.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                selectedMode[0] = 5;
                                setModeShape();
                                setBeamLoads();
                                if (MainActivity.languageID.equals("en")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_en);
                                    btn_mode2.setImageResource(R.drawable.mode2_en);
                                    btn_mode3.setImageResource(R.drawable.mode3_en);
                                    btn_mode4.setImageResource(R.drawable.mode4_en);
                                    btn_mode5.setImageResource(R.drawable.mode5_on_en);
                                    if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_en);
                                }
                                if (MainActivity.languageID.equals("es")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_es);
                                    btn_mode2.setImageResource(R.drawable.mode2_es);
                                    btn_mode3.setImageResource(R.drawable.mode3_es);
                                    btn_mode4.setImageResource(R.drawable.mode4_es);
                                    btn_mode5.setImageResource(R.drawable.mode5_on_es);
                                    if (numModes >= 6) btn_mode6.setImageResource(R.drawable.mode6_es);
                                }
                            }
                        });
                    } else {
                        if (MainActivity.languageID.equals("en")) btn_mode5.setImageResource(R.drawable.mode5_off_en);
                        if (MainActivity.languageID.equals("es")) btn_mode5.setImageResource(R.drawable.mode5_off_es);
                        solutionUL.addView(btn_mode5);
                    }
                    if (numModes >= 6) {
                        if (MainActivity.languageID.equals("en")) btn_mode6.setImageResource(R.drawable.mode6_en);
                        if (MainActivity.languageID.equals("es")) btn_mode6.setImageResource(R.drawable.mode6_es);
                        solutionUL.addView(btn_mode6);
                        btn_mode6.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                selectedMode[0] = 6;
                                setModeShape();
                                setBeamLoads();
                                if (MainActivity.languageID.equals("en")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_en);
                                    btn_mode2.setImageResource(R.drawable.mode2_en);
                                    btn_mode3.setImageResource(R.drawable.mode3_en);
                                    btn_mode4.setImageResource(R.drawable.mode4_en);
                                    btn_mode5.setImageResource(R.drawable.mode5_en);
                                    btn_mode6.setImageResource(R.drawable.mode6_on_en);
                                }
                                if (MainActivity.languageID.equals("es")) {
                                    btn_mode1.setImageResource(R.drawable.mode1_es);
                                    btn_mode2.setImageResource(R.drawable.mode2_es);
                                    btn_mode3.setImageResource(R.drawable.mode3_es);
                                    btn_mode4.setImageResource(R.drawable.mode4_es);
                                    btn_mode5.setImageResource(R.drawable.mode5_es);
                                    btn_mode6.setImageResource(R.drawable.mode6_on_es);
                                }
                            }
                        });
                    } else {
                        if (MainActivity.languageID.equals("en")) btn_mode6.setImageResource(R.drawable.mode6_off_en);
                        if (MainActivity.languageID.equals("es")) btn_mode6.setImageResource(R.drawable.mode6_off_es);
                        solutionUL.addView(btn_mode6);
                    }

                    // Plot buttons for the modal result; each one sets a flag and opens
                    // SurfaceXYGrid.
                    ImageButton plotmode = new ImageButton(this);
                    ImageButton plotaxial = new ImageButton(this);
                    ImageButton plotshear = new ImageButton(this);
                    ImageButton plotbend = new ImageButton(this);
                    ImageButton plotanim = new ImageButton(this);
                    plotmode.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    plotaxial.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    plotshear.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    plotbend.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    plotanim.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    plotmode.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotmode.setImageResource(R.drawable.plot_mode_en);
                    if (MainActivity.languageID.equals("es")) plotmode.setImageResource(R.drawable.plot_mode_es);
                    solutionLL.addView(plotmode);
                    plotmode.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // apply() updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            editor.putBoolean("MODEL_ACTION6", true).apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    plotaxial.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotaxial.setImageResource(R.drawable.plot_axial_en);
                    if (MainActivity.languageID.equals("es")) plotaxial.setImageResource(R.drawable.plot_axial_es);
                    solutionLL.addView(plotaxial);
                    plotaxial.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("MODEL_ACTION7", true).apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    plotshear.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotshear.setImageResource(R.drawable.plot_shear_en);
                    if (MainActivity.languageID.equals("es")) plotshear.setImageResource(R.drawable.plot_shear_es);
                    solutionLL.addView(plotshear);
                    plotshear.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("MODEL_ACTION8", true).apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    plotbend.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotbend.setImageResource(R.drawable.plot_bend_en);
                    if (MainActivity.languageID.equals("es")) plotbend.setImageResource(R.drawable.plot_bend_es);
                    solutionLL.addView(plotbend);
                    plotbend.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("MODEL_ACTION10", true).apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    plotanim.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotanim.setImageResource(R.drawable.anim_mode_en);
                    if (MainActivity.languageID.equals("es")) plotanim.setImageResource(R.drawable.anim_mode_es);
                    solutionLL.addView(plotanim);
                    plotanim.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The animation button sets both the mode-plot flag and flag 11, and
                            // restarts the animation at angle 0.
                            editor.putBoolean("MODEL_ACTION6", true);
                            editor.putBoolean("MODEL_ACTION11", true);
                            editor.apply();
                            startAngle = 0;
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed, Toast.LENGTH_SHORT);
                            toast.setMargin(0, 0.2f);
                            toast.show();
                        }
                    });
                    finish();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                // Any runtime error from Jama or from indexing in this block ends with the
                // matrix-failure toast and finish().
                handler.post(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed_matrix, Toast.LENGTH_SHORT);
                        toast.setMargin(0, 0.2f);
                        toast.show();
                    }
                });
                finish();
            }
        } else {
            // With no mass DOF the dynamic branch has nothing to solve.
            if (SurfaceXYGrid.solutionType == 2) {
                handler.post(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(Solution.this, R.string.toast_no_solution, Toast.LENGTH_SHORT);
                        toast.setMargin(0, 0.2f);
                        toast.show();
                    }
                });
                finish();
            }
        }

        // Static solution
        if (totalDOF > 0 && SurfaceXYGrid.solutionType == 1) {
            try {
                // For a square K, Jama's solve uses LU decomposition and throws a RuntimeException
                // when K is singular, as with an unrestrained rigid-body motion.
                Matrix kOriginalMatrix = new Matrix(kOriginal, totalDOF, totalDOF);
                Matrix dispMatrix = kOriginalMatrix.solve(new Matrix(forcesOriginal, totalDOF));

                // Very large displacements mean the model is unstable
                boolean solutionOK = true;
                // Checks every DOF, and a single value beyond the limit fails the whole solution.
                for (dofI = 0; dofI <= totalDOF - 1; dofI++) {
                    if (Math.abs(dispMatrix.get(dofI, 0)) > 1E07) solutionOK = false;
                }
                // On failure the error dialog is posted here and finish() is called. Control then
                // continues to the failure toast after this if block.
                if (!solutionOK) {
                    handler.post(new Runnable() {
                        public void run() {
                            Solution.this.showErrorSolution();
                        }
                    });
                    finish();
                } else {
                    handler.post(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_successful, Toast.LENGTH_SHORT);
                            toast.setMargin(0, 0.2f);
                            ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Solution.this.getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                }

                if (solutionOK) {
                    solutionTV.append(getString(R.string.out_static_solution, SurfaceXYGrid.modelName));
                    solutionTV.append(getString(R.string.out_number_of_equations, totalDOF));
                    solutionTV.append("\n--------------------------------------");
                    solutionTV.append(getString(R.string.out_total_weight, totalModelWeight));
                    if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1) solutionTV.append(" lbf");
                    if (SurfaceXYGrid.systemOfUnits == 2 || SurfaceXYGrid.systemOfUnits == 3) solutionTV.append(" N");
                    solutionTV.append(getString(R.string.out_total_mass, totalModelWeight / massWeight));
                    if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1) solutionTV.append(" lbm\n");
                    if (SurfaceXYGrid.systemOfUnits == 2 || SurfaceXYGrid.systemOfUnits == 3) solutionTV.append(" kg\n");

                    // The extremes are reset before uvwDisp is filled from the static result.
                    maxNodeDispX = maxNodeDispY = maxNodeRotaZ = -100000;
                    minNodeDispX = minNodeDispY = minNodeRotaZ = 100000;
                    for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
                        if (globalDOF[node][1] == 0) {
                            uvwDisp[node][1] = 0;
                        } else {
                            uvwDisp[node][1] = dispMatrix.get(globalDOF[node][1] - 1, 0);
                        }
                        if (globalDOF[node][2] == 0) {
                            uvwDisp[node][2] = 0;
                        } else {
                            uvwDisp[node][2] = dispMatrix.get(globalDOF[node][2] - 1, 0);
                        }
                        if (globalDOF[node][3] == 0) {
                            uvwDisp[node][3] = 0;
                        } else {
                            // Rotations are solved in radians and shown in degrees, and uvwDisp
                            // keeps the degree values.
                            uvwDisp[node][3] = Math.toDegrees(dispMatrix.get(globalDOF[node][3] - 1, 0));
                        }
                        if (uvwDisp[node][1] > maxNodeDispX) {
                            maxNodeDispX = (float) uvwDisp[node][1];
                            maxNodeDispXNode = node;
                        }
                        if (uvwDisp[node][1] < minNodeDispX) {
                            minNodeDispX = (float) uvwDisp[node][1];
                            minNodeDispXNode = node;
                        }
                        if (uvwDisp[node][2] > maxNodeDispY) {
                            maxNodeDispY = (float) uvwDisp[node][2];
                            maxNodeDispYNode = node;
                        }
                        if (uvwDisp[node][2] < minNodeDispY) {
                            minNodeDispY = (float) uvwDisp[node][2];
                            minNodeDispYNode = node;
                        }
                        if (uvwDisp[node][3] > maxNodeRotaZ) {
                            maxNodeRotaZ = (float) uvwDisp[node][3];
                            maxNodeRotaZNode = node;
                        }
                        if (uvwDisp[node][3] < minNodeRotaZ) {
                            minNodeRotaZ = (float) uvwDisp[node][3];
                            minNodeRotaZNode = node;
                        }
                    }

                    solutionTV.append(getString(R.string.out_disp_rota));
                    solutionTV.append(getString(R.string.out_node_xdisp_ydisp_zrota));
                    if (SurfaceXYGrid.systemOfUnits == 0) solutionTV.append("            ft         ft         deg\n");
                    if (SurfaceXYGrid.systemOfUnits == 1) solutionTV.append("            in         in         deg\n");
                    if (SurfaceXYGrid.systemOfUnits == 2) solutionTV.append("             m          m         deg\n");
                    if (SurfaceXYGrid.systemOfUnits == 3) solutionTV.append("            cm         cm         deg\n");
                    int n25 = 0;
                    for (node = 1; node <= SurfaceXYGrid.numNodes; node++) {
                        solutionTV.append(String.format(Locale.getDefault(), " %4d %10.5f %10.5f %10.5f\n", node, uvwDisp[node][1], uvwDisp[node][2], uvwDisp[node][3]));
                        if (node - n25 == 25) {
                            solutionTV.append(getString(R.string.out_node_xdisp_ydisp_zrota));
                            if (SurfaceXYGrid.systemOfUnits == 0) solutionTV.append("            ft         ft         deg\n");
                            if (SurfaceXYGrid.systemOfUnits == 1) solutionTV.append("            in         in         deg\n");
                            if (SurfaceXYGrid.systemOfUnits == 2) solutionTV.append("             m          m         deg\n");
                            if (SurfaceXYGrid.systemOfUnits == 3) solutionTV.append("            cm         cm         deg\n");
                            n25 = node;
                        }
                    }

                    solutionTV.append(getString(R.string.out_min_max_nodal_results));
                    solutionTV.append(getString(R.string.out_x_disp_max, maxNodeDispX, maxNodeDispXNode));
                    solutionTV.append(getString(R.string.out_x_disp_min, minNodeDispX, minNodeDispXNode));
                    solutionTV.append(getString(R.string.out_y_disp_max, maxNodeDispY, maxNodeDispYNode));
                    solutionTV.append(getString(R.string.out_y_disp_min, minNodeDispY, minNodeDispYNode));
                    solutionTV.append(getString(R.string.out_z_rota_max, maxNodeRotaZ, maxNodeRotaZNode));
                    solutionTV.append(getString(R.string.out_z_rota_min, minNodeRotaZ, minNodeRotaZNode));

                    maxBeamFM[1] = -1000000;
                    minBeamFM[1] = 1000000;
                    maxBeamFM[2] = -1000000;
                    minBeamFM[2] = 1000000;
                    maxBeamFM[3] = -1000000;
                    minBeamFM[3] = 1000000;

                    solutionTV.append(getString(R.string.out_beam_results));
                    solutionTV.append(getString(R.string.out_beam_axial_shear_bend));
                    if (SurfaceXYGrid.systemOfUnits == 0) solutionTV.append("           lbf        lbf       ft-lbf\n");
                    if (SurfaceXYGrid.systemOfUnits == 1) solutionTV.append("           lbf        lbf       in-lbf\n");
                    if (SurfaceXYGrid.systemOfUnits == 2) solutionTV.append("            N          N         N-m  \n");
                    if (SurfaceXYGrid.systemOfUnits == 3) solutionTV.append("            N          N         N-cm \n");

                    // b12 plays the same role for the two-line beam rows that n25 plays for nodes.
                    int b12 = 0;
                    for (i = 1; i <= SurfaceXYGrid.numBeams; i++) {
                        gDOF[1] = globalDOF[SurfaceXYGrid.beamIJ[i].x][1];
                        gDOF[2] = globalDOF[SurfaceXYGrid.beamIJ[i].x][2];
                        gDOF[3] = globalDOF[SurfaceXYGrid.beamIJ[i].x][3];
                        gDOF[4] = globalDOF[SurfaceXYGrid.beamIJ[i].y][1];
                        gDOF[5] = globalDOF[SurfaceXYGrid.beamIJ[i].y][2];
                        gDOF[6] = globalDOF[SurfaceXYGrid.beamIJ[i].y][3];
                        double[][] beamKglobalTemp = new double[6][6];
                        double[] uTemp = new double[6];
                        for (dofI = 1; dofI <= 6; dofI++) {
                            if (gDOF[dofI] != 0) uTemp[dofI - 1] = dispMatrix.get(gDOF[dofI] - 1, 0);
                            if (gDOF[dofI] == 0) uTemp[dofI - 1] = 0;
                            for (dofJ = 1; dofJ <= 6; dofJ++) beamKglobalTemp[dofI - 1][dofJ - 1] = beamGlobalK[i][dofI][dofJ];
                        }
                        Matrix fTempMatrix = new Matrix(beamKglobalTemp).times(new Matrix(uTemp, 6));
                        beamFM[i][1] = (fTempMatrix.get(0, 0)) * dcm[i][1][1] + (fTempMatrix.get(1, 0) + beamRhoAL[i] / 2) * dcm[i][1][2] + beamEPS[i];
                        beamFM[i][4] = (fTempMatrix.get(3, 0)) * dcm[i][4][4] + (fTempMatrix.get(4, 0) + beamRhoAL[i] / 2) * dcm[i][4][5] - beamEPS[i];
                        beamFM[i][2] = (fTempMatrix.get(0, 0)) * dcm[i][2][1] + (fTempMatrix.get(1, 0) + beamRhoAL[i] / 2) * dcm[i][2][2] + beamLoadPI[i];
                        beamFM[i][5] = (fTempMatrix.get(3, 0)) * dcm[i][5][4] + (fTempMatrix.get(4, 0) + beamRhoAL[i] / 2) * dcm[i][5][5] + beamLoadPJ[i];
                        beamFM[i][3] = (fTempMatrix.get(2, 0)) * dcm[i][3][3] + beamRhoAL[i] * beamL[i] / 12 * dcm[i][2][2] + beamLoadMI[i];
                        beamFM[i][6] = (fTempMatrix.get(5, 0)) * dcm[i][6][6] - beamRhoAL[i] * beamL[i] / 12 * dcm[i][5][5] - beamLoadMJ[i];

                        solutionTV.append(String.format(Locale.getDefault(), " %3d I%10.1f%11.1f%11.1f\n", i, beamFM[i][1], beamFM[i][2], beamFM[i][3]));
                        solutionTV.append(String.format(Locale.getDefault(), "     J%10.1f%11.1f%11.1f\n", beamFM[i][4], beamFM[i][5], beamFM[i][6]));
                        if (i - b12 == 12) {
                            solutionTV.append(getString(R.string.out_beam_axial_shear_bend));
                            if (SurfaceXYGrid.systemOfUnits == 0) solutionTV.append("           lbf        lbf       ft-lbf\n");
                            if (SurfaceXYGrid.systemOfUnits == 1) solutionTV.append("           lbf        lbf       in-lbf\n");
                            if (SurfaceXYGrid.systemOfUnits == 2) solutionTV.append("            N          N         N-m  \n");
                            if (SurfaceXYGrid.systemOfUnits == 3) solutionTV.append("            N          N         N-cm \n");
                            b12 = i;
                        }
                        for (dofI = 1; dofI <= 3; dofI++) {
                            if (beamFM[i][dofI] > maxBeamFM[dofI]) {
                                maxBeamFM[dofI] = (float) beamFM[i][dofI];
                                maxBeamFMBeam[dofI] = i;
                            }
                            if (beamFM[i][dofI + 3] > maxBeamFM[dofI]) {
                                maxBeamFM[dofI] = (float) beamFM[i][dofI + 3];
                                maxBeamFMBeam[dofI] = i;
                            }
                            if (beamFM[i][dofI] < minBeamFM[dofI]) {
                                minBeamFM[dofI] = (float) beamFM[i][dofI];
                                minBeamFMBeam[dofI] = i;
                            }
                            if (beamFM[i][dofI + 3] < minBeamFM[dofI]) {
                                minBeamFM[dofI] = (float) beamFM[i][dofI + 3];
                                minBeamFMBeam[dofI] = i;
                            }
                        }
                    }

                    if (maxBeamFMBeam[1] == 0) maxBeamFMBeam[1] = 1;
                    if (minBeamFMBeam[1] == 0) minBeamFMBeam[1] = 1;
                    if (maxBeamFMBeam[2] == 0) maxBeamFMBeam[2] = 1;
                    if (minBeamFMBeam[2] == 0) minBeamFMBeam[2] = 1;
                    if (maxBeamFMBeam[3] == 0) maxBeamFMBeam[3] = 1;
                    if (minBeamFMBeam[3] == 0) minBeamFMBeam[3] = 1;

                    solutionTV.append(getString(R.string.out_min_max_beam_results));
                    solutionTV.append(getString(R.string.out_axial_f_max, maxBeamFM[1], maxBeamFMBeam[1]));
                    solutionTV.append(getString(R.string.out_axial_f_min, minBeamFM[1], minBeamFMBeam[1]));
                    solutionTV.append(getString(R.string.out_shear_f_max, maxBeamFM[2], maxBeamFMBeam[2]));
                    solutionTV.append(getString(R.string.out_shear_f_min, minBeamFM[2], minBeamFMBeam[2]));
                    solutionTV.append(getString(R.string.out_bend_m_max, maxBeamFM[3], maxBeamFMBeam[3]));
                    solutionTV.append(getString(R.string.out_bend_m_min, minBeamFM[3], minBeamFMBeam[3]));

                    if (SurfaceXYGrid.numSprings > 0) {
                        maxSpringF = -100000;
                        minSpringF = 100000;
                        solutionTV.append(getString(R.string.out_spring_results));
                        solutionTV.append(getString(R.string.out_spring_force));
                        if (SurfaceXYGrid.systemOfUnits == 0) solutionTV.append("              lbf\n");
                        if (SurfaceXYGrid.systemOfUnits == 1) solutionTV.append("              lbf\n");
                        if (SurfaceXYGrid.systemOfUnits == 2) solutionTV.append("               N \n");
                        if (SurfaceXYGrid.systemOfUnits == 3) solutionTV.append("               N \n");
                        // A spring's static force is its magnitude times the displacement at its
                        // DOF. In the rotational case the radian rotation is multiplied by 180/π,
                        // matching the stiffness added to K.
                        for (i = 1; i <= SurfaceXYGrid.numSprings; i++) {
                            if (SurfaceXYGrid.springDir[i] == 1) {
                                springF[i] = SurfaceXYGrid.springMag[i] * dispMatrix.get(globalDOF[SurfaceXYGrid.springNode[i]][1] - 1, 0);
                            }
                            if (SurfaceXYGrid.springDir[i] == 2) {
                                springF[i] = SurfaceXYGrid.springMag[i] * dispMatrix.get(globalDOF[SurfaceXYGrid.springNode[i]][2] - 1, 0);
                            }
                            if (SurfaceXYGrid.springDir[i] == 3) {
                                springF[i] = SurfaceXYGrid.springMag[i] * 180 / Math.PI * dispMatrix.get(globalDOF[SurfaceXYGrid.springNode[i]][3] - 1, 0);
                            }
                            if (springF[i] > maxSpringF) {
                                maxSpringF = (float) springF[i];
                                maxSpringFSpring = i;
                            }
                            // The minimum test uses <=, so among equal minima the last spring is
                            // the one reported.
                            if (springF[i] <= minSpringF) {
                                minSpringF = (float) springF[i];
                                minSpringFSpring = i;
                            }
                        }
                        int sF = 0;
                        for (i = 1; i <= SurfaceXYGrid.numSprings; i++) {
                            solutionTV.append(String.format(Locale.getDefault(), "   %3d%12.2f\n", i, springF[i]));
                            if (i - sF == 25) {
                                solutionTV.append(getString(R.string.out_spring_force));
                                if (SurfaceXYGrid.systemOfUnits == 0) solutionTV.append("              lbf\n");
                                if (SurfaceXYGrid.systemOfUnits == 1) solutionTV.append("              lbf\n");
                                if (SurfaceXYGrid.systemOfUnits == 2) solutionTV.append("               N \n");
                                if (SurfaceXYGrid.systemOfUnits == 3) solutionTV.append("               N \n");
                                sF = i;
                            }
                        }
                        solutionTV.append(getString(R.string.out_min_max_spring_results));
                        solutionTV.append(getString(R.string.out_force_max, maxSpringF, maxSpringFSpring));
                        solutionTV.append(getString(R.string.out_force_min, minSpringF, minSpringFSpring));
                    }
                    solutionTV.append(getString(R.string.out_end_of_file));

                    editor.putBoolean("MODEL_ACTION6", false);
                    editor.putBoolean("MODEL_ACTION7", false);
                    editor.putBoolean("MODEL_ACTION8", false);
                    editor.putBoolean("MODEL_ACTION10", false);
                    editor.putBoolean("MODEL_ACTION11", false);
                    editor.apply();

                    // The static plot buttons mirror the modal ones, with displacement images in
                    // place of mode images.
                    LinearLayout solutionLL = findViewById(R.id.solutionLL);
                    ImageButton plotdisp = new ImageButton(this);
                    ImageButton plotaxial = new ImageButton(this);
                    ImageButton plotshear = new ImageButton(this);
                    ImageButton plotbend = new ImageButton(this);
                    ImageButton plotanim = new ImageButton(this);

                    plotdisp.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotdisp.setImageResource(R.drawable.plot_disp_en);
                    if (MainActivity.languageID.equals("es")) plotdisp.setImageResource(R.drawable.plot_disp_es);
                    plotdisp.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    solutionLL.addView(plotdisp);
                    plotdisp.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("MODEL_ACTION6", true).apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    plotaxial.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotaxial.setImageResource(R.drawable.plot_axial_en);
                    if (MainActivity.languageID.equals("es")) plotaxial.setImageResource(R.drawable.plot_axial_es);
                    plotaxial.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    solutionLL.addView(plotaxial);
                    plotaxial.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("MODEL_ACTION7", true).apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    plotshear.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotshear.setImageResource(R.drawable.plot_shear_en);
                    if (MainActivity.languageID.equals("es")) plotshear.setImageResource(R.drawable.plot_shear_es);
                    plotshear.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    solutionLL.addView(plotshear);
                    plotshear.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("MODEL_ACTION8", true).apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    plotbend.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotbend.setImageResource(R.drawable.plot_bend_en);
                    if (MainActivity.languageID.equals("es")) plotbend.setImageResource(R.drawable.plot_bend_es);
                    plotbend.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    solutionLL.addView(plotbend);
                    plotbend.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("MODEL_ACTION10", true).apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    plotanim.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) plotanim.setImageResource(R.drawable.anim_disp_en);
                    if (MainActivity.languageID.equals("es")) plotanim.setImageResource(R.drawable.anim_disp_es);
                    plotanim.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    solutionLL.addView(plotanim);
                    plotanim.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("MODEL_ACTION6", true);
                            editor.putBoolean("MODEL_ACTION11", true);
                            editor.apply();
                            startAngle = 0;
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                    // Returns so that the failure toast below is skipped after a good solution.
                    return;
                }

                // Reached only when solutionOK is false; this toast follows the error dialog
                // posted above.
                handler.post(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed, Toast.LENGTH_SHORT);
                        toast.setMargin(0, 0.2f);
                        ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Solution.this.getResources().getDimension(R.dimen.toastText));
                        toast.show();
                    }
                });
                finish();
                return;
            } catch (RuntimeException e) {
                // A singular K, or any other runtime error in the static block, lands here.
                e.printStackTrace();
                handler.post(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed_matrix, Toast.LENGTH_SHORT);
                        toast.setMargin(0, 0.2f);
                        ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Solution.this.getResources().getDimension(R.dimen.toastText));
                        toast.show();
                    }
                });
                finish();
            }
        }
    }

	//Initiate action bar creation
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu
		getMenuInflater().inflate(R.menu.menu_actionbar, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	//Set back arrow and sharing button functionality
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handles two items, the up arrow and sharing; every other item goes straight to the
		// superclass.
		final int id = item.getItemId();

		//Back Arrow
		if (id == android.R.id.home) {
			// The up arrow closes this screen, returning to the activity below it in the back
			// stack.
			finish();
			return true;
		}

		//Sharing
		if (id == R.id.menu_sharing) {
			// Writes a private copy, then a UTF-8 copy in external storage, then opens the e-mail
			// chooser. I/O errors are printed, and control falls through to the superclass call.
			try {
				//point to TextView with all solution text
				resultsTV = findViewById(R.id.solutionTV);

				//Save Outputs to Download Folder Save Text messages and email to an Inbox
				FileOutputStream fout = openFileOutput("results.txt", MODE_PRIVATE);
				DataOutputStream dos = new DataOutputStream(fout);
				// writeChars writes two bytes per character with no length prefix, so this private
				// copy differs in format from the external UTF-8 copy.
				dos.writeChars(resultsTV.getText().toString());
				dos.close();
				fout.close();

				// A null File means the copy could not be written; the e-mail still carries the
				// results as its text. sendEmail rebuilds the same path itself.
				if (copyFileToExternal("results.txt", resultsTV) == null)
					Toast.makeText(this, R.string.toast_attachment_failed, Toast.LENGTH_LONG).show();
				// The recipient address comes from ViewingOptions.emailAddress.
				sendEmail(ViewingOptions.emailAddress, resultsTV);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Sharing also ends here, so for that item the result is whatever the superclass returns.
		return super.onOptionsItemSelected(item);
	}

	//alert pop up - something went wrong during the analysis, so the solution can't be committed!
	protected void showErrorSolution() {

		//define the alert builder
		LayoutInflater inflater = LayoutInflater.from(Solution.this);
		// Inflated with a null parent; the dialog supplies the layout around it.
		View viewPopUp = inflater.inflate(R.layout.error_solution, null);

		//for popup box
		this.setTheme(R.style.AlertDialogCustom);
		// The theme is set on the activity before the dialog is built. The dialog cannot be
		// cancelled by back or outside taps, only through the okay button, whose listener does
		// nothing beyond the dialog's own dismissal.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Solution.this);
		alertDialogBuilder.setView(viewPopUp);

		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(this.getString(R.string.okay), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	//populate uvwDisp array with the mode shapes - displacements corresponding to the selected eigenfrequency.
	protected void setModeShape() {
		// Reads column selectedMode[0]−1 of phiAll6, so it needs onCreate's modal branch to have
		// run first. Restrained DOF get 0, and rotations are copied as raw shape values, with no
		// conversion to degrees.
		for (int i = 1; i < SurfaceXYGrid.numNodes+1; i++) {
			//for each graphNode
			//	-u for each node is equal to the 1st displacement DOF for that node
			//	-v for each node is equal to the 2nd displacement DOF for that node

			//display 0 if boundary supported
			//else display value calculated for that DOF
			if (globalDOF[i][1] == 0) uvwDisp[i][1] = 0.0;
			else uvwDisp[i][1] = phiAll6[globalDOF[i][1] - 1][selectedMode[0]-1];

			if (globalDOF[i][2] == 0) uvwDisp[i][2] = 0.0;
			else uvwDisp[i][2] = phiAll6[globalDOF[i][2] - 1][selectedMode[0]-1];

			if (globalDOF[i][3] == 0) uvwDisp[i][3] = 0.0;
			else  uvwDisp[i][3] = phiAll6[globalDOF[i][3] - 1][selectedMode[0]-1];
		}
	}

	//calculate unconstrained, global beam end forces from the selected mode shape
	//multiply by transformation/rotation matrix to get nodal forces in local/beam coordinates
	protected void setBeamLoads() {

		// Recovers the end forces for the selected mode only, the same way as the modal report.
		// The global forces Kglobal·u are rotated by dcm into local axial force, shear and moment,
		// with no fixed-end terms.
		for (int i = 1; i<SurfaceXYGrid.numBeams+1; i++){

			gDOF[1] = globalDOF[SurfaceXYGrid.beamIJ[i].x][1];
			gDOF[2] = globalDOF[SurfaceXYGrid.beamIJ[i].x][2];
			gDOF[3] = globalDOF[SurfaceXYGrid.beamIJ[i].x][3];
			gDOF[4] = globalDOF[SurfaceXYGrid.beamIJ[i].y][1];
			gDOF[5] = globalDOF[SurfaceXYGrid.beamIJ[i].y][2];
			gDOF[6] = globalDOF[SurfaceXYGrid.beamIJ[i].y][3];

			double[][] temp = new double[6][6];
			double[] temp2 = new double[6];

			for (int m = 1; m<7; m++) {

				// gDOF is the shared field, so each beam here overwrites whatever onCreate left in
				// it.
				if (gDOF[m] != 0) {
					temp2[m-1] = phiAll6[gDOF[m]-1][selectedMode[0]-1];
				}

				if (gDOF[m] == 0) {
					temp2[m-1] = 0;
				}

				// Copies this beam's 1-based global stiffness into the 0-based array Jama needs.
				for (int n = 1; n<7; n++){
					temp[m-1][n-1] = beamGlobalK[i][m][n];
				}

			}

			//get vector of beam end forces in global coordinates (K * displacements)
			Matrix forces = new Matrix(temp).times(new Matrix(temp2,6));

			//get Force and Moment for each beam
			beamFM[i][1] = forces.get(0, 0) * dcm[i][1][1] + forces.get(1, 0) * dcm[i][1][2];
			// End J uses rows 4 and 5 of dcm, which hold the same cos and sin as rows 1 and 2.
			beamFM[i][4] = forces.get(3, 0) * dcm[i][4][4] + forces.get(4, 0) * dcm[i][4][5];
			beamFM[i][2] = forces.get(0, 0) * dcm[i][2][1] + forces.get(1, 0) * dcm[i][2][2];
			beamFM[i][5] = forces.get(3, 0) * dcm[i][5][4] + forces.get(4, 0) * dcm[i][5][5];

			//if moment start is positive, end should be negative!
			beamFM[i][3] = forces.get(2, 0) * dcm[i][3][3];
			beamFM[i][6] = forces.get(5, 0) * dcm[i][6][6];

		}
	}

	/**
	 * Returns the written file, or null when the file is missing afterwards or any exception
	 * occurs along the way.
	 */
	private File copyFileToExternal (String fileName, TextView textView) {

		//Create files in download folder
		String newFolder = "/download/";
		// The path is the external storage root plus /download/. sendEmail builds the same path on
		// its own, so the two must change together.
		String extStorage = Environment.getExternalStorageDirectory().toString();
		String path = extStorage + newFolder;

		try {

			//Create a new file in known location that can be manually emailed
			File myNewFolder = new File(path);
			// mkdirs returns false when the folder already exists. The result is ignored, and
			// opening the stream below decides success.
			myNewFolder.mkdirs();
			File myFile = new File(myNewFolder + "/" + fileName);

			FileOutputStream fout = new FileOutputStream(myFile);
			DataOutputStream dos = new DataOutputStream(fout);
			// The attachment is the results as plain UTF-8 text.
			dos.write(textView.getText().toString().getBytes("UTF-8"));
			dos.close();
			fout.close();

			//Check if the file exists now
			if (myFile.exists()){
				// Existence is checked after the streams are closed, so a file present here has
				// been fully written.
				return myFile;
			} else {
				return null;
			}

		} catch (Exception e) {
			// Any failure yields null, which the caller turns into a toast before still sending
			// the e-mail.
			return null;
		}
	}

	//Email results file to user
	private void sendEmail(String emailAddress, TextView textView) {

		//File needs to match that used in "copyFileToExternal"
		String emailFile = Environment.getExternalStorageDirectory() + "/download/results.txt";

		//point to file
		File myGoodFile = new File(emailFile);

		// Grant permission to read the attached file from the receiving app
		Uri contentUri = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".provider",myGoodFile);
		// Builds a content URI through FileProvider, whose authority is the package name plus
		// ".provider", and sends it with ACTION_SEND. The read-permission flag lets the receiving
		// app open that URI.
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		//subject and body of email
		if (SurfaceXYGrid.solutionType == 1){
			// The subject depends on solutionType; values other than 1 and 2 leave it unset.
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.out_email_static_solution, SurfaceXYGrid.modelName));
		}
		if (SurfaceXYGrid.solutionType == 2){
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.out_email_dynamic_solution, SurfaceXYGrid.modelName));
		}
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
		// The body repeats the whole results text, so the message carries the results even without
		// the attachment.
		emailIntent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());

		//attach file and type
		emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
		// Plain-text MIME type, which decides which apps the chooser offers.
		emailIntent.setType("text/plain");

		// open the app chooser to send
		startActivityForResult(Intent.createChooser(emailIntent, this.getString(R.string.out_email_sending)), 1222);

	}
}
