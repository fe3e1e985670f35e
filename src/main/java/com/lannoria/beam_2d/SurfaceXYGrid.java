package com.lannoria.beam_2d;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that draws the beam model on OurView and handles its touches. The model data is kept in
 * public static fields, so it outlives this activity instance and is shared with other classes for
 * the whole process.
 */
public class SurfaceXYGrid extends AppCompatActivity
        implements View.OnTouchListener {

    OurView v;

    //user preference settings:
    boolean isShowNodeNumbers, isShowNodeCoordinates;
    boolean isShowNodeLoadSymbols, isShowNodeLoadValues;
    boolean isShowNodeRestraints, isShowNodeDisplacements;
    boolean isShowNodeMassSymbols, isShowNodeMassValues;
    boolean isShowSpringSymbols, isShowSpringValues;
    boolean isShowElementNumbers, isShowElementLengths;
    boolean isShowElementResults, isShowElementLoads;
    boolean isShowGridScale, isShowGridLines;
    boolean isViewingOptions;
    float gridScaleFactor, defaultgridScaleFactor;
    float dispSF, defaultDispSF; //displacement scale factor
    float coordinateOriginX, defcoordinateOriginX;
    float coordinateOriginY, defcoordinateOriginY;
    /**
     * Static so other classes can read it. It is set from KEY131 on every onCreate.
     */
    public static float gMultiplier;
    float defgMultiplier;
    int coordinateSystemType, defcoordinateSystemType;
    /**
     * Static and shared. It is read from KEY133 with KEY134 as the fallback.
     */
    public static int systemOfUnits;
    int defsystemOfUnits;

    //model actions:
    boolean isCreateModel;
    boolean isLoadExistingModel;
    boolean isDeleteExistingModel;
    boolean isRenameExistingModel;
    boolean isLoadTemplateModel;
    boolean isLoadSampleModel;
    boolean isPlotDisplacements;
    boolean isPlotForcesA, isPlotForcesV;
    boolean isPlotMoments;
    boolean isAnimateMode;
    /**
     * Static. It is replaced on each onCreate with MODEL_NAME, or "" when that key is absent.
     */
    public static String modelName = "";

    //FEA model information:
    public static int numNodes,  numBeams, numLoads, numBeamLoads, numMatls, numSections, numSprings, numMasses;
    /**
     * Every per-node, per-beam and per-load array has 500 slots, and every per-material,
     * per-section and per-mass array has 50. The max* limits below are one less than these
     * lengths, so resize each array together with its limit.
     */
    public static PointF[] nodeXY = new PointF[500];
    public static Point[] beamIJ = new Point[500];
    public static Point newBeamIJ = new Point();
    public static int[] beamMatl = new int[500];
    public static int[] beamSection = new int[500];
    public static int[] beamLoad = new int[500];
    public static float[] beamDT = new float[500];
    public static int[] restXY = new int[500];
    public static int[] loadNode = new int[500];
    public static int[] loadDir = new int[500];
    public static float[] loadMag = new float[500];
    public static int[] springNode = new int[500];
    public static int[] springDir = new int[500];
    public static float[] springMag = new float[500];
    public static String[] matlName = new String[50];
    public static float[] matlE = new float[50];
    public static float[] matlRho = new float[50];
    public static float[] matlCTE = new float[50];
    public static String[] sectionName = new String[50];
    public static float[] sectionI = new float[50];
    public static float[] sectionA = new float[50];
    public static int[] massNode = new int[50];
    public static float[] massMag = new float[50];
    //distributed beam loads:
    public static int[] beamLoadType = new int[500];
    public static float[] beamLoadMag = new float[500];
    public static float[] beamLoadInfo = new float[500];
    public static int solutionType;
    public static float gravity;
    int nodeRestrained;
    int nodeSpringed;
    int beamModified;
    int matlDeleted;
    int sectionDeleted;
    int nodeDeletedFrom;
    int nodeDeletedTo;
    int beamDeletedFrom;
    int beamDeletedTo;
    int loadDeleted;
    int beamCopied;
    int beamCopiedIters;
    int beamDeleted;
    int beamLoadDeleted;
    int beamLoadModified;
    int nodeLoaded;
    int nodeCopied;
    int nodeCopiedIters;
    int nodeMoved;
    int nodeMassed;
    int elementDuplicate;
    int nodeDuplicate;
    int massDeleted;
    int loadModified;
    int nodeDeleted;
    int massModified;
    int springDeleted;
    int springModified;

    //model size limits:
    int maxNodes = 499;
    int maxLoads = 499;
    int maxBeamLoads = 499;
    int maxBeams = 499;
    int maxMatls = 49;
    int maxSections = 49;
    int maxSprings = 49;
    int maxMasses = 49;

    //beam load variables:
    boolean isBeamLoadOutOfRange, isBeamLoadConnected;
    public static float newBeamLoadMag, newBeamLoadInfo;
    public static int newBeamLoad, newBeamLoadType;

    //canvas origin:
    float originX = 100;
    float originY = -100;

    //pinch to zoom:
    float pinchDistStart = 0;
    float pinchDistStop = 0;
    /**
     * A ratio of 1 means no zoom has been applied yet.
     */
    float zoomRatio = 1;
    float marginFactor = 1.2f; //determines surrounding margin area

    //input message from user:
    String message;

    //define canvas area:
    int canvasWidth;
    int canvasHeight;

    //define grid lines:
    float plotDispSF; //plot displacement scale factor
    float maxDisp = 0; //maximum displacement
    int numOfPointers = 0; //number of touch pointers
    float zoomCenterX;
    float zoomCenterY;
    PointF zoomCenter = new PointF(0,0);
    int lineInterval = 100;
    int lineIntervalX;
    int lineNum;
    int lineIntervalY;
    int lineIntervalOld;
    int menuRow = 0;
    int menuButtonRow1 = 1;
    int menuButtonRow2 = 0;

    float mLastTouchX;
    float mLastTouchY;

    //add flags for popup dialog boxes:
    boolean isOK11Pressed;
    boolean isOK12Pressed;
    boolean isOK13Pressed;
    boolean isOK14Pressed;
    boolean isOK15Pressed;
    boolean isOK16Pressed;
    boolean isOK21Pressed;
    boolean isOK22Pressed;
    boolean isOK23Pressed;
    boolean isOK24Pressed;
    boolean isOK25Pressed;
    boolean isOK31Pressed;
    boolean isOK32Pressed;
    boolean isOK33Pressed;
    public static boolean isOK34Pressed;
    boolean isOK35Pressed;
    boolean isOK36Pressed;
    boolean isOK41Pressed;
    boolean isOK42Pressed;
    boolean isOK43Pressed;
    boolean isOK51Pressed;
    boolean isOK52Pressed;
    boolean isOK53aPressed;
    boolean isOK53bPressed;
    public static boolean isOK61Pressed;
    boolean isOK62Pressed;
    boolean isOK63aPressed;
    boolean isOK63bPressed;
    boolean isOK71Pressed;
    boolean isOK72Pressed;
    boolean isOK73Pressed;

    boolean isOK11ErrorPressed;
    boolean isOK12ErrorPressed;
    boolean isOK13ErrorPressed;
    boolean isOK14ErrorPressed;
    boolean isOK15aErrorPressed;
    boolean isOK15bErrorPressed;
    boolean isOK16ErrorPressed;
    boolean isOK21ErrorPressed;
    boolean isOK22ErrorPressed;
    boolean isOK23ErrorPressed;
    boolean isOK24aErrorPressed;
    boolean isOK24bErrorPressed;
    boolean isOK25ErrorPressed;
    boolean isOK31ErrorPressed;
    boolean isOK32ErrorPressed;
    boolean isOK33ErrorPressed;
    boolean isOK35ErrorPressed;
    boolean isOK36ErrorPressed;
    boolean isOK41ErrorPressed;
    boolean isOK42ErrorPressed;
    boolean isOK43ErrorPressed;
    boolean isOK52ErrorPressed;
    boolean isOK62ErrorPressed;
    boolean isOK71ErrorPressed;
    boolean isOK72ErrorPressed;
    boolean isOK73ErrorPressed;

    //add flag for being in side the menu button area:
    boolean isMenuAreaActive;

    //menu area touch coordinates:
    float mMenuAreaUpX;
    float mMenuAreaUpY;
    float mMenuAreaDownX;
    float mMenuAreaDownY;

    //finding maximum span:
    float maxSpanX;
    float maxSpanY;
    float halfMessageWidth;
    float maxSpan;

    //offsets when adjusting x-y coordinates:
    float locX;
    float locY;
    float ilocX;
    float ilocY;
    float jlocX;
    float jlocY;

    //variables initialized during drawing procedures to find extremity coordinates:
    float xcg;
    float ycg;
    float minX;
    float maxX;
    float minY;
    float maxY;
    float scaleXY;

    //initialize origin:
    boolean isInitializeOrigin = true;

    //used for node drawing:
    float x;
    float y;
    float dx; //x2-x1
    float dy; //y2-y1
    float circleRadius;
    float rectWidth;
    float cosStartAngle;

    //new node coordinates from dialog boxes:
    float ovalWidth;
    float ovalHeight;
    float newX;
    float newY;
    float newDX;
    float newDY;
    PointF newNodeXY = new PointF();

    //fixed restraints:
    boolean isRestXChecked;
    boolean isRestYChecked;
    boolean isRestZChecked;

    //used for beam drawing:
    float ijdx;
    float ijdy;
    float beamL;

    //variables to store new beam properties:
    int newBeamI;
    int newBeamJ;
    int newIInc;
    int newJInc;
    float newMatlE;
    float newMatlRho;
    float newMatlCTE;
    public static float newSectionI;
    public static float newSectionA;
    float newBeamDT;
    float newMassMag;
    String newMatlName;
    public static String newSectionName;


    int newBeamMatl, newBeamSection;
    int modifyMatlID, modifySectionID; //used when existing material or section is modified

    //define node loads:
    int newLoadDir;
    float newLoadMag;

    //initialize spring variables:
    int newSpringDir;
    float newSpringMag;

    int iStart, iStop, jStart, jStop;
    boolean isMatlConnected;
    boolean isSectionConnected;
    boolean isNodeConnected;
    boolean isNodeOutOfRange;
    boolean isBeamOutOfRange;
    boolean isNodeDuplicate;
    boolean isElementDuplicate;
    boolean isNodeRestrainedOutOfRange;
    boolean isNodeLoadOutOfRange;
    boolean isNodeSpringOutOfRange;
    boolean isNodeMassOutOfRange;
    boolean isOutOfRange;

    //Define Paint pens:
    Paint penDrawAxes = new Paint();
    Paint penDrawGrid = new Paint();
    Paint penDrawElements = new Paint();
    Paint penDrawNodes = new Paint();
    Paint penDrawRestZ = new Paint();
    Paint penDrawBlackNodes = new Paint();
    Paint penDrawDisplacements = new Paint();
    Paint penDrawDispNodes = new Paint();
    Paint penDrawVertLine = new Paint();

    Paint penLabelAxes = new Paint();
    Paint penLabelElements = new Paint();
    Paint penLabelElementLoads = new Paint();
    Paint penLabelNodes = new Paint();
    Paint penLabelNodesXY = new Paint();
    Paint penLabelForces = new Paint();
    Paint penLabelLoadsHorz = new Paint();
    Paint penLabelLoadsVert = new Paint();
    Paint penLabelScale = new Paint();

    Paint penDrawBkgndRectFill = new Paint();
    Paint penDrawBkgndRectBord = new Paint();

    Paint penDrawBkgndRectFill2 = new Paint();
    Paint penDrawBkgndRectFill3 = new Paint();

    int labelOffset;
    int displayWidthPixels;
    int displayHeightPixels;
    int displayDensityDpi;
    float displayWidthInches;
    float displayHeightInches;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The result is dereferenced without a check, so the activity theme must supply an action
        // bar or this throws a NullPointerException.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onCreate(savedInstanceState);

        //read user preference file:
        SharedPreferences mySharePref = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mySharePref.edit();

        //read user choice:
        isCreateModel = (boolean) mySharePref.getBoolean("MODEL_ACTION1", false);
        isLoadExistingModel = (boolean) mySharePref.getBoolean("MODEL_ACTION2", false);
        isDeleteExistingModel = (boolean) mySharePref.getBoolean("MODEL_ACTION3", false);
        isRenameExistingModel = (boolean) mySharePref.getBoolean("MODEL_ACTION4", false);
        isLoadTemplateModel = (boolean) mySharePref.getBoolean("MODEL_ACTION5", false);
        isLoadSampleModel = (boolean) mySharePref.getBoolean("MODEL_ACTION9", false);
        isPlotDisplacements = (boolean) mySharePref.getBoolean("MODEL_ACTION6", false);
        isPlotForcesA = (boolean) mySharePref.getBoolean("MODEL_ACTION7", false);
        isPlotForcesV = (boolean) mySharePref.getBoolean("MODEL_ACTION8", false);
        isPlotMoments = (boolean) mySharePref.getBoolean("MODEL_ACTION10", false);
        isAnimateMode = (boolean) mySharePref.getBoolean("MODEL_ACTION11", false);

        //get model name:
        modelName = mySharePref.getString("MODEL_NAME", "");

        // Both flags lead into the same reset block. Only isCreateModel also clears its flag and
        // queues the units dialog.
        if (isCreateModel || isLoadTemplateModel) {
            if (isCreateModel) {
                editor.putBoolean("MODEL_ACTION1", false); //reset back model action
                editor.apply();
                // Handler.post runs this only after onCreate has returned. So the reads of KEY133
                // and KEY134 at the end of onCreate still see the 0 written further down, and
                // systemOfUnits starts at 0. The 1 stored here only reaches later readers of the
                // file. The dialog is also shown after setContentView has run.
                mHandler.post(new Runnable() {
                    public void run() {
                        editor.putInt("KEY133", 1);//units
                        editor.putInt("KEY134", 1);//default units
                        editor.apply();
                        showInputDialog5();
                    }
                });
            }

            // Create and template both start from an empty model. The template path skips the
            // units dialog and the MODEL_ACTION1 reset.
            numNodes = 0;
            numBeams = 0;
            numBeamLoads = 0;
            numLoads = 0;
            // Material and section counts start at 1, with a blank name in slot 1, while every
            // other count starts at 0.
            numMatls = 1;
            numSections = 1;
            numSprings = 0;
            numMasses = 0;

            coordinateSystemType = 0;
            coordinateOriginX = 0;
            coordinateOriginY = 0;
            gMultiplier = 1;

            matlName[1] = "";
            sectionName[1] = "";

            //store the default values inside the preference file:
            editor.putBoolean("KEY101", true);
            editor.putBoolean("KEY102", false);
            editor.putBoolean("KEY103", true);
            editor.putBoolean("KEY104", false);
            editor.putBoolean("KEY105", true);
            editor.putBoolean("KEY106", true);
            editor.putBoolean("KEY107", true);
            editor.putBoolean("KEY108", false);
            editor.putBoolean("KEY109", true);
            editor.putBoolean("KEY110", false);
            editor.putBoolean("KEY111", true);
            editor.putBoolean("KEY112", false);
            editor.putBoolean("KEY113", false);
            editor.putBoolean("KEY114", true);
            editor.putBoolean("KEY115", true);
            editor.putBoolean("KEY116", true);
            editor.putFloat("KEY121", 2.0f);//x-y grid scale factor
            editor.putFloat("KEY122", 2.0f);//default x-y grid scale factor
            editor.putFloat("KEY123", 20);//displacement scale factor
            editor.putFloat("KEY124", 20);
            editor.putFloat("KEY125", coordinateOriginX);
            editor.putFloat("KEY126", 0);
            editor.putFloat("KEY127", coordinateOriginY);
            editor.putFloat("KEY128", 0);
            editor.putInt("KEY129", coordinateSystemType);
            editor.putInt("KEY130", 0);
            editor.putFloat("KEY131", gMultiplier);
            editor.putFloat("KEY132", 1);
            editor.putInt("KEY133", 0);
            editor.putString("KEY135", "");//default email address
            editor.apply();

            // The arrays are static and keep the previous model's values. This loop clears only
            // the restraint codes, for all 500 slots. The other per-item arrays are left as they
            // were.
            for (int i = 0; i < 500; i++) {
                restXY[i] = 0;
            }

            // Saves the freshly reset model so there is a stored copy before any editing starts.
            saveModel(0);

        } //end if isCreateModel

        //load or include existing model (unchanged):
        if (isLoadExistingModel) {
            loadExistingModel();
        }

        //load Sample Model
        if (isLoadSampleModel) {
            loadSampleModel();
            saveModel(0);
        }

        //create new surface view and listen to user touch action:
        v = new OurView(this);
        v.setOnTouchListener(this);
        setContentView(v);

        //define x-y grid line style:
        penDrawGrid.setColor(Color.GRAY);
        // Stroke widths and text sizes come from dimension resources, so they scale with screen
        // density instead of being fixed pixel counts.
        penDrawGrid.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
        penDrawGrid.setStyle(Paint.Style.STROKE);

        //define element number label style:
        penLabelElements.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelElements.setColor(Color.BLACK);
        penLabelElements.setFakeBoldText(true);
        penLabelElements.setTextAlign(Paint.Align.CENTER);

        penLabelElementLoads.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelElementLoads.setColor(Color.RED);
        penLabelElementLoads.setFakeBoldText(true);
        penLabelElementLoads.setTextAlign(Paint.Align.CENTER);

        penDrawDisplacements.setColor(Color.RED);
        penDrawDisplacements.setStrokeWidth(getResources().getDimension(R.dimen.dp2));
        penDrawDisplacements.setStyle(Paint.Style.STROKE);

        penDrawDispNodes.setColor(Color.RED);
        penDrawDispNodes.setStyle(Paint.Style.FILL);

        //define axes style:
        penDrawAxes.setColor(Color.RED);
        penDrawAxes.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
        penDrawAxes.setStyle(Paint.Style.STROKE);

        //Node style:
        penDrawNodes.setColor(Color.BLUE);
        penDrawNodes.setStyle(Paint.Style.FILL);

        penDrawRestZ.setColor(Color.RED);
        penDrawRestZ.setStrokeWidth(getResources().getDimension(R.dimen.dp4));
        penDrawRestZ.setStyle(Paint.Style.STROKE);

        //Black colored nodes:
        penDrawBlackNodes.setColor(Color.BLACK);
        penDrawBlackNodes.setStyle(Paint.Style.FILL);

        penDrawVertLine.setColor(Color.BLACK);
        penDrawVertLine.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
        penDrawVertLine.setStyle(Paint.Style.STROKE);

        penLabelForces.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelForces.setColor(Color.WHITE);
        penLabelForces.setFakeBoldText(true);
        penLabelForces.setTextAlign(Paint.Align.RIGHT);

        penLabelAxes.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelAxes.setColor(Color.RED);
        penLabelAxes.setFakeBoldText(true);
        penLabelAxes.setTextAlign(Paint.Align.CENTER);

        penLabelNodes.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelNodes.setColor(Color.WHITE);
        penLabelNodes.setFakeBoldText(true);
        penLabelNodes.setTextAlign(Paint.Align.CENTER);

        penLabelNodesXY.setTextSize(getResources().getDimension(R.dimen.sp10));
        penLabelNodesXY.setColor(Color.BLACK);
        penLabelNodesXY.setFakeBoldText(true);
        penLabelNodesXY.setTextAlign(Paint.Align.CENTER);

        penLabelLoadsHorz.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelLoadsHorz.setColor(Color.RED);
        penLabelLoadsHorz.setFakeBoldText(true);
        penLabelLoadsHorz.setTextAlign(Paint.Align.LEFT);

        penLabelLoadsVert.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelLoadsVert.setColor(Color.RED);
        penLabelLoadsVert.setFakeBoldText(true);
        penLabelLoadsVert.setTextAlign(Paint.Align.CENTER);

        penDrawElements.setColor(Color.GRAY);
        penDrawElements.setStrokeWidth(getResources().getDimension(R.dimen.dp4));
        penDrawElements.setStyle(Paint.Style.STROKE);

        penDrawBkgndRectFill.setColor(Color.WHITE);
        penDrawBkgndRectFill.setStyle(Paint.Style.FILL);

        penDrawBkgndRectFill2.setColor(Color.GRAY);
        penDrawBkgndRectFill2.setStyle(Paint.Style.FILL);

        penDrawBkgndRectFill3.setColor(Color.BLACK);
        penDrawBkgndRectFill3.setStyle(Paint.Style.FILL);

        penDrawBkgndRectBord.setColor(Color.GRAY);
        penDrawBkgndRectBord.setStrokeWidth(getResources().getDimension(R.dimen.dp2));
        penDrawBkgndRectBord.setStyle(Paint.Style.STROKE);


        //read user choice for display preference:
        isShowNodeNumbers = (boolean) mySharePref.getBoolean("KEY101", true);
        isShowNodeCoordinates = (boolean) mySharePref.getBoolean("KEY102", true);
        isShowNodeLoadSymbols = (boolean) mySharePref.getBoolean("KEY103", true);
        isShowNodeLoadValues = (boolean) mySharePref.getBoolean("KEY104", true);
        isShowNodeRestraints = (boolean) mySharePref.getBoolean("KEY105", true);
        isShowNodeDisplacements = (boolean) mySharePref.getBoolean("KEY106", true);
        isShowNodeMassSymbols = (boolean) mySharePref.getBoolean("KEY107", true);
        isShowNodeMassValues = (boolean) mySharePref.getBoolean("KEY108", true);
        isShowSpringSymbols = (boolean) mySharePref.getBoolean("KEY109", true);
        isShowSpringValues = (boolean) mySharePref.getBoolean("KEY110", true);
        isShowElementNumbers = (boolean) mySharePref.getBoolean("KEY111", true);
        isShowElementLengths = (boolean) mySharePref.getBoolean("KEY112", true);
        isShowElementResults = (boolean) mySharePref.getBoolean("KEY113", true);
        isShowElementLoads = (boolean) mySharePref.getBoolean("KEY114", true);
        isShowGridScale = (boolean) mySharePref.getBoolean("KEY115", true);
        isShowGridLines = (boolean) mySharePref.getBoolean("KEY116", true);
        //each saved default is read first and used as the fallback for its current value
        defaultgridScaleFactor = mySharePref.getFloat("KEY122", 2.0f);
        gridScaleFactor = mySharePref.getFloat("KEY121", defaultgridScaleFactor);//x-y grid scale factor
        defaultDispSF = mySharePref.getFloat("KEY124", 20.0f);
        dispSF = mySharePref.getFloat("KEY123", defaultDispSF);//displacement scale factor
        defcoordinateOriginX = mySharePref.getFloat("KEY126", 0);
        coordinateOriginX = mySharePref.getFloat("KEY125", defcoordinateOriginX);
        defcoordinateOriginY = mySharePref.getFloat("KEY128", 0);
        coordinateOriginY = mySharePref.getFloat("KEY127", defcoordinateOriginY);
        defcoordinateSystemType = mySharePref.getInt("KEY130", 0);
        coordinateSystemType = mySharePref.getInt("KEY129", defcoordinateSystemType);
        defgMultiplier = mySharePref.getFloat("KEY132", 1);
        gMultiplier = mySharePref.getFloat("KEY131", defgMultiplier);
        // The units default here is 0. The 1 written on the create path arrives only through the
        // posted runnable.
        defsystemOfUnits = mySharePref.getInt("KEY134", 0);
        systemOfUnits = mySharePref.getInt("KEY133", defsystemOfUnits);
        ViewingOptions.emailAddress = mySharePref.getString("KEY135", "");

        // The locale is applied from the stored language code. An empty stored code is passed
        // through unchanged.
        MainActivity.languageID = mySharePref.getString("KEY150", ""); //multi-language support
        setAppLocale(MainActivity.languageID);

        //get device screen information:
        DisplayMetrics metrics = new DisplayMetrics();
        // Width and height are divided by their own axis dpi, because xdpi and ydpi can differ.
        // For example, 1080 px at 420 dpi gives about 2.57 in.
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayWidthPixels = metrics.widthPixels;
        displayHeightPixels = metrics.heightPixels;
        displayDensityDpi = metrics.densityDpi;
        displayWidthInches = (float)displayWidthPixels/(float)metrics.xdpi;
        displayHeightInches = (float)displayHeightPixels/(float)metrics.ydpi;

    }
}
