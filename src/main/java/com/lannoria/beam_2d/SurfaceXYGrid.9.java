package com.lannoria.beam_2d;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * This activity holds the beam model in static arrays and collects beam edits through dialogs.
 * Each dialog writes its results to fields and sets a flag when OK is pressed.
 */
public class SurfaceXYGrid extends AppCompatActivity
        implements View.OnTouchListener {
    /**
     * These fields carry dialog results back to the activity. They are read after the matching
     * isOK flag is set.
     */
    int beamDeletedFrom;
    int beamDeletedTo;
    boolean isOK16Pressed;
    boolean isOK24Pressed;
    boolean isOK23Pressed;
    boolean isOK25Pressed;
    int beamCopiedIters;
    int newIInc;
    int newJInc;
    int newBeamMatl;
    public static int newBeamLoad;
    int newBeamSection;
    float newBeamDT;
    int newBeamI;
    int newBeamJ;
    /**
     * There is one instance for the whole class; the modify dialog overwrites it on OK rather than
     * replacing it.
     */
    public static Point newBeamIJ = new Point ();
    int beamModified;
    int beamCopied;
    float x;
    float y;
    public static int numBeams;
    public static int numNodes;
    public static int numBeamLoads;
    public static int numMatls;
    public static int numSections;
    /**
     * These arrays are shared with other classes and hold 500 slots. With slot 0 unused by these
     * dialogs, beam IDs must stay between 1 and 499.
     */
    public static int[] beamMatl = new int[500];
    public static int[] beamLoad = new int[500];
    public static int[] beamSection = new int[500];
    public static float[] beamDT = new float[500];
    public static Point[] beamIJ = new Point[500];
    public static int systemOfUnits;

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
                                String id2 = editTextModifyElementID.getText().toString();
                                String nodei = editTextModifyElementI.getText().toString();
                                String nodej = editTextModifyElementJ.getText().toString();
                                String matl = editTextModifyElementMatl.getText().toString();
                                String load = editTextModifyElementLoad.getText().toString();
                                String section = editTextModifyElementSection.getText().toString();
                                String dt = editTextModifyElementDT.getText().toString();
                                // matches("") is true only for an empty field. Each blank field
                                // here becomes 0, so a blank DT stores 0.0 and a blank ID stores
                                // beam 0.
                                if (id2.matches("")) {beamModified = 0;}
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
                                if (dt.matches("")) {newBeamDT = 0;}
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
                                String id2 = editTextCopyElementID.getText().toString();
                                String iters = editTextCopyElementIters.getText().toString();
                                String iinc = editTextCopyElementIInc.getText().toString();
                                String jinc = editTextCopyElementJInc.getText().toString();
                                String matl = editTextCopyElementMatl.getText().toString();
                                String load = editTextCopyElementLoad.getText().toString();
                                String sect = editTextCopyElementSection.getText().toString();
                                String dt = editTextCopyElementDT.getText().toString();
                                if (id2.matches("")) {beamCopied = 0;}
                                else {beamCopied = Integer.parseInt(editTextCopyElementID.getText().toString());}
                                if (iters.matches("")) {beamCopiedIters = 1;}
                                else {beamCopiedIters = Integer.parseInt(editTextCopyElementIters.getText().toString());}
                                if (iinc.matches("")) {newIInc = 1;}
                                else {newIInc = Integer.parseInt(editTextCopyElementIInc.getText().toString());}
                                if (jinc.matches("")) {newJInc = 1;}
                                else {newJInc = Integer.parseInt(editTextCopyElementJInc.getText().toString());}
                                if (matl.matches("")) {newBeamMatl = 0;}
                                else {newBeamMatl = Integer.parseInt(editTextCopyElementMatl.getText().toString());}
                                if (load.matches("")) {newBeamLoad = 0;}
                                else {newBeamLoad = Integer.parseInt(editTextCopyElementLoad.getText().toString());}
                                if (sect.matches("")) {newBeamSection = 0;}
                                else {newBeamSection = Integer.parseInt(editTextCopyElementSection.getText().toString());}
                                if (dt.matches("")) {newBeamDT = 0;}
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
                                isOK16Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alert2 = alertDialogBuilder.create();
        alert2.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert2.show();
    }

}
