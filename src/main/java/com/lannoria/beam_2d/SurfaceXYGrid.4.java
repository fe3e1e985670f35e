package com.lannoria.beam_2d;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener  {

    /**
     * The value is the position of the chosen button in radio_group1: 0 and 1 are the English
     * options, 2 and 3 the SI options. It is static, so every instance of this activity in the
     * process shares it.
     */
    static public int systemOfUnits; // English Engineering (0,1); SI (2,3) Units
    /**
     * All material and section arrays hold 50 entries, indexed in parallel. The unit dialog fills
     * only index 1.
     */
    static public String[] matlName = new String[50]; // name of the material
    static public float[] matlE = new float[50]; // Modulus of Elasticity
    static public float[] matlRho = new float[50]; // Density
    static public float[] matlCTE = new float[50]; // Coeff of Thermal Expansion
    static public String[] sectionName = new String[50]; // name of the section
    static public float[] sectionI = new float[50]; // Moment of Inertia
    static public float[] sectionA = new float[50]; // Cross Sectional Area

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

        final RadioGroup radioGroup = (RadioGroup) promptView1.findViewById(R.id.radio_group1);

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
                // This will get the position in the unitsRadioGroup
                systemOfUnits = group.indexOfChild(radioButton);

                ///////////////////////////////////////////////////////////////////////////////////

                if ((systemOfUnits == 0) || (systemOfUnits == 1)) {
                    // This block repeats the set-up done before the listener was attached. Any
                    // change to labels or colours must be made in both places, or the dialog will
                    // look different on opening than after a click.
                    if (systemOfUnits == 0) {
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
                                    matlName[1] = getString(R.string.matl_ansi_1025_steel); matlE[1] = 199948.0F; matlRho[1] = 7.8611F; matlCTE[1] = 0.00000333F;
                                    sectionName[1] = getString(R.string.section_w200x200_wide_flange_i_beam); sectionA[1] = 58.838F; sectionI[1] = 4578;
                                }

                                // This is the only place the choice is saved. Cancel saves
                                // nothing, yet systemOfUnits keeps the last button clicked,
                                // because the change listener writes the static field on every
                                // click.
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
}
