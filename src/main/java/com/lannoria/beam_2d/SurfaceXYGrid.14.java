package com.lannoria.beam_2d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Editing screen for the 2D beam model. The model lives in public static arrays with count fields
 * (numNodes, numBeams and so on), and edits are applied on the OurView render thread.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

	public static float gMultiplier;
	/**
	 * These two are static, unlike the other OK flags. Menu items 34 and 61 open the BeamLoads and
	 * SectionTemplates activities instead of dialogs of this class, and this loop consumes these
	 * flags together with the static newBeamLoad* and newSection* values.
	 */
	public static boolean isOK34Pressed;
	public static boolean isOK61Pressed;
	public static int newBeamLoad;
	public static float newBeamLoadInfo;
	public static float newBeamLoadMag;
	public static int newBeamLoadType;
	public static float newSectionA, newSectionI;
	public static String newSectionName;
	public static int numBeamLoads, numBeams, numLoads, numMasses, numMatls, numNodes, numSections, numSprings;
	public static int solutionType; // 1 = "displacements", 2 = "mode shapes"
	public static int systemOfUnits;

	/**
	 * All model tables are 1-based. Every loop here runs from 1 to the count, and every add writes
	 * at count+1, so index 0 is never used. Node, beam, load and spring tables hold 500 entries;
	 * material, section and mass tables hold 50. The max* limits checked on add must be smaller
	 * than these sizes.
	 */
	public static PointF[] nodeXY = new PointF[500];
	public static Point[] beamIJ = new Point[500];
	public static int[] beamMatl = new int[500];
	public static int[] beamSection = new int[500];
	public static int[] beamLoad = new int[500];
	public static float[] beamDT = new float[500];
	public static int[] restXY = new int[500];  // 1 = restrained in X; 2 = restrained in Y; 3 = restrained in Z (out of plane);
	                                            // 4 = restrained in both X and Y; 5 = restrained in X, Y and Z; 6 = restrained in X and Z; 7 = restrained in Y and Z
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
	public static int[] beamLoadType = new int[500];
	public static float[] beamLoadMag = new float[500];
	public static float[] beamLoadInfo = new float[500];

	int beamCopied, beamCopiedIters;
	int beamDeleted, beamDeletedFrom, beamDeletedTo;
	float beamL;
	int beamLoadDeleted;
	int beamLoadModified;
	int beamModified;
	int canvasHeight, canvasWidth;
	float circleRadius;
	float coordinateOriginX, coordinateOriginY;
	int coordinateSystemType;
	float cosStartAngle;
	float defaultDispSF, defaultgridScaleFactor;
	float defcoordinateOriginX, defcoordinateOriginY;
	int defcoordinateSystemType;
	float defgMultiplier;
	int defsystemOfUnits;
	float dispSF;
	int elementDuplicate;
	float gridScaleFactor;
	float halfMessageWidth;
	int iStart, iStop;
	float ijdx, ijdy;
	float ilocX, ilocY;
	boolean isAnimateMode;
	boolean isBeamLoadConnected;
	boolean isBeamLoadOutOfRange;
	boolean isBeamOutOfRange;
	boolean isElementDuplicate;
	boolean isLoadSampleModel;
	boolean isMatlConnected;
	boolean isMenuAreaActive;
	boolean isNodeConnected;
	boolean isNodeDuplicate;
	boolean isNodeLoadOutOfRange;
	boolean isNodeMassOutOfRange;
	boolean isNodeOutOfRange;
	boolean isNodeRestrainedOutOfRange;
	boolean isNodeSpringOutOfRange;
	/**
	 * Each isOKnnPressed flag is consumed once by the render loop and cleared there. nn is the
	 * menuButtonRow2 code of the action and matches showInputDialognn.
	 */
	boolean isOK11ErrorPressed, isOK11Pressed;
	boolean isOK12ErrorPressed, isOK12Pressed;
	boolean isOK13ErrorPressed, isOK13Pressed;
	boolean isOK14ErrorPressed, isOK14Pressed;
	boolean isOK15Pressed, isOK15aErrorPressed, isOK15bErrorPressed;
	boolean isOK16ErrorPressed, isOK16Pressed;
	boolean isOK21Pressed;
	boolean isOK22ErrorPressed, isOK22Pressed;
	boolean isOK23Pressed;
	boolean isOK24Pressed, isOK24aErrorPressed, isOK24bErrorPressed;
	boolean isOK25ErrorPressed, isOK25Pressed;
	boolean isOK31ErrorPressed, isOK31Pressed;
	boolean isOK32ErrorPressed, isOK32Pressed;
	boolean isOK33ErrorPressed, isOK33Pressed;
	boolean isOK35ErrorPressed, isOK35Pressed;
	boolean isOK36ErrorPressed, isOK36Pressed;
	boolean isOK41ErrorPressed, isOK41Pressed;
	boolean isOK42ErrorPressed, isOK42Pressed;
	boolean isOK43Pressed;
	boolean isOK51Pressed;
	boolean isOK52ErrorPressed, isOK52Pressed;
	boolean isOK53aPressed, isOK53bPressed;
	boolean isOK62ErrorPressed, isOK62Pressed;
	boolean isOK63aPressed, isOK63bPressed;
	boolean isOK71Pressed;

	/**
	 * Render-thread view. Each pass draws the model and the menu, then applies any pending edit
	 * flags. Dialogs and toasts go through mHandler because Android UI objects must be used on the
	 * main thread.
	 */
	public class OurView extends SurfaceView implements Runnable {
		Thread t = null;
		boolean isItOK = false;

		@Override
		public void run() {
			SharedPreferences settings = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			int i, j, k;

			// Runs once each time the render thread starts, so every pause/resume cycle applies
			// zoomRatio to lineInterval again.
			lineInterval = (int)(lineInterval*zoomRatio);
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
				canvasHeight = (int)((canvas.getHeight()) - getResources().getDimension(R.dimen.dp80));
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
							lineInterval = Math.min(lineIntervalX,lineIntervalY);
							originX= canvasWidth/2f - (maxX+minX)/2f*scaleXY*lineInterval;
							originY=-canvasHeight/2f + (maxY+minY)/2f*scaleXY*lineInterval;
						}
					}
					canvas.drawColor(Color.rgb(255,255,190)); //pale yellow
					// lineInterval must be at least 1 here. These are int divisions, and a zero
					// throws ArithmeticException. The +2 below adds lines so that partial cells at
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
						Paint lpen = new Paint(); // color scale bar
						Paint lpen1 = new Paint(); // colored members
						lpen1.setStrokeWidth(getResources().getDimension(R.dimen.dp8));
						lpen1.setStyle(Paint.Style.STROKE);
						Paint lpenText = new Paint(); // member result labels
						lpenText.setTextSize(getResources().getDimension(R.dimen.sp14));
						lpenText.setFakeBoldText(true);
						lpenText.setTextAlign(Paint.Align.CENTER);
						// The running max and min start at -1e6 and 1e6; with no beams, they keep
						// these seeds.
						double maxForce = -1.e6;
						double forceTol = 1.e6;
						if (isPlotForcesA == true) {  //Max-min Axial forces
							editor.putBoolean("MODEL_ACTION7", false);
							for (j = 1; j<=numBeams; j++) {
								// End-i results (columns 1-3) are negated and end-j results
								// (columns 4-6) are taken as they are, matching the colouring
								// below. maxForce ends as the largest of these values and forceTol
								// as the smallest.
								maxForce = Math.max(Math.max(maxForce,-(Solution.beamFM[j][1])),Solution.beamFM[j][4]);
								forceTol = Math.min(Math.min(forceTol,-(Solution.beamFM[j][1])),Solution.beamFM[j][4]);
							}
						}
						else if (isPlotForcesV == true) {  //Max-min lateral shears
							editor.putBoolean("MODEL_ACTION8", false);
							for (j = 1; j<=numBeams; j++) {
								maxForce = Math.max(Math.max(maxForce,-(Solution.beamFM[j][2])),Solution.beamFM[j][5]);
								forceTol = Math.min(Math.min(forceTol,-(Solution.beamFM[j][2])),Solution.beamFM[j][5]);
							}
						}
						else if (isPlotMoments == true){  //Max-min moments
							editor.putBoolean("MODEL_ACTION10", false);
							for (j = 1; j<=numBeams; j++) {
								maxForce = Math.max(Math.max(maxForce,-(Solution.beamFM[j][3])),Solution.beamFM[j][6]);
								forceTol = Math.min(Math.min(forceTol,-(Solution.beamFM[j][3])),Solution.beamFM[j][6]);
							}
						}
						// One apply() covers whichever MODEL_ACTION flag was cleared above.
						editor.apply();
						String maxForceString = String.format("%.0f",maxForce);
						String forceTolString = String.format("%.0f",forceTol);
						// The bar is 8dp wide per character of the longer of the two limit labels,
						// so the scale text fits over it.
						float maxLength = Math.max(Math.max(0.0f,maxForceString.length()),forceTolString.length());
						for (j = 1; j<=numBeams; j++) {
							i=beamIJ[j].x;
							k=beamIJ[j].y;
							ilocX = originX + nodeXY[i].x*scaleXY*lineInterval;
							ilocY = originY - nodeXY[i].y*scaleXY*lineInterval+canvasHeight;
							jlocX = originX + nodeXY[k].x*scaleXY*lineInterval;
							jlocY = originY - nodeXY[k].y*scaleXY*lineInterval+canvasHeight;
							double forceRange = maxForce-forceTol;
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
									int nColor=Color.HSVToColor(hueScale);
									lpen1.setColor(nColor);
									canvas.drawLine(ilocX+xLeft,ilocY+yLeft,ilocX+xRight,ilocY+yRight,lpen1);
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
									lpen1.setColor(Color.HSVToColor(hueScale));
									canvas.drawLine(ilocX+xLeft,ilocY+yLeft,ilocX+xRight,ilocY+yRight,lpen1);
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
								int nColor=Color.HSVToColor(hueScale);
								lpen1.setColor(nColor);
								canvas.drawLine(ilocX,ilocY,jlocX,jlocY,lpen1);
							}
							canvas.drawCircle(ilocX,ilocY,circleRadius,penDrawBlackNodes);
							canvas.drawCircle(jlocX,jlocY,circleRadius,penDrawBlackNodes);
							hueScale[0]=(startColor+endColor)/2;
							lpenText.setColor(Color.HSVToColor(hueScale));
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
								halfMessageWidth = lpenText.measureText(message,0,message.length())/2.0f;
								rectWidth = halfMessageWidth;
								canvas.drawRect(xcg-rectWidth,ycg-getResources().getDimension(R.dimen.dp8),xcg+rectWidth,
										ycg+getResources().getDimension(R.dimen.dp8),penDrawBkgndRectFill); // 8
								canvas.drawText(message,xcg,ycg+getResources().getDimension(R.dimen.dp5),lpenText); // 5
							}
						}

						// The colour bar has 240 rows of canvasHeight/240 px each. Hue 240 (blue)
						// is at the bottom and hue 1 at the top, so the bottom matches forceTol
						// and the top matches maxForce, as the labels below state.
						float widthC = canvasHeight/240.0f;
						int shades = 240;
						hueScale[0] = 240.0f; // start at blue
						float rowX = 0.0f;
						for (j = shades; j>=1; j--) {
							int nColor=Color.HSVToColor(hueScale);
							lpen.setColor(nColor);
							canvas.drawRect(canvasWidth-getResources().getDimension(R.dimen.dp8)*maxLength,canvasHeight-rowX,canvasWidth,
									canvasHeight-rowX-widthC,lpen);  // 8
							rowX += widthC;
							hueScale[0]-=1;
						}
						canvas.drawLine(canvasWidth-getResources().getDimension(R.dimen.dp8)*maxLength,canvasHeight,
								canvasWidth-maxLength*getResources().getDimension(R.dimen.dp8),0,penDrawVertLine);  // 8
						// scale markers
						double scale = (maxForce-forceTol)/6.0 ; // subdivide scale range into six parts
						float heightC = (canvasHeight - getResources().getDimension(R.dimen.dp15))/6.0f; // 15
						double yValue = forceTol;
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
						if((numNodes) <= maxNodes) {
							nodeXY[numNodes] = new PointF(newX, newY);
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
						// Clearing this entry matters when the last node is deleted. In that case
						// the shift loop does not run, and a node added later in that slot would
						// otherwise inherit the restraint.
						restXY[nodeDeleted] = 0;
						for (i=nodeDeleted; i<numNodes; i++) {
							nodeXY[i]=nodeXY[i+1];
							restXY[i]=restXY[i+1];
						}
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
					menuButtonRow2 = 13;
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
						restXY[nodeDeleted] = 0;
						for (i=nodeDeleted; i<numNodes; i++) {
							nodeXY[i]=nodeXY[i+1];
							restXY[i]=restXY[i+1];
						}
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
					final int finalJ = nodeIndex;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_deleted_many, nodeDeletedTo-finalJ-1), Toast.LENGTH_SHORT);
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
							// copy steps add nothing. The count is raised and the slot written
							// before the maxBeams test, which then takes the count back.
							if (isElementDuplicate!=true && isNodeOutOfRange!=true) {
								numBeams++;
								beamIJ[numBeams] = new Point(newBeamI, newBeamJ);
								beamMatl[numBeams]=newBeamMatl;
								beamLoad[numBeams]=newBeamLoad;
								beamSection[numBeams]=newBeamSection;
								beamDT[numBeams]=newBeamDT;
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
					final int finalJ = beamIndex;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_element_deleted_many, beamDeletedTo-finalJ-1), Toast.LENGTH_SHORT);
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

				if (isOK33ErrorPressed) {
					isOK33ErrorPressed = false;
					isMenuAreaActive = true;
					menuButtonRow2 = 33;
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
					// Runs on the first pass after the settings screen has been opened from the
					// menu.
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

	} // end of OurView subclass
}
