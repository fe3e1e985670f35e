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
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.io.InputStream;
import java.util.List;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.CheckBox;
import android.annotation.SuppressLint;
import android.widget.RadioButton;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Locale;
import android.content.Intent;
import android.graphics.Canvas;

/**
 * Activity that draws the beam model on OurView and handles its touches. The model data is kept in
 * public static fields, so it outlives this activity instance and is shared with other classes for
 * the whole process.
 *
 * Screen activity that pans and pinch-zooms a grid canvas and saves or loads the model held in the
 * static arrays below. Every table is indexed from 1 and slot 0 is never used, so 500-entry tables
 * hold at most 499 items and 50-entry tables at most 49.
 *
 * Activity holding the loaded model in static arrays shared by all instances. Every array is
 * filled from index 1, so slot 0 stays unused and a 500-slot array holds at most 499 records (49
 * for the 50-slot arrays).
 *
 * Activity holding the beam model's nodes and loads, with the input dialogs for editing them. Each
 * dialog stores its result in fields and raises an isOK flag rather than returning it, because
 * AlertDialog.show() returns before the user presses a button.
 *
 * Activity holding the grid input dialogs for node restraints and for changing an existing beam
 * load. The public static fields are shared state that the dialogs read and fill.
 *
 * Activity that collects node and beam edits through dialogs. Each dialog returns as soon as it is
 * shown, so its results exist only in the fields below once OK has been tapped and the matching
 * isOK flag is true.
 *
 * This activity holds the beam model in static arrays and collects beam edits through dialogs.
 * Each dialog writes its results to fields and sets a flag when OK is pressed.
 *
 * Spring, material and node data in the static arrays is 1-based, so slot 0 is never read here.
 * IDs therefore run from 1 to length - 1: up to 499 springs and 49 materials. The dialogs below
 * never write these arrays. They only collect input into the instance fields and set an isOK flag.
 *
 * Activity that keeps the beam model tables as static fields, so they outlive any one instance and
 * other classes can reach them. It also offers dialogs to pick, edit, add and delete materials,
 * sections and node masses. Each dialog reports back only through the fields and isOK flags it
 * sets.
 *
 * Editing screen for the beam model. It keeps the entity numbers and values typed into its dialogs
 * in fields, so handlers running after a dialog closes can read them. Dialog results come back
 * only through the isOK... flags, because show() returns before the user answers.
 *
 * This activity shows the error dialogs for spring, material, section and mass input, switches the
 * string locale, and holds OurView, the surface that draws the grid and button bitmaps.
 *
 * Editing screen for the 2D beam model. The model lives in public static arrays with count fields
 * (numNodes, numBeams and so on), and edits are applied on the OurView render thread.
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
    int defcoordinateSystemType;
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
    /**
     * Every per-node, per-beam and per-load array has 500 slots, and every per-material,
     * per-section and per-mass array has 50. The max* limits below are one less than these
     * lengths, so resize each array together with its limit.
     */
    public static PointF[] nodeXY = new PointF[500];
    //distributed beam loads:
    public static int[] beamLoadType = new int[500];
    public static float gravity;
    int beamModified;
    int nodeDeletedFrom;
    int nodeDeletedTo;
    int beamDeletedTo;
    int loadDeleted;
    int beamCopied;
    int beamCopiedIters;
    int beamDeleted;
    int beamLoadDeleted;
    int nodeCopied;
    int nodeCopiedIters;
    int elementDuplicate;
    int nodeDuplicate;
    int loadModified;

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

    //pinch to zoom:
    float pinchDistStart = 0;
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
    int lineIntervalX;
    int lineIntervalY;
    int lineIntervalOld;
    int menuRow = 0;
    int menuButtonRow1 = 1;
    int menuButtonRow2 = 0;

    float mLastTouchX;
    float mLastTouchY;

    //add flags for popup dialog boxes:
    boolean isOK11Pressed;
    boolean isOK16Pressed;
    boolean isOK21Pressed;
    boolean isOK22Pressed;
    boolean isOK23Pressed;
    boolean isOK24Pressed;
    boolean isOK25Pressed;
    boolean isOK41Pressed;
    boolean isOK42Pressed;
    boolean isOK43Pressed;
    boolean isOK51Pressed;
    boolean isOK52Pressed;
    boolean isOK12ErrorPressed;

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

        super.onCreate(savedInstanceState);

        // The result is dereferenced without a check, so the activity theme must supply an action
        // bar or this throws a NullPointerException.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //read user preference file:
        SharedPreferences mySharePref = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mySharePref.edit();

        //read user choice:
        isCreateModel = mySharePref.getBoolean("MODEL_ACTION1", false);
        isLoadExistingModel = mySharePref.getBoolean("MODEL_ACTION2", false);
        isDeleteExistingModel = mySharePref.getBoolean("MODEL_ACTION3", false);
        isRenameExistingModel = mySharePref.getBoolean("MODEL_ACTION4", false);
        isLoadTemplateModel = mySharePref.getBoolean("MODEL_ACTION5", false);
        isLoadSampleModel = mySharePref.getBoolean("MODEL_ACTION9", false);
        isPlotDisplacements = mySharePref.getBoolean("MODEL_ACTION6", false);
        isPlotForcesA = mySharePref.getBoolean("MODEL_ACTION7", false);
        isPlotForcesV = mySharePref.getBoolean("MODEL_ACTION8", false);
        isPlotMoments = mySharePref.getBoolean("MODEL_ACTION10", false);
        isAnimateMode = mySharePref.getBoolean("MODEL_ACTION11", false);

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

        //load or include existing model:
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
        isShowNodeNumbers = mySharePref.getBoolean("KEY101", true);
        isShowNodeCoordinates = mySharePref.getBoolean("KEY102", true);
        isShowNodeLoadSymbols = mySharePref.getBoolean("KEY103", true);
        isShowNodeLoadValues = mySharePref.getBoolean("KEY104", true);
        isShowNodeRestraints = mySharePref.getBoolean("KEY105", true);
        isShowNodeDisplacements = mySharePref.getBoolean("KEY106", true);
        isShowNodeMassSymbols = mySharePref.getBoolean("KEY107", true);
        isShowNodeMassValues = mySharePref.getBoolean("KEY108", true);
        isShowSpringSymbols = mySharePref.getBoolean("KEY109", true);
        isShowSpringValues = mySharePref.getBoolean("KEY110", true);
        isShowElementNumbers = mySharePref.getBoolean("KEY111", true);
        isShowElementLengths = mySharePref.getBoolean("KEY112", true);
        isShowElementResults = mySharePref.getBoolean("KEY113", true);
        isShowElementLoads = mySharePref.getBoolean("KEY114", true);
        isShowGridScale = mySharePref.getBoolean("KEY115", true);
        isShowGridLines = mySharePref.getBoolean("KEY116", true);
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
        displayWidthInches = (float)displayWidthPixels/metrics.xdpi;
        displayHeightInches = (float)displayHeightPixels/metrics.ydpi;

    }
    public static int[]   restXY = new int[500];          // Restraint conditions
    public static int[]   loadDir = new int[500];        // Loads applied at nodes
    public static float[] beamLoadMag = new float[500];   // Beam load magnitude
    public static float[] beamLoadInfo = new float[500];  // Beam load info
    /**
     * Each Point holds the two node numbers of one beam in x and y, not coordinates.
     */
    public static Point[] beamIJ = new Point[500];         // Nodes of beam ends
    public static int[]   beamMatl = new int[500];       // Material of beams
    public static int[]   beamSection = new int[500];    // Section of beams
    public static int[]   beamLoad = new int[500];       // Load applied to beams
    public static float[] beamDT = new float[500];       // Temperature change in beams
    public static int[]   massNode = new int[50];         // Node where mass is located
    public static float[] massMag = new float[50];       // Mass magnitude
    public static float[] sectionI = new float[50];    // Section: I-value, ...
    public static float[] sectionA = new float[50];    // ... and cross section area

    // Canvas and touch state:

    float originY = -100;     // Canvas origin (in pixels) from left-top corner
    /**
     * pinchDistStart is set on the second finger down and read on finger up to get zoomRatio.
     */
    float pinchDistStop = 0;
    /**
     * An int, so each zoom step truncates it. For example, 100 * 1.5 gives 150, but 7 * 0.5 gives
     * 3.
     */
    int lineInterval = 100;    // Pixels in line interval

    // Values read while loading a model file
    int lineNum;                // line number in the model file being read


    @Override
    protected void onPause()
    {
        super.onPause();
        v.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isViewingOptions = true;
        v.resume();
    }


    /**
     * Distance between pointers 0 and 1. It is called only from the POINTER_DOWN and POINTER_UP
     * cases, where at least two pointers exist.
     */
    private float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Writes the midpoint of pointers 0 and 1 into point, which avoids allocating a new one for
     * each event.
     */
    private void midPoint(PointF point, MotionEvent event)
    {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }




    /*  -------------------------------------------------------------------
        ---------------- Touch event action listener ----------------------- */

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        try {
            // Holds the UI thread for 10 ms on every touch event, which thins out how often the
            // origin is updated while dragging.
            Thread.sleep(10L);
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        switch (event.getActionMasked())  {
            case MotionEvent.ACTION_DOWN:
                //Remember where we started (for dragging)
                mMenuAreaDownX = event.getX();
                mMenuAreaDownY = event.getY();
                // A new ACTION_DOWN is the only place the count returns to 1. After a pinch, the
                // finger still down does not pan until the screen is touched again.
                numOfPointers = 1;
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                //Activate the menu area if touched in the lower area

                mMenuAreaUpX = event.getX();
                mMenuAreaUpY = event.getY();

                // The menu area turns on only when both the press and the release fall below
                // canvasHeight. After that, MOVE no longer pans.
                if(mMenuAreaDownY > canvasHeight && mMenuAreaUpY > canvasHeight)
                    isMenuAreaActive = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                numOfPointers = 2;
                // If a third finger lands, the pinch baseline is taken again.
                pinchDistStart = spacing(event);                    // Distance between two fingers
                midPoint(zoomCenter, event);
                zoomCenterX = zoomCenter.x;     // Point between the two fingers
                zoomCenterY = zoomCenter.y;     //  ("zoom center")
                lineIntervalOld = lineInterval;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                /* Calculate and set the ratio for pinch zoom */

                pinchDistStop = spacing(event);
                // The ratio is clamped to between 0.5 and 1.5, so one pinch can at most halve the
                // grid spacing or grow it by half.
                zoomRatio = pinchDistStop / pinchDistStart;
                if(zoomRatio < 0.5f)    zoomRatio = 0.5f;
                if(zoomRatio > 1.5f)    zoomRatio = 1.5f;
                lineInterval *= zoomRatio;
                if(lineInterval < 1)    lineInterval = 1;

                // The origin is shifted so the grid point under the zoom center stays put. With
                // originX 100, centre 300 and spacing going from 100 to 150, originX becomes 100 +
                // (-200) * 50 / 100 = 0. The point stays 2 intervals from the origin: (300 - 100)
                // / 100 = (300 - 0) / 150.
                originX = originX + (originX - zoomCenterX) * (lineInterval - lineIntervalOld) / lineIntervalOld;
                // originY is an offset from canvasHeight, not from the top, so canvasHeight is
                // added to get the origin's position on screen.
                originY = originY + (originY - zoomCenterY + canvasHeight) * (lineInterval - lineIntervalOld) / lineIntervalOld;

                break;

            case MotionEvent.ACTION_MOVE:
                if(isMenuAreaActive == false)    {
                    if(numOfPointers == 1) {
                        x = event.getX();
                        y = event.getY();

                        //Calculate the distance moved
                        dx = x - mLastTouchX;
                        dy = y - mLastTouchY;

                        //Move the object
                        originX += dx;
                        originY += dy;

                        //Remember this touch position for the next move event
                        mLastTouchX = x;
                        mLastTouchY = y;
                    }
                }
                break;
        }
        // Returning true consumes the event, which keeps later MOVE and UP events coming to this
        // listener.
        return true;
    }



    // End of touch event action listener
    // -------------------------------------------------------------------



    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //  Save the model as a file by writing to the internal storage
    protected void saveModel(int toastMessage)
    {
        // The model file is plain text with one value per line. A count comes first, then its
        // records, in the fixed order that loadExistingModel reads back. Changing the order or the
        // field count of any section here means changing the loader in the same way.
        String separator = System.getProperty("line.separator");

        try {
            // MODE_PRIVATE replaces any existing file of the same name in the app's own storage.
            FileOutputStream fOut = openFileOutput(modelName, MODE_PRIVATE);
            DataOutputStream dataStream = new DataOutputStream(fOut);

            dataStream.writeBytes(Integer.toString(systemOfUnits));
            dataStream.writeBytes(separator);

            dataStream.writeBytes(Float.toString(gMultiplier));
            dataStream.writeBytes(separator);

            dataStream.writeBytes(Integer.toString(numNodes));
            dataStream.writeBytes(separator);

            for (int i = 1; i <= numNodes; i++) {
                x = nodeXY[i].x;
                y = nodeXY[i].y;
                dataStream.writeBytes(Float.toString(x));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(y));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Integer.toString(restXY[i]));
                dataStream.writeBytes(separator);
            }


            dataStream.writeBytes(Integer.toString(numLoads));
            dataStream.writeBytes(separator);

            for (int i = 1; i <= numLoads; i++) {
                dataStream.writeBytes(Integer.toString(loadNode[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Integer.toString(loadDir[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(loadMag[i]));
                dataStream.writeBytes(separator);
            }


            dataStream.writeBytes(Integer.toString(numBeamLoads));
            dataStream.writeBytes(separator);

            for (int i = 1; i <= numBeamLoads; i++) {
                dataStream.writeBytes(Integer.toString(beamLoadType[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(beamLoadMag[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(beamLoadInfo[i]));
                dataStream.writeBytes(separator);
            }

            dataStream.writeBytes(Integer.toString(numMasses));
            dataStream.writeBytes(separator);

            for (int i = 1; i <= numMasses; i++) {
                dataStream.writeBytes(Integer.toString(massNode[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(massMag[i]));
                dataStream.writeBytes(separator);
            }


            dataStream.writeBytes(Integer.toString(numMatls));
            dataStream.writeBytes(separator);

            for (int i = 1; i <= numMatls; i++) {
                // Names are written as UTF-8, as the loader reads them. A name must also fit on
                // one line, or every later value is read from the wrong line.
                dataStream.write(matlName[i].getBytes("UTF-8"));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(matlE[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(matlRho[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(matlCTE[i]));
                dataStream.writeBytes(separator);
            }


            dataStream.writeBytes(Integer.toString(numSections));
            dataStream.writeBytes(separator);

            for (int i = 1; i <= numSections; i++) {
                dataStream.write(sectionName[i].getBytes("UTF-8"));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(sectionI[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(sectionA[i]));
                dataStream.writeBytes(separator);
            }


            dataStream.writeBytes(Integer.toString(numBeams));
            dataStream.writeBytes(separator);

            for (int i = 1; i <= numBeams; i++) {
                // The six lines per beam are written as i, j, material, load, section, dT, which
                // is the order the loader expects.
                int i_Node   = beamIJ[i].x;
                int j_Node   = beamIJ[i].y;
                dataStream.writeBytes(Integer.toString(i_Node));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Integer.toString(j_Node));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Integer.toString(beamMatl[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Integer.toString(beamLoad[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Integer.toString(beamSection[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(beamDT[i]));
                dataStream.writeBytes(separator);
            }

            dataStream.writeBytes(Integer.toString(numSprings));
            dataStream.writeBytes(separator);

            for (int i = 1; i <= numSprings; i++) {
                dataStream.writeBytes(Integer.toString(springNode[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Integer.toString(springDir[i]));
                dataStream.writeBytes(separator);
                dataStream.writeBytes(Float.toString(springMag[i]));
                dataStream.writeBytes(separator);
            }

            dataStream.close();
            fOut.close();

            /*  Display a Toast on the screen       */

            if (toastMessage == 1)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final Toast toast = Toast.makeText(
                                SurfaceXYGrid.this, getString(R.string.toast_model_saved, modelName),
                                Toast.LENGTH_SHORT);
                        toast.setMargin(0, 0.2f);
                        TextView toastTV = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                        toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.toastText));
                        toast.show();
                    }
                });

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    // ------------------------------------------------------------------------------------------
    // Load the model file and set up the variables


    protected void loadExistingModel()    {
        // The units and g constant are also copied into shared preferences under KEY133 and
        // KEY131, so they are kept outside the model file.
        SharedPreferences preferences = this.getApplicationContext().getSharedPreferences("PreferenceFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        String line;
        ArrayList<String> linesList = new ArrayList<String>();

        //  Read the model file into a string array

        try {
            FileInputStream fIn = openFileInput(modelName);
            DataInputStream dataStream = new DataInputStream(fIn);

            BufferedReader buffreader = new BufferedReader(new InputStreamReader(dataStream));
            // The whole file is read before any parsing. If it cannot be opened, linesList stays
            // empty and the first get() below throws IndexOutOfBoundsException.
            while ((line = buffreader.readLine()) != null) {
                linesList.add(line);
            }
            buffreader.close();

        } catch (FileNotFoundException e)    {
            e.printStackTrace();
        } catch (IOException e)    {
            e.printStackTrace();
        }



        //        --------  Read the entire model from the model file  --------

        //  Read the system of units

        systemOfUnits = Integer.parseInt(linesList.get(0));

        editor.putInt("KEY133", systemOfUnits);
        editor.apply();

        //  Read the "g" constant in the units used

        lineNum = 1;
        gMultiplier = Float.parseFloat(linesList.get(lineNum));

        editor.putFloat("KEY131", gMultiplier);
        editor.apply();

        //  Read node coordinates and restraint conditions

        lineNum = 2;
        numNodes = Integer.parseInt(linesList.get(lineNum));
        for (int i = 1; i <= numNodes; i++) {
            newX = Float.parseFloat(linesList.get(lineNum + i * 3 - 2));
            newY = Float.parseFloat(linesList.get(lineNum + i * 3 - 1));
            restXY[i] = Integer.parseInt(linesList.get(lineNum + i * 3 - 0));
            nodeXY[i] = new PointF(newX, newY);    // Create the nodeXY Point array
        }

        //  Read applied node loads

        lineNum = lineNum + numNodes * 3 + 1;
        numLoads = Integer.parseInt(linesList.get(lineNum));
        for (int i = 1; i <= numLoads; i++) {
            loadNode[i] = Integer.parseInt(linesList.get(lineNum + i * 3 - 2));
            loadDir[i] = Integer.parseInt(linesList.get(lineNum + i * 3 - 1));
            loadMag[i] = Float.parseFloat(linesList.get(lineNum + i * 3 - 0));
        }

        //  Read beam loads

        lineNum = lineNum + numLoads * 3 + 1;
        numBeamLoads = Integer.parseInt(linesList.get(lineNum));
        for (int i = 1; i <= numBeamLoads; i++) {
            beamLoadType[i] = Integer.parseInt(linesList.get(lineNum + i * 3 - 2));
            beamLoadMag[i] = Float.parseFloat(linesList.get(lineNum + i * 3 - 1));
            beamLoadInfo[i] = Float.parseFloat(linesList.get(lineNum + i * 3 - 0));
        }

        //  Read masses

        lineNum = lineNum + numBeamLoads * 3 + 1;
        numMasses = Integer.parseInt(linesList.get(lineNum));
        for (int i = 1; i <= numMasses; i++) {
            // Mass records are 2 lines wide, so the offsets here are 2i-1 and 2i.
            massNode[i] = Integer.parseInt(linesList.get(lineNum + i * 2 - 1));
            massMag[i] = Float.parseFloat(linesList.get(lineNum + i * 2 - 0));
        }

        //  Read materials

        lineNum = lineNum + numMasses * 2 + 1;
        numMatls = Integer.parseInt(linesList.get(lineNum));
        for (int i = 1; i <= numMatls; i++) {
            // Material and section names are read as raw lines and are not parsed.
            matlName[i] = linesList.get(lineNum + i * 4 - 3);
            matlE[i] = Float.parseFloat(linesList.get(lineNum + i * 4 - 2));
            matlRho[i] = Float.parseFloat(linesList.get(lineNum + i * 4 - 1));
            matlCTE[i] = Float.parseFloat(linesList.get(lineNum + i * 4 - 0));
        }

        //  Read the section properties

        lineNum = lineNum + numMatls * 4 + 1;
        numSections = Integer.parseInt(linesList.get(lineNum));

        for (int i = 1; i <= numSections; i++) {
            sectionName[i] = linesList.get(lineNum + i * 3 - 2);
            sectionI[i] = Float.parseFloat(linesList.get(lineNum + i * 3 - 1));
            sectionA[i] = Float.parseFloat(linesList.get(lineNum + i * 3 - 0));
        }

        //  Read beam info

        lineNum = lineNum + numSections * 3 + 1;
        numBeams = Integer.parseInt(linesList.get(lineNum));

        for (int i = 1; i <= numBeams; i++) {
            // The six lines per beam are read back in the order saveModel wrote them.
            newBeamI = Integer.parseInt(linesList.get(lineNum + i * 6 - 5));
            newBeamJ = Integer.parseInt(linesList.get(lineNum + i * 6 - 4));
            newBeamMatl = Integer.parseInt(linesList.get(lineNum + i * 6 - 3));
            newBeamLoad = Integer.parseInt(linesList.get(lineNum + i * 6 - 2));
            newBeamSection = Integer.parseInt(linesList.get(lineNum + i * 6 - 1));
            newBeamDT = Float.parseFloat(linesList.get(lineNum + i * 6 - 0));
            beamIJ[i] = new Point(newBeamI, newBeamJ);    // Create the beamIJ Point array
            beamMatl[i] = newBeamMatl;
            beamLoad[i] = newBeamLoad;
            beamSection[i] = newBeamSection;
            beamDT[i] = newBeamDT;
        }

        //  Read node springs

        lineNum = lineNum + numBeams * 6 + 1;
        numSprings = Integer.parseInt(linesList.get(lineNum));
        for (int i = 1; i <= numSprings; i++) {
            springNode[i] = Integer.parseInt(linesList.get(lineNum + i * 3 - 2));
            springDir[i] = Integer.parseInt(linesList.get(lineNum + i * 3 - 1));
            springMag[i] = Float.parseFloat(linesList.get(lineNum + i * 3 - 0));
        }


        /*  Display a Toast on the screen unless a result plot is shown   */

        if (!isPlotDisplacements && !isPlotForcesA && !isPlotForcesV && !isPlotMoments) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    final Toast toast = Toast.makeText(
                            SurfaceXYGrid.this, getString(R.string.toast_model_loaded, modelName),
                            Toast.LENGTH_SHORT);
                    toast.setMargin(0, 0.2f);
                    TextView toastTV = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                    toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.toastText));
                    toast.show();
                }
            });
        }
    }     // End of loadExistingModel()
    //material parameters for current model:
    public static String matlName[] = new String[50]; //holds name of each desired material
    public static float matlE[] = new float[50]; //holds E value for each desired material
    public static float matlRho[] = new float[50]; //holds rho value for each desired material
    public static float matlCTE[] = new float[50]; //holds coefficient of thermal expansion

    //Section parameters for current model:
    public static String sectionName[] = new String[50]; //holds name of each desired section

    //For nodal loads, springs and masses:
    public static int loadNode[] = new int[500]; //applied load node
    public static float loadMag[] = new float[500]; //(pt)
    public static int springNode[] = new int[500]; //applied spring node
    public static int springDir[] = new int[500]; //direction of spring
    public static float springMag[] = new float[500]; //(pt)
    /**
     * The counts are overwritten on each load, but array entries above a new count keep values
     * from an earlier model.
     */
    public static int numNodes = 0; //number of nodes
    public static int numBeams = 0; //number of beams
    public static int numLoads = 0; //number of loads
    public static int numBeamLoads = 0; //number of beam loads
    public static int numSprings = 0; //number of springs
    public static int numMatls = 0; //number of different materials
    public static int numSections = 0; //number of different sections (various cross-sectional properties)
    public static int numMasses = 0; //number of small masses

    //Loads the arrays of model data from a model file in assets
    protected void loadSampleModel() {
        int i;
        SharedPreferences settings = getApplicationContext().getSharedPreferences("PreferenceFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        BufferedReader fileReader;
        List<String> listBuild = new ArrayList<>();

        //Read all lines of the desired file:
        try {
            InputStream buildFile = getAssets().open(modelName);
            fileReader = new BufferedReader(new InputStreamReader(buildFile));
            String newLine = null;
            while ((newLine = fileReader.readLine()) != null) {
                listBuild.add(newLine);
            }
            fileReader.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        systemOfUnits = Integer.parseInt(listBuild.get(0));
        editor.putInt("KEY133", systemOfUnits);
        editor.apply();

        lineNum = 1; //start on line 1
        //Reading "gMultiplier" parameter:
        gMultiplier = Float.parseFloat(listBuild.get(lineNum));
        editor.putFloat("KEY131", gMultiplier);
        editor.apply();

        lineNum = 2; //line 2 -- number of nodes
        numNodes = Integer.parseInt(listBuild.get(lineNum));
        for (i = 1; i <= numNodes; ++i) { //for each node
            newX = Float.parseFloat(listBuild.get(lineNum + 3 * i - 2));
            newY = Float.parseFloat(listBuild.get(lineNum + 3 * i - 1));
            restXY[i] = Integer.parseInt(listBuild.get(lineNum + 3 * i - 0));
            nodeXY[i] = new PointF(newX, newY);
        }

        lineNum += 3 * numNodes + 1;

        numLoads = Integer.parseInt(listBuild.get(lineNum));
        for (i = 1; i <= numLoads; ++i) { //for each load
            loadNode[i] = Integer.parseInt(listBuild.get(lineNum + 3 * i - 2));
            loadDir[i] = Integer.parseInt(listBuild.get(lineNum + 3 * i - 1));
            loadMag[i] = Float.parseFloat(listBuild.get(lineNum + 3 * i - 0));
        }

        lineNum += 3 * numLoads + 1;

        numBeamLoads = Integer.parseInt(listBuild.get(lineNum));
        for (i = 1; i <= numBeamLoads; ++i) {
            beamLoadType[i] = Integer.parseInt(listBuild.get(lineNum + 3 * i - 2));
            beamLoadMag[i] = Float.parseFloat(listBuild.get(lineNum + 3 * i - 1));
            beamLoadInfo[i] = Float.parseFloat(listBuild.get(lineNum + 3 * i - 0));
        }

        lineNum += 3 * numBeamLoads + 1;

        //read in small masses
        numMasses = Integer.parseInt(listBuild.get(lineNum));
        // Masses take two lines each (node, magnitude), so the offsets are 2 * i - 1 and 2 * i.
        for (i = 1; i <= numMasses; ++i) { //for each mass
            massNode[i] = Integer.parseInt(listBuild.get(lineNum + 2 * i - 1));
            massMag[i] = Float.parseFloat(listBuild.get(lineNum + 2 * i - 0));
        }
        lineNum += 2 * numMasses + 1; //line with number of materials

        numMatls = Integer.parseInt(listBuild.get(lineNum)); //number of materials
        // Four lines per material: name, E, rho, then coefficient of thermal expansion.
        for (i = 1; i <= numMatls; ++i) {
            matlName[i] = listBuild.get(lineNum + 4 * i - 3);
            matlE[i] = Float.parseFloat(listBuild.get(lineNum + 4 * i - 2));
            matlRho[i] = Float.parseFloat(listBuild.get(lineNum + 4 * i - 1));
            matlCTE[i] = Float.parseFloat(listBuild.get(lineNum + 4 * i - 0));
        }
        lineNum += 4 * numMatls + 1;

        numSections = Integer.parseInt(listBuild.get(lineNum)); //number of sections
        for (i = 1; i <= numSections; ++i) {
            sectionName[i] = listBuild.get(lineNum + 3 * i - 2);
            sectionI[i] = Float.parseFloat(listBuild.get(lineNum + 3 * i - 1));
            sectionA[i] = Float.parseFloat(listBuild.get(lineNum + 3 * i - 0));
        }
        lineNum += 3 * numSections + 1;

        numBeams = Integer.parseInt(listBuild.get(lineNum));
        // Six lines per beam: start node, end node, material, load, section, then DT.
        for (i = 1; i <= numBeams; ++i) { //for each beam
            newBeamI = Integer.parseInt(listBuild.get(lineNum + 6 * i - 5));
            newBeamJ = Integer.parseInt(listBuild.get(lineNum + 6 * i - 4));
            newBeamMatl = Integer.parseInt(listBuild.get(lineNum + 6 * i - 3));
            newBeamLoad = Integer.parseInt(listBuild.get(lineNum + 6 * i - 2));
            newBeamSection = Integer.parseInt(listBuild.get(lineNum + 6 * i - 1));
            newBeamDT = Float.parseFloat(listBuild.get(lineNum + 6 * i - 0));
            //Point object holds the starting, ending nodes
            beamIJ[i] = new Point(newBeamI, newBeamJ);
            beamMatl[i] = newBeamMatl;
            beamLoad[i] = newBeamLoad;
            beamSection[i] = newBeamSection;
            beamDT[i] = newBeamDT;
        }

        lineNum += 6 * numBeams + 1;

        //Springs
        numSprings = Integer.parseInt(listBuild.get(lineNum));
        // Springs are the last block, so lineNum is not advanced after it.
        for (i = 1; i <= numSprings; ++i) {
            springNode[i] = Integer.parseInt(listBuild.get(lineNum + 3 * i - 2));
            springDir[i] = Integer.parseInt(listBuild.get(lineNum + 3 * i - 1));
            springMag[i] = Float.parseFloat(listBuild.get(lineNum + 3 * i - 0));
        }

        // The confirmation toast is shown only when no plot mode is active.
        if (!isPlotDisplacements && !isPlotForcesA && !isPlotForcesV && !isPlotMoments) {
            //Finish by notifying the user that the current model has been loaded
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //creating the customized toast box
                    Toast loadedModel = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_sample_model_loaded, modelName), Toast.LENGTH_SHORT);
                    // The vertical margin is a fraction of the screen, so 0.2 lifts the toast by
                    // 20%.
                    loadedModel.setMargin(0, 0.2f);
                    // Relies on the default toast view being a LinearLayout whose first child is
                    // the message TextView.
                    LinearLayout toastLayout = (LinearLayout) loadedModel.getView();
                    TextView toastTV = (TextView) toastLayout.getChildAt(0);
                    // getDimension already returns pixels, so the size is applied in PX units to
                    // avoid scaling it twice.
                    toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                    loadedModel.show();
                }
            });
        }
    }

    // Shows the unit-system dialog, colours its unit labels for the chosen system and
    // saves the chosen system together with the default material and section values.
    protected void showInputDialog5() { // 5. systemOfUnits

        // Intialize the preferences ...
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        // The editor is created before the dialog is built and is captured by the OK handler,
        // which is the only code that writes to it.
        SharedPreferences.Editor prefsEditor = prefs.edit();

        // The layout must list the four unit buttons as the first four children of radio_group1,
        // in the order EE_1, EE_2, SI_1, SI_2. systemOfUnits is read back as the child position,
        // not the view id, so any reordering or extra child shifts every unit choice.
        View promptView1 = LayoutInflater.from(SurfaceXYGrid.this).inflate(R.layout.input_system_of_units, null);
        // The theme is set before the builder is created, so the builder is built from the
        // activity with this theme in place.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(SurfaceXYGrid.this);
        builder1.setView(promptView1);

        final RadioGroup radioGroup = promptView1.findViewById(R.id.radio_group1);

        final TextView lengthEETV=promptView1.findViewById(R.id.lengthEETV);
        final TextView massEETV=promptView1.findViewById(R.id.massEETV);
        final TextView forceEETV=promptView1.findViewById(R.id.forceEETV);
        final TextView densityEETV=promptView1.findViewById(R.id.densityEETV);
        final TextView modulusEETV=promptView1.findViewById(R.id.modulusEETV);
        final TextView sectionEETV=promptView1.findViewById(R.id.sectionEETV);
        final TextView tempEETV=promptView1.findViewById(R.id.tempEETV);
        final TextView gravityEETV=promptView1.findViewById(R.id.gravityEETV);

        final TextView lengthSITV=promptView1.findViewById(R.id.lengthSITV);
        final TextView massSITV=promptView1.findViewById(R.id.massSITV);
        final TextView forceSITV=promptView1.findViewById(R.id.forceSITV);
        final TextView densitySITV=promptView1.findViewById(R.id.densitySITV);
        final TextView modulusSITV=promptView1.findViewById(R.id.modulusSITV);
        final TextView sectionSITV=promptView1.findViewById(R.id.sectionSITV);
        final TextView tempSITV=promptView1.findViewById(R.id.tempSITV);
        final TextView gravitySITV=promptView1.findViewById(R.id.gravitySITV);

        ///////////////////////////////////////////////////////////////////////////////////

        if ((systemOfUnits == 0) || (systemOfUnits == 1)) {
            if (systemOfUnits == 0) {
                radioGroup.check(R.id.radioButtonEE_1);
                // Only the length and gravity labels change text between the two options of a
                // system; the other labels keep the text from the layout.
                lengthEETV.setText(R.string.ft);
                gravityEETV.setText(R.string.ft_sec2);
                // The first option of a system is shaded pale yellow and the second pale red. This
                // lets ft and in (or m and cm) be told apart even where the label text is the
                // same.
                lengthEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                massEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                forceEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                densityEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                modulusEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                sectionEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                tempEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                gravityEETV.setBackgroundColor(Color.rgb(255, 255, 204));
            }
            if (systemOfUnits == 1) {
                radioGroup.check(R.id.radioButtonEE_2);
                lengthEETV.setText(R.string.in);
                gravityEETV.setText(R.string.in_sec2);
                lengthEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                massEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                forceEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                densityEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                modulusEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                sectionEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                tempEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                gravityEETV.setBackgroundColor(Color.rgb(255, 204, 204));
            }
            lengthEETV.setTextColor(Color.BLACK);
            massEETV.setTextColor(Color.BLACK);
            forceEETV.setTextColor(Color.BLACK);
            densityEETV.setTextColor(Color.BLACK);
            modulusEETV.setTextColor(Color.BLACK);
            sectionEETV.setTextColor(Color.BLACK);
            tempEETV.setTextColor(Color.BLACK);
            gravityEETV.setTextColor(Color.BLACK);

            // The system not chosen is dimmed: dark grey text on black. Each branch must style
            // both sets, because earlier clicks in this same dialog may have left the other set
            // highlighted.
            lengthSITV.setTextColor(Color.DKGRAY);
            massSITV.setTextColor(Color.DKGRAY);
            forceSITV.setTextColor(Color.DKGRAY);
            densitySITV.setTextColor(Color.DKGRAY);
            modulusSITV.setTextColor(Color.DKGRAY);
            sectionSITV.setTextColor(Color.DKGRAY);
            tempSITV.setTextColor(Color.DKGRAY);
            gravitySITV.setTextColor(Color.DKGRAY);

            lengthSITV.setBackgroundColor(Color.BLACK);
            massSITV.setBackgroundColor(Color.BLACK);
            forceSITV.setBackgroundColor(Color.BLACK);
            densitySITV.setBackgroundColor(Color.BLACK);
            modulusSITV.setBackgroundColor(Color.BLACK);
            sectionSITV.setBackgroundColor(Color.BLACK);
            tempSITV.setBackgroundColor(Color.BLACK);
            gravitySITV.setBackgroundColor(Color.BLACK);
        }

        ///////////////////////////////////////////////////////////////////////////////////

        if ((systemOfUnits == 2) || (systemOfUnits == 3)) {
            if (systemOfUnits == 2) {
                radioGroup.check(R.id.radioButtonSI_1);
                lengthSITV.setText(R.string.m);
                gravitySITV.setText(R.string.m_sec2);
                lengthSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                massSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                forceSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                densitySITV.setBackgroundColor(Color.rgb(255, 255, 204));
                modulusSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                sectionSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                tempSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                gravitySITV.setBackgroundColor(Color.rgb(255, 255, 204));
            }
            if (systemOfUnits == 3) {
                radioGroup.check(R.id.radioButtonSI_2);
                lengthSITV.setText(R.string.cm);
                gravitySITV.setText(R.string.cm_sec2);
                lengthSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                massSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                forceSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                densitySITV.setBackgroundColor(Color.rgb(255, 204, 204));
                modulusSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                sectionSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                tempSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                gravitySITV.setBackgroundColor(Color.rgb(255, 204, 204));
            }
            lengthSITV.setTextColor(Color.BLACK);
            massSITV.setTextColor(Color.BLACK);
            forceSITV.setTextColor(Color.BLACK);
            densitySITV.setTextColor(Color.BLACK);
            modulusSITV.setTextColor(Color.BLACK);
            sectionSITV.setTextColor(Color.BLACK);
            tempSITV.setTextColor(Color.BLACK);
            gravitySITV.setTextColor(Color.BLACK);

            lengthEETV.setTextColor(Color.DKGRAY);
            massEETV.setTextColor(Color.DKGRAY);
            forceEETV.setTextColor(Color.DKGRAY);
            densityEETV.setTextColor(Color.DKGRAY);
            modulusEETV.setTextColor(Color.DKGRAY);
            sectionEETV.setTextColor(Color.DKGRAY);
            tempEETV.setTextColor(Color.DKGRAY);
            gravityEETV.setTextColor(Color.DKGRAY);

            lengthEETV.setBackgroundColor(Color.BLACK);
            massEETV.setBackgroundColor(Color.BLACK);
            forceEETV.setBackgroundColor(Color.BLACK);
            densityEETV.setBackgroundColor(Color.BLACK);
            modulusEETV.setBackgroundColor(Color.BLACK);
            sectionEETV.setBackgroundColor(Color.BLACK);
            tempEETV.setBackgroundColor(Color.BLACK);
            gravityEETV.setBackgroundColor(Color.BLACK);
        }

        ///////////////////////////////////////////////////////////////////////////////////

        final RadioGroup.OnCheckedChangeListener unitlistener = new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // This will get the radiobutton that has changed in its check state
                // checkedId is the radiobutton selected
                View radioButton = group.findViewById(checkedId);
                // This will get the position in the unitsRadioGroup; only OK sets the model's units
                int checkedUnits = group.indexOfChild(radioButton);

                ///////////////////////////////////////////////////////////////////////////////////

                if ((checkedUnits == 0) || (checkedUnits == 1)) {
                    // This block repeats the set-up done before the listener was attached. Any
                    // change to labels or colours must be made in both places, or the dialog will
                    // look different on opening than after a click.
                    if (checkedUnits == 0) {
                        // checkedId already names this button, so this call only re-checks the
                        // button that raised the event.
                        radioGroup.check(R.id.radioButtonEE_1);
                        lengthEETV.setText(R.string.ft);
                        gravityEETV.setText(R.string.ft_sec2);
                        lengthEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        massEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        forceEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        densityEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        modulusEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        sectionEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        tempEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        gravityEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                    }
                    if (checkedUnits == 1) {
                        radioGroup.check(R.id.radioButtonEE_2);
                        lengthEETV.setText(R.string.in);
                        gravityEETV.setText(R.string.in_sec2);
                        lengthEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        massEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        forceEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        densityEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        modulusEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        sectionEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        tempEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        gravityEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                    }
                    lengthEETV.setTextColor(Color.BLACK);
                    massEETV.setTextColor(Color.BLACK);
                    forceEETV.setTextColor(Color.BLACK);
                    densityEETV.setTextColor(Color.BLACK);
                    modulusEETV.setTextColor(Color.BLACK);
                    sectionEETV.setTextColor(Color.BLACK);
                    tempEETV.setTextColor(Color.BLACK);
                    gravityEETV.setTextColor(Color.BLACK);

                    lengthSITV.setTextColor(Color.DKGRAY);
                    massSITV.setTextColor(Color.DKGRAY);
                    forceSITV.setTextColor(Color.DKGRAY);
                    densitySITV.setTextColor(Color.DKGRAY);
                    modulusSITV.setTextColor(Color.DKGRAY);
                    sectionSITV.setTextColor(Color.DKGRAY);
                    tempSITV.setTextColor(Color.DKGRAY);
                    gravitySITV.setTextColor(Color.DKGRAY);

                    lengthSITV.setBackgroundColor(Color.BLACK);
                    massSITV.setBackgroundColor(Color.BLACK);
                    forceSITV.setBackgroundColor(Color.BLACK);
                    densitySITV.setBackgroundColor(Color.BLACK);
                    modulusSITV.setBackgroundColor(Color.BLACK);
                    sectionSITV.setBackgroundColor(Color.BLACK);
                    tempSITV.setBackgroundColor(Color.BLACK);
                    gravitySITV.setBackgroundColor(Color.BLACK);
                }

                ///////////////////////////////////////////////////////////////////////////////////

                if ((checkedUnits == 2) || (checkedUnits == 3)) {
                    if (checkedUnits == 2) {
                        radioGroup.check(R.id.radioButtonSI_1);
                        lengthSITV.setText(R.string.m);
                        gravitySITV.setText(R.string.m_sec2);
                        lengthSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        massSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        forceSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        densitySITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        modulusSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        sectionSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        tempSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        gravitySITV.setBackgroundColor(Color.rgb(255, 255, 204));
                    }
                    if (checkedUnits == 3) {
                        radioGroup.check(R.id.radioButtonSI_2);
                        lengthSITV.setText(R.string.cm);
                        gravitySITV.setText(R.string.cm_sec2);
                        lengthSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        massSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        forceSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        densitySITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        modulusSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        sectionSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        tempSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        gravitySITV.setBackgroundColor(Color.rgb(255, 204, 204));
                    }
                    lengthSITV.setTextColor(Color.BLACK);
                    massSITV.setTextColor(Color.BLACK);
                    forceSITV.setTextColor(Color.BLACK);
                    densitySITV.setTextColor(Color.BLACK);
                    modulusSITV.setTextColor(Color.BLACK);
                    sectionSITV.setTextColor(Color.BLACK);
                    tempSITV.setTextColor(Color.BLACK);
                    gravitySITV.setTextColor(Color.BLACK);

                    lengthEETV.setTextColor(Color.DKGRAY);
                    massEETV.setTextColor(Color.DKGRAY);
                    forceEETV.setTextColor(Color.DKGRAY);
                    densityEETV.setTextColor(Color.DKGRAY);
                    modulusEETV.setTextColor(Color.DKGRAY);
                    sectionEETV.setTextColor(Color.DKGRAY);
                    tempEETV.setTextColor(Color.DKGRAY);
                    gravityEETV.setTextColor(Color.DKGRAY);

                    lengthEETV.setBackgroundColor(Color.BLACK);
                    massEETV.setBackgroundColor(Color.BLACK);
                    forceEETV.setBackgroundColor(Color.BLACK);
                    densityEETV.setBackgroundColor(Color.BLACK);
                    modulusEETV.setBackgroundColor(Color.BLACK);
                    sectionEETV.setBackgroundColor(Color.BLACK);
                    tempEETV.setBackgroundColor(Color.BLACK);
                    gravityEETV.setBackgroundColor(Color.BLACK);
                }

                ///////////////////////////////////////////////////////////////////////////////////
            }
        };

        // The listener is attached after the initial check() calls, so setting up the saved choice
        // does not pass through it.
        radioGroup.setOnCheckedChangeListener(unitlistener);

        // Because the dialog is not cancelable, back and outside touches do not close it; only OK
        // or Cancel ends it.
        builder1
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // If no button is checked, the id is -1, findViewById returns null
                                // and indexOfChild gives -1. Then neither default block runs, but
                                // -1 is still saved under KEY133.
                                int selectedId = radioGroup.getCheckedRadioButtonId();
                                View radioButton = radioGroup.findViewById(selectedId);
                                systemOfUnits = radioGroup.indexOfChild(radioButton);
                                // Both options of a system get the same defaults: ft and in share
                                // one set of numbers, and m and cm share the other. Only slot 1 of
                                // the material and section arrays is overwritten; all other slots
                                // are left as they are.
                                if ((systemOfUnits == 0) || (systemOfUnits == 1)) {
                                    matlName[1] = getString(R.string.matl_ansi_1025_steel); matlE[1] = 29000; matlRho[1] = 0.284F; matlCTE[1] = 0.000006F;
                                    sectionName[1] = getString(R.string.section_w8x8x31_wide_flange_i_beam); sectionA[1] = 9.12F; sectionI[1] = 110;
                                }
                                if ((systemOfUnits == 2) || (systemOfUnits == 3)) {
                                    // These are the same steel and a wide-flange section, given in
                                    // the numbers of the SI pair. They replace the English-system
                                    // values whenever an SI option is confirmed.
                                    matlName[1] = getString(R.string.matl_ansi_1025_steel); matlE[1] = 199948.0F; matlRho[1] = 7.8611F; matlCTE[1] = 0.0000108F;
                                    sectionName[1] = getString(R.string.section_w200x200_wide_flange_i_beam); sectionA[1] = 58.838F; sectionI[1] = 4578;
                                }

                                // This is the only place the choice is saved. Cancel changes
                                // nothing: the change listener only recolours the labels.
                                prefsEditor.putInt("KEY133", systemOfUnits);
                                // apply() writes the preference asynchronously, so a read right
                                // after this call may not see the new value on disk yet.
                                prefsEditor.apply();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertD = builder1.create();

        // show it
        alertD.show();
    }

    /**
     * coordinateSystemType 0 is Cartesian (x, y) input and 1 is polar (radius, angle in degrees),
     * as the dialog labels show. An entered id of 0 means the field was left empty.
     */
    int nodeDeleted, nodeMoved, coordinateSystemType, nodeLoaded;

    /**
     * Each flag becomes true only in that dialog's OK handler and false in its Cancel handler. The
     * newX/newY/id fields are meaningful only after the matching flag is true.
     */
    boolean isOK12Pressed, isOK13Pressed, isOK31Pressed, isOK32Pressed;


    // Option 1: Structure
    // 11: Add node        13: Move  node            **12: Delete Node
    // 31: Add node load   32: Delete Node Load

    // {11}
    protected void showInputDialog11()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_add, null);
        // The theme is set before the builder is created, which reads the context's theme at that
        // point.
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);

        TextView addNodeTV = view.findViewById(R.id.addNodeTV);
        TextView addNodeXtv = view.findViewById(R.id.addNodeXTV);
        TextView addNodeYtv = view.findViewById(R.id.addNodeYTV);
        TextView unitsXTV = view.findViewById(R.id.unitsXTV);
        TextView unitsYTV = view.findViewById(R.id.unitsYTV);

        // Titles the dialog with the number the new node will get, one past the current count.
        addNodeTV.setText(getString(R.string.add_node, numNodes + 1));

        if (coordinateSystemType == 0) addNodeXtv.setText(R.string.x_coord);
        if (coordinateSystemType == 1) addNodeXtv.setText(R.string.radius);

        if (coordinateSystemType == 0) addNodeYtv.setText(R.string.y_coord);
        if (coordinateSystemType == 1) addNodeYtv.setText(R.string.ang);

        if (systemOfUnits == 0) unitsXTV.setText(R.string.ft);
        if (systemOfUnits == 1) unitsXTV.setText(R.string.in);
        // In polar mode the second field is an angle, so its unit is degrees in every unit system.
        if (systemOfUnits == 0 && coordinateSystemType == 0) unitsYTV.setText(R.string.ft);
        if (systemOfUnits == 1 && coordinateSystemType == 0) unitsYTV.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);
        if (systemOfUnits == 1 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);

        if (systemOfUnits == 2) unitsXTV.setText(R.string.m);
        if (systemOfUnits == 3) unitsXTV.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 0) unitsYTV.setText(R.string.m);
        if (systemOfUnits == 3 && coordinateSystemType == 0) unitsYTV.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);
        if (systemOfUnits == 3 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);

        final EditText editTextX = view.findViewById(R.id.editText_addNodeX);
        final EditText editTextY = view.findViewById(R.id.editText_addNodeY);

        // The hint is chosen by the same test as the empty-field default below: 0 for x, 1 for the
        // radius.
        if (coordinateSystemType == 0) editTextX.setHint(R.string.def_zero);
        if (coordinateSystemType == 1) editTextX.setHint(R.string.def_one);
        editTextX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Not cancelable, so back or outside taps cannot close it. One of the two button handlers
        // always runs and sets the flag.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                String enteredText1 = editTextX.getText().toString();
                                String enteredText2 = editTextY.getText().toString();

                                // An empty x becomes 0 in Cartesian mode but a radius of 1 in
                                // polar mode.
                                if (enteredText1.matches("-?\\.?"))
                                {
                                    if (coordinateSystemType == 0) newX = 0f;
                                    if (coordinateSystemType == 1) newX = 1.0f;
                                } else
                                    newX = Float.parseFloat(editTextX.getText().toString());

                                // An empty second field gives 0 in both modes. In polar mode an
                                // angle of 0 needs no degree conversion.
                                if (enteredText2.matches("-?\\.?"))
                                { newY = 0.0f; }
                                else
                                {
                                    newY = Float.parseFloat(editTextY.getText().toString());
                                    // Degrees to radians must happen before the cos/sin below,
                                    // which take radians.
                                    if (coordinateSystemType == 1) newY = (float) (newY * (Math.PI / 180.0d));
                                }
                                // Polar to Cartesian. The radius is saved first because newX is
                                // overwritten before newY is computed. Example: radius 2 at 90
                                // degrees gives (about 0, 2).
                                if (coordinateSystemType == 1)
                                {
                                    float radius = newX;
                                    newX = (float) (newX * Math.cos(newY));
                                    newY = (float) (radius * Math.sin(newY));
                                }
                                // Input is relative to the user's coordinate origin. The stored
                                // point is absolute, e.g. origin (1, 1) plus (0, 2) gives (1, 3).
                                newX += coordinateOriginX;
                                newY += coordinateOriginY;
                                newNodeXY.set(newX, newY);
                                isOK11Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                isOK11Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Every dialog needs typed input, so the keyboard is opened as soon as it appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    // {12}
    protected void showInputDialog12()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_delete, null);
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);
        final EditText editText = view.findViewById(R.id.editText_deleteNode);
        // The hint shows the valid range of node numbers.
        editText.setHint(" 1 - " + numNodes);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                String enteredText = editText.getText().toString();
                                // An empty entry is stored as 0, which is outside the valid range
                                // 1..numNodes.
                                if (enteredText.matches("")) nodeDeleted = 0;
                                else nodeDeleted = Integer.parseInt(editText.getText().toString());
                                isOK12Pressed = true;
                            }
                        })

                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                isOK12Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    // {13}
    protected void showInputDialog13()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_move, null);
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);

        final EditText editTextID = view.findViewById(R.id.editText_moveNodeID);
        final EditText editTextX = view.findViewById(R.id.editText_moveNodeX);
        final EditText editTextY = view.findViewById(R.id.editText_moveNodeY);

        final TextView moveNodeTVXline1 = view.findViewById(R.id.moveNodeXTV);
        final TextView moveNodeTVYline2 = view.findViewById(R.id.moveNodeYTV);
        final TextView unitsXTV = view.findViewById(R.id.unitsXTV);
        final TextView unitsYTV = view.findViewById(R.id.unitsYTV);

        // The valid node numbers go from 1 to numNodes.
        editTextID.setHint("1 - " + numNodes);

        // Labels follow the same coordinateSystemType and systemOfUnits rules as the add-node
        // dialog.
        if (coordinateSystemType == 0) moveNodeTVXline1.setText(R.string.new_x);
        if (coordinateSystemType == 1) moveNodeTVXline1.setText(R.string.new_rad);

        if (coordinateSystemType == 0) moveNodeTVYline2.setText(R.string.new_y);
        if (coordinateSystemType == 1) moveNodeTVYline2.setText(R.string.new_ang);

        if (systemOfUnits == 0) unitsXTV.setText(R.string.ft);
        if (systemOfUnits == 1) unitsXTV.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 0) unitsYTV.setText(R.string.ft);
        if (systemOfUnits == 1 && coordinateSystemType == 0) unitsYTV.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);
        if (systemOfUnits == 1 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);

        if (systemOfUnits == 2) unitsXTV.setText(R.string.m);
        if (systemOfUnits == 3) unitsXTV.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 0) unitsYTV.setText(R.string.m);
        if (systemOfUnits == 3 && coordinateSystemType == 0) unitsYTV.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);
        if (systemOfUnits == 3 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);

        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Typing a node number pre-fills the new-position fields with that node's current
        // position, relative to the origin and in the active coordinate system. Editing those
        // values then starts from where the node is.
        editTextID.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if (!String.valueOf(s).equals(""))
                {
                    nodeMoved = Integer.parseInt(String.valueOf(s));
                    // Only ids 1..numNodes are looked up. 0, an empty field or a larger number
                    // clears the position fields.
                    if (nodeMoved != 0 && nodeMoved <= numNodes)
                    {
                        newX = nodeXY[nodeMoved].x - coordinateOriginX;
                        newY = nodeXY[nodeMoved].y - coordinateOriginY;
                        if (coordinateSystemType ==1)
                        {
                            // Converts back to polar with the angle in degrees, matching what the
                            // OK handler expects. Example: a node at origin + (3, 4) shows radius
                            // 5 and angle about 53.13. atan2 gives angles from -180 to 180.
                            float radius = (float) (Math.sqrt(newX * newX + newY * newY));
                            newY = (float) (Math.atan2(newY, newX) * 180.0 / Math.PI);
                            newX = radius;
                        }
                        editTextX.setText(String.valueOf(newX));
                        editTextY.setText(String.valueOf(newY));
                    } else { editTextX.setText(""); editTextY.setText(""); }
                } else { editTextX.setText(""); editTextY.setText(""); }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                String enteredText1 = editTextID.getText().toString();
                                String enteredText2 = editTextX.getText().toString();
                                String enteredText3 = editTextY.getText().toString();

                                // An empty id becomes 0, the same sentinel as in the delete
                                // dialog.
                                if (enteredText1.matches(""))
                                    nodeMoved = 0;
                                else
                                    nodeMoved = Integer.parseInt(editTextID.getText().toString());

                                // Unlike the add dialog, an empty radius here becomes 0, not 1.
                                if (enteredText2.matches("-?\\.?"))
                                    newX = 0f;
                                else
                                    newX = Float.parseFloat(editTextX.getText().toString());

                                if (enteredText3.matches("-?\\.?"))
                                { newY = 0.0f; }
                                else
                                {
                                    newY = Float.parseFloat(editTextY.getText().toString());
                                    // The same degree-to-radian and polar-to-Cartesian steps as
                                    // the add dialog, so pre-filled values survive a round trip
                                    // unchanged.
                                    if (coordinateSystemType == 1) newY = (float) (newY * (Math.PI / 180.0d));
                                }
                                if (coordinateSystemType == 1)
                                {
                                    float radius = newX;
                                    newX = (float) (newX * Math.cos(newY));
                                    newY = (float) (radius * Math.sin(newY));
                                }
                                newX += coordinateOriginX;
                                newY += coordinateOriginY;
                                newNodeXY.set(newX, newY);
                                isOK13Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                isOK13Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    // Option 3: Loading


    // {31}
    protected void showInputDialog31()
    {
        // Dialog for a nodal load: target node, magnitude, and a radio choice of direction.
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_load_add, null);
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);

        final EditText editTextID = view.findViewById(R.id.editText_nodeLoadID);
        final EditText editTextMag = view.findViewById(R.id.editText_nodeLoadMag);

        final RadioGroup radioGroup = view.findViewById(R.id.radio_group1);

        final TextView nodeLoadTV = view.findViewById(R.id.nodeLoadTV);
        final TextView nodeLoadMag = view.findViewById(R.id.nodeLoadMagTV);

        final TextView unitsFM = view.findViewById(R.id.unitsFMTV);

        editTextID.setHint(" 1 - " + numNodes);

        // Titles the dialog with the number the new load will get, one past the current load
        // count.
        nodeLoadTV.setText(getString(R.string.add_node_load, numLoads + 1));
        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        nodeLoadMag.setText(R.string.force);
        // The default label is a force unit, matching the first two radio choices.
        if (systemOfUnits == 0 || systemOfUnits == 1) unitsFM.setText(R.string.lbf);
        if (systemOfUnits == 2 || systemOfUnits == 3) unitsFM.setText(R.string.n);

        // The direction is the radio button's position in the group: 0 and 1 are forces, 2 is a
        // moment. The unit label changes to force times length for a moment.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                View radio = group.findViewById(checkedId);
                newLoadDir = group.indexOfChild(radio);
                if (systemOfUnits == 0 || systemOfUnits == 1)
                {
                    if (newLoadDir == 0) unitsFM.setText(R.string.lbf);
                    if (newLoadDir == 1) unitsFM.setText(R.string.lbf);
                    // The moment unit uses the length unit of the active system: ft or in for
                    // pound systems, m or cm for newton systems.
                    if (newLoadDir == 2 && systemOfUnits == 0) unitsFM.setText(R.string.ft_lb);
                    if (newLoadDir == 2 && systemOfUnits == 1) unitsFM.setText(R.string.in_lb);
                }
                if (systemOfUnits == 2 || systemOfUnits == 3)
                {
                    if (newLoadDir == 0) unitsFM.setText(R.string.n);
                    if (newLoadDir == 1) unitsFM.setText(R.string.n);
                    if (newLoadDir == 2 && systemOfUnits == 2) unitsFM.setText(R.string.n_m_moment);
                    if (newLoadDir == 2 && systemOfUnits == 3) unitsFM.setText(R.string.n_cm_moment);
                }
                if (newLoadDir == 0) nodeLoadMag.setText(R.string.force);
                if (newLoadDir == 1) nodeLoadMag.setText(R.string.force);
                if (newLoadDir == 2) nodeLoadMag.setText(R.string.moment);
            }
        });

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which)
                            {
                                String enteredText1 = editTextID.getText().toString();
                                String enteredText2 = editTextMag.getText().toString();

                                if (enteredText1.matches(""))
                                    nodeLoaded = 0;
                                else
                                    nodeLoaded = Integer.parseInt(editTextID.getText().toString());

                                // An empty magnitude gives a zero load.
                                if (enteredText2.matches("-?\\.?"))
                                    newLoadMag = 0;
                                else
                                    newLoadMag = Float.parseFloat(editTextMag.getText().toString());

                                // The direction is read again from the checked button here, so it
                                // is correct even when the user never changed the selection and
                                // the listener never ran.
                                int radioID = radioGroup.getCheckedRadioButtonId();
                                View radio = radioGroup.findViewById(radioID);
                                newLoadDir = radioGroup.indexOfChild(radio);
                                isOK31Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                isOK31Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    // {32}
    protected void showInputDialog32()
    {
        // Dialog for deleting a load by its number.
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_load_delete, null);
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);
        final EditText editText = view.findViewById(R.id.editText_deleteLoad);
        // The valid load numbers go from 1 to numLoads.
        editText.setHint(" 1 - " + numLoads);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        (dialog, id) ->
                        {
                            String enteredText = editText.getText().toString();
                            // An empty entry is stored as 0, outside the valid range 1..numLoads.
                            if (enteredText.matches(""))
                                loadDeleted = 0;
                            else
                                loadDeleted = Integer.parseInt(editText.getText().toString());
                            isOK32Pressed = true;
                        })
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) ->
                        {
                            isOK32Pressed = false;
                            dialog.cancel();
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    boolean isOK33Pressed = false;
    boolean isOK35Pressed = false;

    //Function 33 Dialog
    protected void showInputDialog33()
    {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View view33 = layoutInflaterAndroid.inflate(R.layout.input_node_load_modify, null);
        // Set before the builder is made so the dialog takes this theme.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder33 = new AlertDialog.Builder(this);
        builder33.setView(view33);

        final EditText editTextLoadID = view33.findViewById(R.id.editText_modifyLoadID);
        final EditText editTextNodeID = view33.findViewById(R.id.editText_nodeLoadID);
        final EditText editTextMag = view33.findViewById(R.id.editText_nodeLoadMag);
        final TextView nodeLoadMagTV = view33.findViewById(R.id.nodeLoadMagTV);
        final TextView unitsFMTV = view33.findViewById(R.id.unitsFMTV);

        final RadioGroup radioGroup = view33.findViewById(R.id.radio_group1);

        editTextLoadID.setHint("1 - " + numLoads);
        editTextNodeID.setHint("1 - " + numNodes);
        editTextLoadID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextNodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        nodeLoadMagTV.setText(R.string.force);
        if ((systemOfUnits == 0) || (systemOfUnits == 1))
        {
            unitsFMTV.setText(R.string.lbf);
        }
        if ((systemOfUnits == 2) || (systemOfUnits == 3))
        {
            unitsFMTV.setText(R.string.n);
        }

        //Complete Changes For System Of Units
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                View radioButton = group.findViewById(checkedId);
                // The direction is the button's position in the group: 0 is X force, 1 is Y force,
                // 2 is Z moment. Reordering the layout's buttons changes the stored codes. After
                // clearCheck no button is found, the index is -1 and the labels stay as they were.
                newLoadDir = group.indexOfChild(radioButton);

                if ((systemOfUnits == 0) || (systemOfUnits == 1))
                {
                    if (newLoadDir == 0)
                    {
                        unitsFMTV.setText(R.string.lbf);
                    }
                    if (newLoadDir == 1)
                    {
                        unitsFMTV.setText(R.string.lbf);
                    }
                    // Moment units depend on the exact system: 0 gives ft-lb, 1 gives in-lb.
                    if ((newLoadDir == 2 && (systemOfUnits == 0)))
                    {
                        unitsFMTV.setText(R.string.ft_lb);
                    }
                    if ((newLoadDir == 2 && (systemOfUnits == 1)))
                    {
                        unitsFMTV.setText(R.string.in_lb);
                    }
                }
                if ((systemOfUnits == 2) || (systemOfUnits == 3))
                {
                    if (newLoadDir == 0)
                    {
                        unitsFMTV.setText(R.string.n);
                    }
                    if (newLoadDir == 1)
                    {
                        unitsFMTV.setText(R.string.n);
                    }
                    // 2 gives N-m, 3 gives N-cm.
                    if ((newLoadDir == 2 && (systemOfUnits == 2)))
                    {
                        unitsFMTV.setText(R.string.n_m_moment);
                    }
                    if ((newLoadDir == 2 && (systemOfUnits == 3)))
                    {
                        unitsFMTV.setText(R.string.n_cm_moment);
                    }
                }

                if (newLoadDir == 0){ nodeLoadMagTV.setText(R.string.force); }
                if (newLoadDir == 1){ nodeLoadMagTV.setText(R.string.force); }
                if (newLoadDir == 2){ nodeLoadMagTV.setText(R.string.moment); }
            }
        });

        // Fill node, magnitude and direction from the load entered
        editTextLoadID.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            // Picking an existing load fills its node, magnitude and direction. Any other ID, or
            // an empty field, clears them.
            public void afterTextChanged(Editable s)
            {
                String loadIDString = String.valueOf(s);
                if (!loadIDString.equals(""))
                {
                    loadModified = Integer.parseInt(String.valueOf(s));
                    // ID 0 or one past numLoads has no stored load.
                    if ((loadModified == 0) || (loadModified > numLoads))
                    {
                        editTextNodeID.setText("");
                        editTextMag.setText("");
                        radioGroup.clearCheck();
                    }
                    else
                    {
                        nodeLoaded = loadNode[loadModified];
                        newLoadMag = loadMag[loadModified];
                        newLoadDir = loadDir[loadModified];

                        editTextNodeID.setText(String.valueOf(nodeLoaded));
                        editTextMag.setText(String.valueOf(newLoadMag));

                        // Checking a button fires the direction listener, which updates the unit
                        // labels and newLoadDir.
                        if (newLoadDir == 0) { radioGroup.check(R.id.radioButtonX); }
                        if (newLoadDir == 1) { radioGroup.check(R.id.radioButtonY); }
                        if (newLoadDir == 2) { radioGroup.check(R.id.radioButtonZ); }
                    }
                }
                else
                {
                    editTextNodeID.setText("");
                    editTextMag.setText("");
                    radioGroup.clearCheck();
                }
            }
        });

        // The dialog cannot be dismissed outside its buttons, so either OK or Cancel always sets
        // the flag.
        builder33.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface dialog33, int which)
            {
                int radioIdChecked33;
                String modifiedLoadID = editTextLoadID.getText().toString();
                String modifiedNodeID = editTextNodeID.getText().toString();
                String modifiedLoadMag = editTextMag.getText().toString();

                // Empty fields become 0. Load and node 0 mean no selection, and the magnitude
                // becomes 0.
                if (modifiedLoadID.matches("")) { loadModified = 0; }
                else { loadModified = Integer.parseInt(editTextLoadID.getText().toString()); }

                if (modifiedNodeID.matches("")) { nodeLoaded = 0; }
                else { nodeLoaded = Integer.parseInt(editTextNodeID.getText().toString()); }

                if (modifiedLoadMag.matches("-?\\.?")) { newLoadMag = 0.0F; }
                else { newLoadMag = Float.parseFloat(editTextMag.getText().toString()); }

                radioIdChecked33 = radioGroup.getCheckedRadioButtonId();
                View radioButton33 = radioGroup.findViewById(radioIdChecked33);
                // With no button checked this gives -1.
                newLoadDir = radioGroup.indexOfChild(radioButton33);

                isOK33Pressed = true;
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog33a, int which) { isOK33Pressed = false; dialog33a.cancel();
            }
        });
        AlertDialog alertDialogAndroid33 = builder33.create();
        // Opens the keyboard with the dialog, since every field is typed.
        alertDialogAndroid33.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialogAndroid33.show();
    }

    //Function 35
    protected void showInputDialog35()
    {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View view35 = layoutInflaterAndroid.inflate(R.layout.input_beam_load_delete, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder35 = new AlertDialog.Builder(this);
        builder35.setView(view35);

        final EditText editText = view35.findViewById(R.id.editText_deleteBeamLoad);

        editText.setHint(" 1 - " + numBeamLoads);

        builder35.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface dialog35, int which)
            {
                String updatedDeletedBeamLoadID = editText.getText().toString();
                // An empty entry is stored as 0, which matches no beam load ID in the hinted 1 to
                // numBeamLoads range.
                if (updatedDeletedBeamLoadID.matches(""))
                { beamLoadDeleted = 0; }
                else
                { beamLoadDeleted = Integer.parseInt(editText.getText().toString()); }
                isOK35Pressed = true;
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog35a, int which) { isOK35Pressed = false;dialog35a.cancel();
            }
        });
        AlertDialog alertDialogAndroid35 = builder35.create();
        alertDialogAndroid35.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialogAndroid35.show();
    }


    /**
     * 0 when the ID field was left empty.
     */
    int nodeRestrained;
    /**
     * True only after OK in the restraint dialog. Cancel resets it to false.
     */
    boolean isOK14Pressed = false;

    /**
     * Written both while the ID is being typed and again when OK is pressed, so it always ends up
     * as the confirmed ID.
     */
    int beamLoadModified;
    boolean isOK36Pressed = false;

    // METHODS FOR DIALOG BUTTONS
    protected void showInputDialog14() {

        View dialog14View = LayoutInflater.from(SurfaceXYGrid.this).inflate(R.layout.input_node_restraint,null);
        // Set before the Builder is created from this activity, so the dialog takes its styling
        // from the activity's theme.
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder14 = new AlertDialog.Builder(this);
        alertDialogBuilder14.setView(dialog14View);

        final EditText editTextNodeID = dialog14View.findViewById(R.id.editText_nodeRestraintID);

        final CheckBox cbX = dialog14View.findViewById(R.id.checkBoxX);
        final CheckBox cbY = dialog14View.findViewById(R.id.checkBoxY);
        final CheckBox cbZ = dialog14View.findViewById(R.id.checkBoxZ);

        editTextNodeID.setHint(" 1 - " + numNodes);

        // Not cancelable, so Back or an outside tap cannot close the dialog. It closes only
        // through OK or Cancel, and both set isOK14Pressed.
        alertDialogBuilder14
                .setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // matches("") is true only for an empty field, which becomes node 0,
                        // outside the hinted range 1 to numNodes. Any other text goes to
                        // Integer.parseInt, which throws NumberFormatException if it is not an
                        // integer.
                        if (editTextNodeID.getText().toString().matches("")) {
                            nodeRestrained = 0;
                        } else {
                            nodeRestrained = Integer.parseInt(editTextNodeID.getText().toString());
                        }

                        isRestXChecked = cbX.isChecked();
                        isRestYChecked = cbY.isChecked();
                        isRestZChecked = cbZ.isChecked();

                        isOK14Pressed = true;

                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isOK14Pressed = false;
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder14.create();

        // show the keyboard when the dialog opens
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // show() returns at once. nodeRestrained and the restraint flags are filled only later, in
        // the OK callback, so they are valid only while isOK14Pressed is true.
        alertDialog.show();

    }


    protected void showInputDialog36() {

        View dialog36View = LayoutInflater.from(SurfaceXYGrid.this).inflate(R.layout.input_beam_load_modify,null);
        // Set before the Builder is created, for the same reason as in the restraint dialog.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder36 = new AlertDialog.Builder(this);
        alertDialogBuilder36.setView(dialog36View);

        final TextView bPics = dialog36View.findViewById(R.id.modifyBeamLoadPics);
        final TextView bLoadType = dialog36View.findViewById(R.id.modifyBeamLoadTypeTV);
        final TextView bLoadMag = dialog36View.findViewById(R.id.modifyBeamLoadMagTV);
        final TextView bLoadInfo = dialog36View.findViewById(R.id.modifyBeamLoadInfoTV);

        final TextView unitsMag = dialog36View.findViewById(R.id.unitsMagTV);
        final TextView unitsInfo = dialog36View.findViewById(R.id.unitsInfoTV);

        final EditText editTextID = dialog36View.findViewById(R.id.editText_modifyBeamLoadID);

        final EditText editTextType = dialog36View.findViewById(R.id.editText_modifyBeamLoadType);
        final EditText editTextMag = dialog36View.findViewById(R.id.editText_modifyBeamLoadMag);
        final EditText editTextInfo = dialog36View.findViewById(R.id.editText_modifyBeamLoadInfo);

        editTextID.setHint("1 - " + numBeamLoads);

        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextType.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextInfo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The info field starts black because no load type is chosen yet. Only type 2 gives it an
        // input background.
        editTextInfo.setBackgroundColor(Color.BLACK);

        // listeners >>
        editTextID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {

                // An empty ID field resets the whole form to its blank state.
                if (!String.valueOf(s).equals("")) {

                    beamLoadModified = Integer.parseInt(String.valueOf(s));

                    // 0 means no load is selected. An ID above numBeamLoads clears the form
                    // instead of reading a slot that holds no load.
                    if (beamLoadModified != 0 && beamLoadModified <= numBeamLoads) {

                        newBeamLoadType = beamLoadType[beamLoadModified];
                        newBeamLoadMag = beamLoadMag[beamLoadModified];
                        newBeamLoadInfo = beamLoadInfo[beamLoadModified];

                        // Setting the type text fires the type field's watcher at once, which
                        // parses the same value back into newBeamLoadType and redraws the picture
                        // and labels. The block below then repeats that work for the same type.
                        editTextType.setText(String.valueOf(newBeamLoadType));
                        editTextMag.setText(String.valueOf(newBeamLoadMag));
                        editTextInfo.setText(String.valueOf(newBeamLoadInfo));

                        // Only type 2 uses the info field, as a percentage of L with a 0 - 100
                        // hint and the shapes background. Every other type blanks its label and
                        // units and paints the field black.
                        if (newBeamLoadType == 1) {
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_01, 0, 0);
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 2) {
                            bLoadInfo.setText("% L:");
                            unitsInfo.setText("%");
                            editTextInfo.setBackgroundResource(R.drawable.shapes);
                            editTextInfo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            editTextInfo.setHint("0 - 100");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_02, 0, 0);
                        } else if (newBeamLoadType == 3) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_03, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 4) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_04, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 5) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_05, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 6) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_06, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 7) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_07, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 8) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_08, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        }

                        // Types 1 to 4 are labelled as a force P and types 5 to 8 as a load per
                        // length w. Unit systems 0 and 1 share lbf for P and differ only in the
                        // per-length unit, and likewise 2 and 3 share N.
                        if (newBeamLoadType <= 4)  {
                            bLoadMag.setText("P:");
                            if (systemOfUnits == 0 || systemOfUnits == 1) {
                                unitsMag.setText(R.string.lbf);
                            }
                            if (systemOfUnits == 2 || systemOfUnits == 3) {
                                unitsMag.setText(R.string.n);
                            }
                        }
                        if (newBeamLoadType > 4) {
                            bLoadMag.setText("w:");
                            if (systemOfUnits == 0 ) {
                                unitsMag.setText(R.string.lbf_ft);
                            }
                            if (systemOfUnits == 1) {
                                unitsMag.setText(R.string.lbf_in);
                            }
                            if (systemOfUnits == 2) {
                                unitsMag.setText(R.string.n_m1);
                            }
                            if (systemOfUnits == 3) {
                                unitsMag.setText(R.string.n_cm1);
                            }
                        }
                        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        editTextMag.setHint(R.string.def_zero);

                    } else {
                        bPics.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        bLoadInfo.setText("");
                        unitsInfo.setText("");
                        // Clearing the type field fires its watcher's empty branch, which also
                        // restores the "1 - 8" hint and clears magnitude and info again.
                        editTextType.setText("");
                        editTextMag.setText("");
                        editTextInfo.setText("");
                        editTextInfo.setHint("");
                        editTextInfo.setBackgroundColor(Color.BLACK);
                    }
                } else {
                    bPics.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    bLoadInfo.setText("");
                    unitsInfo.setText("");
                    editTextType.setText("");
                    editTextMag.setText("");
                    editTextInfo.setText("");
                    editTextInfo.setHint("");
                    editTextInfo.setBackgroundColor(Color.BLACK);
                }
            }
        });

        // listeners >>
        editTextType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                if (!String.valueOf(s).equals("")) {

                    newBeamLoadType = Integer.parseInt(String.valueOf(s));

                    // Type codes run from 1 to 8. 0 or anything above 8 clears the picture and
                    // resets the hint to the valid range.
                    if (newBeamLoadType != 0 && newBeamLoadType <= 8) {

                        if (newBeamLoadType == 1) {
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_01, 0, 0);
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 2) {
                            bLoadInfo.setText("% L:");
                            unitsInfo.setText("%");
                            editTextInfo.setBackgroundResource(R.drawable.shapes);
                            editTextInfo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            editTextInfo.setHint("0 - 100");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_02, 0, 0);
                        } else if (newBeamLoadType == 3) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_03, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 4) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_04, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 5) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_05, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 6) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_06, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 7) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_07, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        } else if (newBeamLoadType == 8) {
                            bLoadInfo.setText("");
                            unitsInfo.setText("");
                            bPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_08, 0, 0);
                            editTextInfo.setBackgroundColor(Color.BLACK);
                            editTextInfo.setHint("");
                        }

                        if (newBeamLoadType <= 4) {
                            bLoadMag.setText("P:");
                            if (systemOfUnits == 0 || systemOfUnits == 1) {
                                unitsMag.setText(R.string.lbf);
                            }
                            if (systemOfUnits == 2 || systemOfUnits == 3) {
                                // This branch sets a literal label, where the ID watcher uses the
                                // R.string.n resource for the same case.
                                unitsMag.setText("N");
                            }
                        }
                        if (newBeamLoadType > 4) {
                            bLoadMag.setText("w:");
                            if (systemOfUnits == 0) {
                                unitsMag.setText(R.string.lbf_ft);
                            }
                            if (systemOfUnits == 1) {
                                unitsMag.setText(R.string.lbf_in);
                            }
                            if (systemOfUnits == 2) {
                                unitsMag.setText(R.string.n_m1);
                            }
                            if (systemOfUnits == 3) {
                                unitsMag.setText(R.string.n_cm1);
                            }
                        }

                        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        editTextMag.setHint(R.string.def_zero);

                    } else {
                        bPics.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        bLoadInfo.setText("");
                        editTextType.setHint("1 - 8");
                        editTextMag.setText("");
                        editTextInfo.setBackgroundColor(Color.BLACK);
                        editTextInfo.setText("");
                        editTextInfo.setHint("");
                    }
                } else {
                    // Erasing the type clears the magnitude and info fields too. The ID field
                    // stays as it is.
                    bPics.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    bLoadInfo.setText("");
                    editTextType.setHint("1 - 8");
                    editTextMag.setText("");
                    editTextInfo.setBackgroundColor(Color.BLACK);
                    editTextInfo.setText("");
                    editTextInfo.setHint("");
                }

            }
        });
        // << listeners

        alertDialogBuilder36
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    // Only stages the entered values in the static fields and raises
                    // isOK36Pressed. None of the beamLoad arrays is written here.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // newBeamLoadType is not read on OK. It keeps whatever the type watcher
                        // last parsed, or the stored type the ID watcher loaded.
                        String idStr = editTextID.getText().toString();
                        String magStr = editTextMag.getText().toString();
                        String infoStr = editTextInfo.getText().toString();

                        // An empty ID stages 0, which matches no load because IDs start at 1.
                        if (idStr.matches("")) {
                            beamLoadModified = 0;
                        } else {
                            beamLoadModified = Integer.parseInt(editTextID.getText().toString());
                        }

                        // An empty magnitude counts as 0, which matches the def_zero hint shown in
                        // the magnitude field.
                        if (magStr.matches("-?\\.?")) {
                            newBeamLoadMag = 0;
                        } else {
                            newBeamLoadMag = Float.parseFloat(editTextMag.getText().toString());
                        }

                        // An empty info field also counts as 0. For types other than 2 the field
                        // is left black and usually empty, so the value staged is 0.
                        if (infoStr.matches("-?\\.?")) {
                            newBeamLoadInfo = 0;
                        } else {
                            newBeamLoadInfo = Float.parseFloat(editTextInfo.getText().toString());
                        }

                        isOK36Pressed = true;

                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isOK36Pressed = false;
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder36.create();

        // show the keyboard when the dialog opens
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // show() returns before the user answers. The staged newBeamLoad values and isOK36Pressed
        // change only when a button is pressed.
        alertDialog.show();

    }

    // << METHODS FOR DIALOG BUTTONS

    

    // Variable declaration.

    boolean isOK15Pressed;

    protected void showInputDialog15() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_node_add_many, null);

        // This is set before the builder is created, because AlertDialog.Builder resolves its
        // theme from this context when it is constructed.
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);

        // Set the dialog view and its labels.
        alertDialogBuilderUserInput.setView(promptView);
        final TextView labelDX      = promptView.findViewById(R.id.copyNodeDXTV);
        final TextView labelDY      = promptView.findViewById(R.id.copyNodeDYTV);
        final TextView labelDXUnits = promptView.findViewById(R.id.unitsdXTV);
        final TextView labelDYUnits = promptView.findViewById(R.id.unitsdYTV);

        // Type 0 uses the dx/dy labels and type 1 the dr/da labels. Any other value keeps the
        // layout's own text.
        if (coordinateSystemType == 0) labelDX.setText(R.string.dx);
        if (coordinateSystemType == 1) labelDX.setText(R.string.dr);

        if (coordinateSystemType == 0) labelDY.setText(R.string.dy);
        if (coordinateSystemType == 1) labelDY.setText(R.string.da);

        // Units 0 to 3 map to ft, in, m and cm. In coordinate type 1 the second step is always
        // labelled in degrees, whatever the unit system.
        if (systemOfUnits == 0)                                       labelDXUnits.setText(R.string.ft);
        if (systemOfUnits == 1)                                       labelDXUnits.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 0) labelDYUnits.setText(R.string.ft);
        if (systemOfUnits == 1 && coordinateSystemType == 0) labelDYUnits.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 1) labelDYUnits.setText(R.string.deg);
        if (systemOfUnits == 1 && coordinateSystemType == 1) labelDYUnits.setText(R.string.deg);

        if (systemOfUnits == 2)                                       labelDXUnits.setText(R.string.m);
        if (systemOfUnits == 3)                                       labelDXUnits.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 0) labelDYUnits.setText(R.string.m);
        if (systemOfUnits == 3 && coordinateSystemType == 0) labelDYUnits.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 1) labelDYUnits.setText(R.string.deg);
        if (systemOfUnits == 3 && coordinateSystemType == 1) labelDYUnits.setText(R.string.deg);

        // Set up the input.
        final EditText editTextID    = promptView.findViewById(R.id.editText_copyNodeID);
        final EditText editTextIters = promptView.findViewById(R.id.editText_copyNodeIters);
        final EditText editTextDX    = promptView.findViewById(R.id.editText_copyNodeDX);
        final EditText editTextDY    = promptView.findViewById(R.id.editText_copyNodeDY);
        // The hint shows the valid ID range. With no nodes it reads "1 - 0".
        editTextID.setHint("1 - " + numNodes);
        editTextIters.setHint(R.string.def_one3);
        editTextDX.setHint(R.string.def_one);
        // The polar hint is def_zero so that it matches the polar default applied in onClick.
        if (coordinateSystemType == 1) editTextDX.setHint(R.string.def_zero);
        editTextDY.setHint(R.string.def_one);
        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextIters.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextDX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextDY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set up the buttons.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        String stringNodeID    = editTextID.getText().toString();
                        String stringNodeIters = editTextIters.getText().toString();
                        String stringNodeDX    = editTextDX.getText().toString();
                        String stringNodeDY    = editTextDY.getText().toString();

                        // An empty ID is stored as 0, which lies outside the hinted range
                        // 1..numNodes. Callers can tell from this that no node was chosen.
                        if (stringNodeID.matches(""))    nodeCopied      = 0;
                        else nodeCopied = Integer.parseInt(editTextID.getText().toString());

                        // With no entry the node is copied once.
                        if (stringNodeIters.matches("")) nodeCopiedIters = 1;
                        else nodeCopiedIters = Integer.parseInt(editTextIters.getText().toString());

                        if (stringNodeDX.matches("-?\\.?")) {
                            newDX = 1;
                            // In polar coordinates the default radial step is 0, so copies differ
                            // only in angle. This matches the def_zero hint set on the field.
                            if (coordinateSystemType == 1) newDX = 0;
                        }
                        else newDX = Float.parseFloat(editTextDX.getText().toString());

                        // In polar coordinates the angle step is given in degrees and kept in radians.
                        if (stringNodeDY.matches("-?\\.?")) {
                            newDY = 1;
                            // The degrees are converted to radians here, so newDY is already in
                            // radians afterwards. The default of 1 degree gives 0.0174533 rad, and
                            // an entry of 90 gives 1.5707964.
                            if (coordinateSystemType == 1) newDY = (float) (newDY * (Math.PI / 180));
                        } else  {
                            newDY = Float.parseFloat(editTextDY.getText().toString());
                            if (coordinateSystemType == 1) newDY = (float) (newDY * (Math.PI / 180));
                        }

                        // The flag is set last, so whoever reads it as true also sees every parsed
                        // value from this dialog.
                        isOK15Pressed = true;
                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {

                                // With setCancelable(false), back and outside taps do not close
                                // the dialog, so only OK or Cancel decide the flag.
                                isOK15Pressed = false;
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        // getWindow() is only non-null once create() has run, so this has to follow it. The
        // keyboard is forced open for the numeric entry.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    protected void showInputDialog16() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_node_delete_many, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);

        // Set the dialog view.
        alertDialogBuilderUserInput.setView(promptView);

        // Set up the input.
        final EditText editTextIDFrom = promptView.findViewById(R.id.editText_deleteNodeIDFrom);
        final EditText editTextIDTo   = promptView.findViewById(R.id.editText_deleteNodeIDTo);
        editTextIDFrom.setHint("1 - " + numNodes);
        editTextIDTo.setHint("1 - " + numNodes);
        editTextIDFrom.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextIDTo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set up the buttons.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        String stringNodeIDFrom = editTextIDFrom.getText().toString();
                        String stringNodeIDTo   = editTextIDTo.getText().toString();
                        // An empty From is stored as 0, outside the hinted range of 1..numNodes.
                        if (stringNodeIDFrom.matches("")) nodeDeletedFrom = 0;
                        else nodeDeletedFrom = Integer.parseInt(editTextIDFrom.getText().toString());

                        if (stringNodeIDTo.matches("")) nodeDeletedTo = 0;
                        else {
                            nodeDeletedTo = Integer.parseInt(editTextIDTo.getText().toString());
                            // A To below From is raised to From, so entering 7 then 3 gives the
                            // single node 7. An empty To stays 0 and is not raised.
                            if (nodeDeletedTo < nodeDeletedFrom) nodeDeletedTo = nodeDeletedFrom;
                        }

                        isOK16Pressed = true;
                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {

                                isOK16Pressed = false;
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    protected void showInputDialog21() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_element_add, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);

        // Set the dialog view and its title.
        alertDialogBuilderUserInput.setView(promptView);
        final TextView addElementTV = promptView.findViewById(R.id.addElementTV);
        // The title shows the number the new beam will get, one past the current count.
        addElementTV.setText(getString(R.string.add_element, (numBeams + 1)));

        // Set up the input.
        final EditText editTextI       = promptView.findViewById(R.id.editText_addElementI);
        final EditText editTextJ       = promptView.findViewById(R.id.editText_addElementJ);
        final EditText editTextMatl    = promptView.findViewById(R.id.editText_addElementMatl);
        final EditText editTextLoad    = promptView.findViewById(R.id.editText_addElementLoad);
        final EditText editTextSection = promptView.findViewById(R.id.editText_addElementSection);
        final EditText editTextDT      = promptView.findViewById(R.id.editText_addElementDT);
        final TextView unitsDT         = promptView.findViewById(R.id.unitsDTTV);
        // Unit systems 0 and 1 share one temperature label, and 2 and 3 share the other.
        if (systemOfUnits == 0 || systemOfUnits == 1) unitsDT.setText(R.string.f);
        if (systemOfUnits == 2 || systemOfUnits == 3) unitsDT.setText(R.string.c);

        editTextI.setHint("1 - " + numNodes);
        editTextJ.setHint("1 - " + numNodes);
        editTextMatl.setHint("1 - " + numMatls);
        // Only one of these two runs, because numBeamLoads is either positive or zero.
        if (numBeamLoads > 0) editTextLoad.setHint("1 - " + numBeamLoads);
        if (numBeamLoads == 0) editTextLoad.setHint(R.string.def_zero2);
        editTextSection.setHint("1 - " + numSections);
        editTextDT.setHint(R.string.def_zero);
        editTextI.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextJ.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextLoad.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextSection.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextDT.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set up the buttons.
        alertDialogBuilderUserInput
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogBox, int id) {

                            String stringNewBeamI       = editTextI.getText().toString();
                            String stringNewBeamJ       = editTextJ.getText().toString();
                            String stringNewBeamMatl    = editTextMatl.getText().toString();
                            String stringNewBeamLoad    = editTextLoad.getText().toString();
                            String stringNewBeamSection = editTextSection.getText().toString();
                            String stringNewBeamDT      = editTextDT.getText().toString();

                            if (stringNewBeamI.matches(""))             newBeamI = 0;
                            else newBeamI = Integer.parseInt(editTextI.getText().toString());

                            if (stringNewBeamJ.matches(""))             newBeamJ = 0;
                            else newBeamJ = Integer.parseInt(editTextJ.getText().toString());

                            // The static shared Point is changed in place, so anything holding a
                            // reference to newBeamIJ sees the new pair.
                            newBeamIJ.set(newBeamI, newBeamJ);

                            // Material and section default to 1, the first entry, while the load
                            // defaults to 0. That matches the def_zero2 hint shown when no beam
                            // loads exist.
                            if (stringNewBeamMatl.matches(""))          newBeamMatl = 1;
                            else newBeamMatl = Integer.parseInt(editTextMatl.getText().toString());

                            if (stringNewBeamLoad.matches(""))          newBeamLoad = 0;
                            else newBeamLoad = Integer.parseInt(editTextLoad.getText().toString());

                            if (stringNewBeamSection.matches(""))       newBeamSection = 1;
                            else newBeamSection = Integer.parseInt(editTextSection.getText().toString());

                            // An empty entry gives 0.
                            if (stringNewBeamDT.matches("-?\\.?"))            newBeamDT = 0;
                            else newBeamDT = Float.parseFloat(editTextDT.getText().toString());

                            isOK21Pressed = true;
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogBox, int id) {

                                    isOK21Pressed = false;
                                    dialogBox.cancel();
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilderUserInput.create();
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            alertDialog.show();
        }

    protected void showInputDialog22() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_element_delete, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);

        // Set the dialog view.
        alertDialogBuilderUserInput.setView(promptView);

        // Set up the input.
        final EditText editText = promptView.findViewById(R.id.editText_deleteElement);
        // The hint gives the current beam range. With no beams it reads "1 - 0".
        editText.setHint("1 - " + numBeams);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set up the buttons.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        String stringBeamNr = editText.getText().toString();

                        // An empty entry is stored as 0, outside the hinted range 1..numBeams.
                        if (stringBeamNr.matches("")) beamDeleted = 0;
                        else beamDeleted = Integer.parseInt(editText.getText().toString());

                        isOK22Pressed = true;
                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {

                                isOK22Pressed = false;
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    /**
     * These fields carry dialog results back to the activity. They are read after the matching
     * isOK flag is set.
     */
    int beamDeletedFrom;
    /**
     * There is one instance for the whole class; the modify dialog overwrites it on OK rather than
     * replacing it.
     */
    public static Point newBeamIJ = new Point ();

    @SuppressLint("InflateParams")
    protected void showInputDialog23 () {
        // this is the element modify menu
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        // The view is inflated without a parent because the AlertDialog supplies its own
        // container. Any layout params on the root of the layout file are dropped.
        @SuppressLint("InflateParams")
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_element_modify, null);
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        TextView modifyElementTV = promptView.findViewById(R.id.modifyElementTV);
        modifyElementTV.setText(R.string.modify_beam_element);

        final EditText editTextModifyElementID = promptView.findViewById(R.id.editText_modifyElementID);
        final EditText editTextModifyElementI = promptView.findViewById(R.id.editText_modifyElementI);
        final EditText editTextModifyElementJ = promptView.findViewById(R.id.editText_modifyElementJ);
        final EditText editTextModifyElementMatl = promptView.findViewById(R.id.editText_modifyElementMatl);
        final EditText editTextModifyElementLoad = promptView.findViewById(R.id.editText_modifyElementLoad);
        final EditText editTextModifyElementSection = promptView.findViewById(R.id.editText_modifyElementSection);
        final EditText editTextModifyElementDT = promptView.findViewById(R.id.editText_modifyElementDT);
        TextView unitsDT = promptView.findViewById(R.id.unitsDTTV);
        // Unit systems 0 and 1 share one label, and 2 and 3 share the other. Any other value
        // leaves the label as the layout defines it.
        if (systemOfUnits == 0 | systemOfUnits == 1) {
            unitsDT.setText (R.string.f);
        }
        if (systemOfUnits == 2 | systemOfUnits == 3) {
            unitsDT.setText (R.string.c);
        }

        // The hints show the valid ranges from the current counts. The OK handler stores whatever
        // number is typed, without checking it against these ranges.
        editTextModifyElementID.setHint ( "1 - " + numBeams);
        editTextModifyElementI.setHint ("1 - " + numNodes);
        editTextModifyElementJ.setHint ("1 - " + numNodes);
        editTextModifyElementMatl.setHint ("1 - " + numMatls);
        // With no beam loads defined, the load hint switches to the def_zero2 text instead of
        // showing a range of "1 - 0".
        if (numBeamLoads > 0) {
            editTextModifyElementLoad.setHint ("1 - " + numBeamLoads);
        }
        if (numBeamLoads == 0) {
            editTextModifyElementLoad.setHint (R.string.def_zero2);
        }
        editTextModifyElementSection.setHint ("1 - " + numSections);
        editTextModifyElementDT.setHint (R.string.def_zero);
        editTextModifyElementID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextModifyElementI.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextModifyElementJ.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextModifyElementMatl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextModifyElementLoad.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextModifyElementSection.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextModifyElementDT.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        editTextModifyElementID.addTextChangedListener(new TextWatcher () {
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable str) {
                // This runs after every edit to the ID field. Clearing the ID also clears every
                // field that was pre-filled from it.
                if (!String.valueOf(str).equals("")) {
                    // The typed ID is stored even when it is out of range. It is overwritten when
                    // OK re-parses the ID field.
                    beamModified = Integer.parseInt (String.valueOf (str));
                    // Beam slots are 1-based, so slot 0 is never read here. An ID of 0 or above
                    // numBeams clears the fields instead of pre-filling them.
                    if (beamModified != 0 & beamModified <= numBeams) {
                        // Every beamIJ slot from 1 to numBeams must already hold a Point. Slots
                        // start out null, so a beam that was counted but never assigned fails on
                        // .x.
                        newBeamI = beamIJ[beamModified].x;
                        newBeamJ = beamIJ[beamModified].y;
                        newBeamMatl = beamMatl[beamModified];
                        newBeamLoad = beamLoad[beamModified];
                        newBeamSection = beamSection[beamModified];
                        newBeamDT = beamDT[beamModified];
                        // Pre-filling the other fields is only a convenience. The OK handler
                        // re-reads every field, so edits made after picking the ID are what get
                        // stored.
                        editTextModifyElementI.setText(String.valueOf (newBeamI));
                        editTextModifyElementJ.setText(String.valueOf (newBeamJ));
                        editTextModifyElementMatl.setText(String.valueOf (newBeamMatl));
                        editTextModifyElementLoad.setText(String.valueOf (newBeamLoad));
                        editTextModifyElementSection.setText(String.valueOf (newBeamSection));
                        // String.valueOf on a float always shows a decimal point, so a stored 0
                        // appears as "0.0" and 25 appears as "25.0".
                        editTextModifyElementDT.setText(String.valueOf (newBeamDT));
                    } else {
                        editTextModifyElementI.setText("");
                        editTextModifyElementJ.setText("");
                        editTextModifyElementMatl.setText("");
                        editTextModifyElementLoad.setText("");
                        editTextModifyElementSection.setText("");
                        editTextModifyElementDT.setText("");
                    }
                } else {
                    editTextModifyElementI.setText("");
                    editTextModifyElementJ.setText("");
                    editTextModifyElementMatl.setText("");
                    editTextModifyElementLoad.setText("");
                    editTextModifyElementSection.setText("");
                    editTextModifyElementDT.setText("");
                }
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString (R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String beamID = editTextModifyElementID.getText().toString();
                                String nodei = editTextModifyElementI.getText().toString();
                                String nodej = editTextModifyElementJ.getText().toString();
                                String matl = editTextModifyElementMatl.getText().toString();
                                String load = editTextModifyElementLoad.getText().toString();
                                String section = editTextModifyElementSection.getText().toString();
                                String dt = editTextModifyElementDT.getText().toString();
                                // Each blank field here becomes 0, so a blank DT stores 0.0 and a
                                // blank ID stores beam 0. A DT holding only a sign or a point
                                // counts as blank.
                                if (beamID.matches("")) {beamModified = 0;}
                                else {beamModified = Integer.parseInt(editTextModifyElementID.getText().toString());}
                                if (nodei.matches("")) {newBeamI = 0;}
                                else {newBeamI = Integer.parseInt(editTextModifyElementI.getText().toString());}
                                if (nodej.matches("")) {newBeamJ = 0;}
                                else {newBeamJ = Integer.parseInt(editTextModifyElementJ.getText().toString());}
                                // newBeamIJ is one shared static Point that is changed in place.
                                // Anything holding a reference to it sees these node numbers from
                                // now on.
                                newBeamIJ.set(newBeamI, newBeamJ);
                                if (matl.matches("")) {newBeamMatl = 0;}
                                else {newBeamMatl = Integer.parseInt(editTextModifyElementMatl.getText().toString());}
                                if (load.matches("")) {newBeamLoad = 0;}
                                else {newBeamLoad = Integer.parseInt(editTextModifyElementLoad.getText().toString());}
                                if (section.matches("")) {newBeamSection = 0;}
                                else {newBeamSection = Integer.parseInt(editTextModifyElementSection.getText().toString());}
                                if (dt.matches("-?\\.?")) {newBeamDT = 0;}
                                else {newBeamDT = Float.parseFloat(editTextModifyElementDT.getText().toString());}
                                // show() returns at once and does not wait for the user. Callers
                                // can trust the new* fields only after this flag is true.
                                isOK23Pressed = true;
                            }
                        })
                .setNegativeButton(getString (R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK23Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alert2 = alertDialogBuilder.create();
        // getWindow() is available once create() has run. Setting the soft input mode before
        // show() brings the keyboard up as the dialog opens.
        alert2.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert2.show();
    }

    @SuppressLint("InflateParams")
    protected void showInputDialog24 () {
        // this is the copied number of elements menu
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_element_add_many, null);
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        final EditText editTextCopyElementID = promptView.findViewById(R.id.editText_copyElementID);
        final EditText editTextCopyElementIters = promptView.findViewById(R.id.editText_copyElementIters);
        final EditText editTextCopyElementIInc = promptView.findViewById(R.id.editText_copyElementIInc);
        final EditText editTextCopyElementJInc = promptView.findViewById(R.id.editText_copyElementJInc);
        final EditText editTextCopyElementMatl = promptView.findViewById(R.id.editText_copyElementMatl);
        final EditText editTextCopyElementLoad = promptView.findViewById(R.id.editText_copyElementLoad);
        final EditText editTextCopyElementSection = promptView.findViewById(R.id.editText_copyElementSection);
        final EditText editTextCopyElementDT = promptView.findViewById(R.id.editText_copyElementDT);

        editTextCopyElementID.setHint ( "1 - " + numBeams);
        editTextCopyElementIters.setHint (R.string.def_one3);
        editTextCopyElementIInc.setHint (R.string.def_one3);
        editTextCopyElementJInc.setHint (R.string.def_one3);
        editTextCopyElementMatl.setHint ("1 - " + numMatls);
        if (numBeamLoads > 0) {
            editTextCopyElementLoad.setHint ("1 - " + numBeamLoads);
        }
        if (numBeamLoads == 0) {
            editTextCopyElementLoad.setHint (R.string.def_zero2);
        }
        editTextCopyElementSection.setHint ("1 - " + numSections);
        editTextCopyElementDT.setHint (R.string.def_zero);
        editTextCopyElementID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextCopyElementIters.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextCopyElementIInc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextCopyElementJInc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextCopyElementMatl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextCopyElementLoad.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextCopyElementSection.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextCopyElementDT.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        editTextCopyElementID.addTextChangedListener(new TextWatcher () {
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable str) {
                // This runs after every edit to the source ID. Clearing the ID also clears the
                // four pre-filled property fields.
                if (!String.valueOf(str).equals("")) {
                    // The copy dialog pre-fills only material, load, section and DT. Node numbers
                    // are not read from the source beam here; they come from the increment fields.
                    beamCopied = Integer.parseInt (String.valueOf (str));
                    if (beamCopied != 0 & beamCopied <= numBeams) {
                        newBeamMatl = beamMatl[beamCopied];
                        newBeamLoad = beamLoad[beamCopied];
                        newBeamSection = beamSection[beamCopied];
                        newBeamDT = beamDT[beamCopied];
                        editTextCopyElementMatl.setText(String.valueOf (newBeamMatl));
                        editTextCopyElementLoad.setText(String.valueOf (newBeamLoad));
                        editTextCopyElementSection.setText(String.valueOf (newBeamSection));
                        editTextCopyElementDT.setText(String.valueOf (newBeamDT));
                    } else {
                        editTextCopyElementMatl.setText("");
                        editTextCopyElementLoad.setText("");
                        editTextCopyElementSection.setText("");
                        editTextCopyElementDT.setText("");
                    }
                } else {
                    editTextCopyElementMatl.setText("");
                    editTextCopyElementLoad.setText("");
                    editTextCopyElementSection.setText("");
                    editTextCopyElementDT.setText("");
                }
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString (R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String beamID = editTextCopyElementID.getText().toString();
                                String iters = editTextCopyElementIters.getText().toString();
                                String iinc = editTextCopyElementIInc.getText().toString();
                                String jinc = editTextCopyElementJInc.getText().toString();
                                String matl = editTextCopyElementMatl.getText().toString();
                                String load = editTextCopyElementLoad.getText().toString();
                                String sect = editTextCopyElementSection.getText().toString();
                                String dt = editTextCopyElementDT.getText().toString();
                                if (beamID.matches("")) {beamCopied = 0;}
                                else {beamCopied = Integer.parseInt(editTextCopyElementID.getText().toString());}
                                if (iters.matches("")) {beamCopiedIters = 1;}
                                else {beamCopiedIters = Integer.parseInt(editTextCopyElementIters.getText().toString());}
                                if (iinc.matches("-?")) {newIInc = 1;}
                                else {newIInc = Integer.parseInt(editTextCopyElementIInc.getText().toString());}
                                if (jinc.matches("-?")) {newJInc = 1;}
                                else {newJInc = Integer.parseInt(editTextCopyElementJInc.getText().toString());}
                                if (matl.matches("")) {newBeamMatl = 0;}
                                else {newBeamMatl = Integer.parseInt(editTextCopyElementMatl.getText().toString());}
                                if (load.matches("")) {newBeamLoad = 0;}
                                else {newBeamLoad = Integer.parseInt(editTextCopyElementLoad.getText().toString());}
                                if (sect.matches("")) {newBeamSection = 0;}
                                else {newBeamSection = Integer.parseInt(editTextCopyElementSection.getText().toString());}
                                if (dt.matches("-?\\.?")) {newBeamDT = 0;}
                                else {newBeamDT = Float.parseFloat(editTextCopyElementDT.getText().toString());}
                                isOK24Pressed= true;
                            }
                        })
                .setNegativeButton(getString (R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK24Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alert2 = alertDialogBuilder.create();
        alert2.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert2.show();
    }

    @SuppressLint("InflateParams")
    protected void showInputDialog25 () {
        // this is the delete range of elements menu
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_element_delete_many, null);
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        final EditText editTextDeleteElementIDFrom = promptView.findViewById(R.id.editText_deleteElementIDFrom);
        final EditText editTextDeleteElementIDTo = promptView.findViewById(R.id.editText_deleteElementIDTo);

        editTextDeleteElementIDFrom.setHint ( "1 - " + numBeams);
        editTextDeleteElementIDTo.setHint ( "1 - " + numBeams);
        editTextDeleteElementIDFrom.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextDeleteElementIDTo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString (R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String idf = editTextDeleteElementIDFrom.getText().toString();
                                String idt = editTextDeleteElementIDTo.getText().toString();
                                // A blank From stores 0, which lies outside the 1-based beam
                                // range.
                                if (idf.matches("")) {beamDeletedFrom = 0;}
                                else {beamDeletedFrom = Integer.parseInt(editTextDeleteElementIDFrom.getText().toString());}
                                if (idt.matches("")) {beamDeletedTo = 0;}
                                else {
                                    beamDeletedTo = Integer.parseInt(editTextDeleteElementIDTo.getText().toString());
                                    // From greater than To is pulled up to From, so From 5 and To
                                    // 3 becomes the single beam 5. This check runs only when To is
                                    // not blank; a blank To stays 0 even when From is set.
                                    if (beamDeletedTo < beamDeletedFrom) {beamDeletedTo = beamDeletedFrom;}
                                }
                                isOK25Pressed = true;
                            }
                        })
                .setNegativeButton(getString (R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK25Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alert2 = alertDialogBuilder.create();
        alert2.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert2.show();
    }

    /**
     * show() returns at once, before the user answers. Read nodeSpringed, newSpringMag and
     * newSpringDir only after isOK41Pressed has been set by the OK button. An empty node ID or
     * magnitude is stored as 0, and 0 lies outside the valid 1 - numNodes range.
     */
    protected void showInputDialog41() {           // Click Add Spring button
        View promptView = LayoutInflater.from(this).inflate(R.layout.input_spring_add, null);
        // Set before the Builder is created, because the Builder resolves its dialog theme from
        // this context when it is constructed.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

	    EditText editTextID = promptView.findViewById(R.id.editText_nodeSpringID);
	    EditText editTextMag = promptView.findViewById(R.id.editText_nodeSpringMag);
	    RadioGroup radioGroup = promptView.findViewById(R.id.radio_group1);
	    TextView nodeSpringTV = promptView.findViewById(R.id.nodeSpringTV);
	    TextView unitsMag = promptView.findViewById(R.id.unitsMagTV);

        if (systemOfUnits == 0) { unitsMag.setText(R.string.lbf_ft); }
        if (systemOfUnits == 1) { unitsMag.setText(R.string.lbf_in); }
        if (systemOfUnits == 2) { unitsMag.setText(R.string.n_m); }
        if (systemOfUnits == 3) { unitsMag.setText(R.string.n_cm); }

        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

	    editTextID.setHint("1 - "+numNodes);
	    // The title shows the ID the new spring will get, the next 1-based slot after the current
	    // count.
	    nodeSpringTV.setText(getString(R.string.add_spring,numSprings+1));

	    // In this dialog the listener keeps newSpringDir 0-based (0 = X, 1 = Y, 2 = Z) and uses it
	    // only to pick the magnitude label. The two in-plane directions share the per-length
	    // label, and the third uses the per-degree label.
	    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
		    View radioButton = group.findViewById(checkedId);
		    newSpringDir = group.indexOfChild(radioButton);

		    if (systemOfUnits == 0) {
		        if (newSpringDir == 0) { unitsMag.setText(R.string.lbf_ft); }
		        if (newSpringDir == 1) { unitsMag.setText(R.string.lbf_ft); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.ft_lb_deg); }
		    }
		    if (systemOfUnits == 1) {
		        if (newSpringDir == 0) { unitsMag.setText(R.string.lbf_in); }
		        if (newSpringDir == 1) { unitsMag.setText(R.string.lbf_in); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.in_lb_deg); }

		    }
		    if (systemOfUnits == 2) {
		        if (newSpringDir == 0) { unitsMag.setText(R.string.n_m); }
		        if (newSpringDir == 1) { unitsMag.setText(R.string.n_m); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.n_m_deg); }

		    }
		    if (systemOfUnits == 3) {
		        if (newSpringDir == 0) { unitsMag.setText(R.string.n_cm); }
		        if (newSpringDir == 1) { unitsMag.setText(R.string.n_cm); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.n_cm_deg); }
		    }
	    });

        // Not cancelable, so only OK or Cancel can close the dialog, and each one sets
        // isOK41Pressed explicitly.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
	                String inputNodeID = editTextID.getText().toString();
	                String inputSpringMag = editTextMag.getText().toString();

	                if (inputNodeID.matches("")) {
		                nodeSpringed = 0;
	                } else {
		                nodeSpringed = Integer.parseInt(editTextID.getText().toString());
	                }
	                if (inputSpringMag.matches("-?\\.?")) {
		                newSpringMag = 0.0f;
	                } else {
		                newSpringMag = Float.parseFloat(editTextMag.getText().toString());
		            }
	                // The checked button is read again here because the listener fires only on a
	                // change. If the user never touches the group, newSpringDir would be stale.
	                // With nothing checked, indexOfChild returns -1, so the stored direction
	                // becomes 0.
	                View rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
	                newSpringDir = radioGroup.indexOfChild(rb);
	                // The stored direction is 1-based (1 = X, 2 = Y, 3 = Z), which matches
	                // springDir and the checks in showInputDialog43. Example: the third button has
	                // index 2 and is stored as 3.
	                newSpringDir++;
	                isOK41Pressed = true;
		        })
                .setNegativeButton(getString(R.string.cancel),
		                (dialog, id) -> {
			                isOK41Pressed = false;
                            dialog.cancel();
                		});

        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        // Opens the keyboard with the dialog so the first field can be typed into straight away.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
    }

    /**
     * springDeleted gets the typed 1-based spring ID, or 0 when the field is left empty.
     */
    protected void showInputDialog42() {     // Delete Spring Button
	    View promptView = LayoutInflater.from(this).inflate(R.layout.input_spring_delete, null);
	    setTheme(R.style.AlertDialogCustom);
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setView(promptView);

	    final EditText editText = promptView.findViewById(R.id.editText_deleteSpring);
	    editText.setHint(" 1 - "+numSprings);

	    alertDialogBuilder.setCancelable(false)
			    .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
				    if (editText.getText().toString().matches("")) {
					    springDeleted = 0;
				    } else {
					    springDeleted = Integer.parseInt(editText.getText().toString());
				    }
				    isOK42Pressed = true;
			    })
			    .setNegativeButton(getString(R.string.cancel),
					    (dialog, id) -> {
						    isOK42Pressed = false;
						    dialog.cancel();
					    });

	    // create an alert dialog
	    AlertDialog alert = alertDialogBuilder.create();
	    alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    alert.show();
    }

    /**
     * Here the radio listener increments the index at once, so newSpringDir is 1-based throughout
     * this dialog, unlike showInputDialog41.
     */
    protected void showInputDialog43(){   // Modify Spring button
	    View promptView = LayoutInflater.from(this).inflate(R.layout.input_spring_modify, null);
	    setTheme(R.style.AlertDialogCustom);
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setView(promptView);

	    final EditText editTextSpringID = promptView.findViewById(R.id.editText_modifySpringID);
	    final EditText editTextNodeID = promptView.findViewById(R.id.editText_nodeSpringID);
	    final EditText editTextMag = promptView.findViewById(R.id.editText_nodeSpringMag);
	    RadioGroup radioGroup = promptView.findViewById(R.id.radio_group1);
	    TextView unitsMag = promptView.findViewById(R.id.unitsMagTV);

	    if (systemOfUnits == 0) { unitsMag.setText(R.string.lbf_ft); }
	    if (systemOfUnits == 1) { unitsMag.setText(R.string.lbf_in); }
	    if (systemOfUnits == 2) { unitsMag.setText(R.string.n_m); }
	    if (systemOfUnits == 3) { unitsMag.setText(R.string.n_cm); }

        editTextSpringID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextNodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

	    editTextSpringID.setHint("1 - "+numSprings);
	    editTextNodeID.setHint("1 - "+numNodes);

	    // This listener also fires when the text watcher below calls radioGroup.check(), which
	    // keeps the units label in step with a loaded spring.
	    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
		    View radioButton = group.findViewById(checkedId);
			newSpringDir = group.indexOfChild(radioButton);
		    newSpringDir++;

		    if (systemOfUnits == 0) {
		        if (newSpringDir == 1) { unitsMag.setText(R.string.lbf_ft); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.lbf_ft); }
		        if (newSpringDir == 3) { unitsMag.setText(R.string.ft_lb_deg); }
		    }
		    if (systemOfUnits == 1) {
		        if (newSpringDir == 1) { unitsMag.setText(R.string.lbf_in); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.lbf_in); }
		        if (newSpringDir == 3) { unitsMag.setText(R.string.in_lb_deg); }
		    }
		    if (systemOfUnits == 2) {
		        if (newSpringDir == 1) { unitsMag.setText(R.string.n_m); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.n_m); }
		        if (newSpringDir == 3) { unitsMag.setText(R.string.n_m_deg); }
		    }
		    if (systemOfUnits == 3) {
		        if (newSpringDir == 1) { unitsMag.setText(R.string.n_cm); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.n_cm); }
		        if (newSpringDir == 3) { unitsMag.setText(R.string.n_cm_deg); }
		    }
	    });

	    // Fill in the existing spring's values when a valid ID (1 - numSprings) is typed
	    editTextSpringID.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
			    if (!String.valueOf(s).equals("")) {

					springModified = Integer.parseInt(String.valueOf(s));

					// 0 or any ID past numSprings clears the form instead of reading the arrays,
					// because slot 0 and slots past the count hold no spring.
					if ((springModified==0)|(springModified>numSprings)) {
						radioGroup.check(R.id.radioButtonX);
						editTextNodeID.setText("");
						editTextMag.setText("");
						// The label is reset by hand because check() on a button that is already
						// checked does not fire the listener.
						if (systemOfUnits == 0) { unitsMag.setText(R.string.lbf_ft); }
						if (systemOfUnits == 1) { unitsMag.setText(R.string.lbf_in); }
						if (systemOfUnits == 2) { unitsMag.setText(R.string.n_m); }
						if (systemOfUnits == 3) { unitsMag.setText(R.string.n_cm); }
					} else {
						nodeSpringed = springNode[springModified];
						newSpringMag = springMag[springModified];
						// The direction is stored 1-based, so 1, 2 and 3 map to the X, Y and Z
						// buttons. Any other value leaves the current selection as it is.
						newSpringDir = springDir[springModified];

						editTextNodeID.setText(String.valueOf(nodeSpringed));
						editTextMag.setText(String.valueOf(newSpringMag));

						if (newSpringDir == 1) {
							radioGroup.check(R.id.radioButtonX);
						}
						if (newSpringDir == 2) {
							radioGroup.check(R.id.radioButtonY);
						}
						if (newSpringDir == 3) {
							radioGroup.check(R.id.radioButtonZ);
						}
					}
	            } else {
					radioGroup.check(R.id.radioButtonX);
					editTextNodeID.setText("");
					editTextMag.setText("");
					if (systemOfUnits == 0) { unitsMag.setText(R.string.lbf_ft); }
					if (systemOfUnits == 1) { unitsMag.setText(R.string.lbf_in); }
					if (systemOfUnits == 2) { unitsMag.setText(R.string.n_m); }
					if (systemOfUnits == 3) { unitsMag.setText(R.string.n_cm); }

				}
			}

		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }
	    });

	    // All three fields are read again on OK, so edits made after the prefill win over the
	    // loaded values.
	    alertDialogBuilder.setCancelable(false)
			    .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
				    String inputSpringID = editTextSpringID.getText().toString();
				    String inputNodeID = editTextNodeID.getText().toString();
				    String inputSpringMag = editTextMag.getText().toString();

				    if (inputSpringID.matches("")) {
					    springModified = 0;
				    } else {
					    springModified = Integer.parseInt(editTextSpringID.getText().toString());
				    }
				    if (inputNodeID.matches("")) {
					    nodeSpringed = 0;
				    } else {
					    nodeSpringed = Integer.parseInt(editTextNodeID.getText().toString());
				    }
				    if (inputSpringMag.matches("-?\\.?")) {
					    newSpringMag = 0.0f;
				    } else {
					    newSpringMag = Float.parseFloat(editTextMag.getText().toString());
				    }
				    // The direction comes from the checked button, which matches what the listener
				    // keeps, including after a prefill.
				    View rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
				    newSpringDir = radioGroup.indexOfChild(rb);
				    newSpringDir++;
				    isOK43Pressed = true;
			    })
			    .setNegativeButton(getString(R.string.cancel),
					    (dialog, id) -> {
						    isOK43Pressed = false;
						    dialog.cancel();
					    });

	    // create an alert dialog
	    AlertDialog alert = alertDialogBuilder.create();
	    alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    alert.show();
    }

    /**
     * Read newMatlName, newMatlE, newMatlRho and newMatlCTE only after isOK51Pressed is true.
     * Empty numeric fields default to 1.0 rather than 0.
     */
    protected void showInputDialog51() {           // Click Add material button
        View promptView = LayoutInflater.from(this).inflate(R.layout.input_matl_add, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

	    EditText editTextName = promptView.findViewById(R.id.editText_addMatlName);
	    EditText editTextMatlE = promptView.findViewById(R.id.editText_addMatlE);
	    EditText editTextMatlRho = promptView.findViewById(R.id.editText_addMatlRho);
	    EditText editTextMatlCTE = promptView.findViewById(R.id.editText_addMatlCTE);
	    TextView addMatlTV = promptView.findViewById(R.id.addMatlTV);
	    TextView unitsETV = promptView.findViewById(R.id.unitsETV);
	    TextView unitsRhoTV = promptView.findViewById(R.id.unitsRhoTV);
	    TextView unitsCTETV = promptView.findViewById(R.id.unitsCTETV);

        editTextName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlRho.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlCTE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Systems 0 and 1 share one set of material unit labels, and 2 and 3 share the other. This
        // differs from the spring labels, which change with every system.
        if ((systemOfUnits == 0)|(systemOfUnits == 1)) {
	        unitsETV.setText(R.string.ksi);
	        unitsRhoTV.setText(R.string.lbf_in3);
	        unitsCTETV.setText(R.string.deg_f);
		}
	    if ((systemOfUnits == 2)|(systemOfUnits == 3)) {
		    unitsETV.setText(R.string.n_mm2);
		    unitsRhoTV.setText(R.string.g_cm3);
		    unitsCTETV.setText(R.string.deg_c);
	    }

	    // Shows the 1-based ID the new material will get.
	    addMatlTV.setText(getString(R.string.add_material,numMatls+1));

        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
	                String inputMatlName = editTextName.getText().toString();
	                String inputMatlE = editTextMatlE.getText().toString();
	                String inputMatlRho = editTextMatlRho.getText().toString();
	                String inputMatlCTE = editTextMatlCTE.getText().toString();

	                if (inputMatlName.matches("")) {
		                // An empty name falls back to the default material-name string, so a
		                // material always has a name.
		                newMatlName = getString(R.string.material_name);
	                } else {
		                newMatlName = editTextName.getText().toString();
	                }
	                if (inputMatlE.matches("-?\\.?")) {
		                // The default is 1.0 rather than zero, so an empty field still gives a
		                // nonzero modulus.
		                newMatlE = 1.0f;
	                } else {
		                newMatlE = Float.parseFloat(editTextMatlE.getText().toString());
	                }
	                if (inputMatlRho.matches("-?\\.?")) {
		                newMatlRho = 1.0f;
	                } else {
		                newMatlRho = Float.parseFloat(editTextMatlRho.getText().toString());
	                }
	                if (inputMatlCTE.matches("-?\\.?")) {
		                newMatlCTE = 1.0f;
	                } else {
		                newMatlCTE = Float.parseFloat(editTextMatlCTE.getText().toString());
	                }
	                isOK51Pressed = true;
		        })
                .setNegativeButton(getString(R.string.cancel),
		                (dialog, id) -> {
			                isOK51Pressed = false;
                            dialog.cancel();
                		});

        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
    }

    /**
     * matlDeleted gets the typed 1-based material ID, or 0 when the field is left empty.
     */
    protected void showInputDialog52() {     // Delete material Button
	    View promptView = LayoutInflater.from(this).inflate(R.layout.input_matl_delete, null);
	    setTheme(R.style.AlertDialogCustom);
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setView(promptView);

	    final EditText editText = promptView.findViewById(R.id.editText_deleteMatl);
	    final TextView deleteMatlNameTV = promptView.findViewById(R.id.deleteMatlNameTV);
	    editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
	    editText.setHint("1 - "+numMatls);

	    deleteMatlNameTV.setTextColor(Color.BLACK);
	    deleteMatlNameTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
	    editText.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
		        if (!String.valueOf(s).equals("")) {
					matlDeleted = Integer.parseInt(String.valueOf(s));
					// Shows the name of the material that would be deleted. The field stays blank
					// for 0 or any ID past numMatls, because those slots hold no material.
					if ((matlDeleted==0)|(matlDeleted>numMatls)) {
						deleteMatlNameTV.setText("");
					} else {
						deleteMatlNameTV.setText(matlName[matlDeleted]);
					}
				} else {
					deleteMatlNameTV.setText("");
				}
		    }
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		    public void onTextChanged(CharSequence s, int start, int before, int count) { }
	    });
	    alertDialogBuilder.setCancelable(false)
			    .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
				    if (editText.getText().toString().matches("")) {
					    matlDeleted = 0;
				    } else {
					    matlDeleted = Integer.parseInt(editText.getText().toString());
				    }
				    isOK52Pressed = true;
			    })
			    .setNegativeButton(getString(R.string.cancel),
					    (dialog, id) -> {
						    isOK52Pressed = false;
						    dialog.cancel();
					    });

	    // create an alert dialog
	    AlertDialog alert = alertDialogBuilder.create();
	    alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    alert.show();
    }
    boolean isOK53aPressed = false;
    boolean isOK53bPressed = false;
    boolean isOK63aPressed = false;
    boolean isOK63bPressed = false;
    boolean isOK62Pressed = false;
    public static boolean isOK61Pressed = false;
    boolean isOK71Pressed = false;
    boolean isOK72Pressed = false;

    protected void showInputDialog53a() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_matl_modify, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        RadioGroup radioButtons = promptView
                .findViewById(R.id.radio_group1);

        //1-indexed array
        int count = 0;
        for (int i = 1; i <= numMatls; i++) {
            count += 1;
            RadioButton rbn = new RadioButton(this);
            // Ids equal i, because count runs in step with it. For example, the third button gets
            // id 3 and shows matlName[3].
            rbn.setId(count);
            rbn.setText("# " + i + ": " + matlName[i]);
            // Pre-checking the first entry means a confirm always returns a valid id while the
            // list is non-empty.
            rbn.setChecked(count == 1);

            //add padding, set button drawable, add height
            rbn.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp4),getResources().getDimensionPixelOffset(R.dimen.dp2),getResources().getDimensionPixelOffset(R.dimen.dp4),getResources().getDimensionPixelOffset(R.dimen.dp2));
            rbn.setButtonDrawable(R.drawable.custom_radio_button);
            // getDimension already returns pixels for the current density, so the size is applied
            // as PX to avoid scaling it a second time.
            rbn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp18));
            rbn.setHeight(getResources().getDimensionPixelOffset(R.dimen.dp40));

            radioButtons.addView(rbn);
        }
        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The button ids were set to 1..numMatls in the loop above, so the
                                // checked id is already the material's array index and
                                // showInputDialog53b uses it directly. With numMatls at 0 no
                                // button exists, and RadioGroup then reports -1.
                                modifyMatlID = radioButtons.getCheckedRadioButtonId(); // button ids = 1, 2, ...
                                isOK53aPressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cleared explicitly so that a true left over from an earlier
                                // confirm does not survive a cancel. The builder is
                                // non-cancelable, so OK and this button are the only ways out, and
                                // each one sets the flag.
                                isOK53aPressed = false;
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // show() returns at once, without waiting for a choice. The rest of the activity learns
        // the outcome only later, through isOK53aPressed and modifyMatlID set in the click
        // handlers.
        alertD.show();
    }

    protected void showInputDialog53b() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_matl_modify_execute, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        final EditText editTextName = promptView.findViewById(R.id.editText_modifyMatlName);
        final EditText editTextMatlE = promptView.findViewById(R.id.editText_modifyMatlE);
        final EditText editTextMatlRho = promptView.findViewById(R.id.editText_modifyMatlRho);
        final EditText editTextMatlCTE = promptView.findViewById(R.id.editText_modifyMatlCTE);
        final TextView selectedTV = promptView.findViewById(R.id.modifyMatlTV);
        final TextView unitsETV = promptView.findViewById(R.id.unitsETV);
        final TextView unitsRhoTV = promptView.findViewById(R.id.unitsRhoTV);
        final TextView unitsCTETV = promptView.findViewById(R.id.unitsCTETV);

        editTextName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlRho.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlCTE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //change units according to systemOfUnits
        if (systemOfUnits == 0|| systemOfUnits == 1) {
            unitsETV.setText(R.string.ksi);
            unitsRhoTV.setText(R.string.lbf_in3);
            unitsCTETV.setText(R.string.deg_f);
        }
        if (systemOfUnits == 2|| systemOfUnits == 3) {
            unitsETV.setText(R.string.n_mm2);
            unitsRhoTV.setText(R.string.g_cm3);
            unitsCTETV.setText(R.string.deg_c);
        }

        // Reads modifyMatlID, so showInputDialog53a must have been confirmed first. The same index
        // fills the title and every field below.
        selectedTV.setText(getString(R.string.modify_material, modifyMatlID));
        editTextName.setText(matlName[modifyMatlID]);
        // Prefilled with Float.toString: 29000 shows as "29000.0", and values of 10^7 and above
        // use exponent form such as "1.0E7". Float.parseFloat on OK reads both forms back.
        editTextMatlE.setText(Float.toString(matlE[modifyMatlID]));
        editTextMatlRho.setText(Float.toString(matlRho[modifyMatlID]));
        editTextMatlCTE.setText(Float.toString(matlCTE[modifyMatlID]));

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String matlNameStr= editTextName.getText().toString();
                                String matlNumberEStr= editTextMatlE.getText().toString();
                                String matlNumberRhoStr= editTextMatlRho.getText().toString();
                                String matlNumberCTEStr= editTextMatlCTE.getText().toString();
                                // A blank field, or a number holding only a sign or a point, falls
                                // back to a default ("MyMaterial" or 1.0f) instead of being
                                // parsed.
                                if(matlNameStr.matches("")) {matlName[modifyMatlID]= "MyMaterial";}
                                else {matlName[modifyMatlID]= editTextName.getText().toString();}
                                if(matlNumberEStr.matches("-?\\.?")) {matlE[modifyMatlID]= 1.0f;}
                                else {matlE[modifyMatlID]= Float.parseFloat(editTextMatlE.getText().toString());}
                                if(matlNumberRhoStr.matches("-?\\.?")) {matlRho[modifyMatlID]= 1.0f;}
                                else {matlRho[modifyMatlID]= Float.parseFloat(editTextMatlRho.getText().toString());}
                                if(matlNumberCTEStr.matches("-?\\.?")) {matlCTE[modifyMatlID]= 1.0f;}
                                else {matlCTE[modifyMatlID]= Float.parseFloat(editTextMatlCTE.getText().toString());}
                                // Unlike the add dialog, confirming here writes straight into the
                                // shared material arrays. The flag only reports that this
                                // happened.
                                isOK53bPressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK53bPressed = false;
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
    }

    protected void showInputDialog61() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_section_add, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        final EditText editTextName = promptView.findViewById(R.id.editText_addSectionName);
        final EditText editTextSectionI = promptView.findViewById(R.id.editText_addSectionI);
        final EditText editTextSectionA = promptView.findViewById(R.id.editText_addSectionA);
        final TextView selectedTV = promptView.findViewById(R.id.addSectionTV);
        final TextView unitsITV = promptView.findViewById(R.id.unitsITV);
        final TextView unitsATV = promptView.findViewById(R.id.unitsATV);

        editTextName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextSectionI.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextSectionA.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //change units according to systemOfUnits
        if (systemOfUnits == 0|| systemOfUnits == 1) {
            unitsITV.setText(R.string.in4);
            unitsATV.setText(R.string.in2);
        }
        if (systemOfUnits == 2|| systemOfUnits == 3) {
            unitsITV.setText(R.string.cm4);
            unitsATV.setText(R.string.cm2);
        }

        // The title shows the number the new section would receive. For example, numSections 3
        // gives 4, since the tables start at index 1.
        selectedTV.setText(getString(R.string.add_section, (numSections+1)));

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String sectionNameStr= editTextName.getText().toString();
                                String sectionINumberStr= editTextSectionI.getText().toString();
                                String sectionANumberStr= editTextSectionA.getText().toString();
                                // A blank field takes a default, "MySection" or 1.0f, instead of
                                // being parsed.
                                if(sectionNameStr.matches("")) {newSectionName= "MySection";}
                                else {newSectionName= editTextName.getText().toString();}
                                if(sectionINumberStr.matches("-?\\.?")) {newSectionI= 1.0f;}
                                else {newSectionI= Float.parseFloat(editTextSectionI.getText().toString());}
                                if(sectionANumberStr.matches("-?\\.?")) {newSectionA= 1.0f;}
                                else {newSectionA= Float.parseFloat(editTextSectionA.getText().toString());}
                                // Confirming an add only stages the values in newSectionName,
                                // newSectionI and newSectionA. Nothing here stores them at index
                                // numSections+1 or changes numSections. isOK61Pressed is public
                                // static, so code outside this class can read the result.
                                isOK61Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK61Pressed = false;
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
    }

    protected void showInputDialog62() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_section_delete, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        final EditText editText = promptView.findViewById(R.id.editText_deleteSection);

        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText.setHint("1 - "+numSections);

        final TextView deleteSectionNameTV = promptView.findViewById(R.id.deleteSectionNameTV);

        //make sure TV is visible
        deleteSectionNameTV.setTextColor(Color.BLACK);
        deleteSectionNameTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live preview of the section to delete. An entry in 1..numSections shows that
                // section's name, while empty text, 0, or a number above numSections blanks the
                // label. The value stored here is replaced when OK is pressed.
                if (!String.valueOf(s).equals("")) {
                    sectionDeleted = Integer.parseInt(String.valueOf(s));
                    if(sectionDeleted==0||sectionDeleted>numSections){deleteSectionNameTV.setText("");}else{
                        deleteSectionNameTV.setText(sectionName[sectionDeleted]);
                    }
                }else{
                    deleteSectionNameTV.setText("");
                }
            }
        });

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String strNumberDelete= editText.getText().toString();
                                if(strNumberDelete.matches("")){
                                    // An empty entry is stored as 0. Otherwise the typed number is
                                    // stored as is; the hint only shows the expected range 1 -
                                    // numSections.
                                    sectionDeleted = 0;
                                }else{
                                    sectionDeleted = Integer.parseInt(editText.getText().toString());
                                }
                                isOK62Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK62Pressed = false;
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
    }

    protected void showInputDialog63a() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_section_modify, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        RadioGroup radioButtons = promptView
                .findViewById(R.id.radio_group1);
        int count = 0;
        for (int i = 1; i <= numSections; i++) {
            count += 1;
            RadioButton rbn = new RadioButton(this);
            rbn.setId(count);
            rbn.setText("# " + i + ": " + sectionName[i]);
            rbn.setChecked(count == 1);

            //add padding, set button drawable, add height
            rbn.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp4),getResources().getDimensionPixelOffset(R.dimen.dp2),getResources().getDimensionPixelOffset(R.dimen.dp4),getResources().getDimensionPixelOffset(R.dimen.dp2));
            rbn.setButtonDrawable(R.drawable.custom_radio_button);
            rbn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp18));
            rbn.setHeight(getResources().getDimensionPixelOffset(R.dimen.dp40));

            radioButtons.addView(rbn);
        }
        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Ids were set to 1..numSections above, so the checked id is the
                                // section's array index, read later by showInputDialog63b.
                                modifySectionID = radioButtons.getCheckedRadioButtonId(); // button ids = 1, 2, ...
                                isOK63aPressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK63aPressed = false;
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Non-blocking: the selection arrives later through isOK63aPressed and modifySectionID.
        alertD.show();
    }

    protected void showInputDialog63b() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_section_modify_execute, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        final EditText editTextName = promptView.findViewById(R.id.editText_modifySectionName);
        final EditText editTextSectionI = promptView.findViewById(R.id.editText_modifySectionI);
        final EditText editTextSectionA = promptView.findViewById(R.id.editText_modifySectionA);
        final TextView selectedTV = promptView.findViewById(R.id.modifySectionTV);
        final TextView unitsITV = promptView.findViewById(R.id.unitsITV);
        final TextView unitsATV = promptView.findViewById(R.id.unitsATV);

        editTextName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextSectionI.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextSectionA.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //change units according to systemOfUnits
        if (systemOfUnits == 0|| systemOfUnits == 1) {
            unitsITV.setText(R.string.in4);
            unitsATV.setText(R.string.in2);
        }
        if (systemOfUnits == 2|| systemOfUnits == 3) {
            unitsITV.setText(R.string.cm4);
            unitsATV.setText(R.string.cm2);
        }

        // Reads modifySectionID, so showInputDialog63a must have been confirmed first.
        selectedTV.setText(getString(R.string.modify_section, modifySectionID));
        editTextName.setText(sectionName[modifySectionID]);
        editTextSectionI.setText(Float.toString(sectionI[modifySectionID]));
        editTextSectionA.setText(Float.toString(sectionA[modifySectionID]));

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String sectionNameStr= editTextName.getText().toString();
                                String sectionINumberStr= editTextSectionI.getText().toString();
                                String sectionANumberStr= editTextSectionA.getText().toString();
                                // As with materials, confirming writes directly into the shared
                                // section arrays at modifySectionID.
                                if(sectionNameStr.matches("")) {sectionName[modifySectionID]= "MySection";}
                                else {sectionName[modifySectionID]= editTextName.getText().toString();}
                                if(sectionINumberStr.matches("-?\\.?")) {sectionI[modifySectionID]= 1.0f;}
                                else {sectionI[modifySectionID]= Float.parseFloat(editTextSectionI.getText().toString());}
                                if(sectionANumberStr.matches("-?\\.?")) {sectionA[modifySectionID]= 1.0f;}
                                else {sectionA[modifySectionID]= Float.parseFloat(editTextSectionA.getText().toString());}
                                isOK63bPressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK63bPressed = false;
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
    }

    protected void showInputDialog71() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_node_mass_add, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        final EditText editTextID = promptView.findViewById(R.id.editText_nodeMassID);
        final EditText editTextMag = promptView.findViewById(R.id.editText_nodeMassMag);
        final TextView massTV = promptView.findViewById(R.id.nodeMassTV);
        final TextView unitTV = promptView.findViewById(R.id.nodeMassUnitsTV);

        editTextID.setHint("1 - " + numNodes);
        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        unitTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        unitTV.setTextColor(Color.WHITE);

        // Shows the number the new mass would get, numMasses+1. For example, 2 existing masses
        // give 3.
        massTV.setText(getString(R.string.add_node_mass, (numMasses + 1)));

        //change units according to systemOfUnits
        if (systemOfUnits == 0 || systemOfUnits == 1) {
            unitTV.setText(R.string.lbm);
        }
        if (systemOfUnits == 2 || systemOfUnits == 3) {
            unitTV.setText(R.string.kg);
        }

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String nodeIDstr = editTextID.getText().toString();
                                String massMagstr = editTextMag.getText().toString();
                                if (nodeIDstr.matches("")) {
                                    // An empty node ID is stored as 0, outside the 1 - numNodes
                                    // range shown in the hint. An empty magnitude becomes 1.0f.
                                    nodeMassed = 0;
                                } else {
                                    nodeMassed = Integer.parseInt(editTextID.getText().toString());
                                }
                                if (massMagstr.matches("-?\\.?")) {
                                    newMassMag = 1.0f;
                                } else {
                                    newMassMag = Float.parseFloat(editTextMag.getText().toString());
                                }
                                isOK71Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK71Pressed = false;
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // As with the other dialogs, the result is visible only through isOK71Pressed, nodeMassed
        // and newMassMag once a button is pressed.
        alertD.show();
    }

    protected void showInputDialog72() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_node_mass_delete, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        final EditText editText = promptView.findViewById(R.id.editText_deleteMass);

        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText.setHint("1 - "+ numMasses);

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String strNumberDelete= editText.getText().toString();
                                if(strNumberDelete.matches("")){
                                    // Same convention as the section delete: 0 for an empty entry,
                                    // otherwise the typed number as is.
                                    massDeleted = 0;
                                }else{
                                    massDeleted = Integer.parseInt(editText.getText().toString());
                                }
                                isOK72Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isOK72Pressed = false;
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
    }


    /**
     * Spring number shown in the spring-delete error message (showErrorDialog42).
     */
    int springDeleted;

    /**
     * Magnitude from the modify-mass dialog. An empty field on OK gives 1.0f, not 0.
     */
    float newMassMag;

    /**
     * Each flag is set by one dialog's button and read elsewhere. isMenuAreaActive is set true
     * only by the OK buttons of dialogs 32, 35, 21, 22, 23 and 42.
     */
    boolean isOK11ErrorPressed, isOK13ErrorPressed, isOK14ErrorPressed, isOK15aErrorPressed, isOK15bErrorPressed, isOK16ErrorPressed, isOK21ErrorPressed, isOK22ErrorPressed, isOK23ErrorPressed, isOK24aErrorPressed, isOK24bErrorPressed, isOK25ErrorPressed, isOK31ErrorPressed, isOK32ErrorPressed, isOK33ErrorPressed, isOK35ErrorPressed, isOK36ErrorPressed, isOK41ErrorPressed, isOK42ErrorPressed, isOK73Pressed;
	
	/**
	 * Shows the modify-mass dialog. Typing a mass number fills in its node and magnitude. OK
	 * parses all three fields into massModified, nodeMassed and newMassMag and sets isOK73Pressed;
	 * Cancel clears it. Empty fields on OK become 0, 0 and 1.0f.
	 */
	protected void showInputDialog73() {	        

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the DIALOG_INPUT_NODE_MASS
		View modifyMass = layoutInflater.inflate(R.layout.input_node_mass_modify, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set input_node_mass_modify.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(modifyMass);

		// input fields and units label
		final EditText editTextWgtID = modifyMass.findViewById(R.id.editText_modifyMassID);
		// All three views are final so the watcher and the OK listener, which run after this
		// method returns, can use them.
		final EditText editTextNodeID = modifyMass.findViewById(R.id.editText_nodeMassID);
		final EditText editTextMag = modifyMass.findViewById(R.id.editText_nodeMassMag);
		final TextView unitsTV = modifyMass.findViewById(R.id.nodeMassUnitsTV);

		// The hints show the valid 1-based ranges, e.g. "1 - 3" when numMasses is 3.
		editTextWgtID.setHint("1 - " + numMasses);
		editTextNodeID.setHint("1 - " + numNodes);
		editTextWgtID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		editTextNodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		unitsTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
		unitsTV.setTextColor(Color.WHITE);
		// The units label follows systemOfUnits. Four separate ifs, so a value outside 0..3 sets
		// no text.
		if(systemOfUnits == 0) unitsTV.setText(R.string.lbm);
		if(systemOfUnits == 1) unitsTV.setText(R.string.lbm);
		if(systemOfUnits == 2) unitsTV.setText(R.string.kg);
		if(systemOfUnits == 3) unitsTV.setText(R.string.kg);

        // auto-populate all entry fields in the dialog window
        editTextWgtID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit of the mass-number field, so typing "12" first looks up mass 1
            // and then mass 12. The watcher is on the ID field only, so writing the node and
            // magnitude fields here does not call it again.
            @Override
            public void afterTextChanged(Editable s) {
                String editTextWgtIDText = String.valueOf(s);
                // An empty field clears the other two fields instead of parsing.
                if (!editTextWgtIDText.equals("")) {
                    // The number typed here is also stored in massModified, so the field holds the
                    // last number typed even if OK is never pressed.
                    massModified = Integer.parseInt(String.valueOf(s));

                    // 0 or anything above numMasses has no entry, so the dependent fields are
                    // blanked instead of showing stale values. For example, with numMasses = 3,
                    // typing "5" clears them.
                    if (massModified == 0 || massModified > numMasses) {
                        editTextNodeID.setText("");
                        editTextMag.setText("");
                    }else{

                        // The typed number is the array index itself, with no offset.
                        nodeMassed = massNode[massModified];
                        newMassMag = massMag[massModified];

                        // These values are shown as text, so the user can edit them before
                        // pressing OK.
                        editTextNodeID.setText(String.valueOf(nodeMassed));
                        editTextMag.setText(String.valueOf(newMassMag));
                    }
                } else {
                    editTextNodeID.setText("");
                    editTextMag.setText("");
                }
            }
        });

		// setup a dialog window
		alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            // OK re-reads all three fields instead of trusting what the watcher
                            // stored, so edits made after the lookup are picked up.
                            public void onClick(DialogInterface dialogInterface, int id) {

                                // if user selects OK then we must
                                // convert the String input into integer and float values

                                String editTextWgtIDText = editTextWgtID.getText().toString();
                                String editTextNodeIDText = editTextNodeID.getText().toString();
                                String editTextMagText = editTextMag.getText().toString();

                                // matches("") is true only for an empty string. An empty mass
                                // number becomes 0, which is outside the 1..numMasses range the
                                // watcher accepts.
                                if (editTextWgtIDText.matches("")) {
                                    massModified = 0;
                                } else {
                                    massModified = Integer.parseInt(editTextWgtID.getText().toString());
                                }
                                // An empty node number becomes 0, the same value that marks "no
                                // mass number" above.
                                if (editTextNodeIDText.matches("")) {
                                    nodeMassed = 0;
                                } else {
                                    nodeMassed = Integer.parseInt(editTextNodeID.getText().toString());
                                }
                                // An empty magnitude defaults to 1.0f, so an entry with no
                                // magnitude typed still gets a nonzero value.
                                if (editTextMagText.matches("-?\\.?")) {
                                    newMassMag = 1.0f;
                                } else {
                                    newMassMag = Float.parseFloat(editTextMag.getText().toString());
                                }
                                // Set only after all three fields have been parsed, so a reader
                                // that sees the flag also sees the parsed values.
                                isOK73Pressed = true;
                            }
                        });

		// Cancel clears the flag, so a true value from an earlier OK does not carry over. The
		// fields set by the watcher keep whatever it last stored.
		alertDialogBuilder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialogInterface, int id) {
						// if user clicks cancel, the inputs are not used
						isOK73Pressed = false;
						// cancel() dismisses the dialog. setCancelable(false) only blocks back-key
						// and outside-touch dismissal, not the buttons.
						dialogInterface.cancel();
					}
				});

		// create the dialog
		AlertDialog modifyMassDialog = alertDialogBuilder.create();

		// Opens the soft keyboard with the dialog, since every field needs typed input.
		modifyMassDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		// and show the dialog
		modifyMassDialog.show();
	}

	/**
	 * Duplicate-node error, showing nodeDuplicate. OK sets isOK11ErrorPressed. Every error dialog
	 * in this class follows the same pattern. setTheme runs before the builder is made so the
	 * builder picks up AlertDialogCustom. setCancelable(false) means the only way out is OK, which
	 * sets the flag.
	 */
	protected void showErrorDialog11() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeDialog11 = layoutInflater.inflate(R.layout.error_input_node_add, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_add.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeDialog11);

		// TextView for error message
		TextView errorMessageTV = errorNodeDialog11.findViewById(R.id.errorAddNodeTV1);

		// the error message
		errorMessageTV.setText(getString(R.string.error_duplicate_node, nodeDuplicate));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							// Because the dialog cannot be cancelled, this is the only path that
							// closes it, so the flag always ends up true once the message is
							// dismissed.
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK11ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition11 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition11.show();
	}
	/**
	 * Node-delete error for nodeDeleted. Its OK sets the same flag as showErrorDialog11.
	 */
	protected void showErrorDialog12() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeDialog12 = layoutInflater.inflate(R.layout.error_input_node_delete, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_delete.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeDialog12);

		// TextView for error message
		TextView errorMessageTV = errorNodeDialog12.findViewById(R.id.errorDeleteNodeTV1);

		// the error message
		errorMessageTV.setText(getString(R.string.error_node, nodeDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							// Sets isOK11ErrorPressed, the same flag showErrorDialog11 sets.
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK11ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition12 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition12.show();
	}
	/**
	 * Node-move error for nodeMoved. OK sets isOK13ErrorPressed.
	 */
	protected void showErrorDialog13() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeDialog13 = layoutInflater.inflate(R.layout.error_input_node_move, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_move.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeDialog13);

		// TextView for error message
		TextView errorMessageTV = errorNodeDialog13.findViewById(R.id.errorMoveNodeTV1);

		// the error message
		errorMessageTV.setText(getString(R.string.error_move_node, nodeMoved));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK13ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeMove13 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeMove13.show();
	}
	/**
	 * Node-load add error for nodeLoaded. OK sets isOK31ErrorPressed.
	 */
	protected void showErrorDialog31() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeLoad31 = layoutInflater.inflate(R.layout.error_input_node_load_add, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_load_add.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeLoad31);

		// TextView for error message
		TextView nodeLoadError31 = errorNodeLoad31.findViewById(R.id.errorNodeLoadTV1);

		// the error message
		nodeLoadError31.setText(getString(R.string.error_node_load, nodeLoaded));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK31ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeLoad31Dialog = alertDialogBuilder.create();

		// and show the dialog
		errorNodeLoad31Dialog.show();
	}
	/**
	 * Node-load delete error for loadDeleted. OK sets isOK32ErrorPressed and isMenuAreaActive.
	 */
	protected void showErrorDialog32() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeLoad32 = layoutInflater.inflate(R.layout.error_input_node_load_delete, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_load_delete.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeLoad32);

		// TextView for error message
		TextView nodeLoadError32 = errorNodeLoad32.findViewById(R.id.errorDeleteLoadTV1);

		// the error message
		nodeLoadError32.setText(getString(R.string.error_node_load, loadDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK32ErrorPressed = true;
								// Besides its own flag, this OK also marks the menu area active.
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeLoad32Dialog = alertDialogBuilder.create();

		// and show the dialog
		errorNodeLoad32Dialog.show();
	}
	/**
	 * Node-load modify error. The message formats two numbers in order: loadModified, then
	 * nodeLoaded.
	 */
	protected void showErrorDialog33() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeLoad33 = layoutInflater.inflate(R.layout.error_input_node_load_modified, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_load_modified.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeLoad33);

		// TextView for error message
		TextView nodeLoadError33 = errorNodeLoad33.findViewById(R.id.errorModifyLoadTV1);

		// the error message
		nodeLoadError33.setText(getString(R.string.error_load_node2, loadModified, nodeLoaded));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK33ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeLoad33Dialog = alertDialogBuilder.create();

		// and show the dialog
		errorNodeLoad33Dialog.show();
	}

    /**
     * Beam-load delete error for beamLoadDeleted. OK sets isOK35ErrorPressed and isMenuAreaActive.
     */
    protected void showErrorDialog35() {

        // inflater for the dialog layout
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        // Inflate the error layout
        View errorBeamLoad35 = layoutInflater.inflate(R.layout.error_input_beam_load_delete, null);

        // apply the custom alert dialog theme
        setTheme(R.style.AlertDialogCustom);

        // create the rest of the dialog > this is the basic alert dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set error_input_beam_load_delete.xml to be the layout file for the alertdialog builder
        alertDialogBuilder.setView(errorBeamLoad35);

        // TextView for error message
        TextView beamLoadError35 = errorBeamLoad35.findViewById(R.id.errorDeleteBeamLoadTV1);

        // the error message
        beamLoadError35.setText(getString(R.string.error_beam_load, beamLoadDeleted));

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int id) {

                                // if user selects OK then proceed
                                isOK35ErrorPressed = true;
                                // Like dialog 32, this OK also sets isMenuAreaActive.
                                isMenuAreaActive = true;
                            }
                        });
        // create the dialog
        AlertDialog errorBeamLoad35Dialog = alertDialogBuilder.create();

        // and show the dialog
        errorBeamLoad35Dialog.show();
    }
    /**
     * Beam-load modify error for beamLoadModified. Same string as dialog 35, different layout. OK
     * sets only isOK36ErrorPressed.
     */
    protected void showErrorDialog36() {

        // inflater for the dialog layout
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        // Inflate the error layout
        View errorBeamLoad36 = layoutInflater.inflate(R.layout.error_input_beam_load_modified, null);

        // apply the custom alert dialog theme
        setTheme(R.style.AlertDialogCustom);

        // create the rest of the dialog > this is the basic alert dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set error_input_beam_load_modified.xml to be the layout file for the alertdialog builder
        alertDialogBuilder.setView(errorBeamLoad36);

        // TextView for error message
        TextView beamLoadError36 = errorBeamLoad36.findViewById(R.id.errorModifyBeamLoadTV1);

        // the error message
        beamLoadError36.setText(getString(R.string.error_beam_load, beamLoadModified));

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int id) {

                                // if user selects OK then proceed
                                isOK36ErrorPressed = true;
                            }
                        });
        // create the dialog
        AlertDialog errorBeamLoad36Dialog = alertDialogBuilder.create();

        // and show the dialog
        errorBeamLoad36Dialog.show();
    }
	/**
	 * Node-restraint error for nodeRestrained. OK sets isOK14ErrorPressed.
	 */
	protected void showErrorDialog14() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeConditionDialog14 = layoutInflater.inflate(R.layout.error_input_node_restraint, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_restraint.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeConditionDialog14);

		// TextView for error message
		TextView errorNodeConditionMessage14 = errorNodeConditionDialog14.findViewById(R.id.errorRestrainNodeTV1);

		// the error message
		errorNodeConditionMessage14.setText(getString(R.string.error_restraint_node, nodeRestrained));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK14ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition14 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition14.show();
	}
	/**
	 * Node-copy error for nodeCopied. OK sets isOK15aErrorPressed.
	 */
	protected void showErrorDialog15a() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeConditionDialog15a = layoutInflater.inflate(R.layout.error_input_node_add_many, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_add_many.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeConditionDialog15a);

		// TextView for error message
		TextView errorNodeConditionMessage15a = errorNodeConditionDialog15a.findViewById(R.id.errorCopyNodeTV1);

		// the error message
		errorNodeConditionMessage15a.setText(getString(R.string.error_copy_node, nodeCopied));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK15aErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition15a = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition15a.show();
	}
	/**
	 * Duplicate-node error from the copy flow. Same message as dialog 11, but it uses its own
	 * layout and isOK15bErrorPressed. The view ID matches dialog 15a's, which is fine because the
	 * lookup is scoped to this inflated view.
	 */
	protected void showErrorDialog15b() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeConditionDialog15b = layoutInflater.inflate(R.layout.error_input_node_add_many_b, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_add_many_b.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeConditionDialog15b);

		// TextView for error message
		TextView errorNodeConditionMessage15b = errorNodeConditionDialog15b.findViewById(R.id.errorCopyNodeTV1);

		// the error message
		errorNodeConditionMessage15b.setText(getString(R.string.error_duplicate_node, nodeDuplicate));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK15bErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition15b = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition15b.show();
	}
	/**
	 * Node delete-many error for nodeDeleted. Same message as dialog 12, but OK sets
	 * isOK16ErrorPressed.
	 */
	protected void showErrorDialog16() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeConditionDialog16 = layoutInflater.inflate(R.layout.error_input_node_delete_many, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_delete_many.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeConditionDialog16);

		// TextView for error message
		TextView errorNodeConditionMessage16 = errorNodeConditionDialog16.findViewById(R.id.errorDeleteNodeManyTV1);

		// the error message
		errorNodeConditionMessage16.setText(getString(R.string.error_node, nodeDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK16ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition16 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition16.show();
	}
	/**
	 * Element-add error. The message takes three numbers in order: newBeamI, newBeamJ,
	 * newBeamMatl. OK also sets isMenuAreaActive.
	 */
	protected void showErrorDialog21() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog21 = layoutInflater.inflate(R.layout.error_input_element_add, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_add.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog21);

		// TextView for error message
		TextView errorElementConditionMessage21 = errorElementConditionDialog21.findViewById(R.id.errorAddElementTV1);

		// the error message
		errorElementConditionMessage21.setText(getString(R.string.error_inode_jnode_material, newBeamI, newBeamJ, newBeamMatl));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK21ErrorPressed = true;
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition21 = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition21.show();
	}
	/**
	 * Element-delete error for beamDeleted. OK sets isOK22ErrorPressed and isMenuAreaActive.
	 */
	protected void showErrorDialog22() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog22 = layoutInflater.inflate(R.layout.error_input_element_delete, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_delete.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog22);

		// TextView for error message
		TextView errorElementConditionMessage22 = errorElementConditionDialog22.findViewById(R.id.errorDeleteElementTV1);

		// the error message
		errorElementConditionMessage22.setText(getString(R.string.error_element, beamDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK22ErrorPressed = true;
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition22 = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition22.show();
	}
	/**
	 * Element-modify error. The message takes four numbers in order: beamModified, newBeamI,
	 * newBeamJ, newBeamMatl.
	 */
	protected void showErrorDialog23() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog23 = layoutInflater.inflate(R.layout.error_input_element_modify, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_modify.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog23);

		// TextView for error message
		TextView errorElementConditionMessage23 = errorElementConditionDialog23.findViewById(R.id.errorModifyElementTV1);

		// the error message
		errorElementConditionMessage23.setText(getString(R.string.error_element_inode_jnode_material, beamModified, newBeamI, newBeamJ, newBeamMatl));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK23ErrorPressed = true;
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition23 = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition23.show();
	}
	/**
	 * Element-copy error for beamCopied. OK sets isOK24aErrorPressed.
	 */
	protected void showErrorDialog24a() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog24a = layoutInflater.inflate(R.layout.error_input_element_add_many, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_add_many.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog24a);

		// TextView for error message
		TextView errorElementConditionMessage24a = errorElementConditionDialog24a.findViewById(R.id.errorCopyElementTV1);

		// the error message
		errorElementConditionMessage24a.setText(getString(R.string.error_copy_element, beamCopied));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK24aErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition24a = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition24a.show();
	}

	/**
	 * Element delete-many error for beamDeleted. Same message as dialog 22, but OK sets only
	 * isOK25ErrorPressed.
	 */
	protected void showErrorDialog25() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog25 = layoutInflater.inflate(R.layout.error_input_element_delete_many, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_delete_many.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog25);

		// TextView for error message
		TextView errorElementConditionMessage25 = errorElementConditionDialog25.findViewById(R.id.errorDeleteElementManyTV1);

		// the error message
		errorElementConditionMessage25.setText(getString(R.string.error_element, beamDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK25ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition25 = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition25.show();
	}
	/**
	 * Duplicate-element error for elementDuplicate. It shares its view ID with dialog 24a,
	 * resolved within its own layout. OK sets isOK24bErrorPressed.
	 */
	protected void showErrorDialog24b() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog24b = layoutInflater.inflate(R.layout.error_input_element_add_many_b, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_add_many_b.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog24b);

		// TextView for error message
		TextView errorElementConditionMessage24b = errorElementConditionDialog24b.findViewById(R.id.errorCopyElementTV1);

		// the error message
		errorElementConditionMessage24b.setText(getString(R.string.error_duplicate_element, elementDuplicate));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK24bErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition24b = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition24b.show();
	}
	/**
	 * Spring-add error for nodeSpringed. OK sets isOK41ErrorPressed.
	 */
	protected void showErrorDialog41() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorSpringConditionDialog41 = layoutInflater.inflate(R.layout.error_input_spring_add, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_spring_add.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorSpringConditionDialog41);

		// TextView for error message
		TextView errorSpringConditionMessage41 = errorSpringConditionDialog41.findViewById(R.id.errorAddSpringTV1);

		// the error message
		errorSpringConditionMessage41.setText(getString(R.string.error_spring_node, nodeSpringed));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK41ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorSpringCondition41 = alertDialogBuilder.create();

		// and show the dialog
		errorSpringCondition41.show();
	}
	/**
	 * Spring-delete error for springDeleted. OK sets isOK42ErrorPressed and isMenuAreaActive.
	 */
	protected void showErrorDialog42() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorSpringConditionDialog42 = layoutInflater.inflate(R.layout.error_input_spring_delete, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_spring_delete.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorSpringConditionDialog42);

		// TextView for error message
		TextView errorSpringConditionMessage42 = errorSpringConditionDialog42.findViewById(R.id.errorDeleteSpringTV1);

		// the error message
		errorSpringConditionMessage42.setText(getString(R.string.error_spring, springDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK42ErrorPressed = true;
								// Like dialogs 21, 22, 23, 32 and 35, this OK also sets
								// isMenuAreaActive.
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorSpringCondition42 = alertDialogBuilder.create();

		// and show the dialog
		errorSpringCondition42.show();
	}


    /**
     * Each isOK flag is set to true only by the OK button of the dialog with the same number.
     * isMenuAreaActive is also set by the OK buttons of dialogs 52, 62 and 72.
     */
    boolean isOK43ErrorPressed, isOK52ErrorPressed, isOK62ErrorPressed, isOK71ErrorPressed, isOK72ErrorPressed, isOK73ErrorPressed;
    /**
     * These numbers are the format arguments of the error messages, so they must hold the
     * offending item numbers before the matching dialog is shown.
     */
    int massModified, nodeSpringed, springModified, matlDeleted,
            sectionDeleted, nodeMassed, massDeleted;

    // show error 43 dialog//////////////////////////////////////
    protected void showErrorDialog43() {
        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        // With a null parent, the layout params of the layout's root element are ignored, and the
        // dialog sizes the view itself.
        View myDLGView = factory.inflate(R.layout.error_input_spring_modified, null);

        // The builder takes its dialog theme from this activity's theme when it is constructed, so
        // setTheme has to run before new AlertDialog.Builder(this) for the custom style to apply.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errSpringModify = new AlertDialog.Builder(this);
        errSpringModify.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorModifySpringTV1);
        // The arguments fill the placeholders of error_load_node2 in order, spring number first
        // and node second. Swapping them or reordering the placeholders in a translation changes
        // the message.
        tvError1.setText(getString(R.string.error_load_node2,
                springModified, nodeSpringed));
        // With setCancelable(false), the back key and outside touches do not close the dialog, so
        // the OK handler is the only path that sets the flag below.
        errSpringModify.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The flag starts false and is set only here, so it reads true only after
                        // the user has pressed OK on this dialog.
                        isOK43ErrorPressed = true;
                    }
                });

        AlertDialog alertErrSpring = errSpringModify.create();
        alertErrSpring.show();
    }

    // show error 52 dialog//////////////////////////////////////
    protected void showErrorDialog52() {
        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_matl_delete, null);

        // Same ordering as in dialog 43: set the theme before creating the builder.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errMatlDel = new AlertDialog.Builder(this);
        errMatlDel.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorDeleteMatlTV1);
        tvError1.setText(getString(R.string.error_material, matlDeleted));
        errMatlDel.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK52ErrorPressed = true;
                        // Only the delete errors (52, 62, 72) turn the menu area back on when OK
                        // is pressed. Errors 43, 71 and 73 set only their own flag.
                        isMenuAreaActive = true;
                    }
                });
        AlertDialog alertErrMatl = errMatlDel.create();
        alertErrMatl.show();
    }

    // show error 62 dialog//////////////////////////////////////
    protected void showErrorDialog62() {

        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_section_delete, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errSectionDel = new AlertDialog.Builder(this);
        errSectionDel.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorDeleteSectionTV1);
        tvError1.setText(getString(R.string.error_section, sectionDeleted));
        errSectionDel.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK62ErrorPressed = true;
                        isMenuAreaActive = true;
                    }
                });
        AlertDialog alertErrSection = errSectionDel.create();
        alertErrSection.show();
    }

    // show error 71 dialog//////////////////////////////////////
    protected void showErrorDialog71() {

        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_node_mass_add, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errNodeMass = new AlertDialog.Builder(this);
        errNodeMass.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorNodeMassTV1);
        tvError1.setText(getString(R.string.error_massnode, nodeMassed));
        errNodeMass.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK71ErrorPressed = true;
                    }
                });

        AlertDialog alertErrNodeMass = errNodeMass.create();
        alertErrNodeMass.show();
    }

    // show error 72 dialog//////////////////////////////////////
    protected void showErrorDialog72() {

        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_node_mass_delete, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errMassDel = new AlertDialog.Builder(this);
        errMassDel.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorDeleteMassTV1);
        tvError1.setText(getString(R.string.error_mass, massDeleted));
        errMassDel.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK72ErrorPressed = true;
                        isMenuAreaActive = true;
                    }
                });
        AlertDialog alertErrMass = errMassDel.create();
        alertErrMass.show();
    }

    // show error 73 dialog//////////////////////////////////////
    protected void showErrorDialog73() {

        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_node_mass_modified, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errNodeMassModify = new AlertDialog.Builder(this);
        errNodeMassModify.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorModifyMassTV1);
        // Mass number first, then node, matching the placeholder order of error_mass_node.
        tvError1.setText(getString(R.string.error_mass_node, massModified, nodeMassed));
        errNodeMassModify.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK73ErrorPressed = true;
                    }
                });

        AlertDialog alertErrNodeMassModify = errNodeMassModify.create();
        alertErrNodeMassModify.show();
    }

    // This method change the string resources to the selected Locale
    public void setAppLocale(String localeCode) {
        // The Configuration returned here is edited directly and then passed back to
        // updateConfiguration.
        Resources resource = getResources();
        DisplayMetrics dm = resource.getDisplayMetrics();
        Configuration config = resource.getConfiguration();
        // Configuration.setLocale exists from API 17. Older versions only have the public locale
        // field, so both branches must stay while lower API levels are supported. The code is
        // lowercased first, so "EN" becomes the locale "en".
        if (Build.VERSION.SDK_INT >= 17)
            config.setLocale(new Locale(localeCode.toLowerCase()));
        else
            config.locale = new Locale(localeCode.toLowerCase());
        // This changes the activity's Resources in place. Only strings and layouts fetched after
        // this call use the new locale, and views already showing text keep their old strings
        // until they are set again.
        resource.updateConfiguration(config, dm);
    }

    // This sub-class creates an interface that allows draw in the area we decided in the layout, in the activity
    public class OurView extends SurfaceView implements Runnable {
        /**
         * This is a field initializer, so it runs after super(context). The SurfaceView is already
         * built, and getHolder returns its holder.
         */
        SurfaceHolder holder = getHolder();
        /**
         * This stays null until a drawing thread is assigned to the view.
         */
        Thread t = null;
        /**
         * This is false when the view is created.
         */
        boolean isItOK = false;

        // Now we create the bitmaps
        Bitmap
                // Zoom buttons
                but_zoom_in, but_zoom_out, but_zoom_all,
                but_text_file, but_settings, but_save,
                arr_up, arr_lf, arr_dn, arr_rt, o_gin, but_go, but_go_on,
            m_z_cw, m_z_ccw, r_x, r_xy, r_y,
            but_node, but_node_on, but_node_add, but_node_delete, but_node_modify, but_node_rests,
            but_node_add_many, but_node_delete_many,
            but_node_elem_load, but_node_elem_load_on, but_node_load_modify, but_node_load_delete, but_node_load_add,
            but_elem1d, but_elem1d_on, but_elem1d_add, but_elem1d_delete, but_elem1d_modify,
            but_elem1d_add_many, but_elem1d_delete_many,
            but_elem1d_load_add, but_elem1d_load_delete, but_elem1d_load_modify,
            but_matl, but_matl_on, but_matl_add, but_matl_delete, but_matl_modify,
            but_section, but_section_on, but_section_add, but_section_delete, but_section_modify,
            but_spring, but_spring_on, but_spring_add, but_spring_delete, but_spring_modify,
            but_solve_execute, but_freq_execute,
            but_mass, but_mass_on, but_mass_add, but_mass_delete, but_mass_modify,
            s_x, s_y, s_z, mas;

        int
                arr_up_bmWidth, arr_up_bmHeight
                ,mom_cw_bmWidth, mom_ccw_bmWidth
                ,r_x_bmWidth, r_x_bmHeight
                ,r_y_bmWidth, r_y_bmHeight
                ,r_xy_bmWidth, r_xy_bmHeight
                ,arr_rt_bmWidth, arr_rt_bmHeight
            ,o_gin_bmHeight,o_gin_bmWidth,mas_bmHeight,mas_bmWidth
            ,s_x_bmWidth, s_x_bmHeight, s_y_bmWidth, s_y_bmHeight
            ,s_z_bmWidth, s_z_bmHeight;

        /**
         * OurView is itself a View, so getResources() inside it refers to View.getResources() for
         * the context passed in, not to the enclosing activity's method. Every bitmap is decoded
         * once here and held for the life of the view.
         */
        public OurView(Context context) {
            super(context);

            // decodeResource with no options scales each drawable from its resource folder density
            // to the screen density, so every bitmap and every cached size below is in device
            // pixels. For example, a 48 px image in an mdpi folder decodes 96 px wide on an xhdpi
            // screen.
            arr_up = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up);
            arr_dn = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down);
            arr_rt = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right);
            arr_lf = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_left);

            but_node = BitmapFactory.decodeResource(getResources(), R.drawable.button_node);
            but_node_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_on);
            but_node_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_add);
            but_node_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_delete);
            but_node_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_modify);

            but_matl = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl);
            but_matl_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_on);
            but_matl_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_add);
            but_matl_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_delete);
            but_matl_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_modify);

            but_node_add_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_add_many);
            but_node_delete_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_delete_many);

            but_node_elem_load = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_elem_load);
            but_node_elem_load_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_elem_load_on);
            but_node_load_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_add);
            but_node_load_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_delete);
            but_node_load_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_modify);

            but_node_rests = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_restraints);

            but_elem1d = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d);
            but_elem1d_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_on);
            but_elem1d_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_add);
            but_elem1d_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_delete);
            but_elem1d_add_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_add_many);
            but_elem1d_delete_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_delete_many);
            but_elem1d_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_modify);

            but_elem1d_load_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_load_add);
            but_elem1d_load_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_load_delete);
            but_elem1d_load_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_load_modify);

            but_section = BitmapFactory.decodeResource(getResources(), R.drawable.button_section);
            but_section_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_section_on);
            but_section_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_section_add);
            but_section_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_section_delete);
            but_section_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_section_modify);

            but_spring = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring);
            but_spring_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_on);
            but_spring_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_add);
            but_spring_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_delete);
            but_spring_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_modify);

            but_solve_execute = BitmapFactory.decodeResource(getResources(), R.drawable.button_solve_execute);
            but_freq_execute = BitmapFactory.decodeResource(getResources(), R.drawable.button_freq);

            but_mass = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass);
            but_mass_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass_on);
            but_mass_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass_add);
            but_mass_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass_delete);
            but_mass_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass_modify);

            but_text_file = BitmapFactory.decodeResource(getResources(), R.drawable.button_text_file);
            but_go = BitmapFactory.decodeResource(getResources(), R.drawable.button_go);
            but_go_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_go_on);

            but_settings = BitmapFactory.decodeResource(getResources(), R.drawable.button_settings);
            but_save = BitmapFactory.decodeResource(getResources(), R.drawable.button_save);
            but_zoom_in = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_in);
            but_zoom_out = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_out);
            but_zoom_all = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_all);

            m_z_ccw = BitmapFactory.decodeResource(getResources(), R.drawable.moment_ccw);
            m_z_cw = BitmapFactory.decodeResource(getResources(), R.drawable.moment_cw);
            r_x = BitmapFactory.decodeResource(getResources(), R.drawable.rest_x);
            r_y = BitmapFactory.decodeResource(getResources(), R.drawable.rest_y);
            r_xy = BitmapFactory.decodeResource(getResources(), R.drawable.rest_xy);
            s_x = BitmapFactory.decodeResource(getResources(), R.drawable.spring_x);
            s_y = BitmapFactory.decodeResource(getResources(), R.drawable.spring_y);
            s_z = BitmapFactory.decodeResource(getResources(), R.drawable.spring_z);
            o_gin = BitmapFactory.decodeResource(getResources(), R.drawable.origin);
            mas = BitmapFactory.decodeResource(getResources(), R.drawable.mass);

            // Getting the reference of parameters of the Bitmaps
            arr_up_bmWidth = arr_up.getWidth();
            // The sizes are read once from the decoded bitmaps. A drawable that fails to decode
            // gives null, and the getWidth or getHeight call on it throws, so none of the
            // size-cached drawables may be missing.
            arr_up_bmHeight = arr_up.getHeight();
            arr_rt_bmWidth = arr_rt.getWidth();
            arr_rt_bmHeight = arr_rt.getHeight();
            // Only widths are cached for the two moment images. No height fields exist for them.
            mom_cw_bmWidth = m_z_cw.getWidth();
            mom_ccw_bmWidth = m_z_ccw.getWidth();

            r_x_bmWidth = r_x.getWidth();
            r_x_bmHeight = r_x.getHeight();
            r_y_bmWidth = r_y.getWidth();
            r_y_bmHeight = r_y.getHeight();
            r_xy_bmWidth = r_xy.getWidth();
            r_xy_bmHeight = r_xy.getHeight();


            o_gin_bmHeight = o_gin.getHeight();
            o_gin_bmWidth = o_gin.getWidth();

            mas_bmHeight = mas.getHeight();
            mas_bmWidth = mas.getWidth();


            s_x_bmWidth = s_x.getWidth();
            s_x_bmHeight = s_x.getHeight();
            s_y_bmWidth = s_y.getWidth();
            s_y_bmHeight = s_y.getHeight();
            s_z_bmWidth = s_z.getWidth();
            s_z_bmHeight = s_z.getHeight();

        }

		@Override
		public void run() {
			SharedPreferences settings = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			int i, j, k;

			while(isItOK == true) {
				// Loops straight back, without sleeping, until the surface exists; clearing isItOK
				// still ends the loop.
				if(!holder.getSurface().isValid()) { //don't do anything unless we have a valid holder
					continue;
				}
				// Model to screen: px = origin + coordinate*scaleXY*lineInterval. With
				// gridScaleFactor 2 and lineInterval 50 px, one grid division stands for 2 units,
				// and 1 unit is 25 px.
				scaleXY = 1.0f/gridScaleFactor;
				if(isPlotDisplacements) {
					for (i = 1; i <= numNodes; i++) {
						// maxDisp only ever grows in this loop, so it holds the largest |u| or |v|
						// seen since it was last set. Column 1 is added to the node's x and column
						// 2 to its y everywhere below.
						if(Math.abs(Solution.uvwDisp[i][1]) > maxDisp) maxDisp = (float)Math.abs(Solution.uvwDisp[i][1]);
					}
					for (i = 1; i <= numNodes; i++) {
						if(Math.abs(Solution.uvwDisp[i][2]) > maxDisp) maxDisp = (float)Math.abs(Solution.uvwDisp[i][2]);
					}
				}

				Canvas canvas = holder.lockCanvas();
				// canvasHeight is the drawing area only; the bottom 80dp of the canvas is the menu
				// strip.
				canvasHeight = (int)(canvas.getHeight() - getResources().getDimension(R.dimen.dp80));
				canvasWidth = canvas.getWidth();

				penLabelScale.setTextSize(getResources().getDimension(R.dimen.sp12));
				penLabelScale.setColor(Color.BLACK);
				penLabelScale.setFakeBoldText(true);
				penLabelScale.setTextAlign(Paint.Align.CENTER);

				// While a menu tap is pending, this frame draws only the menu strip. The tap is
				// handled, and the flag cleared, near the end of the same pass.
				if (!isMenuAreaActive) {
					if (isInitializeOrigin) { // fit the grid to the extent of the model
						isInitializeOrigin = false;
						if(numNodes == 0) {
							// With this negative originY, model y = 0 is drawn at canvasHeight -
							// 100 px, 100 px above the menu strip.
							originX = 100.0f; // initial offset to account for width of Y coordinate axis
							originY = -100.0f;  // initial offset to account for height of X coordinate axis
						}
						else {
							// These seeds assume all coordinates lie inside ±1e6; each is
							// overwritten by the first node that does.
							maxY = -1.e6f; // initialize
							maxX = -1.e6f;
							minY =  1.e6f;
							minX =  1.e6f;
							for(i=1; i<=numNodes; i++) {
								maxX = Math.max(maxX, nodeXY[i].x);
								maxY = Math.max(maxY, nodeXY[i].y);
								minX = Math.min(minX, nodeXY[i].x);
								minY = Math.min(minY, nodeXY[i].y);
							}
							maxSpanX = (maxX - minX) * marginFactor;
							maxSpanY = (maxY - minY) * marginFactor;
							maxSpan = Math.max(maxSpanX,maxSpanY);
							// Fit example: nodes spanning 10 by 5 units, marginFactor 1.2, canvas
							// 1200 by 600 px and scaleXY 0.5 give 1200/(12*0.5) = 200 and
							// 600/(6*0.5) = 200, so lineInterval is 200. Then originX = 600 -
							// 5*0.5*200 = 100, and x = 5 lands at 600, the centre. If every node
							// shares one x, maxSpanX is 0, the float division gives Infinity, the
							// int cast turns it into Integer.MAX_VALUE, and Math.min takes the Y
							// value instead.
							lineIntervalX = (int)(canvasWidth/(maxSpanX*scaleXY));
							lineIntervalY = (int)(canvasHeight/(maxSpanY*scaleXY));
							lineInterval = Math.max(1, Math.min(lineIntervalX,lineIntervalY));
							originX= canvasWidth/2f - (maxX+minX)/2f*scaleXY*lineInterval;
							originY=-canvasHeight/2f + (maxY+minY)/2f*scaleXY*lineInterval;
						}
					}
					canvas.drawColor(Color.rgb(255,255,190)); //pale yellow
					// Fit and a pinch keep lineInterval at least 1, as these int divisions need.
					// The +2 below adds lines so that partial cells at
					// both edges are covered.
					int maxYgrid = canvasHeight/lineInterval;
					int maxXgrid = canvasWidth/lineInterval;
					maxYgrid = maxYgrid+2;
					maxXgrid = maxXgrid+2;
					// The cast applies to -originX before the division, and int division truncates
					// toward zero. originX 250 and lineInterval 100 give iStart -2, the line at
					// screen x 50.
					iStart = (int)-originX/lineInterval;
					iStop = iStart+maxXgrid;
					jStart = (int)originY/lineInterval;
					jStop = jStart+maxYgrid;
					for (i=iStart; i < iStop; i++) {
						if (i != 0 && isShowGridLines) {
							canvas.drawLine(originX+lineInterval*i,0,originX+lineInterval*i,canvasHeight,penDrawGrid);
						}
						if (i == 0) {
							canvas.drawLine(originX+lineInterval*i,getResources().getDimension(R.dimen.dp15),
									originX+lineInterval*i,canvasHeight-getResources().getDimension(R.dimen.dp12),penDrawAxes); // Y axis
							canvas.drawText("Y", originX+lineInterval*i,penLabelAxes.getTextSize(), penLabelAxes);
							canvas.drawText("Y", originX+lineInterval*i,canvasHeight-getResources().getDimension(R.dimen.dp2), penLabelAxes);
						}
					}
					for (i=jStart; i < jStop; i++) {
						if (i != 0 && isShowGridLines) {
							canvas.drawLine(0,originY+canvasHeight-lineInterval*i,canvasWidth,originY+canvasHeight-lineInterval*i,penDrawGrid);
						}
						if (i == 0) {
							canvas.drawLine(penLabelAxes.getTextSize(),originY+canvasHeight-lineInterval*i, canvasWidth-penLabelAxes.getTextSize(),
									originY+canvasHeight-lineInterval*i,penDrawAxes); // X axis
							canvas.drawText("X",getResources().getDimension(R.dimen.dp4),originY+canvasHeight-lineInterval*i+getResources().getDimension(R.dimen.dp4),penLabelAxes);
							canvas.drawText("X",canvasWidth-getResources().getDimension(R.dimen.dp5),originY+canvasHeight-lineInterval*i+getResources().getDimension(R.dimen.dp4),penLabelAxes);
						}
					}
					// The origin marker is drawn only when the user coordinate origin is not
					// (0,0).
					if(coordinateOriginX != 0 || coordinateOriginY != 0) {
						locX = originX+coordinateOriginX*scaleXY*lineInterval;
						locY = originY-coordinateOriginY*scaleXY*lineInterval+canvasHeight;
						canvas.drawBitmap(o_gin, locX-o_gin_bmWidth/2.0f, locY-o_gin_bmHeight/2.0f, null);
					}
					for (i=1; i <= numBeams; i++) {
						ilocX = originX+nodeXY[beamIJ[i].x].x*scaleXY*lineInterval;
						// Screen y grows downward, so model y is subtracted and canvasHeight
						// added. x of beamIJ is node i and y is node j.
						ilocY = originY-nodeXY[beamIJ[i].x].y*scaleXY*lineInterval+canvasHeight;
						jlocX = originX+nodeXY[beamIJ[i].y].x*scaleXY*lineInterval;
						jlocY = originY-nodeXY[beamIJ[i].y].y*scaleXY*lineInterval+canvasHeight;
						xcg = (ilocX+jlocX) / 2.0f;
						ycg = (ilocY+jlocY) / 2.0f;
						// Labels sit one eighth of the beam length from the midpoint toward node
						// i.
						ijdx=(jlocX-ilocX)/8.0f; // labels are shifted toward node i
						ijdy=(jlocY-ilocY)/8.0f;
						canvas.drawLine(ilocX,ilocY,jlocX,jlocY,penDrawElements);
						if(isShowElementNumbers) {
							// The label box widens with each extra digit of the beam number.
							rectWidth=getResources().getDimension(R.dimen.dp8); // 8
							if(i>=10) rectWidth=getResources().getDimension(R.dimen.dp11); // 11
							if(i>=100) rectWidth=getResources().getDimension(R.dimen.dp14); // 14
							if(i>=1000) rectWidth=getResources().getDimension(R.dimen.dp17); // 17
							canvas.drawRect(xcg-rectWidth-ijdx,ycg-getResources().getDimension(R.dimen.dp8)-ijdy,
									xcg+rectWidth-ijdx,ycg+getResources().getDimension(R.dimen.dp9)-ijdy,penDrawBkgndRectFill);
							canvas.drawRect(xcg-rectWidth-ijdx,ycg-getResources().getDimension(R.dimen.dp8)-ijdy,
									xcg+rectWidth-ijdx,ycg+getResources().getDimension(R.dimen.dp9)-ijdy,penDrawBkgndRectBord);
							canvas.drawText(String.format("%d",i),xcg-ijdx,
									ycg+getResources().getDimension(R.dimen.dp5)-ijdy,penLabelElements); // 5
						}
						if(isShowElementLengths) {
							if(isShowElementNumbers == true) labelOffset = (int)getResources().getDimension(R.dimen.dp20); // 20
							if(isShowElementNumbers == false) labelOffset = 0;
							// Length is measured in model units from the undeformed node
							// coordinates.
							beamL = (float)Math.sqrt((nodeXY[beamIJ[i].y].x-nodeXY[beamIJ[i].x].x)*(nodeXY[beamIJ[i].y].x-nodeXY[beamIJ[i].x].x)
									+(nodeXY[beamIJ[i].y].y-nodeXY[beamIJ[i].x].y)*(nodeXY[beamIJ[i].y].y-nodeXY[beamIJ[i].x].y));
							message = String.format("%.2f",beamL);
							halfMessageWidth = penLabelNodesXY.measureText(message,0,message.length())/2.0f;
							canvas.drawRect(xcg-halfMessageWidth-ijdx,ycg+labelOffset-getResources().getDimension(R.dimen.dp10)-ijdy, // 10
									xcg+halfMessageWidth-ijdx,ycg+labelOffset+getResources().getDimension(R.dimen.dp2)-ijdy, penDrawBkgndRectFill); // 2
							canvas.drawText(message,xcg-ijdx,ycg+labelOffset-ijdy,penLabelNodesXY);
						}
						// The label is BL<n>T<t>: beam load number n and its type. beamLoad 0
						// means no load, and no label is drawn.
						if(isShowElementLoads && beamLoad[i] != 0) {
							if(isShowElementNumbers == true) labelOffset = -(int)getResources().getDimension(R.dimen.dp14); // 14
							if(isShowElementNumbers == false) labelOffset = 0;
							message = String.format("BL%dT%d",beamLoad[i],beamLoadType[beamLoad[i]]);
							halfMessageWidth = penLabelElementLoads.measureText(message,0,message.length())/2.0f;
							canvas.drawRect(xcg-halfMessageWidth-ijdx,
									ycg+labelOffset-getResources().getDimension(R.dimen.dp12)-ijdy, // 12
									xcg+halfMessageWidth-ijdx,
									ycg+labelOffset+getResources().getDimension(R.dimen.dp4)-ijdy, penDrawBkgndRectFill); // 4
							canvas.drawText(message,xcg-ijdx,ycg+labelOffset-ijdy,penLabelElementLoads);
						}
					}
					// ovalHeight, used by several restraint symbols below, is set only in the node
					// loop further down. Restraints therefore use the value left from the previous
					// frame, which is 4dp or 10dp depending on isShowNodeNumbers. ovalWidth is set
					// for each node just below.
					circleRadius = getResources().getDimension(R.dimen.dp5);
					if (isShowNodeRestraints) {
						for (i = 1; i <= numNodes; i++) {
							if (isPlotDisplacements) {
								// Displaced position: coordinate plus displacement times
								// cos(animation angle) times plotDispSF, then the usual
								// model-to-screen mapping.
								locX = (float)(originX+(nodeXY[i].x+Solution.uvwDisp[i][1]*cosStartAngle*plotDispSF)*scaleXY*lineInterval);
								locY = (float)(originY-(nodeXY[i].y+Solution.uvwDisp[i][2]*cosStartAngle*plotDispSF)*scaleXY*lineInterval+canvasHeight);
							}
							else {
								locX = originX + nodeXY[i].x*scaleXY*lineInterval;
								locY = originY - nodeXY[i].y*scaleXY*lineInterval+canvasHeight;
							}
							// The first test is always true, so ovalWidth is reset to 10dp for
							// every node before the wider sizes for two- and three-digit numbers.
							if(i >= 1)    ovalWidth = getResources().getDimension(R.dimen.dp10); // 10
							if(i >= 10)   ovalWidth = getResources().getDimension(R.dimen.dp14); // 14
							if(i >= 100)  ovalWidth = getResources().getDimension(R.dimen.dp18); // 18
							if(restXY[i] == 1) {
								if(isShowNodeNumbers == false) canvas.drawBitmap(r_x,locX-r_x_bmWidth-circleRadius,locY-r_x_bmHeight/2.0f,null);
								if(isShowNodeNumbers == true) canvas.drawBitmap(r_x,locX-r_x_bmWidth-ovalWidth,locY-r_x_bmHeight/2.0f,null);
							}
							else if (restXY[i] == 2) {
								if(isShowNodeNumbers == false) canvas.drawBitmap(r_y,locX-r_y_bmWidth/2.0f,locY+circleRadius,null);
								if(isShowNodeNumbers == true) canvas.drawBitmap(r_y,locX-r_y_bmWidth/2.0f,locY+ovalHeight,null);
							}
							else if (restXY[i] == 3) {
								if(isShowNodeNumbers == false) canvas.drawCircle(locX, locY, circleRadius*1.3f, penDrawRestZ);
								if(isShowNodeNumbers == true) canvas.drawOval(locX-ovalWidth*1.3f,locY+ovalHeight*1.3f,locX+ovalWidth*1.3f,locY-ovalHeight*1.3f,penDrawRestZ);
							}
							else if (restXY[i] == 4) {
								canvas.drawBitmap(r_xy,locX-r_xy_bmWidth/2.0f,locY+ovalHeight,null);
							}
							else if (restXY[i] == 5) {
								canvas.drawBitmap(r_xy,locX-r_xy_bmWidth/2.0f,locY+ovalHeight,null);
								if(isShowNodeNumbers == false) canvas.drawCircle(locX, locY, circleRadius*1.3f, penDrawRestZ);
								if(isShowNodeNumbers == true) canvas.drawOval(locX-ovalWidth*1.3f,locY+ovalHeight*1.3f,locX+ovalWidth*1.3f,locY-ovalHeight*1.3f,penDrawRestZ);
							}
							else if (restXY[i] == 6) {
								if(isShowNodeNumbers == false) canvas.drawBitmap(r_x,locX-r_x_bmWidth-circleRadius,locY-r_x_bmHeight/2.0f,null);
								if(isShowNodeNumbers == true) canvas.drawBitmap(r_x,locX-r_x_bmWidth-ovalWidth,locY-r_x_bmHeight/2.0f,null);
								if(isShowNodeNumbers == false) canvas.drawCircle(locX, locY, circleRadius*1.3f, penDrawRestZ);
								if(isShowNodeNumbers == true) canvas.drawOval(locX-ovalWidth*1.3f,locY+ovalHeight*1.3f,locX+ovalWidth*1.3f,locY-ovalHeight*1.3f,penDrawRestZ);
							}
							else if (restXY[i] == 7) {
								if(isShowNodeNumbers == false) canvas.drawBitmap(r_y,locX-r_y_bmWidth/2.0f,locY+circleRadius,null);
								if(isShowNodeNumbers == true) canvas.drawBitmap(r_y,locX-r_y_bmWidth/2.0f,locY+ovalHeight,null);
								if(isShowNodeNumbers == false) canvas.drawCircle(locX, locY, circleRadius*1.3f, penDrawRestZ);
								if(isShowNodeNumbers == true) canvas.drawOval(locX-ovalWidth*1.3f,locY+ovalHeight*1.3f,locX+ovalWidth*1.3f,locY-ovalHeight*1.3f,penDrawRestZ);
							}
						}
					}
					if(isPlotDisplacements) {
						editor.putBoolean("MODEL_ACTION6", false); editor.apply();

						// This scale draws the largest displacement as
						// maxSpan*dispSF/defaultDispSF² model units. At the defaults (dispSF =
						// defaultDispSF = 20) that is maxSpan/20: maxSpan 12 and maxDisp 0.03 give
						// 12*20/(400*0.03) = 20, so 0.03 is drawn as 0.6. maxSpan comes from the
						// last fit-to-model pass. The restraint symbols above were already placed
						// with the previous frame's plotDispSF and cosStartAngle.
						if (maxDisp > 0.0f) plotDispSF=maxSpan*dispSF/(defaultDispSF*
								defaultDispSF*maxDisp);
						if (maxDisp == 0.0f) plotDispSF = 0.0f;
						if (isAnimateMode) {
							editor.putBoolean("MODEL_ACTION11", false); editor.apply();
							// Each frame advances the angle by 2 degrees. The cosine swings
							// between +1 and -1, so the deformed shape passes back and forth
							// through the undeformed one and repeats every 180 frames.
							Solution.startAngle += 0.03490658503988659; // 0.03490658503988659 = 2.0 degrees
							cosStartAngle = (float)Math.cos(Solution.startAngle);
						}
						else {
							// The static plot shows the full amplitude (cos 0 = 1), and the next
							// animation starts from angle 0.
							Solution.startAngle = 0.0f;
							cosStartAngle = 1.0f;
						}

						for (j=1; j <= numBeams; j++) {
							i=beamIJ[j].x;
							k=beamIJ[j].y;
							ilocX = (float)(originX + (nodeXY[i].x+Solution.uvwDisp[i][1]*cosStartAngle*plotDispSF)*scaleXY*lineInterval);
							ilocY = (float)(originY - (nodeXY[i].y+Solution.uvwDisp[i][2]*cosStartAngle*plotDispSF)*scaleXY*lineInterval+canvasHeight);
							jlocX = (float)(originX + (nodeXY[k].x+Solution.uvwDisp[k][1]*cosStartAngle*plotDispSF)*scaleXY*lineInterval);
							jlocY = (float)(originY - (nodeXY[k].y+Solution.uvwDisp[k][2]*cosStartAngle*plotDispSF)*scaleXY*lineInterval+canvasHeight);
							canvas.drawLine(ilocX,ilocY,jlocX,jlocY,penDrawDisplacements);
							canvas.drawCircle(ilocX,ilocY,getResources().getDimension(R.dimen.dp5),penDrawDispNodes); // 5
							canvas.drawCircle(jlocX,jlocY,getResources().getDimension(R.dimen.dp5),penDrawDispNodes); // 5
						}

						// Read from preferences every frame while displacements are plotted, not
						// only in the reload block below.
						isShowNodeDisplacements = settings.getBoolean("KEY106",true);
						if(isShowNodeDisplacements) {
							for (i=1; i <= numNodes; i++) {
								locX = (float)(originX + (nodeXY[i].x+Solution.uvwDisp[i][1]*cosStartAngle*plotDispSF)*scaleXY*lineInterval);
								locY = (float)(originY - (nodeXY[i].y+Solution.uvwDisp[i][2]*cosStartAngle*plotDispSF)*scaleXY*lineInterval+canvasHeight);
								message = String.format("(%.3f,%.3f)"
										,Solution.uvwDisp[i][1],Solution.uvwDisp[i][2]);
								halfMessageWidth = penLabelNodesXY.measureText(message,0,message.length())/2.0f;
								canvas.drawRect(locX-halfMessageWidth,locY+getResources().getDimension(R.dimen.dp5),
										locX+halfMessageWidth,locY+getResources().getDimension(R.dimen.dp19), penDrawBkgndRectFill);
								canvas.drawText(message,locX,locY+getResources().getDimension(R.dimen.dp15), penLabelNodesXY); // 15
							}
						}

						locX = canvasWidth/2.0f;
						locY = canvasHeight - getResources().getDimension(R.dimen.dp10); // 10
						if (solutionType == 1) message = getString(R.string.displacements);
						// selectedMode[0] is both the mode number shown and the index into freqs6.
						if (solutionType == 2) message = getString(R.string.mode_freq, Solution.selectedMode[0], Solution.freqs6[Solution.selectedMode[0]]);
						halfMessageWidth = penLabelScale.measureText(message,0,message.length())/2.0f;
						canvas.drawRect(locX-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp8),locX+halfMessageWidth,locY+getResources().getDimension(R.dimen.dp8),penDrawBkgndRectFill); // 8,8
						canvas.drawRect(locX-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp8),locX+halfMessageWidth,locY+getResources().getDimension(R.dimen.dp8),penDrawBkgndRectBord); // 8,8
						canvas.drawText(message,locX,locY+getResources().getDimension(R.dimen.dp4),penLabelScale); // 4
					}

					if(isShowSpringSymbols==true){
						for (i=1; i <= numSprings; i++) {
							message = String.format("#%d = %.2f",i,springMag[i]);
							halfMessageWidth = penLabelLoadsHorz.measureText(message,0,message.length())/2.0f;
							if (isPlotDisplacements) {
								locX = (float)(originX+(nodeXY[springNode[i]].x+Solution.uvwDisp[springNode[i]][1]*cosStartAngle*plotDispSF)*scaleXY*lineInterval);
								locY = (float)(originY-(nodeXY[springNode[i]].y+Solution.uvwDisp[springNode[i]][2]*cosStartAngle*plotDispSF)*scaleXY*lineInterval+canvasHeight);
							}
							else {
								locX = originX + nodeXY[springNode[i]].x*scaleXY*lineInterval;
								locY = originY - nodeXY[springNode[i]].y*scaleXY*lineInterval+canvasHeight;
							}
							// springDir 1 draws s_x left of the node, 2 draws s_y below it, and 3
							// draws s_z over it; any other value draws nothing.
							if(springDir[i] == 1) {
								if (isShowNodeNumbers == false) {
									canvas.drawBitmap(s_x,locX-s_x_bmWidth-circleRadius,locY-s_x_bmHeight/2.0f,null);
									if (isShowSpringValues == true) {
										canvas.drawRect(locX-circleRadius-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp15), // 15
												locX-circleRadius+halfMessageWidth,locY-getResources().getDimension(R.dimen.dp28), penDrawBkgndRectFill); // 28
										canvas.drawText(message, locX-circleRadius-halfMessageWidth,locY-s_x_bmHeight/2.0f,penLabelLoadsHorz);
									}
								}
								if (isShowNodeNumbers == true) {
									canvas.drawBitmap(s_x,locX-s_x_bmWidth-ovalWidth/2f,locY-s_x_bmHeight/2.0f,null);
									if (isShowSpringValues == true) {
										canvas.drawRect(locX-ovalWidth/2f-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp15),
												locX-ovalWidth/2f+halfMessageWidth,locY-getResources().getDimension(R.dimen.dp28), penDrawBkgndRectFill); // 28
										canvas.drawText(message, locX-ovalWidth/2f-halfMessageWidth,locY-s_x_bmHeight/2.0f,penLabelLoadsHorz);
									}
								}
							}
							else if(springDir[i] == 2) {
								if (isShowNodeNumbers == false) {
									canvas.drawBitmap(s_y,locX-s_y_bmWidth/2.0f,locY+circleRadius,null);
									if (isShowSpringValues == true) {
										canvas.drawRect(locX-halfMessageWidth,locY+circleRadius+s_y_bmHeight-getResources().getDimension(R.dimen.dp1),
												locX+halfMessageWidth,locY+circleRadius+s_y_bmHeight+getResources().getDimension(R.dimen.dp12), penDrawBkgndRectFill);
										canvas.drawText(message, locX,locY+circleRadius+s_y_bmHeight+getResources().getDimension(R.dimen.dp10), penLabelLoadsVert);
									}
								}
								if (isShowNodeNumbers == true) {
									canvas.drawBitmap(s_y,locX-s_y_bmWidth/2.0f,locY+ovalHeight,null);
									if (isShowSpringValues == true) {
										canvas.drawRect(locX-halfMessageWidth,locY+ovalHeight+s_y_bmHeight-getResources().getDimension(R.dimen.dp1),
												locX+halfMessageWidth,locY+ovalHeight+s_y_bmHeight+getResources().getDimension(R.dimen.dp12), penDrawBkgndRectFill);
										canvas.drawText(message, locX,locY+ovalHeight+s_y_bmHeight+getResources().getDimension(R.dimen.dp10), penLabelLoadsVert);
									}
								}
							}
							else if(springDir[i] == 3) {
								canvas.drawBitmap(s_z,locX-s_z_bmWidth/3f,locY-s_z_bmHeight/3f,null);
								if (isShowSpringValues == true) {
									canvas.drawRect(locX-halfMessageWidth,locY+ovalHeight+getResources().getDimension(R.dimen.dp10),
											locX+halfMessageWidth,locY+ovalHeight+getResources().getDimension(R.dimen.dp23), penDrawBkgndRectFill);
									canvas.drawText(message, locX,locY+ovalHeight+getResources().getDimension(R.dimen.dp21), penLabelLoadsVert); // 21
								}
							}
						}
					}

					if(isShowNodeMassSymbols==true){
						for (i=1; i <= numMasses; i++) {
							message = String.format("#%d = %.2f",i,massMag[i]);
							halfMessageWidth = penLabelLoadsHorz.measureText(message,0,message.length())/2.0f;
							// Masses are always drawn at the undeformed node position, unlike
							// springs and loads.
							locX = originX + nodeXY[massNode[i]].x*scaleXY*lineInterval;
							locY = originY - nodeXY[massNode[i]].y*scaleXY*lineInterval+canvasHeight;
							if (isShowNodeNumbers == false) {
								canvas.drawBitmap(mas,locX-mas_bmWidth/2.0f,locY+getResources().getDimension(R.dimen.dp4),null); // 4
								if (isShowNodeMassValues == true) {
									canvas.drawRect(locX-halfMessageWidth,locY+mas_bmHeight+getResources().getDimension(R.dimen.dp12), // 12
											locX+halfMessageWidth,locY+mas_bmHeight-getResources().getDimension(R.dimen.dp1), penDrawBkgndRectFill); // 1
									canvas.drawText(message,locX-halfMessageWidth,locY+mas_bmHeight+getResources().getDimension(R.dimen.dp10),penLabelLoadsHorz); // 10
								}
							}
							if (isShowNodeNumbers == true) {
								canvas.drawBitmap(mas,locX-mas_bmWidth/2.0f,locY+getResources().getDimension(R.dimen.dp10),null); // 10
								if (isShowNodeMassValues == true) {
									canvas.drawRect(locX-halfMessageWidth,locY+mas_bmHeight+getResources().getDimension(R.dimen.dp18),  // 18
											locX+halfMessageWidth,locY+mas_bmHeight+getResources().getDimension(R.dimen.dp5),penDrawBkgndRectFill);
									canvas.drawText(message,locX-halfMessageWidth,locY+mas_bmHeight+getResources().getDimension(R.dimen.dp16),penLabelLoadsHorz);
								}
							}
						}
					}
					// Nodes are drawn after beams, restraints, springs and masses so they sit on
					// top. This loop also leaves ovalWidth and ovalHeight at the last node's
					// values for the load symbols below and for the next frame's restraints.
					for(i=1; i<=numNodes; i++) {
						locX = originX + nodeXY[i].x*scaleXY*lineInterval;
						locY = originY - nodeXY[i].y*scaleXY*lineInterval+canvasHeight;
						if (isShowNodeNumbers == false) {
							ovalHeight = getResources().getDimension(R.dimen.dp4); // 4
							canvas.drawCircle(locX, locY, circleRadius, penDrawNodes);
							ovalWidth = getResources().getDimension(R.dimen.dp4); // 4
						}
						if (isShowNodeNumbers == true) {
							ovalHeight = getResources().getDimension(R.dimen.dp10); // 10
							ovalWidth = getResources().getDimension(R.dimen.dp10); // 10
							if (i>=10)   ovalWidth=getResources().getDimension(R.dimen.dp14); // 14
							if (i>=100)  ovalWidth=getResources().getDimension(R.dimen.dp18); // 18
							if (i>=1000) ovalWidth=getResources().getDimension(R.dimen.dp22); // 22
							canvas.drawOval(locX-ovalWidth, locY+ovalHeight, locX+ovalWidth, locY-ovalHeight, penDrawNodes);
							canvas.drawText(String.format("%d",i),locX,locY+getResources().getDimension(R.dimen.dp5),penLabelNodes); // 5
						}
						if (isShowNodeCoordinates==true) {
							message = String.format("(%.3f,%.3f)",nodeXY[i].x,nodeXY[i].y);
							halfMessageWidth = penLabelNodesXY.measureText(message,0,message.length())/2.0f;
							canvas.drawRect(locX-halfMessageWidth,locY+getResources().getDimension(R.dimen.dp6),locX+halfMessageWidth,
									locY+getResources().getDimension(R.dimen.dp19),penDrawBkgndRectFill); // 6,19
							canvas.drawText(message,locX,locY+getResources().getDimension(R.dimen.dp17),penLabelNodesXY); // 17
						}
					}

					if(isShowNodeLoadSymbols) {
						for (i=1; i <= numLoads; i++) {
							message = String.format("#%s = %.2f",i,loadMag[i]);
							halfMessageWidth = penLabelLoadsVert.measureText(message,0,message.length())/2.0f;
							if (isPlotDisplacements) {
								locX = (float)(originX + (nodeXY[loadNode[i]].x+Solution.uvwDisp[loadNode[i]][1]*cosStartAngle*plotDispSF)*scaleXY*lineInterval);
								locY = (float)(originY - (nodeXY[loadNode[i]].y+Solution.uvwDisp[loadNode[i]][2]*cosStartAngle*plotDispSF)*scaleXY*lineInterval+canvasHeight);
							}
							else {
								locX = originX + nodeXY[loadNode[i]].x*scaleXY*lineInterval;
								locY = originY - nodeXY[loadNode[i]].y*scaleXY*lineInterval+canvasHeight;
							}
							// loadDir 0 uses the left and right arrows, 1 the up and down arrows,
							// and 2 the moment symbols. The sign of loadMag picks the symbol; a
							// zero magnitude draws no symbol but still draws the value label.
							if (loadDir[i] == 1) {
								if (loadMag[i] > 0) {
									if (isShowNodeNumbers == true) {
										canvas.drawBitmap(arr_up,locX-arr_up_bmWidth/2f,locY-arr_up_bmHeight-getResources().getDimension(R.dimen.dp10),null); // 10
									}
									if (isShowNodeNumbers == false) {
										canvas.drawBitmap(arr_up,locX-arr_up_bmWidth/2f,locY-arr_up_bmHeight-getResources().getDimension(R.dimen.dp5),null); // 5
									}
								}
								else if(loadMag[i] < 0) {
									if (isShowNodeNumbers == true) {
										canvas.drawBitmap(arr_dn,locX-arr_up_bmWidth/2f,locY-arr_up_bmHeight+getResources().getDimension(R.dimen.dp5),null); // 5
									}
									if (isShowNodeNumbers == false) {
										canvas.drawBitmap(arr_dn,locX-arr_up_bmWidth/2f,locY-arr_up_bmHeight+getResources().getDimension(R.dimen.dp10),null); // 10
									}
								}
								if (isShowNodeLoadValues == true) {
									canvas.drawRect(locX-halfMessageWidth,locY-ovalWidth-getResources().getDimension(R.dimen.dp55),  // 55
											locX+halfMessageWidth,locY-ovalWidth-getResources().getDimension(R.dimen.dp36), penDrawBkgndRectFill); // 36
									canvas.drawText(message,locX,locY-ovalWidth-getResources().getDimension(R.dimen.dp40),penLabelLoadsVert); // 40
								}
							}
							else if(loadDir[i] == 0) {
								if (loadMag[i] > 0) {
									if (isShowNodeNumbers == true) {
										canvas.drawBitmap(arr_rt,locX+ovalWidth,locY-arr_rt_bmHeight/2f,null);
									}
									if (isShowNodeNumbers == false) {
										canvas.drawBitmap(arr_rt,locX+ovalWidth,locY-arr_rt_bmHeight/2f,null);
									}
								}
								else if (loadMag[i] < 0) {
									if (isShowNodeNumbers == true) {
										canvas.drawBitmap(arr_lf,locX+ovalWidth-getResources().getDimension(R.dimen.dp15),locY-arr_rt_bmHeight/2f,null); // 15
									}
									if (isShowNodeNumbers == false) {
										canvas.drawBitmap(arr_lf,locX+ovalWidth-getResources().getDimension(R.dimen.dp15),locY-arr_rt_bmHeight/2f,null);	// 15
									}
								}
								if (isShowNodeLoadValues == true) {
									canvas.drawRect(locX+ovalWidth,locY-getResources().getDimension(R.dimen.dp22), // 22
											locX+ovalWidth+halfMessageWidth*2.0f,locY-getResources().getDimension(R.dimen.dp6),penDrawBkgndRectFill); // 6
									canvas.drawText(message,locX+ovalWidth,locY-getResources().getDimension(R.dimen.dp10),penLabelLoadsHorz); // 10
								}
							}
							else if(loadDir[i] == 2) {
								if (loadMag[i] > 0) canvas.drawBitmap(m_z_ccw,locX-mom_ccw_bmWidth*7.0f/12.0f,locY-getResources().getDimension(R.dimen.dp18),null); // 18
								if (loadMag[i] < 0) canvas.drawBitmap(m_z_cw,locX-mom_cw_bmWidth*5.0f/12.0f,locY-getResources().getDimension(R.dimen.dp18),null); // 18
								if(isShowNodeLoadValues == true) {
									canvas.drawRect(locX-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp35), // 35
											locX+halfMessageWidth,locY-getResources().getDimension(R.dimen.dp18), penDrawBkgndRectFill); // 18
									canvas.drawText(message,locX-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp22),penLabelLoadsHorz); // 22
								}
							}
						}
					}

					// The sample-model flag and its stored preference are cleared after the first
					// frame that draws the model.
					if (isLoadSampleModel) {
						isLoadSampleModel = false;
						editor.putBoolean("MODEL_ACTION9", false); editor.apply();
					}

					// Results are coloured for one quantity. The if/else chains give axial force
					// priority, then shear, then moment.
					if((isPlotForcesA == true) || (isPlotForcesV == true) || (isPlotMoments == true)){
						float hueScale[] = {240.0f, 1.0f, 1.0f};
						Paint scaleBarPen = new Paint(); // color scale bar
						Paint memberPen = new Paint(); // colored members
						memberPen.setStrokeWidth(getResources().getDimension(R.dimen.dp8));
						memberPen.setStyle(Paint.Style.STROKE);
						Paint memberLabelPen = new Paint(); // member result labels
						memberLabelPen.setTextSize(getResources().getDimension(R.dimen.sp14));
						memberLabelPen.setFakeBoldText(true);
						memberLabelPen.setTextAlign(Paint.Align.CENTER);
						// The running max and min start at -1e6 and 1e6; with no beams, they keep
						// these seeds.
						double maxForce = -1.e6;
						double minForce = 1.e6;
						if (isPlotForcesA == true) {  //Max-min Axial forces
							editor.putBoolean("MODEL_ACTION7", false);
							for (j = 1; j<=numBeams; j++) {
								// End-i results (columns 1-3) are negated and end-j results
								// (columns 4-6) are taken as they are, matching the colouring
								// below. maxForce ends as the largest of these values and minForce
								// as the smallest.
								maxForce = Math.max(Math.max(maxForce,-(Solution.beamFM[j][1])),Solution.beamFM[j][4]);
								minForce = Math.min(Math.min(minForce,-(Solution.beamFM[j][1])),Solution.beamFM[j][4]);
							}
						}
						else if (isPlotForcesV == true) {  //Max-min lateral shears
							editor.putBoolean("MODEL_ACTION8", false);
							for (j = 1; j<=numBeams; j++) {
								maxForce = Math.max(Math.max(maxForce,-(Solution.beamFM[j][2])),Solution.beamFM[j][5]);
								minForce = Math.min(Math.min(minForce,-(Solution.beamFM[j][2])),Solution.beamFM[j][5]);
							}
						}
						else if (isPlotMoments == true){  //Max-min moments
							editor.putBoolean("MODEL_ACTION10", false);
							for (j = 1; j<=numBeams; j++) {
								maxForce = Math.max(Math.max(maxForce,-(Solution.beamFM[j][3])),Solution.beamFM[j][6]);
								minForce = Math.min(Math.min(minForce,-(Solution.beamFM[j][3])),Solution.beamFM[j][6]);
							}
						}
						// One apply() covers whichever MODEL_ACTION flag was cleared above.
						editor.apply();
						String maxForceString = String.format("%.0f",maxForce);
						String minForceString = String.format("%.0f",minForce);
						// The bar is 8dp wide per character of the longer of the two limit labels,
						// so the scale text fits over it.
						float maxLength = Math.max(Math.max(0.0f,maxForceString.length()),minForceString.length());
						for (j = 1; j<=numBeams; j++) {
							i=beamIJ[j].x;
							k=beamIJ[j].y;
							ilocX = originX + nodeXY[i].x*scaleXY*lineInterval;
							ilocY = originY - nodeXY[i].y*scaleXY*lineInterval+canvasHeight;
							jlocX = originX + nodeXY[k].x*scaleXY*lineInterval;
							jlocY = originY - nodeXY[k].y*scaleXY*lineInterval+canvasHeight;
							double forceRange = maxForce-minForce;
							int startColor, endColor, incrementColor;
							// When all values are equal (range 0), the full blue-to-red gradient
							// is drawn so that nothing divides by zero.
							if (forceRange != 0 && isPlotForcesA == true) {
								// Hue = (maxForce - value)*240/range, so maxForce is red (0) and
								// the minimum is blue (240). With min -50 and max 150, a value of
								// 50 gives hue 120 (green). The end-i value here is -beamFM[j][1],
								// so the sign is flipped by adding instead of subtracting.
								startColor = (int)((maxForce+Solution.beamFM[j][1])*240.0/forceRange);
								endColor = (int)((maxForce-Solution.beamFM[j][4])*240.0/forceRange);
							}
							else if (forceRange != 0 && isPlotForcesV == true) {
								startColor = (int)((maxForce+Solution.beamFM[j][2])*240.0/forceRange);
								endColor = (int)((maxForce-Solution.beamFM[j][5])*240.0/forceRange);
							}
							else if (forceRange != 0 && isPlotMoments == true) {
								startColor = (int)((maxForce+Solution.beamFM[j][3])*240.0/forceRange);
								endColor = (int)((maxForce-Solution.beamFM[j][6])*240.0/forceRange);
							}
							else {
								startColor=240;
								endColor=0;
							}
							incrementColor=endColor-startColor;
							// One segment per hue step. With startColor 200 and endColor 80, the
							// beam is split into 120 equal pieces, drawn from node i toward node j
							// with hues 200 down to 81. For incrementColor < 0, xInc points from j
							// toward i, which is why the offsets below start at -xInc and step
							// with -=.
							float xInc = (jlocX-ilocX)/incrementColor;
							float yInc = (jlocY-ilocY)/incrementColor;
							hueScale[0]=startColor;
							if (incrementColor < 0) {
								float xLeft=-xInc;
								float yLeft=-yInc;
								float xRight=0;
								float yRight=0;
								for (int m=startColor; m>endColor; m--) {
									memberPen.setColor(Color.HSVToColor(hueScale));
									canvas.drawLine(ilocX+xLeft,ilocY+yLeft,ilocX+xRight,ilocY+yRight,memberPen);
									xLeft-=xInc;
									yLeft-=yInc;
									xRight-=xInc;
									yRight-=yInc;
									hueScale[0]-=1;
								}
							}
							if (incrementColor > 0) {
								float xLeft=0;
								float yLeft=0;
								float xRight=xInc;
								float yRight=yInc;
								for (int m=startColor; m<endColor; m++) {
									memberPen.setColor(Color.HSVToColor(hueScale));
									canvas.drawLine(ilocX+xLeft,ilocY+yLeft,ilocX+xRight,ilocY+yRight,memberPen);
									xLeft+=xInc;
									yLeft+=yInc;
									xRight+=xInc;
									yRight+=yInc;
									hueScale[0]+=1;
								}
							}
							// Both ends have the same hue, so one line is drawn in that colour.
							// xInc and yInc above came from a float division by zero (Infinity or
							// NaN) and are not used on this path.
							if (incrementColor == 0) {
								hueScale[0]=(startColor+endColor)/2;
								memberPen.setColor(Color.HSVToColor(hueScale));
								canvas.drawLine(ilocX,ilocY,jlocX,jlocY,memberPen);
							}
							canvas.drawCircle(ilocX,ilocY,circleRadius,penDrawBlackNodes);
							canvas.drawCircle(jlocX,jlocY,circleRadius,penDrawBlackNodes);
							hueScale[0]=(startColor+endColor)/2;
							memberLabelPen.setColor(Color.HSVToColor(hueScale));
							isShowElementResults = settings.getBoolean("KEY113",true);
							if (isShowElementResults == true) {
								ilocX = originX+nodeXY[i].x*scaleXY*lineInterval;
								ilocY = originY-nodeXY[i].y*scaleXY*lineInterval+canvasHeight;
								jlocX = originX+nodeXY[k].x*scaleXY*lineInterval;
								jlocY = originY-nodeXY[k].y*scaleXY*lineInterval+canvasHeight;
								xcg = (ilocX+jlocX) / 2.0f;
								ycg = (ilocY+jlocY) / 2.0f;
								// The label shows the mean of the end-i value and the negated
								// end-j value, rounded to a whole number.
								if(isPlotForcesA == true) message = String.format(" %.0f ",(Solution.beamFM[j][1]-Solution.beamFM[j][4])/2.0);
								if(isPlotForcesV == true) message = String.format(" %.0f ",(Solution.beamFM[j][2]-Solution.beamFM[j][5])/2.0);
								if(isPlotMoments == true) message = String.format(" %.0f ",(Solution.beamFM[j][3]-Solution.beamFM[j][6])/2.0);
								halfMessageWidth = memberLabelPen.measureText(message,0,message.length())/2.0f;
								rectWidth = halfMessageWidth;
								canvas.drawRect(xcg-rectWidth,ycg-getResources().getDimension(R.dimen.dp8),xcg+rectWidth,
										ycg+getResources().getDimension(R.dimen.dp8),penDrawBkgndRectFill); // 8
								canvas.drawText(message,xcg,ycg+getResources().getDimension(R.dimen.dp5),memberLabelPen); // 5
							}
						}

						// The colour bar has 240 rows of canvasHeight/240 px each. Hue 240 (blue)
						// is at the bottom and hue 1 at the top, so the bottom matches minForce
						// and the top matches maxForce, as the labels below state.
						float barRowHeight = canvasHeight/240.0f;
						int shades = 240;
						hueScale[0] = 240.0f; // start at blue
						float barRowOffset = 0.0f;
						for (j = shades; j>=1; j--) {
							scaleBarPen.setColor(Color.HSVToColor(hueScale));
							canvas.drawRect(canvasWidth-getResources().getDimension(R.dimen.dp8)*maxLength,canvasHeight-barRowOffset,canvasWidth,
									canvasHeight-barRowOffset-barRowHeight,scaleBarPen);  // 8
							barRowOffset += barRowHeight;
							hueScale[0]-=1;
						}
						canvas.drawLine(canvasWidth-getResources().getDimension(R.dimen.dp8)*maxLength,canvasHeight,
								canvasWidth-maxLength*getResources().getDimension(R.dimen.dp8),0,penDrawVertLine);  // 8
						// scale markers
						double scale = (maxForce-minForce)/6.0 ; // subdivide scale range into six parts
						float heightC = (canvasHeight - getResources().getDimension(R.dimen.dp15))/6.0f; // 15
						double yValue = minForce;
						locX = canvasWidth - getResources().getDimension(R.dimen.dp2); // 2
						locY = canvasHeight - getResources().getDimension(R.dimen.dp2); // 2
						for (j = 1; j <= 7; j++) {
							message = String.format("%.0f",yValue);
							canvas.drawText(message,locX,locY,penLabelForces);
							locY = locY-heightC;
							yValue = yValue + scale;
						}
						locX = canvasWidth/2.0f;
						locY = canvasHeight - getResources().getDimension(R.dimen.dp10); // 10
						if (isPlotForcesA == true) message = getString(R.string.axial_forces);
						if (isPlotForcesV == true) message = getString(R.string.shear_forces);
						if (isPlotMoments == true) message = getString(R.string.moments);
						halfMessageWidth = penLabelScale.measureText(message,0,message.length())/2.0f;
						canvas.drawRect(locX-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp8),locX+halfMessageWidth,locY+getResources().getDimension(R.dimen.dp8),penDrawBkgndRectFill); // 8,8
						canvas.drawRect(locX-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp8),locX+halfMessageWidth,locY+getResources().getDimension(R.dimen.dp8),penDrawBkgndRectBord);
						canvas.drawText(message,locX,locY+getResources().getDimension(R.dimen.dp4),penLabelScale); // 4
						// For mode shapes, the mode and frequency line is drawn 30dp above the
						// bottom, above the result title.
						if (solutionType==2) {
							locX = canvasWidth/2;
							locY = canvasHeight-getResources().getDimension(R.dimen.dp30); // 30
							message = getString(R.string.mode_freq, Solution.selectedMode[0], Solution.freqs6[Solution.selectedMode[0]]);
							halfMessageWidth = penLabelScale.measureText(message,0,message.length())/2.0f;
							canvas.drawRect(locX-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp8),locX+halfMessageWidth,locY+getResources().getDimension(R.dimen.dp8),penDrawBkgndRectFill); // 8,8
							canvas.drawRect(locX-halfMessageWidth,locY-getResources().getDimension(R.dimen.dp8),locX+halfMessageWidth,locY+getResources().getDimension(R.dimen.dp8),penDrawBkgndRectBord); // 8,8
							canvas.drawText(message,locX,locY+getResources().getDimension(R.dimen.dp4),penLabelScale); // 4
						}
					}

					if (isShowGridScale) {
						locX = canvasWidth/2;
						locY = getResources().getDimension(R.dimen.dp22); // 22
						// systemOfUnits 0 to 3 selects the ft, in, m or cm format string; any
						// other value keeps the message from earlier in the frame.
						if (systemOfUnits == 0) message = getString(R.string.scale_grid_div_ft_gmult, gridScaleFactor, gMultiplier);
						if (systemOfUnits == 1) message = getString(R.string.scale_grid_div_in_gmult, gridScaleFactor, gMultiplier);
						if (systemOfUnits == 2) message = getString(R.string.scale_grid_div_m_gmult, gridScaleFactor, gMultiplier);
						if (systemOfUnits == 3) message = getString(R.string.scale_grid_div_cm_gmult, gridScaleFactor, gMultiplier);
						halfMessageWidth = penLabelScale.measureText(message,0,message.length())/2.0f;
						canvas.drawRect(locX-halfMessageWidth, locY-getResources().getDimension(R.dimen.dp9),locX+halfMessageWidth, locY+getResources().getDimension(R.dimen.dp9),penDrawBkgndRectFill); // 9,9
						canvas.drawRect(locX-halfMessageWidth, locY-getResources().getDimension(R.dimen.dp9),locX+halfMessageWidth, locY+getResources().getDimension(R.dimen.dp9),penDrawBkgndRectBord);
						canvas.drawText(message,locX,locY+getResources().getDimension(R.dimen.dp4),penLabelScale); // 4
					}
				} //end of if (!isMenuAreaActive)

				canvas.drawRect(0f, canvasHeight+getResources().getDimension(R.dimen.dp80), canvasWidth, canvasHeight, penDrawBkgndRectFill2); // 80
				// Nine equal slots span the width. i10_x is the right edge, used only when
				// hit-testing the ninth slot.
				float deltaX = canvasWidth / 9.0f;
				float i1_x = getResources().getDimension(R.dimen.dp1); // 1
				float i1_y = canvasHeight;
				float i2_x = i1_x+deltaX;
				float i3_x = i2_x+deltaX;
				float i4_x = i3_x+deltaX;
				float i5_x = i4_x+deltaX;
				float i6_x = i5_x+deltaX;
				float i7_x = i6_x+deltaX;
				float i8_x = i7_x+deltaX;
				float i9_x = i8_x+deltaX;
				float i10_x = i9_x+deltaX;
				// Row 1 buttons start at canvasHeight and row 2 buttons 40dp lower; the same y
				// separates the rows in hit testing.
				float menuBoxBottomY = i1_y + getResources().getDimension(R.dimen.dp40); // 40
				canvas.drawBitmap(but_node,i1_x,i1_y,null);
				canvas.drawBitmap(but_elem1d,i2_x,i1_y,null);
				canvas.drawBitmap(but_node_elem_load,i3_x,i1_y,null);
				canvas.drawBitmap(but_spring,i4_x,i1_y,null);
				canvas.drawBitmap(but_matl,i5_x,i1_y,null);
				canvas.drawBitmap(but_section,i6_x,i1_y,null);
				canvas.drawBitmap(but_mass,i7_x,i1_y,null);
				canvas.drawBitmap(but_settings,i8_x,i1_y,null);
				canvas.drawBitmap(but_go,i9_x,i1_y,null);
				canvas.drawBitmap(but_zoom_in,i7_x,menuBoxBottomY,null);
				canvas.drawBitmap(but_zoom_out,i8_x,menuBoxBottomY,null);
				canvas.drawBitmap(but_zoom_all,i9_x,menuBoxBottomY,null);
				if(menuButtonRow1 == 1) {  //node input
					canvas.drawBitmap(but_node_on,i1_x,i1_y,null);
					canvas.drawBitmap(but_node_add,i1_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_node_delete,i2_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_node_modify,i3_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_node_rests,i4_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_node_add_many,i5_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_node_delete_many,i6_x,menuBoxBottomY,null);
				}
				else if(menuButtonRow1 == 2) {  //beam input
					canvas.drawBitmap(but_elem1d_on,i2_x,i1_y,null);
					canvas.drawBitmap(but_elem1d_add,i1_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_elem1d_delete,i2_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_elem1d_modify,i3_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_elem1d_add_many,i4_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_elem1d_delete_many,i5_x,menuBoxBottomY,null);
				}
				else if(menuButtonRow1 == 3) {  //loads
					canvas.drawBitmap(but_node_elem_load_on,i3_x,i1_y,null);
					canvas.drawBitmap(but_node_load_add,i1_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_node_load_delete,i2_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_node_load_modify,i3_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_elem1d_load_add,i4_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_elem1d_load_delete,i5_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_elem1d_load_modify,i6_x,menuBoxBottomY,null);
				}
				else if(menuButtonRow1 == 4) {  // springs
					canvas.drawBitmap(but_spring_on,i4_x,i1_y,null);
					canvas.drawBitmap(but_spring_add,i1_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_spring_delete,i2_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_spring_modify,i3_x,menuBoxBottomY,null);
				}
				else if(menuButtonRow1 == 5) {  // materials
					canvas.drawBitmap(but_matl_on,i5_x,i1_y,null);
					canvas.drawBitmap(but_matl_add,i1_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_matl_delete,i2_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_matl_modify,i3_x,menuBoxBottomY,null);
				}
				else if(menuButtonRow1 == 6) {  // sections
					canvas.drawBitmap(but_section_on,i6_x,i1_y,null);
					canvas.drawBitmap(but_section_add,i1_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_section_delete,i2_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_section_modify,i3_x,menuBoxBottomY,null);
				}
				else if(menuButtonRow1 == 7) {  //mass
					canvas.drawBitmap(but_mass_on,i7_x,i1_y,null);
					canvas.drawBitmap(but_mass_add,i1_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_mass_delete,i2_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_mass_modify,i3_x,menuBoxBottomY,null);
				}
				else if(menuButtonRow1 == 9) {  //solve
					canvas.drawBitmap(but_go_on,i9_x,i1_y,null);
					canvas.drawBitmap(but_text_file,i1_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_save,i2_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_solve_execute,i3_x,menuBoxBottomY,null);
					canvas.drawBitmap(but_freq_execute,i4_x,menuBoxBottomY,null);
				}

				// Posted runnables read fields such as numNodes when they run on the UI thread,
				// not when they are posted, so each toast shows the value current at that moment.
				if (isOK11Pressed) {
					isOK11Pressed = false;
					isNodeDuplicate = false;
					for (i=1; i<=numNodes; i++) {
						// Duplicates require exact float equality here; a node 0.0001 away is not
						// a duplicate.
						if (newNodeXY.x == nodeXY[i].x && newNodeXY.y == nodeXY[i].y) {
							isNodeDuplicate = true;
							isOK11ErrorPressed = false;
							nodeDuplicate = i;
						}
					}
					if (isNodeDuplicate) {
						isNodeDuplicate = false;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog11();
							}});
					}
					else {
						numNodes = numNodes+1;
						// The count is raised first so it can be compared with maxNodes, and
						// lowered again if the limit is exceeded. nodeXY is written only when the
						// new node fits.
						if(numNodes <= maxNodes) {
							nodeXY[numNodes] = new PointF(newX, newY);
							restXY[numNodes] = 0;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_addded, numNodes), Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
							saveModel(0);
						}
						else {
							numNodes = numNodes-1;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_nodes_exceeded, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
				}

				// Acknowledging an error reopens the same input dialog by routing its code through
				// the menu dispatch at the end of this pass. If the last tap was in row 2 and hits
				// a slot of the current category, that tap is checked first and can replace the
				// code.
				if (isOK11ErrorPressed) { //input node dialog box
					isOK11ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 11;
				}

				if (isOK12Pressed) {  // delete node
					isOK12Pressed = false;
					isNodeConnected = false;
					for (i=1; i<=numBeams; i++) {
						if (beamIJ[i].x == nodeDeleted || beamIJ[i].y == nodeDeleted) {
							isNodeConnected = true;
						}
					}
					// A node used by any beam cannot be deleted. After the shift, every node
					// number above the deleted one drops by 1, so beam ends, loads, springs and
					// masses that refer to higher numbers are decremented to match.
					if (nodeDeleted!= 0 && nodeDeleted<=numNodes && isNodeConnected != true) {
						for (i=nodeDeleted; i<numNodes; i++) {
							nodeXY[i]=nodeXY[i+1];
							restXY[i]=restXY[i+1];
						}
						// The freed last slot is cleared, so a node added later there does not
						// inherit its restraint.
						restXY[numNodes] = 0;
						numNodes--;
						for (i=1; i<=numBeams; i++) {
							if (beamIJ[i].x>nodeDeleted) beamIJ[i].x--;
							if (beamIJ[i].y>nodeDeleted) beamIJ[i].y--;
						}
						for (i=1; i<=numLoads; i++) {
							if (loadNode[i]>nodeDeleted) loadNode[i]--;
						}
						for (i=1; i<=numSprings; i++) {
							if (springNode[i]>nodeDeleted) springNode[i]--;
						}
						for (i=1; i<=numMasses; i++) {
							if (massNode[i]>nodeDeleted) massNode[i]--;
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_deleted, nodeDeleted), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isOK12ErrorPressed = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog12();
							}});
					}
				}

				if (isOK13Pressed) {
					isOK13Pressed = false;
					isNodeOutOfRange = false;
					// The duplicate scan includes nodeMoved itself, so re-entering a node's
					// current coordinates is reported as a duplicate. Coordinates must match
					// exactly here, unlike the 0.001 tolerance of the copy block.
					if (nodeMoved == 0 || nodeMoved>numNodes) {
						isNodeOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog13();
							}});
					}
					else {
						isNodeDuplicate = false;
						for (i=1; i<=numNodes; i++) {
							if (newNodeXY.x == nodeXY[i].x && newNodeXY.y == nodeXY[i].y) {
								isNodeDuplicate = true;
								isOK13ErrorPressed = false;
								nodeDuplicate = i;
							}
						}
					}
					if (isNodeDuplicate) {
						isNodeDuplicate = false;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog11();
							}});
					}
					else if (!isOK13ErrorPressed && !isNodeOutOfRange) {
						nodeXY[nodeMoved]=new PointF(newX,newY);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_moved, nodeMoved), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
				}

				if (isOK13ErrorPressed) { //move node dialog box
					isOK13ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 13;
				}

				if (isOK31Pressed) {
					isOK31Pressed = false;
					isNodeOutOfRange = false;
					if (nodeLoaded!= 0 && nodeLoaded<=numNodes) {
						numLoads = numLoads+1;
						if(numLoads <= maxLoads) {
							loadNode[numLoads]=nodeLoaded;
							loadDir[numLoads]=newLoadDir;
							loadMag[numLoads]=newLoadMag;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_load_addded, numLoads), Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
							saveModel(0);
						}
						else {
							numLoads = numLoads - 1;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_loads_exceeded, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					else {
						isNodeOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog31();
							}});
					}
				}

				if (isOK31ErrorPressed) { //input load dialog box
					isOK31ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 31;
				}

				if (isOK32Pressed) {
					isOK32Pressed = false;
					// Later loads move down one slot, so every load number above loadDeleted drops
					// by 1.
					if (loadDeleted!= 0 && loadDeleted<=numLoads) {
						for (i=loadDeleted; i<numLoads; i++) {
							loadNode[i]=loadNode[i+1];
							loadDir[i]=loadDir[i+1];
							loadMag[i]=loadMag[i+1];
						}
						numLoads--;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_load_deleted, loadDeleted), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isOK32ErrorPressed = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog32();
							}});
					}
				}

				if (isOK33Pressed) {
					isOK33Pressed = false;
					isNodeLoadOutOfRange = false;
					if (nodeLoaded!= 0 && nodeLoaded<=numNodes
							&& loadModified!= 0
							&& loadModified<=numLoads) {
						loadNode[loadModified]=nodeLoaded;
						loadDir[loadModified]=newLoadDir;
						loadMag[loadModified]=newLoadMag;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_load_modified, loadModified), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isNodeLoadOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog33();
							}});
					}
				}

				if (isOK33ErrorPressed) { //modify load dialog box
					isOK33ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 33;
				}

				if (isOK34Pressed) {
					isOK34Pressed = false;
					// Beam loads are independent entries; beams refer to them through beamLoad[],
					// which the add and modify beam blocks set.
					numBeamLoads = numBeamLoads+1;
					if(numBeamLoads <= maxBeamLoads) {
						beamLoadType[numBeamLoads]=newBeamLoadType;
						beamLoadMag[numBeamLoads]=newBeamLoadMag;
						beamLoadInfo[numBeamLoads]=newBeamLoadInfo;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_beam_load_addded, numBeamLoads), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						numBeamLoads = numBeamLoads - 1;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_beam_loads_exceeded, Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
					}
				}

				if (isOK35Pressed) {
					isOK35Pressed = false;
					isBeamLoadConnected = false;
					for (i=1; i<=numBeams; i++)
						if (beamLoad[i] == beamLoadDeleted) isBeamLoadConnected = true;
					// A beam load still assigned to any beam cannot be deleted. beamLoad 0 means
					// no load. Numbers above the deleted one shift down both in the tables and in
					// beamLoad[].
					if (beamLoadDeleted!= 0 && beamLoadDeleted<=numBeamLoads && isBeamLoadConnected != true) {
						for (i=beamLoadDeleted; i<numBeamLoads; i++) {
							beamLoadType[i]=beamLoadType[i+1];
							beamLoadMag[i]=beamLoadMag[i+1];
							beamLoadInfo[i]=beamLoadInfo[i+1];
						}
						numBeamLoads--;
						for (i=1; i<=numBeams; i++) {
							if (beamLoad[i]>beamLoadDeleted) beamLoad[i]--;
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_beam_load_deleted, beamLoadDeleted), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isOK35ErrorPressed = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog35();
							}});
					}
				}

				if (isOK36Pressed) {
					isOK36Pressed = false;
					isBeamLoadOutOfRange = false;
					if (beamLoadModified!= 0 && beamLoadModified<=numBeamLoads) {
						beamLoadType[beamLoadModified]=newBeamLoadType;
						beamLoadMag[beamLoadModified]=newBeamLoadMag;
						beamLoadInfo[beamLoadModified]=newBeamLoadInfo;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_beam_load_modified, beamLoadModified), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isBeamLoadOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog36();
							}});
					}
				}

				if (isOK36ErrorPressed) { //beam load modify dialog box
					isOK36ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 36;
				}

				if (isOK14Pressed) {
					isOK14Pressed = false;
					isNodeRestrainedOutOfRange = false;
					if (nodeRestrained!= 0 && nodeRestrained<=numNodes) {
						// Order matters. Each later test overrides the earlier ones, so X and Y
						// gives 4 (not 1 or 2), and X, Y and Z gives 5 only because that test
						// comes last. The codes match the table at restXY.
						if (isRestXChecked == false && isRestYChecked == false && isRestZChecked == false) restXY[nodeRestrained]=0;
						if (isRestXChecked == true) restXY[nodeRestrained]=1;
						if (isRestYChecked == true) restXY[nodeRestrained]=2;
						if (isRestZChecked == true) restXY[nodeRestrained]=3;
						if(isRestXChecked == true && isRestYChecked == true) restXY[nodeRestrained]=4;
						if(isRestXChecked == true && isRestZChecked == true) restXY[nodeRestrained]=6;
						if(isRestYChecked == true && isRestZChecked == true) restXY[nodeRestrained]=7;
						if(isRestXChecked == true && isRestYChecked == true && isRestZChecked == true) restXY[nodeRestrained]=5;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_restraints_changed, nodeRestrained), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isNodeRestrainedOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog14();
							}});
					}
				}

				if (isOK14ErrorPressed) { //restraint dialog box
					isOK14ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 14;
				}

				if (isOK15Pressed) {
					isOK15Pressed = false;
					isNodeOutOfRange = false;
					float dDistance, dAngle;
					if (nodeCopied!= 0 && nodeCopied<=numNodes) {
						isNodeDuplicate = false;
						// Radius and angle of the source node about the user coordinate origin.
						// Both are computed once, and every copy step is measured from them.
						dDistance = (float)(Math.sqrt((nodeXY[nodeCopied].x - coordinateOriginX)*(nodeXY[nodeCopied].x - coordinateOriginX)+(nodeXY[nodeCopied].y -
								coordinateOriginY)*(nodeXY[nodeCopied].y - coordinateOriginY))); // radius in a cylindrical system
						dAngle = (float)(Math.atan2(nodeXY[nodeCopied].y-coordinateOriginY,nodeXY[nodeCopied].x-coordinateOriginX)); // angle in a cylindrical system
						for (k=1; k<=nodeCopiedIters; k++) {
							if (coordinateSystemType == 0) { // Cartesian (rectangular)
								// Cartesian copy: step k is offset by k times (newDX, newDY).
								// Source (1,1) with a step of (2,0) and 3 iterations gives (3,1),
								// (5,1) and (7,1).
								newX = nodeXY[nodeCopied].x + newDX * k;
								newY = nodeXY[nodeCopied].y + newDY * k;
							}
							else if (coordinateSystemType == 1) { // cylindrical
								// Cylindrical copy: newDX is added to the radius and newDY to the
								// angle, in radians as Math.cos and Math.sin take it. Node (2,0),
								// origin (0,0), newDX 0 and newDY π/2 give (0,2) at k=1 and (-2,0)
								// at k=2, up to float rounding.
								newX = (float)((dDistance+newDX*k)*Math.cos(dAngle+newDY*k));
								newY = (float)((dDistance+newDX*k)*Math.sin(dAngle+newDY*k));
								newX = newX + coordinateOriginX;
								newY = newY + coordinateOriginY;
							}
							for (i=1; i <= numNodes; i++) {
								// A new node counts as a duplicate when it lies within 0.001 of an
								// existing node in both x and y. isNodeDuplicate is not reset
								// inside the loop, so once a step hits a duplicate, the later
								// steps add nothing.
								if(Math.abs(newX - nodeXY[i].x) < 0.001f && Math.abs(newY - nodeXY[i].y) < 0.001f) {
									isNodeDuplicate = true;
									isOK15bErrorPressed = false;
									nodeDuplicate = i;
								}
							}
							if (!isNodeDuplicate) {
								numNodes = numNodes+1;
								if(numNodes <= maxNodes) {
									nodeXY[numNodes] = new PointF(newX, newY);
									restXY[numNodes] = 0;
								}
								else {
									numNodes = numNodes - 1;
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_nodes_exceeded, Toast.LENGTH_SHORT);
											toast.setMargin(0, 0.2f);
											((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
											toast.show();
										}
									});
								}
							}
						}
						if (!isNodeDuplicate) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_copied, nodeCopied), Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
							saveModel(0);
						}
					}
					else {
						isNodeOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog15a();
							}});
					}
				}

				// Clears the duplicate flag left set by the copy block above and reports it once,
				// after all copy steps are done.
				if (isNodeDuplicate) {
					isNodeDuplicate = false;
					mHandler.post(new Runnable() {
						@Override public void run() {
							showErrorDialog15b();
						}});
				}

				if (isOK15aErrorPressed) {
					isOK15aErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 15;
				}

				if (isOK16Pressed) {
					isOK16Pressed = false;
					isNodeConnected = false;
					int nodeIndex;
					// Nodes are deleted from the highest number down, so the nodes still to be
					// deleted keep their original numbers. Deleting 3..5 removes 5, then 4, then
					// 3. The loop stops at the first node that is out of range or used by a beam,
					// and isNodeConnected is not reset between nodes.
					for(nodeIndex = nodeDeletedTo; nodeIndex >= nodeDeletedFrom; nodeIndex--) {
						nodeDeleted = nodeIndex;
						for (i=1; i <= numBeams; i++) {
							if (beamIJ[i].x == nodeDeleted || beamIJ[i].y == nodeDeleted) isNodeConnected = true;
						}
						if (nodeDeleted== 0 || nodeDeleted>numNodes || isNodeConnected == true) {
							isOK16ErrorPressed = true;
							mHandler.post(new Runnable() {
								@Override public void run() {
									showErrorDialog16();
								}});
							break;
						}
						for (i=nodeDeleted; i<numNodes; i++) {
							nodeXY[i]=nodeXY[i+1];
							restXY[i]=restXY[i+1];
						}
						restXY[numNodes] = 0;
						numNodes--;
						for (i=1; i<=numBeams; i++) {
							if (beamIJ[i].x>nodeDeleted) beamIJ[i].x--;
							if (beamIJ[i].y>nodeDeleted) beamIJ[i].y--;
						}
						for (i=1; i<=numLoads; i++) {
							if (loadNode[i]>nodeDeleted)   loadNode[i]--;
						}
						for (i=1; i<=numSprings; i++) {
							if (springNode[i]>nodeDeleted) springNode[i]--;
						}
						for (i=1; i<=numMasses; i++) {
							if (massNode[i]>nodeDeleted) massNode[i]--;
						}
					}
					final int stopNodeIndex = nodeIndex;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_deleted_many, nodeDeletedTo-stopNodeIndex), Toast.LENGTH_SHORT);
							toast.setMargin(0, 0.2f);
							((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
							toast.show();
						}
					});
					saveModel(0);
				}

				if (isOK21Pressed) {
					isOK21Pressed = false;
					isOutOfRange = false;
					// A new beam needs two distinct existing nodes, at least two nodes in the
					// model, a material and a section in 1..count, and a beam load in
					// 0..numBeamLoads, where 0 means none.
					if (newBeamI == 0 || newBeamI > numNodes ||
							newBeamJ == 0 || newBeamJ > numNodes || numNodes<2 ||
							newBeamMatl == 0 || newBeamMatl > numMatls ||
							newBeamLoad > numBeamLoads  ||
							newBeamSection == 0 || newBeamSection > numSections ||
							newBeamI == newBeamJ) {
						isOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog21();
							}});
					}
					else {
						numBeams = numBeams+1;
						if(numBeams <= maxBeams) {
							beamIJ[numBeams]=new Point(newBeamI, newBeamJ);
							beamMatl[numBeams]=newBeamMatl;
							beamLoad[numBeams]=newBeamLoad;
							beamSection[numBeams]=newBeamSection;
							beamDT[numBeams]=newBeamDT;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_beam_addded, numBeams), Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
							saveModel(0);
						}
						else {
							numBeams = numBeams-1;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_beams_exceeded, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
				}

				if (isOK22Pressed) { //delete beam dialog box
					isOK22Pressed = false;
					if (beamDeleted!= 0 && beamDeleted<=numBeams) {
						for (i=beamDeleted; i<numBeams; i++) {
							// Copy the coordinates into the existing Point rather than assigning
							// beamIJ[i+1] to beamIJ[i]. If two slots shared one Point, the
							// in-place decrements in the node-delete blocks (beamIJ[i].x--) would
							// change both slots. The Point left in the freed last slot is replaced
							// by a new Point when a beam is next added there.
							beamIJ[i].x=beamIJ[i+1].x;
							beamIJ[i].y=beamIJ[i+1].y;
							beamMatl[i]=beamMatl[i+1];
							beamLoad[i]=beamLoad[i+1];
							beamSection[i]=beamSection[i+1];
							beamDT[i]=beamDT[i+1];
						}
						numBeams--;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_element_deleted, beamDeleted), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isOK22ErrorPressed = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog22();
							}});
					}
				}

				if (isOK23Pressed) {
					isOK23Pressed = false;
					isOutOfRange = false;
					// The same rules apply as for adding a beam, plus beamModified must lie in
					// 1..numBeams.
					if (newBeamI == 0 || newBeamI > numNodes ||
							newBeamJ == 0 || newBeamJ > numNodes ||
							newBeamMatl == 0 || newBeamMatl > numMatls ||
							newBeamI == newBeamJ ||
							newBeamLoad > numBeamLoads ||
							newBeamSection == 0 || newBeamSection > numSections ||
							beamModified== 0 || beamModified>numBeams) {
						isOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog23();
							}});
					}
					else {
						// Modify assigns a fresh Point, so no other slot shares it.
						beamIJ[beamModified] = new Point(newBeamI, newBeamJ);
						beamMatl[beamModified]=newBeamMatl;
						beamLoad[beamModified]=newBeamLoad;
						beamSection[beamModified]=newBeamSection;
						beamDT[beamModified]=newBeamDT;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_beam_modified, beamModified), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
				}

				if (isOK24Pressed) {
					isOK24Pressed = false;
					if (beamCopied!=0 && beamCopied<=numBeams) {
						isElementDuplicate = false;
						isNodeOutOfRange   = false;
						for (i=1; i <= beamCopiedIters; i++) {
							// Each copy shifts both ends by their own increment times the step
							// number. Material, load, section and temperature come from the dialog
							// fields, not from the source beam. The duplicate test matches the
							// same ordered pair only, so (j,i) does not match (i,j).
							newBeamI = beamIJ[beamCopied].x + newIInc*i;
							newBeamJ = beamIJ[beamCopied].y + newJInc*i;
							if (newBeamI == 0 || newBeamI > numNodes ||
									newBeamJ == 0 || newBeamJ > numNodes ||
									numNodes < 2  ||
									newBeamMatl == 0 || newBeamMatl > numMatls ||
									newBeamLoad > numBeamLoads ||
									newBeamSection == 0 || newBeamSection > numSections ||
									newBeamI == newBeamJ) {
								isNodeOutOfRange = true;
								mHandler.post(new Runnable() {
									@Override public void run() {
										showErrorDialog24a();
									}});
								break;
							}
							for (k=1; k<=numBeams; k++) {
								if (newBeamI == beamIJ[k].x &&
										newBeamJ == beamIJ[k].y &&
										isElementDuplicate != true) {
									isElementDuplicate=true;
									isOK24bErrorPressed = false;
									elementDuplicate = k;
								}
							}
							// Once a bad node or a duplicate is met, its flag stays set, so later
							// copy steps add nothing. The count is raised before the maxBeams
							// test, which takes it back; the slot is written only when it fits.
							if (isElementDuplicate!=true && isNodeOutOfRange!=true) {
								numBeams++;
								if(numBeams > maxBeams) {
									numBeams = numBeams-1;
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_beams_exceeded_copy_term, Toast.LENGTH_SHORT);
											toast.setMargin(0, 0.2f);
											((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
											toast.show();
										}
									});
								}
								else {
									beamIJ[numBeams] = new Point(newBeamI, newBeamJ);
									beamMatl[numBeams]=newBeamMatl;
									beamLoad[numBeams]=newBeamLoad;
									beamSection[numBeams]=newBeamSection;
									beamDT[numBeams]=newBeamDT;
								}
							}
						}
						if (isElementDuplicate!=true && isNodeOutOfRange!=true) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_beam_copied, beamCopied), Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
							saveModel(0);
						}
					}
					else {
						isBeamOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog24a();
							}});
					}
				}

				// Reports a duplicate found by the beam copy, once, after the copy block has
				// finished.
				if (isElementDuplicate == true) {
					isElementDuplicate = false;
					mHandler.post(new Runnable() {
						@Override public void run() {
							showErrorDialog24b();
						}});
				}

				if (isOK24aErrorPressed) { //copy beam dialog box
					isOK24aErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 24;
				}

				if (isOK25Pressed) {
					isOK25Pressed = false;
					int beamIndex;
					// Beams are deleted from the highest number down, so the beams still to be
					// deleted keep their original numbers. Deleting 3..5 removes 5, then 4, then
					// 3. The loop stops at the first number outside 1..numBeams.
					for(beamIndex = beamDeletedTo; beamIndex >= beamDeletedFrom; beamIndex--) {
						beamDeleted = beamIndex;
						if (beamDeleted== 0 || beamDeleted>numBeams) {
							isOK25ErrorPressed = true;
							mHandler.post(new Runnable() {
								@Override public void run() {
									showErrorDialog25();
								}});
							break;
						}
						for (i=beamDeleted; i<numBeams; i++) {
							// Coordinates are copied field by field for the same reason as in the
							// single delete: no two slots may share a Point, or the later in-place
							// renumbering of node ends would change both.
							beamIJ[i].x=beamIJ[i+1].x;
							beamIJ[i].y=beamIJ[i+1].y;
							beamMatl[i]=beamMatl[i+1];
							beamLoad[i]=beamLoad[i+1];
							beamSection[i]=beamSection[i+1];
							beamDT[i]=beamDT[i+1];
						}
						numBeams--;
					}
					final int stopBeamIndex = beamIndex;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_element_deleted_many, beamDeletedTo-stopBeamIndex), Toast.LENGTH_SHORT);
							toast.setMargin(0, 0.2f);
							((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
							toast.show();
						}
					});
					saveModel(0);
				}

				if (isOK41Pressed) {
					isOK41Pressed = false;
					isNodeOutOfRange=false;
					// A spring is rejected when its direction equals the node's restraint code (1
					// X, 2 Y, 3 Z) or when the node is restrained in both X and Y (code 4).
					if (nodeSpringed!=0 && nodeSpringed<=numNodes && newSpringDir!=restXY[nodeSpringed] && restXY[nodeSpringed]!=4) {  //!=4 prohibits adding a spring at a node restrained in X and Y
						numSprings = numSprings+1;
						if(numSprings > maxSprings) {
							numSprings = numSprings - 1;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_springs_exceeded, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
						else {
							springNode[numSprings] = nodeSpringed;
							springDir[numSprings] = newSpringDir;
							springMag[numSprings] = newSpringMag;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_spring_addded, numSprings), Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
							saveModel(0);
						}
					}
					else {
						isNodeOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog41();
							}});
					}
				}

				if (isOK41ErrorPressed) {
					isOK41ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 41;
				}

				if (isOK42Pressed) {
					isOK42Pressed = false;
					if (springDeleted!= 0 && springDeleted<=numSprings) {
						for (i=springDeleted; i<numSprings; i++) {
							springNode[i]=springNode[i+1];
							springDir[i]=springDir[i+1];
							springMag[i]=springMag[i+1];
						}
						numSprings--;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_spring_deleted, springDeleted), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isOK42ErrorPressed = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog42();
							}});
					}
				}

				if (isOK43Pressed) { //modify springs dialog box
					isOK43Pressed = false;
					isNodeSpringOutOfRange = false;
					// Modifying a spring checks only the node and spring ranges, not the restraint
					// rule that applies when adding one.
					if (nodeSpringed!=0 && nodeSpringed<=numNodes && springModified!= 0 && springModified<=numSprings) {
						springNode[springModified]=nodeSpringed;
						springDir[springModified]=newSpringDir;
						springMag[springModified]=newSpringMag;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_spring_modified, springModified), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isNodeSpringOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog43();
							}});
					}
				}

				if (isOK43ErrorPressed) {
					isOK43ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 43;
				}

				if (isOK51Pressed) {
					isOK51Pressed = false;
					numMatls = numMatls+1;
					if(numMatls > maxMatls) {
						numMatls = numMatls - 1;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_materials_exceeded, Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
					}
					else {
						matlName[numMatls] = newMatlName;
						matlE[numMatls] = newMatlE;
						matlRho[numMatls] = newMatlRho;
						matlCTE[numMatls] = newMatlCTE;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_material_addded, numMatls), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
				}

				if (isOK52Pressed) {
					isOK52Pressed = false;
					isMatlConnected = false;
					for (i=1; i<=numBeams; i++)
						if (beamMatl[i] == matlDeleted)
							isMatlConnected = true;
					// A material used by any beam cannot be deleted. beamMatl numbers above it
					// drop by 1 to follow the shift.
					if (matlDeleted!= 0 && matlDeleted<=numMatls && isMatlConnected != true) {
						for (i=matlDeleted; i<numMatls; i++) {
							matlName[i]=matlName[i+1];
							matlE[i]=matlE[i+1];
							matlRho[i]=matlRho[i+1];
							matlCTE[i]=matlCTE[i+1];
						}
						numMatls--;
						for (i=1; i<=numBeams; i++) {
							if (beamMatl[i]>matlDeleted)
								beamMatl[i]--;
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_material_deleted, matlDeleted), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isOK52ErrorPressed = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog52();
							}});
					}
				}

				// Modifying a material takes two steps: confirming 53a opens 53b, and confirming
				// 53b only shows a toast and saves. The material tables are not written in this
				// loop.
				if (isOK53aPressed) {
					isOK53aPressed = false;
					mHandler.post(new Runnable() {
						@Override public void run() {
							showInputDialog53b();
						}});
				}

				if (isOK53bPressed) {
					isOK53bPressed = false;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_material_modified, modifyMatlID), Toast.LENGTH_SHORT);
							toast.setMargin(0, 0.2f);
							((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
							toast.show();
						}
					});
					saveModel(0);
				}

				if (isOK61Pressed) {
					isOK61Pressed = false;
					numSections = numSections+1;
					if(numSections > maxSections) {
						numSections  = numSections - 1;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_sections_exceeded, Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
					}
					else {
						sectionName[numSections] = newSectionName;
						sectionI[numSections] = newSectionI;
						sectionA[numSections] = newSectionA;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_section_addded, numSections), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
				}

				if (isOK62Pressed) {
					isOK62Pressed = false;
					isSectionConnected = false;
					for (i=1; i<=numBeams; i++)
						if (beamSection[i] == sectionDeleted)
							isSectionConnected = true;
					// A section used by any beam cannot be deleted. beamSection numbers above it
					// drop by 1 to follow the shift.
					if (sectionDeleted!= 0 && sectionDeleted<=numSections && isSectionConnected != true) {
						for (i=sectionDeleted; i<numSections; i++) {
							sectionName[i]=sectionName[i+1];
							sectionI[i]=sectionI[i+1];
							sectionA[i]=sectionA[i+1];
						}
						numSections--;
						for (i=1; i<=numBeams; i++) {
							if (beamSection[i]>sectionDeleted)
								beamSection[i]--;
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_section_deleted, sectionDeleted), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isOK62ErrorPressed = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog62();
							}});
					}
				}

				// Modifying a section takes two steps, like materials: 63a opens 63b, and 63b only
				// shows a toast and saves.
				if (isOK63aPressed) { //modify sections dialog box
					isOK63aPressed = false;
					mHandler.post(new Runnable() {
						@Override public void run() {
							showInputDialog63b();
						}});
				}

				if (isOK63bPressed) {
					isOK63bPressed = false;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_section_modified, modifySectionID), Toast.LENGTH_SHORT);
							toast.setMargin(0, 0.2f);
							((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
							toast.show();
						}
					});
					saveModel(0);
				}

				if (isOK71Pressed) {  // add mass dialog box
					isOK71Pressed = false;
					isNodeOutOfRange = false;
					// A mass of zero is rejected, the same as an out-of-range node.
					if (nodeMassed!=0 && nodeMassed<=numNodes && newMassMag != 0) {
						numMasses=numMasses+1;
						if(numMasses > maxMasses) {
							numMasses = numMasses - 1;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_masses_exceeded, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
						else {
							massNode[numMasses] = nodeMassed;
							massMag[numMasses] = newMassMag;
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_mass_addded, numMasses), Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
							saveModel(0);
						}
					}
					else {
						isNodeOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog71();
							}});
					}
				}

				if (isOK71ErrorPressed) {
					isOK71ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 71;
				}

				if (isOK72Pressed) { //delete mass dialog box
					isOK72Pressed = false;
					if (massDeleted!= 0 && massDeleted<=numMasses) {
						for (i=massDeleted; i<numMasses; i++) {
							massNode[i]=massNode[i+1];
							massMag[i]=massMag[i+1];
						}
						numMasses--;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_mass_deleted, massDeleted), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isOK72ErrorPressed = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog72();
							}});
					}
				}

				if (isOK73Pressed) {
					isOK73Pressed = false;
					isNodeMassOutOfRange = false;
					// Modifying a mass also rejects a zero magnitude as well as an out-of-range
					// node or mass number.
					if (nodeMassed!= 0 && nodeMassed<=numNodes && massModified != 0 && massModified<=numMasses && newMassMag != 0) {
						massNode[massModified]=nodeMassed;
						massMag[massModified]=newMassMag;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_mass_modified, massModified), Toast.LENGTH_SHORT);
								toast.setMargin(0, 0.2f);
								((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
								toast.show();
							}
						});
						saveModel(0);
					}
					else {
						isNodeMassOutOfRange = true;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showErrorDialog73();
							}});
					}
				}

				if (isOK73ErrorPressed) { //modify mass dialog box
					isOK73ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 73;
				}

				// reload the viewing options after returning from the viewing options screen
				if (isViewingOptions) {
					// Runs on the next pass, and again on the first pass after the screen resumes.
					isViewingOptions = false;
					isShowNodeNumbers = settings.getBoolean("KEY101",true);
					isShowNodeCoordinates = settings.getBoolean("KEY102",true);
					isShowNodeLoadSymbols = settings.getBoolean("KEY103",true);
					isShowNodeLoadValues = settings.getBoolean("KEY104",true);
					isShowNodeRestraints = settings.getBoolean("KEY105",true);
					isShowNodeDisplacements = settings.getBoolean("KEY106",true);
					isShowNodeMassSymbols = settings.getBoolean("KEY107",true);
					isShowNodeMassValues = settings.getBoolean("KEY108",true);
					isShowSpringSymbols = settings.getBoolean("KEY109",true);
					isShowSpringValues = settings.getBoolean("KEY110",true);
					isShowElementNumbers = settings.getBoolean("KEY111",true);
					isShowElementLengths = settings.getBoolean("KEY112",true);
					isShowElementResults = settings.getBoolean("KEY113",true);
					isShowElementLoads = settings.getBoolean("KEY114",true);
					isShowGridScale = settings.getBoolean("KEY115",true);
					isShowGridLines = settings.getBoolean("KEY116",true);
					defaultgridScaleFactor=settings.getFloat("KEY122",2.0f);
					// Each setting falls back to its stored default key, which in turn falls back
					// to a literal. With neither KEY121 nor KEY122 stored, gridScaleFactor is 2.0;
					// with only KEY122 = 5 stored, it is 5.
					gridScaleFactor=settings.getFloat("KEY121",defaultgridScaleFactor);
					defaultDispSF=settings.getFloat("KEY124",20.0f);
					dispSF=settings.getFloat("KEY123",defaultDispSF);
					defcoordinateOriginX=settings.getFloat("KEY126",0.0f);
					coordinateOriginX=settings.getFloat("KEY125",defcoordinateOriginX);
					defcoordinateOriginY=settings.getFloat("KEY128",0.0f);
					coordinateOriginY=settings.getFloat("KEY127",defcoordinateOriginY);
					defcoordinateSystemType=settings.getInt("KEY130",0);
					coordinateSystemType=settings.getInt("KEY129",defcoordinateSystemType);
					defgMultiplier=settings.getFloat("KEY132",1.0f);
					gMultiplier=settings.getFloat("KEY131",defgMultiplier);
					defsystemOfUnits=settings.getInt("KEY134",0);
					systemOfUnits=settings.getInt("KEY133",defsystemOfUnits);
					ViewingOptions.emailAddress = settings.getString("KEY135", "");
					MainActivity.languageID = settings.getString("KEY150", "");
				}

				// A menu tap is handled in three steps: pick the row, then the category (row 1) or
				// the action code (row 2), then run the action. Row 2 codes are category*10 +
				// slot, for example category 3, slot 5 gives 35.
				if (isMenuAreaActive) {
					isMenuAreaActive = false;
					// A touch exactly on menuBoxBottomY sets neither row, so menuRow keeps its
					// previous value. The slot tests are strict as well, so a touch exactly on a
					// slot boundary selects nothing new.
					if(mMenuAreaUpY < menuBoxBottomY) menuRow = 1;
					if(mMenuAreaUpY > menuBoxBottomY) menuRow = 2;
					if (menuRow == 1) {
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow1 = 1;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow1 = 2;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow1 = 3;
						if(mMenuAreaUpX > i4_x && mMenuAreaUpX < i5_x) menuButtonRow1 = 4;
						if(mMenuAreaUpX > i5_x && mMenuAreaUpX < i6_x) menuButtonRow1 = 5;
						if(mMenuAreaUpX > i6_x && mMenuAreaUpX < i7_x) menuButtonRow1 = 6;
						if(mMenuAreaUpX > i7_x && mMenuAreaUpX < i8_x) menuButtonRow1 = 7;
						if(mMenuAreaUpX > i8_x && mMenuAreaUpX < i9_x) menuButtonRow1 = 8;
						if(mMenuAreaUpX > i9_x && mMenuAreaUpX < i10_x) menuButtonRow1 = 9;
					}
					if (menuRow == 2 && menuButtonRow1 == 1) { //node input
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow2 = 11;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow2 = 12;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow2 = 13;
						if(mMenuAreaUpX > i4_x && mMenuAreaUpX < i5_x) menuButtonRow2 = 14;
						if(mMenuAreaUpX > i5_x && mMenuAreaUpX < i6_x) menuButtonRow2 = 15;
						if(mMenuAreaUpX > i6_x && mMenuAreaUpX < i7_x) menuButtonRow2 = 16;
					}

					if (menuRow == 2 && menuButtonRow1 == 2) { //beam input
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow2 = 21;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow2 = 22;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow2 = 23;
						if(mMenuAreaUpX > i4_x && mMenuAreaUpX < i5_x) menuButtonRow2 = 24;
						if(mMenuAreaUpX > i5_x && mMenuAreaUpX < i6_x) menuButtonRow2 = 25;
					}

					if (menuRow == 2 && menuButtonRow1 == 3) { //loads
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow2 = 31;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow2 = 32;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow2 = 33;
						if(mMenuAreaUpX > i4_x && mMenuAreaUpX < i5_x) menuButtonRow2 = 34;
						if(mMenuAreaUpX > i5_x && mMenuAreaUpX < i6_x) menuButtonRow2 = 35;
						if(mMenuAreaUpX > i6_x && mMenuAreaUpX < i7_x) menuButtonRow2 = 36;
					}

					if (menuRow == 2 && menuButtonRow1 == 4) { //springs
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow2 = 41;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow2 = 42;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow2 = 43;
					}

					if (menuRow == 2 && menuButtonRow1 == 5) { //materials
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow2 = 51;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow2 = 52;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow2 = 53;
					}

					if (menuRow == 2 && menuButtonRow1 == 6) { //sections
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow2 = 61;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow2 = 62;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow2 = 63;
					}

					if (menuRow == 2 && menuButtonRow1 == 7) { // mass
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow2 = 71;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow2 = 72;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow2 = 73;
					}

					if (menuRow == 2 && menuButtonRow1 == 9) { //run
						if(mMenuAreaUpX > i1_x && mMenuAreaUpX < i2_x) menuButtonRow2 = 91;
						if(mMenuAreaUpX > i2_x && mMenuAreaUpX < i3_x) menuButtonRow2 = 92;
						if(mMenuAreaUpX > i3_x && mMenuAreaUpX < i4_x) menuButtonRow2 = 93;
						if(mMenuAreaUpX > i4_x && mMenuAreaUpX < i5_x) menuButtonRow2 = 94;
					}
					// Zoom slots 7 to 9 of row 2 apply in every category. Category rows use at
					// most six slots, so they never collide with these.
					if (menuRow == 2) { // zoom buttons
						if(mMenuAreaUpX > i7_x && mMenuAreaUpX < i8_x) menuButtonRow2 = 7;  // plus zoom
						if(mMenuAreaUpX > i8_x && mMenuAreaUpX < i9_x) menuButtonRow2 = 8;  // minus zoom
						if(mMenuAreaUpX > i9_x && mMenuAreaUpX < i10_x) menuButtonRow2 = 9; // reset zoom
					}
					// Each dispatch clears menuButtonRow2 before posting, so the action fires
					// once; the dialog itself runs later on the UI thread.
					if (menuButtonRow2 == 11) {  //node input
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showInputDialog11();
							}});
					}
					if (menuButtonRow2 == 12) {  //delete node
						menuButtonRow2 = 0;
						// Delete, modify, move, copy and restrain need at least one entry; with
						// none, a toast is shown instead of the dialog.
						if(numNodes > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog12();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 13) {  //move node
						menuButtonRow2 = 0;
						if(numNodes > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog13();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_move, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 31) {  //loads
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showInputDialog31();
							}});
					}
					if (menuButtonRow2 == 32) {  //delete load
						menuButtonRow2 = 0;
						if(numLoads > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog32();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_node_loads_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 33) {  //modify load
						menuButtonRow2 = 0;
						if(numLoads > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog33();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_node_loads_modify, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}

					if (menuButtonRow2 == 34) {  //input member load
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								Intent beamLoadIntent = new Intent(getApplicationContext(),BeamLoads.class);
								startActivity(beamLoadIntent);
							}});
					}
					if (menuButtonRow2 == 35) {  //delete beam load
						menuButtonRow2 = 0;
						if(numBeamLoads > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog35();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_beam_loads_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 36) {  // modify beam load
						menuButtonRow2 = 0;
						if(numBeamLoads > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog36();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_beam_loads_modify, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}

					if (menuButtonRow2 == 14) { // restrain node
						menuButtonRow2 = 0;
						if(numNodes > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog14();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_restrain, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 15) {  //copy node
						menuButtonRow2 = 0;
						if(numNodes > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog15();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_copy, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 16) {  //delete many nodes
						menuButtonRow2 = 0;
						if(numNodes > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog16();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}

					if (menuButtonRow2 == 21) {  //beam input
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showInputDialog21();
							}});
					}
					if (menuButtonRow2 == 22) {  //beam delete
						menuButtonRow2 = 0;
						if(numBeams > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog22();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_beams_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 23) { //beam modify
						menuButtonRow2 = 0;
						if(numBeams > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog23();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_beams_modify, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 24) {  // copy beam
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showInputDialog24();
							}});
					}
					if (menuButtonRow2 == 25) { // delete many beams
						menuButtonRow2 = 0;
						if(numBeams > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog25();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_beams_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 41) {  // add spring
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showInputDialog41();
							}});
					}
					if (menuButtonRow2 == 42) {  // delete spring
						menuButtonRow2 = 0;
						if(numSprings > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog42();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_springs_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 43) {  // modify spring
						menuButtonRow2 = 0;
						if(numSprings > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog43();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_springs_modify, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 51) {  // add material
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showInputDialog51();
							}});
					}
					if (menuButtonRow2 == 52) {  // delete material
						menuButtonRow2 = 0;
						if(numMatls > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog52();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_materials_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 53) {  // modify material
						menuButtonRow2 = 0;
						if(numMatls > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog53a();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_materials_modify, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 61) {  // add section
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								Intent sectionTemplates = new Intent(getApplicationContext(),SectionTemplates.class);
								startActivity(sectionTemplates);
							}});
					}
					if (menuButtonRow2 == 62) {  //delete section
						menuButtonRow2 = 0;
						if(numSections > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog62();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_sections_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}

					if (menuButtonRow2 == 63) {  // modify section
						menuButtonRow2 = 0;
						if(numSections > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog63a();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_sections_modify, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}

					if (menuButtonRow2 == 71) {  // add nodal mass
						menuButtonRow2 = 0;
						mHandler.post(new Runnable() {
							@Override public void run() {
								showInputDialog71();
							}});
					}
					if (menuButtonRow2 == 72) {  // delete nodal mass
						menuButtonRow2 = 0;
						if(numMasses > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog72();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_masses_delete, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}
					if (menuButtonRow2 == 73) {  // modify nodal mass
						menuButtonRow2 = 0;
						if(numMasses > 0) {
							mHandler.post(new Runnable() {
								@Override public void run() {
									showInputDialog73();
								}});
						}
						else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_masses_modify, Toast.LENGTH_SHORT);
									toast.setMargin(0, 0.2f);
									((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
									toast.show();
								}
							});
						}
					}

					// Actions 91, 93 and 94 save with saveModel(0) before opening the next screen;
					// 92 uses saveModel(1).
					if (menuButtonRow2 == 91) { // open input file
						menuButtonRow2 = 0;
						saveModel(0);
						Intent viewModelFile = new Intent(getApplicationContext(),ViewModelFile.class);
						startActivity(viewModelFile);
					}
					if (menuButtonRow2 == 92) { // save input file
						menuButtonRow2 = 0;
						saveModel(1);
					}
					if (menuButtonRow2 == 93) { // execute
						menuButtonRow2 = 0;
						saveModel(0);
						solutionType = 1;
						Intent sol = new Intent(getApplicationContext(),Solution.class);
						startActivity(sol);
					}
					if (menuButtonRow2 == 94) { // execute frequency
						menuButtonRow2 = 0;
						saveModel(0);
						solutionType = 2;
						Intent sol = new Intent(getApplicationContext(),Solution.class);
						startActivity(sol);
					}
					if (menuButtonRow2 == 7) {  //zoom in
						menuButtonRow2 = 0;
						// Zoom in by 10%, capped at 1000 px per division, with int truncation: 100
						// becomes 110, then 121.
						lineInterval = (int)(lineInterval*1.1);
						lineInterval = Math.min(1000,lineInterval);
					}
					if (menuButtonRow2 == 8) {  //zoom out
						menuButtonRow2 = 0;
						// Zoom out by 10%, never below 10: 100 becomes 90, then 81.
						lineInterval = (int)(lineInterval*0.9);
						lineInterval = Math.max(10,lineInterval);
					}
					if (menuButtonRow2 == 9) { // reset zoom button
						menuButtonRow2 = 0;
						// The next pass refits the view to the model, or restores the initial
						// origin when there are no nodes.
						isInitializeOrigin = true;
					}
					// The settings button opens ViewingOptions and resets the category to 1.
					// isViewingOptions makes the loop reload the preferences on its next pass.
					if (menuButtonRow1 == 8) { //view settings
						menuButtonRow1 = 1;
						isViewingOptions = true;
						Intent viewSet = new Intent(getApplicationContext(),ViewingOptions.class);
						startActivity(viewSet);
					}
				}

				// Every path after lockCanvas reaches this unlock. The only early exit in the
				// loop, the invalid-surface continue, comes before lockCanvas. A new return or
				// continue between the two would leave the canvas locked.
				holder.unlockCanvasAndPost(canvas);
			} //end of while
		}

		/**
		 * Stops the loop after the current pass and blocks until the render thread has finished
		 * it. t must have been set by resume().
		 */
		public void pause() {
			isItOK = false;
			try {
				t.join();
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
			t=null;
		}

		/**
		 * A Thread cannot be restarted, so each resume creates a new one. isItOK is set before
		 * start so the loop does not exit at once.
		 */
		public void resume() {
			isItOK=true;
			t=new Thread(this);
			t.start();
		}
}
	/**
	 * These two are static, unlike the other OK flags. Menu items 34 and 61 open the BeamLoads and
	 * SectionTemplates activities instead of dialogs of this class, and this loop consumes these
	 * flags together with the static newBeamLoad* and newSection* values.
	 */
	public static boolean isOK34Pressed;
	public static int solutionType; // 1 = "displacements", 2 = "mode shapes"
}
