package com.lannoria.beam_2d;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the loaded model in static arrays shared by all instances. Every array is
 * filled from index 1, so slot 0 stays unused and a 500-slot array holds at most 499 records (49
 * for the 50-slot arrays).
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    public static int systemOfUnits; //system of units read from the model file
    //Arrays into which global information about model is loaded
    //For nodes:
    public static PointF nodeXY[] = new PointF[500]; //coordinates of a node (pt)
    public static int restXY[] = new int[500]; //support conditions for a node

    //For beams:
    public static int beamSection[] = new int[500]; //particular section assigned to beam
    public static int beamMatl[] = new int[500]; //particular material assigned to beam
    public static int beamLoad[] = new int[500]; //loading status
    public static Point beamIJ[] = new Point[500]; //start, end nodes of beam (pt)
    //Data for beam loading
    public static int beamLoadType[] = new int[500]; //type of each beam load
    public static float beamLoadMag[] = new float[500]; //magnitude of each beam load
    public static float beamLoadInfo[] = new float[500]; //Extra info for each beam load
    public static float beamDT[] = new float[500];
    //material parameters for current model:
    public static String matlName[] = new String[50]; //holds name of each desired material
    public static float matlE[] = new float[50]; //holds E value for each desired material
    public static float matlRho[] = new float[50]; //holds rho value for each desired material
    public static float matlCTE[] = new float[50]; //holds coefficient of thermal expansion

    //Section parameters for current model:
    public static String sectionName[] = new String[50]; //holds name of each desired section
    public static float sectionI[] = new float[50]; //holds I value for each desired section
    public static float sectionA[] = new float[50]; //holds A value for each desired section

    //For nodal loads, springs and masses:
    public static int loadNode[] = new int[500]; //applied load node
    public static int loadDir[] = new int[500]; //direction of load
    public static float loadMag[] = new float[500]; //(pt)
    public static int springNode[] = new int[500]; //applied spring node
    public static int springDir[] = new int[500]; //direction of spring
    public static float springMag[] = new float[500]; //(pt)
    public static int massNode[] = new int[50]; //applied mass node
    public static float massMag[] = new float[50]; //mass magnitude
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

    public static float gMultiplier; //global multiplier read from model file

    int lineNum; //current line when reading a model file
    float newX, newY;
    int newBeamI, newBeamJ, newBeamMatl, newBeamSection;
    public static int newBeamLoad;
    float newBeamDT;

    boolean isPlotDisplacements, isPlotForcesA, isPlotForcesV, isPlotMoments;

    //name of the model file in assets:
    public static String modelName = "";
    Handler mHandler = new Handler();

    //Loads the arrays of model data from a model file in assets
    protected void loadSampleModel() {
        int i;
        SharedPreferences settings = getApplicationContext().getSharedPreferences("PreferenceFile", 0);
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
}
