package com.lannoria.beam_2d;
import Jama.Matrix;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;

public class Solution extends AppCompatActivity {

	public static double[][] uvwDisp; // uvw coefficients of displacement
	public static double[][] beamFM; //beam forces and moments
	public static int[] selectedMode;

	double[][][] beamGlobalK; //beam element stiffness matrices in global coordinates
	double[][][] dcm; //beam transformation (direction cosines) matrices
	double[] beamRhoAL; //beam rho*A*L
	double[] beamEPS; //beam Elastic Pre-Stresses (Forces)
	double[] beamL; //beam lengths

	double[][] phiAll6; //matrix of mode shapes (DOF x modes)
	int[][] globalDOF; //nodal coefficient DOF's
	int[] gDOF; //beam global DOF's

	private TextView editText;

	//Initiate action bar creation
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu
		getMenuInflater().inflate(R.menu.menu_actionbar, menu);
		return true;
	}

	//Set back arrow and sharing button functionality
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		final int id = item.getItemId();

		//Back Arrow
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		//Sharing
		if (id == R.id.menu_sharing) {
			try {
				//point to TextView with all solution text
				editText = (TextView) findViewById(R.id.solutionTV);

				//Save Outputs to Download Folder Save Text messages and email to an Inbox
				FileOutputStream fout = openFileOutput("results.txt", MODE_PRIVATE);
				DataOutputStream dos = new DataOutputStream(fout);
				// writeChars writes two bytes per character with no length prefix, so this private
				// copy differs in format from the external writeUTF copy.
				dos.writeChars(editText.getText().toString());
				dos.close();
				fout.close();

				// The returned File is not used; sendEmail rebuilds the same path itself.
				copyFileToExternal("results.txt", editText);
				sendEmail(ViewingOptions.emailAddress, editText);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The sharing branch also falls through to here.
		return super.onOptionsItemSelected(item);
	}

	//alert pop up - something went wrong during the analysis, so the solution can't be committed!
	protected void showErrorSolution() {

		//define the alert builder
		LayoutInflater inflater = LayoutInflater.from(Solution.this);
		View viewPopUp = inflater.inflate(R.layout.error_solution, null);

		//for popup box
		this.setTheme(R.style.AlertDialogCustom);
		AlertDialog.Builder alertDialogAddLoads = new AlertDialog.Builder(Solution.this);
		alertDialogAddLoads.setView(viewPopUp);

		// Without cancel, the OK button is the only way to close the dialog.
		alertDialogAddLoads
				.setCancelable(false)
				.setPositiveButton(this.getString(R.string.okay), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogAddLoads.create();
		// show it
		alertDialog.show();
	}

	//populate uvwDisp array with the mode shapes - displacements corresponding to the selected eigenfrequency.
	protected void setModeShape() {
		// Nodes are numbered from 1 to numNodes inclusive.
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

		for (int i = 1; i<SurfaceXYGrid.numBeams+1; i++){

			// Slots 1-3 take the DOF numbers of node I (beamIJ.x) and slots 4-6 those of node J
			// (beamIJ.y), so gDOF needs at least 7 entries.
			gDOF[1] = globalDOF[SurfaceXYGrid.beamIJ[i].x][1];
			gDOF[2] = globalDOF[SurfaceXYGrid.beamIJ[i].x][2];
			gDOF[3] = globalDOF[SurfaceXYGrid.beamIJ[i].x][3];
			gDOF[4] = globalDOF[SurfaceXYGrid.beamIJ[i].y][1];
			gDOF[5] = globalDOF[SurfaceXYGrid.beamIJ[i].y][2];
			gDOF[6] = globalDOF[SurfaceXYGrid.beamIJ[i].y][3];

			double[][] temp = (double[][]) Array.newInstance(double.class, 6, 6);
			double[] temp2 = new double[6];

			for (int m = 1; m<7; m++) {

				// A DOF number of 0 marks a supported direction with zero displacement. Number k
				// reads row k-1 of phiAll6, and the 1-based mode number reads column
				// selectedMode[0]-1.
				if (gDOF[m] != 0) {
					temp2[m-1] = phiAll6[gDOF[m]-1][selectedMode[0]-1];
				}

				if (gDOF[m] == 0) {
					temp2[m-1] = 0;
				}

				for (int n = 1; n<7; n++){
					// beamGlobalK is 1-based in both indices, so entries [1..6][1..6] fill the
					// 0-based 6x6 block.
					temp[m-1][n-1] = beamGlobalK[i][m][n];
				}

			}

			//get vector of beam end forces in global coordinates (K * displacements)
			Matrix u = new Matrix(temp).times(new Matrix(temp2,6));

			//get Force and Moment for each beam
			//Add any Elastic Pre-Stresses and Loads (ADD rhoAL/2 AND rhoAL*L/12)
			beamFM[i][1] = u.get(0, 0) * dcm[i][1][1] + (u.get(1, 0) + beamRhoAL[i] / 2.0) * dcm[i][1][2] + beamEPS[i];
			beamFM[i][4] = u.get(3, 0) * dcm[i][4][4] + (u.get(4, 0) + beamRhoAL[i] / 2.0) * dcm[i][4][5] - beamEPS[i];
			beamFM[i][2] = u.get(0, 0) * dcm[i][2][1] + (u.get(1, 0) + beamRhoAL[i] / 2.0) * dcm[i][2][2];
			beamFM[i][5] = u.get(3, 0) * dcm[i][5][4] + (u.get(4, 0) + beamRhoAL[i] / 2.0) * dcm[i][5][5];

			//if moment start is positive, end should be negative!
			beamFM[i][3] = u.get(2, 0) * dcm[i][3][3] + beamRhoAL[i] * beamL[i] / 12.0 * dcm[i][2][2];
			beamFM[i][6] = u.get(5, 0) * dcm[i][6][6] - beamRhoAL[i] * beamL[i] / 12.0 * dcm[i][5][5];

		}
	}

	private File copyFileToExternal (String fileName, TextView TV) {

		//Create files in download folder
		String newFolder = "/download/";
		String extStorage = Environment.getExternalStorageDirectory().toString();
		String path = extStorage + newFolder;

		try {

			//Create a new file in known location that can be manually emailed
			File myNewFolder = new File(path);
			myNewFolder.mkdirs();
			File myFile = new File(myNewFolder + "/" + fileName);

			FileOutputStream fout_test = new FileOutputStream(myFile);
			DataOutputStream dos_test = new DataOutputStream(fout_test);
			// writeUTF adds a two-byte length prefix and throws if the encoded text exceeds 65535
			// bytes. The catch below then returns null.
			dos_test.writeUTF(TV.getText().toString());
			dos_test.close();
			fout_test.close();

			//Check if the file exists now
			String emailFile = String.valueOf(myFile);
			File file = new File(emailFile);

			if (file.exists()){
				return myFile;
			} else {
				return null;
			}

		} catch (Exception e) {
			return null;
		}
	}

	//Email results file to user
	private void sendEmail(String emailAddress, TextView TV) {

		//File needs to match that used in "copyFileToExternal"
		String emailFile = Environment.getExternalStorageDirectory() + "/download/results.txt";

		//point to file
		File myGoodFile = new File(emailFile);

		// Grant permission to read the attached file from the receiving app
		Uri contentUri = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getApplicationContext().getPackageName() + ".provider",myGoodFile);
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		//subject and body of email
		if (SurfaceXYGrid.solutionType == 1){
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.out_email_static_solution, SurfaceXYGrid.modelName));
		}
		if (SurfaceXYGrid.solutionType == 2){
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.out_email_dynamic_solution, SurfaceXYGrid.modelName));
		}
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
		emailIntent.putExtra(Intent.EXTRA_TEXT, TV.getText().toString());

		//attach file and type
		emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
		emailIntent.setType("text/plain");

		// open the app chooser to send
		startActivityForResult(Intent.createChooser(emailIntent, this.getString(R.string.out_email_sending)), 1222);

	}
}
