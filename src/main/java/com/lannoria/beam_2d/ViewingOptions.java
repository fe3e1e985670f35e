/*
 * Shows a settings screen for drawing options and keeps every choice in the private preference
 * file "PreferenceFile" under fixed keys. The keys are booleans KEY101 to KEY116, numbers KEY121
 * to KEY134, the e-mail string KEY135 and the language code KEY150. onCreate loads the stored
 * values into fields and sixteen checkboxes, wires seven buttons to input dialogs and a listener
 * to each checkbox, then writes all current values back. Checkbox listeners save on every click.
 * Each dialog saves only from its OK button, updating the matching field first and then the
 * preference. The language dialog also updates MainActivity.languageID and the locale of the app
 * resources.
 */
package com.lannoria.beam_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Activity whose public fields hold the stored numeric settings while the screen is open. They are
 * filled in onCreate and changed only by the OK handlers of the dialogs. Checkbox clicks write
 * straight to the preference file and leave the matching boolean field at the value read at
 * startup.
 */
public class ViewingOptions extends AppCompatActivity {

    // Display dimensions.................................................
    public float gridScaleFactor;
    /**
     * Fallback for gridScaleFactor when KEY121 is absent, and the value restored when the grid
     * dialog is confirmed with a blank entry; onCreate also writes it to KEY122.
     */
    public float defaultgridScaleFactor = 2.0f;
    /**
     * Display scale factor, read from KEY123 with defaultDispSF as the fallback and replaced only
     * by the second dialog's OK handler.
     */
    public float dispSF;
    public float defaultDispSF = 20.0f;
    /**
     * Gravity multiplier, read from KEY131 with defgMultiplier as the fallback; its default is
     * also written to KEY132 by onCreate.
     */
    public float gMultiplier;
    public float defgMultiplier = 1.0f;
    /**
     * The origin is split across two keys, X under KEY125 and Y under KEY127. Both default to 0.0
     * and are edited together with the coordinate system type in the third dialog.
     */
    public float coordinateOriginX;
    public float defcoordinateOriginX = 0.0f;
    public float coordinateOriginY;
    public float defcoordinateOriginY = 0.0f;
    /**
     * Holds the position of the checked button in the coordinate dialog's radio group, stored
     * under KEY129. The dialog preselects the Cartesian button for 0 and the polar button for 1,
     * and checks no button for any other value.
     */
    public int coordinateSystemType;
    public int defcoordinateSystemType = 0;
    /**
     * Index of the checked unit button, stored under KEY133. Values 0 and 1 select the two EE
     * buttons and set the EE length label to ft or in; 2 and 3 select the two SI buttons with m or
     * cm. The default of 1 therefore opens on the inch variant.
     */
    public int systemOfUnits;
    public int defsystemOfUnits = 1;

    // Nodal stuff.......................................................
    public boolean showNodeNumbers;
    /**
     * Each checkbox view is paired with the boolean declared above it. They are found in onCreate
     * as checkBox1 to checkBox16 in declaration order, so the layout ids alone decide which option
     * each box controls.
     */
    private CheckBox showNodeNumbersCB;
    public boolean showNodeCoordinates;
    private CheckBox showNodeCoordinatesCB;
    public boolean showNodeLoadSymbols;
    private CheckBox showNodeLoadSymbolsCB;
    public boolean showNodeLoadValues;
    private CheckBox showNodeLoadValuesCB;
    public boolean showNodeRestraints;
    private CheckBox showNodeRestraintsCB;
    public boolean showNodeDisplacements;
    private CheckBox showNodeDisplacementsCB;
    public boolean showNodeMassSymbols;
    private CheckBox showNodeMassSymbolsCB;
    public boolean showNodeMassValues;
    private CheckBox showNodeMassValuesCB;
    public boolean showSpringSymbols;
    private CheckBox showSpringSymbolsCB;
    public boolean showSpringValues;
    private CheckBox showSpringValuesCB;

    // Elemental stuff...................................................
    public boolean showElementNumbers;
    private CheckBox showElementNumbersCB;
    public boolean showElementLengths;
    private CheckBox showElementLengthsCB;
    public boolean showElementResults;
    private CheckBox showElementResultsCB;
    public boolean showElementLoads;
    private CheckBox showElementLoadsCB;

