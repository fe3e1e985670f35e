package com.lannoria.beam_2d;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class Solution extends AppCompatActivity
{
    boolean isMass;
    /**
     * Per-element and per-node arrays hold 500 entries, so any index of 500 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    double xi, yi, xj, yj, beamEPS[] = new double[500], beamRhoAL[] = new double[500];
    double bcos, bsin, beamEIoL3, beamAL2oI, beamL[] = new double[500], springF[] = new double[500];
    double phiAll6[][] = new double[500][6], beamLocalK[][][] = new double[500][6][6], bLocalK[][] = new double[6][6];// Element, K
    double beamLoadMI[] = new double[500], beamLoadMJ[] = new double[500];
    double beamLoadPI[] = new double[500], beamLoadPJ[] = new double[500];
    double beamGlobalK[][][] = new double[500][7][7], dcm[][][] = new double[500][7][7], beamdcm[][] = new double[6][6], gravity;
    float beamE, beamI, beamA, beamCTE, totalModelWeight = 0.0f;
    /**
     * Max starts at -100000 and min at 100000 so the first real value replaces each. Being static,
     * these results are shared by every instance of this activity.
     */
    public static float maxNodeDispX = -100000.0f, minNodeDispX = 100000.0f;
    public static float maxNodeDispY = -100000.0f, minNodeDispY = 100000.0f, maxNodeRotaZ = -100000.0f, minNodeRotaZ = 100000.0f, maxSpringF = -100000.0f, minSpringF = 100000.0f;
    public static int maxNodeDispXNode, minNodeDispXNode, maxNodeDispYNode, minNodeDispYNode, maxNodeRotaZNode, minNodeRotaZNode, maxSpringFSpring, minSpringFSpring;
    int totalDOF, totalMassDOF;
    public static double uvwDisp[][] = new double[500][7], beamFM[][] = new double[500][7], freqs6[] = new double[7];
    public static float maxBeamFM[] = new float[7], minBeamFM[] = new float[7];
    /**
     * selectedMode holds one value, always at index 0.
     */
    public static int maxBeamFMBeam[] = new int[7], minBeamFMBeam[] = new int[7], selectedMode[] = new int[1];
    public static float startAngle;
    int gDOF[] = new int[7], globalDOF[][] = new int[500][4], globalMassDOF[][] = new int[500][3];
    private TextView editText;

    public Solution() {

    }
}
