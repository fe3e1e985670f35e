/*
 * Reads a saved beam model from the app's private files and shows it in a monospace text view as a
 * formatted, unit-labelled listing; it can also share that listing by e-mail. The model name comes
 * from shared preferences. A single pass over the file's lines fills a StringBuilder, and each
 * line is matched to its section by its absolute line number. The first two lines and the
 * beam-load count are also written into static fields of SurfaceXYGrid. The share menu item writes
 * the listing to a private file and a UTF-8 copy under external storage, then fires a send intent
 * that uses the listing as body text and the copy as attachment.
 */
package com.lannoria.beam_2d;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Screen that turns the stored model file into readable text in onCreate, and exports that same
 * text when the sharing action is chosen.
 */
public class ViewModelFile extends AppCompatActivity {

    /**
     * Direction code of the spring row being parsed; each spring row overwrites it, so after
     * loading it holds the last spring's direction, or stays 1 if there are no springs.
     */
    public int springDir = 1;
    /**
     * Held as a field because both the loader and the sharing code read the built listing back
     * from this view's text.
     */
    private TextView modelFileTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Shows the up arrow; a tap on it arrives as android.R.id.home in onOptionsItemSelected,
        // which closes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_view_model_file);

        SharedPreferences prefs =
                getApplicationContext().getSharedPreferences(
                        "PreferenceFile",
                        MODE_PRIVATE);

        // The stored name is used as a file name in the app's private files directory, which
        // openFileInput below resolves.
        String modelFileName = prefs.getString("MODEL_NAME", "");

        modelFileTV = findViewById(R.id.modelFileTV);
        // A fixed-width font is needed because the tables below align their columns with padded
        // String.format fields.
        modelFileTV.setTypeface(Typeface.MONOSPACE);

        String aline;
        // Collects the whole listing; it is put into the view only after the file has been read to
        // the end.
        StringBuilder stringBuilder = new StringBuilder();