    // Miscellaneous stuff...............................................
    public boolean showGridScale;
    private CheckBox showGridScaleCB;
    public boolean showGridLines;
    private CheckBox showGridLinesCB;

    // e-mail............................................................
    public static String emailAddress = "";


    // END STATEMENTS ===============================================================================================

    //===============================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Required by the Activity lifecycle before any other setup in this method.
        super.onCreate(savedInstanceState);

        // Shows the up arrow; pressing it arrives in onOptionsItemSelected as android.R.id.home,
        // which closes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The layout is picked from the language code held when onCreate starts. Both layouts must
        // define the same button and checkbox ids, because every lookup below uses those ids
        // whichever layout was loaded.
        if(MainActivity.languageID.equals("en")) {
            setContentView(R.layout.activity_viewing_options_en);
        }
        if(MainActivity.languageID.equals("es")) {
            setContentView(R.layout.activity_viewing_options_es);
        }

        // button1 to button7 open showInputDialog1 to showInputDialog7 in that order, as wired
        // further down.
        Button inputButton1, inputButton2, inputButton3, inputButton4, inputButton5, inputButton6, inputButton7;

        inputButton1 = findViewById(R.id.button1);
        inputButton2 = findViewById(R.id.button2);
        inputButton3 = findViewById(R.id.button3);
        inputButton4 = findViewById(R.id.button4);
        inputButton5 = findViewById(R.id.button5);
        inputButton6 = findViewById(R.id.button6);
        inputButton7 = findViewById(R.id.button7);

        // Nodal stuff...........................................................................................

        showNodeNumbersCB = findViewById(R.id.checkBox1);
        // Boxes 1 to 10 cover nodal and spring options, 11 to 14 element options, and 15 and 16
        // the grid.
        showNodeCoordinatesCB = findViewById(R.id.checkBox2);
        showNodeLoadSymbolsCB = findViewById(R.id.checkBox3);
        showNodeLoadValuesCB = findViewById(R.id.checkBox4);
        showNodeRestraintsCB = findViewById(R.id.checkBox5);
        showNodeDisplacementsCB = findViewById(R.id.checkBox6);
        showNodeMassSymbolsCB = findViewById(R.id.checkBox7);
        showNodeMassValuesCB = findViewById(R.id.checkBox8);
        showSpringSymbolsCB = findViewById(R.id.checkBox9);
        showSpringValuesCB = findViewById(R.id.checkBox10);

        // Elemental stuff.......................................................................................

        showElementNumbersCB = findViewById(R.id.checkBox11);
        showElementLengthsCB = findViewById(R.id.checkBox12);
        showElementResultsCB = findViewById(R.id.checkBox13);
        showElementLoadsCB = findViewById(R.id.checkBox14);

        // Miscellaneous stuff...................................................................................

        showGridScaleCB = findViewById(R.id.checkBox15);
        showGridLinesCB = findViewById(R.id.checkBox16);

