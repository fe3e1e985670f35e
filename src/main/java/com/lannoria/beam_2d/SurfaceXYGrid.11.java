package com.lannoria.beam_2d;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that keeps the beam model tables as static fields, so they outlive any one instance and
 * other classes can reach them. It also offers dialogs to pick, edit, add and delete materials,
 * sections and node masses. Each dialog reports back only through the fields and isOK flags it
 * sets.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Values 0 and 1 get the same unit labels in the dialogs (R.string.ksi, lbf_in3, deg_f, in4,
     * in2, lbm), and 2 and 3 the same other set. Any other value leaves the layout's own label
     * text.
     */
    public static int            systemOfUnits;
    public static int            numNodes;
    public static int            numMatls;
    public static int            numSections;
    public static int            numMasses;
    /**
     * The model tables are 1-indexed: the loops here start at index 1. That leaves 49 usable slots
     * out of 50, so numMatls and numSections must stay at or below 49 for the lookups here to stay
     * in bounds.
     */
    public static String [] matlName= new String[50];
    public static float []         matlE= new float[50];
    public static float []         matlRho= new float[50];
    public static float []         matlCTE= new float[50];
    public static String[]         sectionName= new String[50];
    public static float []         sectionI= new float[50];
    public static float []         sectionA= new float[50];

    public static float newSectionI;
    public static float newSectionA;
    public static String newSectionName;

    int modifyMatlID;
    boolean isOK53aPressed = false;
    boolean isOK53bPressed = false;
    int modifySectionID;
    boolean isOK63aPressed = false;
    boolean isOK63bPressed = false;
    int sectionDeleted;
    boolean isOK62Pressed = false;
    public static boolean isOK61Pressed = false;
    boolean isOK71Pressed = false;
    int nodeMassed;
    float newMassMag;
    int massDeleted;
    boolean isOK72Pressed = false;

    protected void showInputDialog53a() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.input_matl_modify, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        RadioGroup radioButtons = (RadioGroup) promptView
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
        final EditText editTextName = (EditText) promptView.findViewById(R.id.editText_modifyMatlName);
        final EditText editTextMatlE = (EditText) promptView.findViewById(R.id.editText_modifyMatlE);
        final EditText editTextMatlRho = (EditText) promptView.findViewById(R.id.editText_modifyMatlRho);
        final EditText editTextMatlCTE = (EditText) promptView.findViewById(R.id.editText_modifyMatlCTE);
        final TextView selectedTV = (TextView) promptView.findViewById(R.id.modifyMatlTV);
        final TextView unitsETV = (TextView) promptView.findViewById(R.id.unitsETV);
        final TextView unitsRhoTV = (TextView) promptView.findViewById(R.id.unitsRhoTV);
        final TextView unitsCTETV = (TextView) promptView.findViewById(R.id.unitsCTETV);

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
                                // matches("") is true only for empty text, so a blank field falls
                                // back to a default ("MyMaterial" or 1.0f) instead of being
                                // parsed.
                                if(matlNameStr.matches("")) {matlName[modifyMatlID]= "MyMaterial";}
                                else {matlName[modifyMatlID]= editTextName.getText().toString();}
                                if(matlNumberEStr.matches("")) {matlE[modifyMatlID]= 1.0f;}
                                else {matlE[modifyMatlID]= Float.parseFloat(editTextMatlE.getText().toString());}
                                if(matlNumberRhoStr.matches("")) {matlRho[modifyMatlID]= 1.0f;}
                                else {matlRho[modifyMatlID]= Float.parseFloat(editTextMatlRho.getText().toString());}
                                if(matlNumberCTEStr.matches("")) {matlCTE[modifyMatlID]= 1.0f;}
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
        final EditText editTextName = (EditText) promptView.findViewById(R.id.editText_addSectionName);
        final EditText editTextSectionI = (EditText) promptView.findViewById(R.id.editText_addSectionI);
        final EditText editTextSectionA = (EditText) promptView.findViewById(R.id.editText_addSectionA);
        final TextView selectedTV = (TextView) promptView.findViewById(R.id.addSectionTV);
        final TextView unitsITV = (TextView) promptView.findViewById(R.id.unitsITV);
        final TextView unitsATV = (TextView) promptView.findViewById(R.id.unitsATV);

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
                                if(sectionINumberStr.matches("")) {newSectionI= 1.0f;}
                                else {newSectionI= Float.parseFloat(editTextSectionI.getText().toString());}
                                if(sectionANumberStr.matches("")) {newSectionA= 1.0f;}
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
        final EditText editText = (EditText) promptView.findViewById(R.id.editText_deleteSection);

        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText.setHint("1 - "+numSections);

        final TextView deleteSectionNameTV = (TextView) promptView.findViewById(R.id.deleteSectionNameTV);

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

        RadioGroup radioButtons = (RadioGroup) promptView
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
        final EditText editTextName = (EditText) promptView.findViewById(R.id.editText_modifySectionName);
        final EditText editTextSectionI = (EditText) promptView.findViewById(R.id.editText_modifySectionI);
        final EditText editTextSectionA = (EditText) promptView.findViewById(R.id.editText_modifySectionA);
        final TextView selectedTV = (TextView) promptView.findViewById(R.id.modifySectionTV);
        final TextView unitsITV = (TextView) promptView.findViewById(R.id.unitsITV);
        final TextView unitsATV = (TextView) promptView.findViewById(R.id.unitsATV);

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
                                if(sectionINumberStr.matches("")) {sectionI[modifySectionID]= 1.0f;}
                                else {sectionI[modifySectionID]= Float.parseFloat(editTextSectionI.getText().toString());}
                                if(sectionANumberStr.matches("")) {sectionA[modifySectionID]= 1.0f;}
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
        final EditText editTextID = (EditText) promptView.findViewById(R.id.editText_nodeMassID);
        final EditText editTextMag = (EditText) promptView.findViewById(R.id.editText_nodeMassMag);
        final TextView massTV = (TextView) promptView.findViewById(R.id.nodeMassTV);
        final TextView unitTV = (TextView) promptView.findViewById(R.id.nodeMassUnitsTV);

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
                                if (massMagstr.matches("")) {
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
        final EditText editText = (EditText) promptView.findViewById(R.id.editText_deleteMass);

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
}