        try {
            // If no such file exists this throws FileNotFoundException, handled by the catch
            // below, so the view gets no text and no title.
            FileInputStream fis = openFileInput(modelFileName);
            DataInputStream dis = new DataInputStream(fis);
            // The reader decodes with the platform default charset and yields the file one text
            // line per readLine call.
            BufferedReader br = new BufferedReader(new InputStreamReader(dis));
            // The title carries the file name and is added only after the file opened without
            // error.
            stringBuilder.append(getString(R.string.view_model, modelFileName));

            // The x and y of a node arrive on separate lines, so they are kept here until the
            // restraint line completes the row.
            float nodeX = 0.f;
            float nodeY = 0.f;

            // Each section keeps the count read from the file, a counter of records already
            // finished and, for the long tables, the counter value where the header was last
            // printed. The other ints hold fields of the current record between its lines.
            int lineCount = 0, nodeCount = 0, nodeCounter = 0, numberOfNodes = 0, nodeHeaderCount = 0;
            int numberOfNodeLoads = 0, nodeLoadCount = 0, nodeLoadHeaderCount = 0;
            int nodeLoadNode = 0, docBeamNodeLoadNumber = 0, docBeamNodeLoadiDirection = 0;
            int beamLoadCount = 0, BeamLoadTypeMacro = 0;
            int numberOfMasses = 0, massNumber = 0;
            int numberOfMaterials = 0, materialCount = 0;
            int numberOfSections = 0, sectionCount = 0;
            int beamNumber = 0, beamI = 0, beamJ = 0, beamMaterial = 0, beamSection = 0, beamLoad = 0;
            int numberOfBeams = 0, beamCount = 0, beamHeaderCount = 0;
            int numberOfSprings = 0, springCount = 0, springHeaderCount = 0, docSpringNumber = 0, springNode = 0;
            while ((aline = br.readLine()) != null) {

/* start with the decision-point order:

- systemOfUnits
- gMultiplier
- numberOfNodes (NOD)
  - node info : xPos, yPos, restraint
- numberOfNodeLoads (NL)
  - beamNode load info : nodeNumber, xyzLoadDirection, load
- numberOfBeamLoads (BL)
- numberOfMasses (MS)
- numberOfMaterials (MAT)
- numberOfSections (SEC)
- numberOfBeams (BEM)
  - beam info : nodeI, nodeJ, materialNumber, sectionNumber, beamLoadNumber, deltaTemperatureF
- numberOfSprings (SPR)
and EOF (end of file)

 */

                lineCount+=1;

                if(lineCount==1){
                    // Stored in a static field and read again by every unit choice in this loop,
                    // so it must be set before any later section is formatted.
                    SurfaceXYGrid.systemOfUnits=Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_system_of_units));
                    // Codes 0 to 3 each choose one label. Any other value adds no label, and it
                    // also adds no unit suffix in the sections below.
                    if (SurfaceXYGrid.systemOfUnits==0) {
                        stringBuilder.append(getString(R.string.view_ee_1_eng_english));
                    }
                    if (SurfaceXYGrid.systemOfUnits==1) {
                        stringBuilder.append(getString(R.string.view_ee_2_eng_english));
                    }
                    if (SurfaceXYGrid.systemOfUnits==2) {
                        stringBuilder.append(getString(R.string.view_si_1_internationl_sys));
                    }
                    if (SurfaceXYGrid.systemOfUnits==3) {
                        stringBuilder.append(getString(R.string.view_si_2_internationl_sys));
                    }
                }
                if(lineCount==2){
                    SurfaceXYGrid.gMultiplier=Float.parseFloat(aline);
                    stringBuilder.append(getString(R.string.view_gravity_multiplier, SurfaceXYGrid.gMultiplier));
                }
                // number of nodes
                if(lineCount==3*nodeCount+1+2) {
                    // The count is read only while nodeCount is 0. Once nodeCount is k, 3k+3 is
                    // the last line of node k, which has already been read, so later lines cannot
                    // match. Every count test below has the same property.
                    numberOfNodes=Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_number_of_nodes, numberOfNodes));
                    // With zero nodes no table header is printed, and the node block below never
                    // runs because nodeCount < 0 is false.
                    if (numberOfNodes!=0) {
                        if (SurfaceXYGrid.systemOfUnits ==0) {
                            stringBuilder.append(getString(R.string.view_node_x_y_rest_ft));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==1) {
                            stringBuilder.append(getString(R.string.view_node_x_y_rest_in));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==2) {
                            stringBuilder.append(getString(R.string.view_node_x_y_rest_m));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==3) {
                            stringBuilder.append(getString(R.string.view_node_x_y_rest_cm));
                        }
                    }
                }
                if(nodeCount<numberOfNodes) {
                    // repeat the table header every 25 rows
                    if ((nodeCount-nodeHeaderCount)==25) {
                        if (SurfaceXYGrid.systemOfUnits ==0) {
                            stringBuilder.append(getString(R.string.view_node_x_y_rest_ft));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==1) {
                            stringBuilder.append(getString(R.string.view_node_x_y_rest_in));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==2) {
                            stringBuilder.append(getString(R.string.view_node_x_y_rest_m));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==3) {
                            stringBuilder.append(getString(R.string.view_node_x_y_rest_cm));
                        }
                        // Stores where the header was last printed, so the header appears before
                        // rows 1, 26, 51 and so on. The test runs on the first line of the 26th
                        // row, after nodeCount has become 25.
                        nodeHeaderCount = nodeCount;
                    }
                    // The node number is not stored in the file; it is the 1-based position, so
                    // node k is shown as k+1.
                    if (lineCount==3*nodeCount+4){
                        // nodes are numbered sequentially
                        nodeCounter = nodeCount+1;
                        // Float.parseFloat ignores the locale and expects a dot as decimal
                        // separator, even though the output below formats with the device locale.
                        nodeX = Float.parseFloat(aline);
                    }
                    if (lineCount==3*nodeCount+5){
                        nodeY = Float.parseFloat(aline);
                    }
                    // The third line completes the node row, so the whole row is formatted only
                    // here.
                    if (lineCount==3*nodeCount+6){
                        int rest = Integer.parseInt(aline);
                        // Locale.getDefault means a device with comma decimals shows 12.500 as
                        // 12,500. Each coordinate is 12 characters wide with three decimals.
                        stringBuilder.append(String.format(Locale.getDefault(),"%4d%12.3f%12.3f", nodeCounter, nodeX, nodeY));
                        if (rest==0){
                            stringBuilder.append("    ---\n");
                        }
                        if (rest==1){
                            stringBuilder.append("    X--\n");
                        }
                        if (rest==2){
                            stringBuilder.append("    -Y-\n");
                        }
                        if (rest==3){
                            stringBuilder.append("    --Z\n");
                        }
                        if (rest==4){
                            stringBuilder.append("    XY-\n");
                        }
                        if (rest==5){
                            stringBuilder.append("    XYZ\n");
                        }
                        if (rest==6){
                            stringBuilder.append("    X-Z\n");
                        }
                        if (rest==7){
                            stringBuilder.append("    -YZ\n");
                        }
                        // Advancing the counter moves every per-node line target three lines
                        // further on, so the next node starts on the next line.
                        nodeCount+=1;
                    }
                }

                // num BeamNode loads
                int startNL = 3*numberOfNodes+1+2;
                // startNL is the last node line: 3*numberOfNodes+3, or 3 when there are no nodes.
                // The node-load count is on the line after it.
                if(lineCount==startNL+3*nodeLoadCount+1) {
                    numberOfNodeLoads=Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_number_of_node_loads, numberOfNodeLoads));
                    if (numberOfNodeLoads!=0) {
                        stringBuilder.append(getString(R.string.view_load_node_type_value));
                    }
                }
                // A node load takes three lines after its count: node number, direction code and
                // value.
                if(nodeLoadCount<numberOfNodeLoads) {
                    // Repeats the load table header every 25 rows, using the same rule as the node
                    // table.
                    if ((nodeLoadCount-nodeLoadHeaderCount)==25) {
                        stringBuilder.append(getString(R.string.view_load_node_type_value));
                        nodeLoadHeaderCount = nodeLoadCount;
                    }
                    if (lineCount==startNL+3*nodeLoadCount+2){
                        nodeLoadNode = Integer.parseInt(aline);
                        // The load number shown is its 1-based position in the file.
                        docBeamNodeLoadNumber = nodeLoadCount+1;
                    }
                    if (lineCount==startNL+3*nodeLoadCount+3){
                        docBeamNodeLoadiDirection = Integer.parseInt(aline);
                    }
                    // The value line completes the row. Direction 0 and 1 are forces and 2 is a
                    // moment, and that choice selects the unit suffix below.
                    if (lineCount==startNL+3*nodeLoadCount+4){
                        float BeamNodeLoadValue = Float.parseFloat(aline);
                        stringBuilder.append(String.format(Locale.getDefault(),"%3d", docBeamNodeLoadNumber));
                        stringBuilder.append(String.format(Locale.getDefault(),"%6d", nodeLoadNode));
                        if (docBeamNodeLoadiDirection==0) {
                            stringBuilder.append(getString(R.string.view_x_force));
                        }
                        if (docBeamNodeLoadiDirection==1) {
                            stringBuilder.append(getString(R.string.view_y_force));
                        }
                        if (docBeamNodeLoadiDirection==2) {
                            stringBuilder.append(getString(R.string.view_z_moment));
                        }
                        stringBuilder.append(String.format(Locale.getDefault(),"%9.2f", BeamNodeLoadValue));
                        // Forces use the literal " lbf" for unit systems 0 and 1 and " N" for 2
                        // and 3, padded to keep the line width.
                        if (docBeamNodeLoadiDirection==0 || docBeamNodeLoadiDirection==1) {
                            if (SurfaceXYGrid.systemOfUnits==0 || SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" lbf \n");}
                            if (SurfaceXYGrid.systemOfUnits==2 || SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" N   \n");}
                        }
                        // Moments use a separate resource for each of the four unit systems.
                        if (docBeamNodeLoadiDirection==2) {
                            if (SurfaceXYGrid.systemOfUnits==0) {stringBuilder.append(" "+getString(R.string.ft_lb)+"\n");}
                            if (SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.in_lb)+"\n");}
                            if (SurfaceXYGrid.systemOfUnits==2) {stringBuilder.append(" "+getString(R.string.n_m_moment)+"\n");}
                            if (SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.n_cm_moment)+"\n");}
                        }
                        // Moves the three line targets to the next load.
                        nodeLoadCount+=1;
                    }
                }

                // num BeamLoads
                int startBL = startNL + 3*numberOfNodeLoads+1;
                // The beam-load count sits one line after the last node-load line.
                if(lineCount==startBL+3*beamLoadCount+1) {
                    // The count is stored statically rather than in a local. It bounds the block
                    // below and places the mass section.
                    SurfaceXYGrid.numBeamLoads =Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_number_of_beam_loads, SurfaceXYGrid.numBeamLoads));
                }
                // A beam load takes three lines: type code, magnitude and a position value.
                if(beamLoadCount<SurfaceXYGrid.numBeamLoads) {
                    // beam load type
                    if (lineCount==startBL+3*beamLoadCount+2){
                        BeamLoadTypeMacro =  Integer.parseInt(aline);
                        // For the first load of type 5 this gives "BL 1 T5", followed by the
                        // type's description. Types outside 1 to 8 get no description.
                        stringBuilder.append("BL" +String.format(Locale.getDefault(),"%2d", beamLoadCount+1) + " T"+String.format(Locale.getDefault(),"%1d",BeamLoadTypeMacro));
                        if(BeamLoadTypeMacro==1){
                            stringBuilder.append(getString(R.string.view_bl_single_point_load));
                        }
                        if(BeamLoadTypeMacro==2){
                            stringBuilder.append(getString(R.string.view_bl_variable_point_load));
                        }
                        if(BeamLoadTypeMacro==3){
                            stringBuilder.append(getString(R.string.view_bl_two_point_load));
                        }
                        if(BeamLoadTypeMacro==4){
                            stringBuilder.append(getString(R.string.view_bl_three_point_load));
                        }
                        if(BeamLoadTypeMacro==5){
                            stringBuilder.append(getString(R.string.view_bl_uniform_load));
                        }
                        if(BeamLoadTypeMacro==6){
                            stringBuilder.append(getString(R.string.view_bl_partial_uniform_load));
                        }
                        if(BeamLoadTypeMacro==7){
                            stringBuilder.append(getString(R.string.view_bl_ramp_load));
                        }
                        if(BeamLoadTypeMacro==8){
                            stringBuilder.append(getString(R.string.view_bl_double_ramp_load));
                        }

                    }
                    // beam load magnitude
                    if (lineCount==startBL+3*beamLoadCount+3){
                        float BeamLoadMagnitude =  Float.parseFloat(aline);
                        stringBuilder.append("[" +String.format(Locale.getDefault(),"%10.3e", BeamLoadMagnitude) + "]");
                        // Types 1 to 4 are point-style loads, so their magnitude gets a plain
                        // force suffix (R.string.lbf or R.string.n) chosen by unit system.
                        if (BeamLoadTypeMacro <= 4) {
                            if (SurfaceXYGrid.systemOfUnits==0 || SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.lbf)+"\n");}
                            if (SurfaceXYGrid.systemOfUnits==2 || SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.n)+"\n");}
                        }
                        // Types above 4 take the system-specific lbf_ft, lbf_in, n_m or n_cm
                        // suffix. For example, %10.3e prints 250 as " 2.500e+02".
                        if (BeamLoadTypeMacro > 4) {
                            if (SurfaceXYGrid.systemOfUnits==0) {stringBuilder.append(" "+getString(R.string.lbf_ft)+"\n");}
                            if (SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.lbf_in)+"\n");}
                            if (SurfaceXYGrid.systemOfUnits==2) {stringBuilder.append(" "+getString(R.string.n_m)+"\n");}
                            if (SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.n_cm)+"\n");}
                        }
                    }
                    // beam load length
                    if (lineCount==startBL+3*beamLoadCount+4){
                        float BeamLoadLength =  Float.parseFloat(aline);
                        // the load position is only shown for the variable point load (type 2)
                        if (BeamLoadTypeMacro == 2) {
                            stringBuilder.append("     %L: [" + String.format(Locale.getDefault(), "%10.2f", BeamLoadLength) + "] %\n");
                        }
                        // The position line is always read and counted, even when it is not shown,
                        // so the line targets stay aligned for every type.
                        beamLoadCount+=1;
                    }
                }

                // num Masses
                int startMS = startBL + 3*SurfaceXYGrid.numBeamLoads +1;
                // Masses take two lines each, node then mass, so their targets step by 2 rather
                // than 3.
                if(lineCount==startMS+2*massNumber+1){
                    numberOfMasses = Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_number_of_masses, numberOfMasses));
                }
                // mass node number and mass
                if(massNumber<numberOfMasses) {
                    // For mass 1 at node 4 this prints "M  1 @ N  4", because each number is
                    // padded to three characters.
                    if (lineCount==startMS+2*massNumber+2){
                        int n1= Integer.parseInt(aline);
                        stringBuilder.append("M"+String.format(Locale.getDefault(),"%3d", massNumber+1)+" @ N"+String.format(Locale.getDefault(),"%3d", n1));
                    }
                    // Adds the mass value, then the unit from R.string.lbm or R.string.kg, and
                    // ends the row.
                    if (lineCount==startMS+2*massNumber+3){
                        float massX =  Float.parseFloat(aline);
                        stringBuilder.append(" [" +String.format(Locale.getDefault(),"%10.2f", massX) + "]");
                        if (SurfaceXYGrid.systemOfUnits==0 || SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.lbm)+"\n");}
                        if (SurfaceXYGrid.systemOfUnits==2 || SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.kg)+"\n");}
                        // Moves the two line targets to the next mass.
                        massNumber += 1;
                    }
                }

                // num of materials
                int startMAT = startMS + 2*numberOfMasses+1;
                // Materials take four lines each: name, E, Rho and CTE.
                if(lineCount==startMAT+4*materialCount+1) {
                    numberOfMaterials=Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_number_of_materials, numberOfMaterials));
                }
                // material / name E Rho CTE
                if(materialCount < numberOfMaterials) {
                    // The name line is shown verbatim and is not parsed.
                    if (lineCount==startMAT+4*materialCount+2){
                        stringBuilder.append("M"+String.format(Locale.getDefault(),"%3d", materialCount+1)+": "+aline+"\n");
                    }
                    // The unit systems share suffixes in pairs here: 0 and 1 use one resource, and
                    // 2 and 3 use another.
                    if (lineCount==startMAT+4*materialCount+3){
                        float E =  Float.parseFloat(aline);
                        stringBuilder.append("      E: [" +String.format(Locale.getDefault(),"%10.3e", E) + "]");
                        if (SurfaceXYGrid.systemOfUnits==0 || SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.ksi)+"\n");}
                        if (SurfaceXYGrid.systemOfUnits==2 || SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.n_mm2)+" (MPa) \n");}
                    }
                    if (lineCount==startMAT+4*materialCount+4){
                        float Rho =  Float.parseFloat(aline);
                        stringBuilder.append("    Rho: [" +String.format(Locale.getDefault(),"%10.3e", Rho) + "]");
                        if (SurfaceXYGrid.systemOfUnits==0 || SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.lbf_in3)+"\n");}
                        if (SurfaceXYGrid.systemOfUnits==2 || SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.g_cm3)+"\n");}
                    }
                    if (lineCount==startMAT+4*materialCount+5){
                        float CTEF =  Float.parseFloat(aline);
                        stringBuilder.append("    CTE: [" +String.format(Locale.getDefault(),"%10.3e", CTEF) + "]");
                        if (SurfaceXYGrid.systemOfUnits==0 || SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.deg_f)+"\n");}
                        if (SurfaceXYGrid.systemOfUnits==2 || SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.deg_c)+"\n");}
                        // The CTE line closes the material, so the counter advances only here.
                        materialCount +=1;
                    }
                }

                // num Sections
                int startSEC = startMAT + 4*numberOfMaterials+1;
                if(lineCount==startSEC+3*sectionCount+1) {
                    numberOfSections=Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_number_of_sections, numberOfSections));
                }
                // Section Section# / Name / I A
                if(sectionCount < numberOfSections) {
                    if (lineCount==startSEC+3*sectionCount+2){
                        // The section name is copied as read, prefixed with its 1-based position.
                        stringBuilder.append("S"+String.format(Locale.getDefault(),"%3d", sectionCount+1)+": "+aline+"\n");
                    }
                    if (lineCount==startSEC+3*sectionCount+3){
                        float cSI =  Float.parseFloat(aline);
                        stringBuilder.append("      I: [" +String.format(Locale.getDefault(),"%10.3e", cSI) + "]");
                        if (SurfaceXYGrid.systemOfUnits==0 || SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.in4)+"\n");}
                        if (SurfaceXYGrid.systemOfUnits==2 || SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.cm4)+"\n");}
                    }
                    if (lineCount==startSEC+3*sectionCount+4){
                        float cSA =  Float.parseFloat(aline);
                        stringBuilder.append("      A: [" +String.format(Locale.getDefault(),"%10.3e", cSA) + "]");
                        if (SurfaceXYGrid.systemOfUnits==0 || SurfaceXYGrid.systemOfUnits==1) {stringBuilder.append(" "+getString(R.string.in2)+"\n");}
                        if (SurfaceXYGrid.systemOfUnits==2 || SurfaceXYGrid.systemOfUnits==3) {stringBuilder.append(" "+getString(R.string.cm2)+"\n");}
                        // The area line closes the section.
                        sectionCount+=1;
                    }
                }

                // num Beams
                int startBM = startSEC + 3*numberOfSections +1;
                // Beams take six lines each, so the count test steps by 6.
                if(lineCount==startBM+6*beamCount+1) {
                    numberOfBeams=Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_number_of_beams, numberOfBeams));
                    if (numberOfBeams!=0) {
                        if (SurfaceXYGrid.systemOfUnits ==0) {
                            stringBuilder.append(getString(R.string.view_beam_i_j_mtl_sect_load_dt_f));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==1) {
                            stringBuilder.append(getString(R.string.view_beam_i_j_mtl_sect_load_dt_f));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==2) {
                            stringBuilder.append(getString(R.string.view_beam_i_j_mtl_sect_load_dt_c));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==3) {
                            stringBuilder.append(getString(R.string.view_beam_i_j_mtl_sect_load_dt_c));
                        }
                    }
                }
                // Node, material, section and load numbers of a beam are kept in the locals until
                // the sixth line arrives.
                if(beamCount<numberOfBeams) {
                    // Repeats the beam header every 25 rows. Systems 0 and 1 share one header, and
                    // 2 and 3 share the other.
                    if ((beamCount-beamHeaderCount)==25) {
                        if (SurfaceXYGrid.systemOfUnits ==0) {
                            stringBuilder.append(getString(R.string.view_beam_i_j_mtl_sect_load_dt_f));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==1) {
                            stringBuilder.append(getString(R.string.view_beam_i_j_mtl_sect_load_dt_f));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==2) {
                            stringBuilder.append(getString(R.string.view_beam_i_j_mtl_sect_load_dt_c));
                        }
                        if (SurfaceXYGrid.systemOfUnits ==3) {
                            stringBuilder.append(getString(R.string.view_beam_i_j_mtl_sect_load_dt_c));
                        }
                        beamHeaderCount = beamCount;
                    }
                    if (lineCount==startBM+6*beamCount+2) {
                        beamNumber=(beamCount+1);
                        beamI =  Integer.parseInt(aline);
                    }
                    if (lineCount==startBM+6*beamCount+3){beamJ = Integer.parseInt(aline);}
                    if (lineCount==startBM+6*beamCount+4){beamMaterial = Integer.parseInt(aline);}
                    if (lineCount==startBM+6*beamCount+5){beamSection = Integer.parseInt(aline);}
                    if (lineCount==startBM+6*beamCount+6){beamLoad = Integer.parseInt(aline);}
                    // The temperature change is the last field, so the beam row is written here in
                    // a single format call.
                    if (lineCount==startBM+6*beamCount+7){
                        float dtf =  Float.parseFloat(aline);
                        // The argument order decides the column order: beamLoad is printed before
                        // beamSection. For example, beam 1 from node 1 to 2, material 1, load 0,
                        // section 1 and dT 0 gives "  1     1    2   1    0    1     0.00".
                        stringBuilder.append(String.format(Locale.getDefault(),"%3d%6d%5d%4d%5d%5d%9.2f\n",
                                beamNumber,beamI,beamJ,beamMaterial,beamLoad,beamSection,dtf));
                        beamCount+=1;
                    }
                }

                // num of Springs
                int startSPR = startBM + 6*numberOfBeams + 1;

                // Springs take three lines each after their count: node, direction code and
                // modulus.
                if(lineCount==startSPR+3*springCount+1) {
                    numberOfSprings=Integer.parseInt(aline);
                    stringBuilder.append(getString(R.string.view_number_of_springs, numberOfSprings));
                    if (numberOfSprings!=0) {
                        stringBuilder.append(getString(R.string.view_spring_node_type_value));
                    }
                }
                // The spring table repeats its header every 25 rows.
                if(springCount < numberOfSprings) {
                    if ((springCount-springHeaderCount)==25) {
                        stringBuilder.append(getString(R.string.view_spring_node_type_value));
                        springHeaderCount = springCount;
                    }
                    if (lineCount==startSPR+3*springCount+2){
                        docSpringNumber=(springCount+1);
                        springNode = Integer.parseInt(aline);
                    }
                    if (lineCount==startSPR+3*springCount+3){
                        // Writes the instance field rather than a local, so the code is still held
                        // when the modulus line is formatted.
                        springDir =  Integer.parseInt(aline);
                    }
                    if (lineCount==startSPR+3*springCount+4){
                        float SprMod =  Float.parseFloat(aline);
                        stringBuilder.append(String.format(Locale.getDefault(),"%4d", docSpringNumber));
                        stringBuilder.append(String.format(Locale.getDefault(),"%6d", springNode));
                        if (springDir==1) {
                            stringBuilder.append(getString(R.string.view_spring_type_axial_x));
                        }
                        if (springDir==2) {
                            stringBuilder.append(getString(R.string.view_spring_type_axial_y));
                        }
                        if (springDir==3) {
                            stringBuilder.append(getString(R.string.view_spring_type_torsion_z));
                        }
                        // Shows the modulus in exponent form, 10 characters wide with two
                        // decimals.
                        stringBuilder.append(String.format(Locale.getDefault(),"%10.2e", SprMod));
                        // Directions 1 and 2 are axial and use the per-length suffix for the unit
                        // system. Direction 3 uses the per-degree suffixes further down.
                        if (SurfaceXYGrid.systemOfUnits==0 && (springDir==1 || springDir==2)) {
                            stringBuilder.append(" "+getString(R.string.lbf_ft)+"\n");
                        }
                        if (SurfaceXYGrid.systemOfUnits==1 && (springDir==1 || springDir==2)) {
                            stringBuilder.append(" "+getString(R.string.lbf_in)+"\n");
                        }
                        if (SurfaceXYGrid.systemOfUnits==2 && (springDir==1 || springDir==2)) {
                            stringBuilder.append(" "+getString(R.string.n_m)+"\n");
                        }
                        if (SurfaceXYGrid.systemOfUnits==3 && (springDir==1 || springDir==2)) {
                            stringBuilder.append(" "+getString(R.string.n_cm)+"\n");
                        }
                        // Torsional springs (direction 3) take a per-degree unit for each of the
                        // four systems.
                        if (SurfaceXYGrid.systemOfUnits==0 && springDir==3) {
                            stringBuilder.append(" "+getString(R.string.ft_lb_deg)+"\n");
                        }
                        if (SurfaceXYGrid.systemOfUnits==1 && springDir==3) {
                            stringBuilder.append(" "+getString(R.string.in_lb_deg)+"\n");
                        }
                        if (SurfaceXYGrid.systemOfUnits==2 && springDir==3) {
                            stringBuilder.append(" "+getString(R.string.n_m_deg)+"\n");
                        }
                        if (SurfaceXYGrid.systemOfUnits==3 && springDir==3) {
                            stringBuilder.append(" "+getString(R.string.n_cm_deg)+"\n");
                        }
                        // The modulus line closes the spring.
                        springCount +=1;
                    }
                }

            }
            // Appended once readLine returns null, whether or not every section was found in the
            // file.
            stringBuilder.append(getString(R.string.view_end_of_file));
            br.close();
            // Reached only when the whole file was read without an exception, so on failure the
            // view keeps its layout default.
            modelFileTV.setText(stringBuilder.toString());

        } catch (FileNotFoundException e) {
            // The error is only printed. The screen stays open with no listing.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the action-bar items, including the sharing entry handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actionbar, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Handles the up arrow and the sharing action. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;
            // The case has no return of its own, so after sharing it continues into default and
            // returns the superclass result.
            case R.id.menu_sharing:
                try {
                    // MODE_PRIVATE replaces any earlier modelfile.txt in the app's private files
                    // directory.
                    FileOutputStream fileOut=openFileOutput("modelfile.txt",MODE_PRIVATE);
                    DataOutputStream dataOut = new DataOutputStream(fileOut);
                    String TextFromBox = modelFileTV.getText().toString();
                    // writeChars writes each char as two bytes, high byte first, so this private
                    // copy is UTF-16 big-endian without a byte-order mark. The external copy below
                    // is UTF-8.
                    dataOut.writeChars(TextFromBox);
                    dataOut.close();
                    fileOut.close();

                    // copyFileToExternal returns null when the copy could not be written; the user
                    // is told, and the e-mail still carries the listing as its text. sendEmail
                    // rebuilds the same "/download/modelfile.txt" path, so the two paths must stay
                    // identical.
                    if (copyFileToExternal("modelfile.txt", modelFileTV) == null)
                        Toast.makeText(this, R.string.toast_attachment_failed, Toast.LENGTH_LONG).show();
                    // The address comes from the static field ViewingOptions.emailAddress.
                    sendEmail(ViewingOptions.emailAddress, modelFileTV);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // Also reached after the sharing case, because that case has no return.
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    // method to copy modelfile.txt to Download folder and then send mail with it as attachment
    private File copyFileToExternal(String fileNameWithExtension, TextView modelFileTV){

        // The copy goes to a download folder at the root of external storage, so the result
        // depends on that storage being writable.
        String path1 = Environment.getExternalStorageDirectory() + "/download/";
        try {
            File filepath = new File(path1);
            // The return value is ignored. If the folder cannot be made, the FileOutputStream
            // below throws, and the catch turns that into a null result.
            filepath.mkdirs();
            // An existing file of this name is overwritten.
            File file_in = new File (filepath + "/"+fileNameWithExtension);
            FileOutputStream file_out = new FileOutputStream(file_in);
            DataOutputStream dataOut = new DataOutputStream(file_out);
            String TextFromBox = modelFileTV.getText().toString();
            // The attachment is the listing as plain UTF-8 text.
            dataOut.write(TextFromBox.getBytes("UTF-8"));
            // Closing the data stream flushes the bytes before the existence check.
            dataOut.close();
            file_out.close();

            // Returns the written file so the caller can tell success from failure.
            if (file_in.exists()) {return file_in;}
        } catch (Exception e) {}
        // Any exception during the copy, including a write failure, ends here with null.
        return null;
    }

    // operate a share intent to put the copy of modelfile.txt in the Download folder
    // as an email attachment
    private void sendEmail(String emailAddress, TextView modelFileTV){
        // Must name the same file that copyFileToExternal writes. If that copy failed, the
        // attachment may be missing or out of date.
        File file = new File(Environment.getExternalStorageDirectory() + "/download/modelfile.txt");
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared by the app. getUriForFile throws IllegalArgumentException when the file lies
        // outside that provider's configured paths.
        Uri path = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext()
                .getPackageName() + ".provider", file);
        // Prints the generated content URI to standard output.
        System.out.println("path= "+path);

        // ACTION_SEND lets the chosen app receive the subject, recipient, body text and attachment
        // extras set below.
        Intent payload = new Intent(Intent.ACTION_SEND);
        // Marks the attachment as generic binary data, not as text.
        payload.setType("application/octet-stream");
        String subject = getString(R.string.view_email_model_description, SurfaceXYGrid.modelName);
        payload.putExtra(Intent.EXTRA_SUBJECT, subject);
        // EXTRA_EMAIL takes an array of addresses; here it holds one.
        payload.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddress});
        // The listing is also sent as the message body, so the text still arrives even when the
        // attachment could not be written.
        payload.putExtra(Intent.EXTRA_TEXT, modelFileTV.getText().toString());
        // The attachment is passed as the content URI, not as a raw file path.
        payload.putExtra(Intent.EXTRA_STREAM, path);
        // createChooser shows the app picker every time. The request code 1222 identifies this
        // request when a result comes back.
        startActivityForResult(Intent.createChooser(payload, getString(R.string.out_email_sending)), 1222); //choose mail application
    }

}