        // Map data back to preference variables ================================================================
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);

        // Each boolean is read with true as its fallback, so on first launch every box starts
        // checked. Each box is then set to match its stored value, one pair per option.
        showNodeNumbers = preferences.getBoolean("KEY101", true);
        showNodeNumbersCB.setChecked(showNodeNumbers);
        showNodeCoordinates = preferences.getBoolean("KEY102", true);
        showNodeCoordinatesCB.setChecked(showNodeCoordinates);
        showNodeLoadSymbols = preferences.getBoolean("KEY103", true);
        showNodeLoadSymbolsCB.setChecked(showNodeLoadSymbols);
        showNodeLoadValues = preferences.getBoolean("KEY104", true);
        showNodeLoadValuesCB.setChecked(showNodeLoadValues);
        showNodeRestraints = preferences.getBoolean("KEY105", true);
        showNodeRestraintsCB.setChecked(showNodeRestraints);
        showNodeDisplacements = preferences.getBoolean("KEY106", true);
        showNodeDisplacementsCB.setChecked(showNodeDisplacements);
        showNodeMassSymbols = preferences.getBoolean("KEY107", true);
        showNodeMassSymbolsCB.setChecked(showNodeMassSymbols);
        showNodeMassValues = preferences.getBoolean("KEY108", true);
        showNodeMassValuesCB.setChecked(showNodeMassValues);
        showSpringSymbols = preferences.getBoolean("KEY109", true);
        showSpringSymbolsCB.setChecked(showSpringSymbols);
        showSpringValues = preferences.getBoolean("KEY110", true);
        showSpringValuesCB.setChecked(showSpringValues);
        showElementNumbers = preferences.getBoolean("KEY111", true);
        showElementNumbersCB.setChecked(showElementNumbers);
        showElementLengths = preferences.getBoolean("KEY112", true);
        showElementLengthsCB.setChecked(showElementLengths);
        showElementResults = preferences.getBoolean("KEY113", true);
        showElementResultsCB.setChecked(showElementResults);
        showElementLoads = preferences.getBoolean("KEY114", true);
        showElementLoadsCB.setChecked(showElementLoads);
        showGridScale = preferences.getBoolean("KEY115", true);
        showGridScaleCB.setChecked(showGridScale);
        showGridLines = preferences.getBoolean("KEY116", true);
        showGridLinesCB.setChecked(showGridLines);

        // The numeric settings are read into fields only. They have no widgets on this screen and
        // appear to the user through the dialog hints, which format the current value next to its
        // default.
        gridScaleFactor = preferences.getFloat("KEY121", defaultgridScaleFactor);

        dispSF = preferences.getFloat("KEY123", defaultDispSF);

        coordinateOriginX = preferences.getFloat("KEY125", defcoordinateOriginX);
        coordinateOriginY = preferences.getFloat("KEY127", defcoordinateOriginY);
        // Read with getInt, so KEY129 must always be written with putInt; onCreate and the
        // coordinate dialog both do this.
        coordinateSystemType = preferences.getInt("KEY129", defcoordinateSystemType);

        // Read with getFloat to match the putFloat calls that write KEY131 here and in the fourth
        // dialog.
        gMultiplier = preferences.getFloat("KEY131", defgMultiplier);

        // Integer key like KEY129; the unit dialog writes it with putInt from the checked button's
        // index.
        systemOfUnits = preferences.getInt("KEY133", defsystemOfUnits);

        // Stored in a static field, so the value is held by the class rather than by this activity
        // instance; an absent key gives an empty address.
        emailAddress = preferences.getString("KEY135", "");

        // Replaces the language code after the layout has already been chosen above. A stored code
        // therefore affects the layout only the next time onCreate runs, and an absent KEY150
        // leaves the code as an empty string.
        MainActivity.languageID = preferences.getString("KEY150", "");

        // One editor is shared by all sixteen checkbox listeners and by the save block at the end
        // of this method. Each dialog creates its own editor instead.
        final SharedPreferences.Editor editor = preferences.edit();

        // Buttons ==============================================================================================

        inputButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog1();  // input grid scale factor
            }
        });
        inputButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog2();  // input disp. scale factor
            }
        });
        inputButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog3();  // input coordinate system
            }
        });
        inputButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog4();  // input g-multiplier
            }
        });
        inputButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog5();  // input system of units
            }
        });
        inputButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog6();  // input e-mail address
            }
        });
        inputButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog7();  // set language
            }
        });


        // Each listener copies the box's new state into its key on every click and applies at
        // once, so no later save step is needed. For example, unchecking the first box writes
        // false to KEY101. The public boolean field for the option is not changed here.
        showNodeNumbersCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showNodeNumbersCB.isChecked()) { editor.putBoolean("KEY101", true); editor.apply();  }
                else                              { editor.putBoolean("KEY101", false); editor.apply(); }
            }
        });
        showNodeCoordinatesCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showNodeCoordinatesCB.isChecked()) { editor.putBoolean("KEY102", true); editor.apply();  }
                else                                  { editor.putBoolean("KEY102", false); editor.apply(); }
            }
        });

        showNodeLoadSymbolsCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showNodeLoadSymbolsCB.isChecked()) { editor.putBoolean("KEY103", true); editor.apply();  }
                else                                  { editor.putBoolean("KEY103", false); editor.apply(); }
            }
        });
        showNodeLoadValuesCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showNodeLoadValuesCB.isChecked()) { editor.putBoolean("KEY104", true); editor.apply();  }
                else                                 { editor.putBoolean("KEY104", false); editor.apply(); }
            }
        });
        showNodeRestraintsCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showNodeRestraintsCB.isChecked()) { editor.putBoolean("KEY105", true); editor.apply();  }
                else                                 { editor.putBoolean("KEY105", false); editor.apply(); }
            }
        });
        showNodeDisplacementsCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showNodeDisplacementsCB.isChecked()) { editor.putBoolean("KEY106", true); editor.apply();  }
                else                                    { editor.putBoolean("KEY106", false); editor.apply(); }
            }
        });
        showNodeMassSymbolsCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showNodeMassSymbolsCB.isChecked()) { editor.putBoolean("KEY107", true); editor.apply();  }
                else                                  { editor.putBoolean("KEY107", false); editor.apply(); }
            }
        });
        showNodeMassValuesCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showNodeMassValuesCB.isChecked()) { editor.putBoolean("KEY108", true); editor.apply();  }
                else                                 { editor.putBoolean("KEY108", false); editor.apply(); }
            }
        });
        showSpringSymbolsCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showSpringSymbolsCB.isChecked()) { editor.putBoolean("KEY109", true); editor.apply();  }
                else                                { editor.putBoolean("KEY109", false); editor.apply(); }
            }
        });
        showSpringValuesCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showSpringValuesCB.isChecked()) { editor.putBoolean("KEY110", true); editor.apply();  }
                else                               { editor.putBoolean("KEY110", false); editor.apply(); }
            }
        });
        // Element options follow the same pattern with keys KEY111 to KEY114.
        showElementNumbersCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showElementNumbersCB.isChecked()) { editor.putBoolean("KEY111", true); editor.apply();  }
                else                                 { editor.putBoolean("KEY111",false); editor.apply(); }
            }
        });
        showElementLengthsCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showElementLengthsCB.isChecked()) { editor.putBoolean("KEY112", true); editor.apply();  }
                else                                 { editor.putBoolean("KEY112", false); editor.apply(); }
            }
        });
        showElementResultsCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showElementResultsCB.isChecked()) { editor.putBoolean("KEY113", true); editor.apply();  }
                else                                 { editor.putBoolean("KEY113", false); editor.apply(); }
            }
        });
        showElementLoadsCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showElementLoadsCB.isChecked()) { editor.putBoolean("KEY114", true); editor.apply();  }
                else                               { editor.putBoolean("KEY114", false); editor.apply(); }
            }
        });
        // The two grid options use KEY115 and KEY116 in the same way.
        showGridScaleCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showGridScaleCB.isChecked()) { editor.putBoolean("KEY115", true); editor.apply();  }
                else                            { editor.putBoolean("KEY115", false); editor.apply(); }
            }
        });
        showGridLinesCB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(showGridLinesCB.isChecked()) { editor.putBoolean("KEY116", true); editor.apply();  }
                else                            { editor.putBoolean("KEY116", false); editor.apply(); }
            }
        });

        // Force save of everything....................................................................

        if(showNodeNumbersCB.isChecked())        { editor.putBoolean("KEY101", true); editor.apply();  }
        else                                     { editor.putBoolean("KEY101", false); editor.apply(); }

        // Together with the KEY101 write above, this block rewrites every value just loaded. After
        // the first visit every key exists in the file even if the user changes nothing. Each
        // apply commits the puts staged so far on the shared editor.
        if(showNodeCoordinatesCB.isChecked())    { editor.putBoolean("KEY102", true); editor.apply();  }
        else                                     { editor.putBoolean("KEY102", false); editor.apply(); }

        if(showNodeLoadSymbolsCB.isChecked())    { editor.putBoolean("KEY103", true); editor.apply();  }
        else                                     { editor.putBoolean("KEY103", false); editor.apply(); }

        if(showNodeLoadValuesCB.isChecked())     { editor.putBoolean("KEY104", true); editor.apply();  }
        else                                     { editor.putBoolean("KEY104", false); editor.apply(); }

        if(showNodeRestraintsCB.isChecked())     { editor.putBoolean("KEY105", true); editor.apply();  }
        else                                     { editor.putBoolean("KEY105", false); editor.apply(); }

        if(showNodeDisplacementsCB.isChecked())  { editor.putBoolean("KEY106", true); editor.apply();  }
        else                                     { editor.putBoolean("KEY106", false); editor.apply(); }

        if(showNodeMassSymbolsCB.isChecked())    { editor.putBoolean("KEY107", true); editor.apply();  }
        else                                     { editor.putBoolean("KEY107", false); editor.apply(); }

        if(showNodeMassValuesCB.isChecked())     { editor.putBoolean("KEY108", true); editor.apply();  }
        else                                     { editor.putBoolean("KEY108", false); editor.apply(); }

        if(showSpringSymbolsCB.isChecked())     { editor.putBoolean("KEY109", true); editor.apply();  }
        else                                    { editor.putBoolean("KEY109", false); editor.apply(); }

        if(showSpringValuesCB.isChecked())      { editor.putBoolean("KEY110", true); editor.apply();  }
        else                                    { editor.putBoolean("KEY110", false); editor.apply(); }

        if(showElementNumbersCB.isChecked())     { editor.putBoolean("KEY111", true); editor.apply();  }
        else                                    { editor.putBoolean("KEY111", false); editor.apply(); }

        if(showElementLengthsCB.isChecked())     { editor.putBoolean("KEY112", true); editor.apply();  }
        else                                    { editor.putBoolean("KEY112", false); editor.apply(); }

        if(showElementResultsCB.isChecked())     { editor.putBoolean("KEY113", true); editor.apply();  }
        else                                    { editor.putBoolean("KEY113", false); editor.apply(); }

        if(showElementLoadsCB.isChecked())       { editor.putBoolean("KEY114", true); editor.apply();  }
        else                                    { editor.putBoolean("KEY114", false); editor.apply(); }

        if(showGridScaleCB.isChecked())          { editor.putBoolean("KEY115", true); editor.apply();  }
        else                                    { editor.putBoolean("KEY115", false); editor.apply(); }

        if(showGridLinesCB.isChecked())          { editor.putBoolean("KEY116", true); editor.apply();  }
        else                                    { editor.putBoolean("KEY116", false); editor.apply(); }

        // Each number is stored twice: the current value under an odd key and its default under
        // the next even key. For example, the grid factor goes in KEY121 and 2.0 in KEY122.
        editor.putFloat("KEY121", gridScaleFactor);
        editor.putFloat("KEY122", defaultgridScaleFactor);

        editor.putFloat("KEY123", dispSF);
        editor.putFloat("KEY124", defaultDispSF);

        editor.putFloat("KEY125", coordinateOriginX);
        editor.putFloat("KEY126", defcoordinateOriginX);
        editor.putFloat("KEY127", coordinateOriginY);
        editor.putFloat("KEY128", defcoordinateOriginY);
        editor.putInt("KEY129", coordinateSystemType);
        editor.putInt("KEY130", defcoordinateSystemType);

        editor.putFloat("KEY131", gMultiplier);
        editor.putFloat("KEY132", defgMultiplier);

        editor.putInt("KEY133", systemOfUnits);
        editor.putInt("KEY134", defsystemOfUnits);

        // The e-mail string has no partner key for a default.
        editor.putString("KEY135", emailAddress);

        // Writes back the code read above, which is the empty string if KEY150 was absent.
        editor.putString("KEY150", MainActivity.languageID);

        // Commits the numeric and string puts. apply updates the in-memory preferences at once and
        // writes to disk in the background.
        editor.apply();

    }
    //===============================================================================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns to the previous screen. Every setting has already been written by the
                // listeners and dialogs, so nothing is saved on exit.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //===============================================================================================================
    protected void showInputDialog1() {  // grid scaling factor

        // Every dialog opens the same preference file and makes its own editor, which only its OK
        // handler uses.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        // Inflated without a parent; the dialog attaches the view when setView is applied and the
        // dialog is shown.
        View promptView1 = layoutInflaterAndroid.inflate(R.layout.input_grid_scalefactor, null);

        // Set on the activity before the builder is created, because the builder takes its dialog
        // theme from the context it is given.
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);
        alertDialogBuilder.setView(promptView1);

        final EditText editText = promptView1.findViewById(R.id.edittext);
        editText.setHintTextColor(Color.parseColor("#bbbbbb"));
        // The hint is formatted with the current and default factors, so the empty field shows
        // both. For example, with a current value of 3.5 the hint carries 3.5 and 2.0.
        editText.setHint(getString(R.string.hint_grid_scale_factor, gridScaleFactor, defaultgridScaleFactor));

        // Not cancelable, so the back key and touches outside do not close the dialog; only OK or
        // Cancel end it.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                 // matches requires the whole text to fit, so the pattern accepts
                                 // only "", "-", "." and "-.". None of these parse as a number,
                                 // and they restore 2.0 rather than keeping the current value
                                 // shown in the hint. Other text, such as "3.5", is parsed and
                                 // stored as is, so zero and negative values pass through
                                 // unchanged.
                                 if( editText.getText().toString().matches("-?\\.?") ) {
                                     gridScaleFactor = defaultgridScaleFactor;
                                 }
                                 else { gridScaleFactor = Float.parseFloat(editText.getText().toString()); }

                                 // The field is set before the preference, so the next time this
                                 // dialog opens its hint shows the new value.
                                 editor.putFloat("KEY121", gridScaleFactor); editor.apply();

                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel leaves both gridScaleFactor and KEY121 as they were.
                                dialog.cancel();
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();
        // Keeps the soft keyboard visible when the dialog opens, since the text field is its only
        // input.
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();

    }
    //===============================================================================================================
    protected void showInputDialog2() {  // display scaling factor

        // Same structure as the grid dialog, applied to dispSF and KEY123.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        View promptView1 = layoutInflaterAndroid.inflate(R.layout.input_disp_scalefactor, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);
        alertDialogBuilder.setView(promptView1);

        final EditText editText = promptView1.findViewById(R.id.edittext);
        editText.setHintTextColor(Color.parseColor("#bbbbbb"));
        // The hint shows the current and default display factors, filled the same way as the grid
        // hint.
        editText.setHint(getString(R.string.hint_disp_scale_factor, dispSF, defaultDispSF));

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // A blank field, or one holding only a sign or a point, restores
                                // defaultDispSF, which is 20.0. Any other text goes through
                                // Float.parseFloat.
                                if( editText.getText().toString().matches("-?\\.?") ) {
                                    dispSF = defaultDispSF;
                                 }
                                else { dispSF = Float.parseFloat(editText.getText().toString()); }

                                // Saved under KEY123, the key from which onCreate reads dispSF.
                                editor.putFloat("KEY123", dispSF); editor.apply();

                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();

    }
    //===============================================================================================================
    protected void showInputDialog3() {  // coordinate system

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        View promptView1 = layoutInflaterAndroid.inflate(R.layout.input_coordinate_system, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);
        alertDialogBuilder.setView(promptView1);

        final RadioGroup radioGroup;
        radioGroup = promptView1.findViewById(R.id.radio_group1);
        final EditText editTextX;
        final EditText editTextY;
        editTextX = promptView1.findViewById(R.id.editText_coordinateOriginX);
        editTextY = promptView1.findViewById(R.id.editText_coordinateOriginY);

        // Preselects the button for the current type; for any value other than 0 or 1 no button is
        // checked.
        if (coordinateSystemType == 0) { radioGroup.check(R.id.radioButtonCartesian); }
        if (coordinateSystemType == 1) { radioGroup.check(R.id.radioButtonPolar); }

        editTextX.setHintTextColor(Color.parseColor("#bbbbbb"));
        editTextY.setHintTextColor(Color.parseColor("#bbbbbb"));
        // Both hints use the same string resource, each filled with its own axis value and that
        // axis's default.
        editTextX.setHint(getString(R.string.hint_coordinate_origin, coordinateOriginX, defcoordinateOriginX));
        editTextY.setHint(getString(R.string.hint_coordinate_origin, coordinateOriginY, defcoordinateOriginY));

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The stored type is the button's position among the group's
                                // children, not its id. The preselection maps 0 to Cartesian and 1
                                // to polar, so those buttons must stay the first and second
                                // children for a saved value to come back to the same button. Any
                                // non-button child placed before them would shift the numbers.
                                int selectedId = radioGroup.getCheckedRadioButtonId();
                                View radioButton = radioGroup.findViewById(selectedId);
                                coordinateSystemType = radioGroup.indexOfChild(radioButton);

                                // X and Y are checked separately. For example, a blank X with "4"
                                // in Y gives the origin (0.0, 4.0).
                                if( editTextX.getText().toString().matches("-?\\.?") ) {
                                    coordinateOriginX = defcoordinateOriginX;
                                }
                                else { coordinateOriginX = Float.parseFloat(editTextX.getText().toString()); }

                                if( editTextY.getText().toString().matches("-?\\.?") ) {
                                    coordinateOriginY = defcoordinateOriginY;
                                }
                                else { coordinateOriginY = Float.parseFloat(editTextY.getText().toString()); }

                                // All three values go out in one apply, so the type and the origin
                                // are written together.
                                editor.putFloat("KEY125", coordinateOriginX);
                                editor.putFloat("KEY127", coordinateOriginY);
                                editor.putInt("KEY129", coordinateSystemType);
                                editor.apply();

                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();

    }
    //===============================================================================================================
    protected void showInputDialog4() {  // g multiplier

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        View promptView1 = layoutInflaterAndroid.inflate(R.layout.input_gravity_multiplier, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);
        alertDialogBuilder.setView(promptView1);

        final EditText editText = promptView1.findViewById(R.id.edittext);
        editText.setHintTextColor(Color.parseColor("#bbbbbb"));
        // The hint shows the current and default multipliers, filled the same way as the other
        // numeric dialogs.
        editText.setHint(getString(R.string.hint_g_maultiplier, gMultiplier, defgMultiplier));

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // A blank entry, or only a sign or a point, returns gMultiplier
                                // to 1.0.
                                if( editText.getText().toString().matches("-?\\.?") ) {
                                    gMultiplier = defgMultiplier;
                                }
                                else { gMultiplier = Float.parseFloat(editText.getText().toString()); }

                                // Saved under KEY131, the key from which onCreate reads
                                // gMultiplier.
                                editor.putFloat("KEY131", gMultiplier); editor.apply();

                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();

    }
    //===============================================================================================================
    protected void showInputDialog5() {  // system of units

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        View promptView1 = layoutInflaterAndroid.inflate(R.layout.input_system_of_units, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);
        alertDialogBuilder.setView(promptView1);

        final RadioGroup radioGroup;
        radioGroup = promptView1.findViewById(R.id.radio_group1);

        // The EE labels and SI labels form two columns, one per family of units. The family of the
        // checked button is highlighted and the other family is dimmed.
        final TextView lengthEETV = promptView1.findViewById(R.id.lengthEETV);
        final TextView massEETV = promptView1.findViewById(R.id.massEETV);
        final TextView forceEETV = promptView1.findViewById(R.id.forceEETV);
        final TextView densityEETV = promptView1.findViewById(R.id.densityEETV);
        final TextView modulusEETV = promptView1.findViewById(R.id.modulusEETV);
        final TextView sectionEETV = promptView1.findViewById(R.id.sectionEETV);
        final TextView tempEETV = promptView1.findViewById(R.id.tempEETV);
        final TextView gravityEETV = promptView1.findViewById(R.id.gravityEETV);

        final TextView lengthSITV = promptView1.findViewById(R.id.lengthSITV);
        final TextView massSITV = promptView1.findViewById(R.id.massSITV);
        final TextView forceSITV = promptView1.findViewById(R.id.forceSITV);
        final TextView densitySITV = promptView1.findViewById(R.id.densitySITV);
        final TextView modulusSITV = promptView1.findViewById(R.id.modulusSITV);
        final TextView sectionSITV = promptView1.findViewById(R.id.sectionSITV);
        final TextView tempSITV = promptView1.findViewById(R.id.tempSITV);
        final TextView gravitySITV = promptView1.findViewById(R.id.gravitySITV);


        // Sets the starting look from the saved value. The chosen family gets black text on a
        // tinted background, light yellow for its first variant (ft or m) and pink for its second
        // (in or cm). The other family gets dark gray text on black. Only the length and gravity
        // labels change wording between variants, and a value outside 0 to 3 leaves every label as
        // the layout defines it.
        if (systemOfUnits == 0 || systemOfUnits == 1) {
            if (systemOfUnits == 0) {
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
            // Applied for both 0 and 1, after the colors specific to each variant have been set
            // above.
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
        // Mirror of the block above for the SI column, with the EE column dimmed instead.
        if (systemOfUnits == 2 || systemOfUnits == 3) {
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

        // Repeats the starting look each time the checked button changes, so the preview follows
        // the selection before OK is pressed. Any edit to the styling above must also be made
        // here.
        RadioGroup.OnCheckedChangeListener checkedChangeListener1 = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View checkedRadioButton = group.findViewById(checkedId);
                // Only OK sets the field, so Cancel leaves it equal to KEY133.
                int checkedUnits = group.indexOfChild(checkedRadioButton);

                // Example: tapping the second SI button gives index 3. That sets the cm and
                // cm_sec2 labels on pink backgrounds and dims the EE column.
                if (checkedUnits == 0 || checkedUnits == 1) {
                    if (checkedUnits == 0) {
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
                if (checkedUnits == 2 || checkedUnits == 3) {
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
            }
        };

        // Registered after the preselection, so the initial check does not trigger it; the first
        // look comes from the blocks above.
        radioGroup.setOnCheckedChangeListener(checkedChangeListener1);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Same index rule as the coordinate dialog. The stored number is
                                // the button's child position, which the preselection and the
                                // listener assume runs EE_1, EE_2, SI_1, SI_2.
                                int selectedId = radioGroup.getCheckedRadioButtonId();
                                View radioButton = radioGroup.findViewById(selectedId);
                                systemOfUnits = radioGroup.indexOfChild(radioButton);
                                editor.putInt("KEY133", systemOfUnits);
                                editor.apply();

                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();
        // No keyboard mode is set, because this dialog has only radio buttons.
        alertD.show();

    }
    //===============================================================================================================
    protected void showInputDialog6() {  // e-mail address

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        View promptView1 = layoutInflaterAndroid.inflate(R.layout.input_file_sharing, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);
        alertDialogBuilder.setView(promptView1);

        final EditText editTextEmail = promptView1.findViewById(R.id.editText_email);

        // Prefills the saved address so it can be edited; when no address is saved, the field
        // keeps whatever the layout gives it.
        if(!(emailAddress.equals(""))) {
            editTextEmail.setText(emailAddress);
        } // end if

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Only a completely empty field clears the address. Spaces or any
                                // other text are stored exactly as typed, with no format check.
                                if( editTextEmail.getText().toString().matches("") ) {
                                    emailAddress = "";
                                }
                                else { emailAddress = editTextEmail.getText().toString(); }

                                // The static field already holds the new address, so it can be
                                // read through the class without reopening the file.
                                editor.putString("KEY135", emailAddress); editor.apply();

                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();

    }
    //===============================================================================================================
    protected void showInputDialog7() {  // set language

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        View promptView1 = layoutInflaterAndroid.inflate(R.layout.input_language, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);
        alertDialogBuilder.setView(promptView1);

        final RadioGroup radioGroup;
        radioGroup = promptView1.findViewById(R.id.radio_group1);

        // Preselects English or Spanish from the current code; any other code, including an empty
        // one, leaves no button checked.
        if (MainActivity.languageID.equals("en")) { radioGroup.check(R.id.radioButtonEnglish); }
        if (MainActivity.languageID.equals("es")) { radioGroup.check(R.id.radioButtonSpanish); }

       alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                int selectedId = radioGroup.getCheckedRadioButtonId();
                                View radioButton = radioGroup.findViewById(selectedId);
                                // Index 0 maps to "en" and 1 to "es". Any other index leaves the
                                // code unchanged, and that code is still applied and saved below.
                                int languageIndex = radioGroup.indexOfChild(radioButton);

                                if (languageIndex == 0) { MainActivity.languageID = "en"; }
                                if (languageIndex == 1) { MainActivity.languageID = "es"; }

                                // Changes the locale of the app resources at once. This screen
                                // keeps its current layout, which is chosen again from languageID
                                // the next time onCreate runs.
                                setAppLocale(MainActivity.languageID);

                                // Saved under KEY150, which onCreate reads back into
                                // MainActivity.languageID.
                                editor.putString("KEY150", MainActivity.languageID); editor.apply();

                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();
        // Shown without a keyboard mode, like the unit dialog, since it has no text field.
        alertD.show();

    }
    //===============================================================================================================
    public void setAppLocale(String localeCode) {
        // Changes the locale on the configuration taken from the app resources and passes it back
        // through updateConfiguration, so later string lookups through these resources use the new
        // locale.
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        android.content.res.Configuration configuration = resources.getConfiguration();

        // From API 17 the setLocale method is used; older versions only offer the public locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The code is lowercased before the Locale is built, so "EN" becomes "en".
            configuration.setLocale(new Locale(localeCode.toLowerCase()));
        } else {
            configuration.locale = new Locale(localeCode.toLowerCase());
        }

        // Passes the current display metrics so that only the locale changes in the update.
        resources.updateConfiguration(configuration, displayMetrics);

    }
    //===============================================================================================================

}
