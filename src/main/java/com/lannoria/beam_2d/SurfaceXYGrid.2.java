package com.lannoria.beam_2d;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Screen activity that pans and pinch-zooms a grid canvas and saves or loads the model held in the
 * static arrays below. Every table is indexed from 1 and slot 0 is never used, so 500-entry tables
 * hold at most 499 items and 50-entry tables at most 49.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener
{

    // Shared variables:  ('static' means they are class (static) variables,
    //                      and can be accessed anywhere in the program.)

    public static String modelName = "";

    public static int numNodes;        // Number of nodes
    /**
     * Entries are created only when a model is loaded, so any slot above numNodes may still be
     * null.
     */
    public static PointF[] nodeXY = new PointF[500];     // Coordinates of nodes
    public static int[]   restXY = new int[500];          // Restraint conditions

    public static int numLoads;          // Number of loads
    public static int[]   loadNode = new int[500];
    public static int[]   loadDir = new int[500];        // Loads applied at nodes
    public static float[] loadMag = new float[500];

    public static int numSprings;          // Number of node springs
    public static int[]   springNode = new int[500];
    public static int[]   springDir = new int[500];
    public static float[] springMag = new float[500];

    public static int numBeamLoads;    // Number of beam loads
    public static int[]   beamLoadType = new int[500];    // Beam load type
    public static float[] beamLoadMag = new float[500];   // Beam load magnitude
    public static float[] beamLoadInfo = new float[500];  // Beam load info

    public static int numBeams;        // Number of beams
    /**
     * Each Point holds the two node numbers of one beam in x and y, not coordinates.
     */
    public static Point[] beamIJ = new Point[500];         // Nodes of beam ends
    public static int[]   beamMatl = new int[500];       // Material of beams
    public static int[]   beamSection = new int[500];    // Section of beams
    public static int[]   beamLoad = new int[500];       // Load applied to beams
    public static float[] beamDT = new float[500];       // Temperature change in beams
    public static int newBeamLoad;

    public static int numMasses;        // Number of masses
    public static int[]   massNode = new int[50];         // Node where mass is located
    public static float[] massMag = new float[50];       // Mass magnitude

    public static int numMatls;          // Number of materials
    public static String[] matlName = new String[50];
    public static float[] matlE = new float[50];
    public static float[] matlRho = new float[50];
    public static float[] matlCTE = new float[50];

    public static int numSections;      // Number of sections
    public static String[] sectionName = new String[50];
    public static float[] sectionI = new float[50];    // Section: I-value, ...
    public static float[] sectionA = new float[50];    // ... and cross section area

    public static int systemOfUnits;    // System of units
    public static float gMultiplier;   // "g" constant in the units used

    OurView v;

    // Canvas and touch state:

    float originX = 100, originY = -100;     // Canvas origin (in pixels) from left-top corner
    /**
     * pinchDistStart is set on the second finger down and read on finger up to get zoomRatio.
     */
    float pinchDistStart = 0, pinchDistStop = 0;
    float zoomRatio = 1;     // For pinch zoom
    float dx, dy;
    float x, y;
    int numOfPointers = 0;
    float mLastTouchX;
    float mLastTouchY;
    float mMenuAreaDownX, mMenuAreaDownY;
    float mMenuAreaUpX, mMenuAreaUpY;
    /**
     * An int, so each zoom step truncates it. For example, 100 * 1.5 gives 150, but 7 * 0.5 gives
     * 3.
     */
    int lineInterval = 100;    // Pixels in line interval
    PointF zoomCenter = new PointF(0, 0);
    float zoomCenterX, zoomCenterY;
    int lineIntervalOld;
    int canvasHeight;
    boolean isMenuAreaActive;

    boolean isPlotDisplacements;
    boolean isPlotForcesA;
    boolean isPlotForcesV;
    boolean isPlotMoments;

    // Values read while loading a model file
    int lineNum;                // line number in the model file being read
    float newX;
    float newY;
    int newBeamI;
    int newBeamJ;
    int newBeamMatl;
    int newBeamSection;
    float newBeamDT;

    Handler mHandler = new Handler();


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
                // writeBytes keeps only the low eight bits of each char. A name must also fit on
                // one line, or every later value is read from the wrong line.
                dataStream.writeBytes(matlName[i]);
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
                dataStream.writeBytes(sectionName[i]);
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
                        TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                        v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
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
                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.toastText));
                    toast.show();
                }
            });
        }
    }     // End of loadExistingModel()


}
