package com.lannoria.beam_2d;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity holding the grid input dialogs for node restraints and for changing an existing beam
 * load. The public static fields are shared state that the dialogs read and fill.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    /**
     * 0 when the ID field was left empty.
     */
    int nodeRestrained;
    boolean isRestXChecked, isRestYChecked, isRestZChecked;
    /**
     * True only after OK in the restraint dialog. Cancel resets it to false.
     */
    boolean isOK14Pressed = false;

    /**
     * numNodes and numBeamLoads give the upper bounds shown in the dialog hints and used to accept
     * IDs.
     */
    public static int systemOfUnits, numNodes, numBeamLoads;
    public static int newBeamLoadType;
    public static float newBeamLoadMag, newBeamLoadInfo;

    /**
     * Indexed directly by load ID, which is accepted only from 1 to numBeamLoads, so slot 0 is
     * never read by these dialogs. The arrays hold 500 slots, so IDs stop at 499.
     */
    public static int[] beamLoadType = new int[500];
    public static float[] beamLoadMag = new float[500];
    public static float[] beamLoadInfo = new float[500];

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

        final EditText editTextNodeID = (EditText) dialog14View.findViewById(R.id.editText_nodeRestraintID);

        final CheckBox cbX = (CheckBox) dialog14View.findViewById(R.id.checkBoxX);
        final CheckBox cbY = (CheckBox) dialog14View.findViewById(R.id.checkBoxY);
        final CheckBox cbZ = (CheckBox) dialog14View.findViewById(R.id.checkBoxZ);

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

        final TextView bPics = (TextView) dialog36View.findViewById(R.id.modifyBeamLoadPics);
        final TextView bLoadType = (TextView) dialog36View.findViewById(R.id.modifyBeamLoadTypeTV);
        final TextView bLoadMag = (TextView) dialog36View.findViewById(R.id.modifyBeamLoadMagTV);
        final TextView bLoadInfo = (TextView) dialog36View.findViewById(R.id.modifyBeamLoadInfoTV);

        final TextView unitsMag = (TextView) dialog36View.findViewById(R.id.unitsMagTV);
        final TextView unitsInfo = (TextView) dialog36View.findViewById(R.id.unitsInfoTV);

        final EditText editTextID = (EditText) dialog36View.findViewById(R.id.editText_modifyBeamLoadID);

        final EditText editTextType = (EditText) dialog36View.findViewById(R.id.editText_modifyBeamLoadType);
        final EditText editTextMag = (EditText) dialog36View.findViewById(R.id.editText_modifyBeamLoadMag);
        final EditText editTextInfo = (EditText) dialog36View.findViewById(R.id.editText_modifyBeamLoadInfo);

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
                        if (magStr.matches("")) {
                            newBeamLoadMag = 0;
                        } else {
                            newBeamLoadMag = Float.parseFloat(editTextMag.getText().toString());
                        }

                        // An empty info field also counts as 0. For types other than 2 the field
                        // is left black and usually empty, so the value staged is 0.
                        if (infoStr.matches("")) {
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

    }
