package com.lannoria.beam_2d;

import android.content.DialogInterface;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that collects node and beam edits through dialogs. Each dialog returns as soon as it is
 * shown, so its results exist only in the fields below once OK has been tapped and the matching
 * isOK flag is true.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    // Variable declaration.

    boolean isOK15Pressed;
    boolean isOK16Pressed;
    float dx, dy;
    float newDX, newDY;
    int nodeCopiedIters, nodeDeletedFrom, nodeDeletedTo;
    boolean isOK21Pressed;
    boolean isOK22Pressed;
    int newBeamI;
    int newBeamJ;
    int newBeamMatl;
    int newBeamSection;
    public static int newBeamLoad;
    float newBeamDT;
    public static int systemOfUnits;
    int coordinateSystemType;
    public static int numNodes;
    public static int numBeams;
    public static int numMatls;
    public static int numSections;
    public static int numBeamLoads;

    int nodeCopied;
    int beamDeleted;

    public static Point newBeamIJ = new Point();

    protected void showInputDialog15() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_node_add_many, null);

        // This is set before the builder is created, because AlertDialog.Builder resolves its
        // theme from this context when it is constructed.
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);

        // Set the dialog view and its labels.
        alertDialogBuilderUserInput.setView(promptView);
        final TextView labelDX      = promptView.findViewById(R.id.copyNodeDXTV);
        final TextView labelDY      = promptView.findViewById(R.id.copyNodeDYTV);
        final TextView labelDXUnits = promptView.findViewById(R.id.unitsdXTV);
        final TextView labelDYUnits = promptView.findViewById(R.id.unitsdYTV);

        // Type 0 uses the dx/dy labels and type 1 the dr/da labels. Any other value keeps the
        // layout's own text.
        if (coordinateSystemType == 0) labelDX.setText(R.string.dx);
        if (coordinateSystemType == 1) labelDX.setText(R.string.dr);

        if (coordinateSystemType == 0) labelDY.setText(R.string.dy);
        if (coordinateSystemType == 1) labelDY.setText(R.string.da);

        // Units 0 to 3 map to ft, in, m and cm. In coordinate type 1 the second step is always
        // labelled in degrees, whatever the unit system.
        if (systemOfUnits == 0)                                       labelDXUnits.setText(R.string.ft);
        if (systemOfUnits == 1)                                       labelDXUnits.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 0) labelDYUnits.setText(R.string.ft);
        if (systemOfUnits == 1 && coordinateSystemType == 0) labelDYUnits.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 1) labelDYUnits.setText(R.string.deg);
        if (systemOfUnits == 1 && coordinateSystemType == 1) labelDYUnits.setText(R.string.deg);

        if (systemOfUnits == 2)                                       labelDXUnits.setText(R.string.m);
        if (systemOfUnits == 3)                                       labelDXUnits.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 0) labelDYUnits.setText(R.string.m);
        if (systemOfUnits == 3 && coordinateSystemType == 0) labelDYUnits.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 1) labelDYUnits.setText(R.string.deg);
        if (systemOfUnits == 3 && coordinateSystemType == 1) labelDYUnits.setText(R.string.deg);

        // Set up the input.
        final EditText editTextID    = promptView.findViewById(R.id.editText_copyNodeID);
        final EditText editTextIters = promptView.findViewById(R.id.editText_copyNodeIters);
        final EditText editTextDX    = promptView.findViewById(R.id.editText_copyNodeDX);
        final EditText editTextDY    = promptView.findViewById(R.id.editText_copyNodeDY);
        // The hint shows the valid ID range. With no nodes it reads "1 - 0".
        editTextID.setHint("1 - " + numNodes);
        editTextIters.setHint(R.string.def_one3);
        editTextDX.setHint(R.string.def_one);
        // The polar hint is def_zero so that it matches the polar default applied in onClick.
        if (coordinateSystemType == 1) editTextDX.setHint(R.string.def_zero);
        editTextDY.setHint(R.string.def_one);
        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextIters.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextDX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextDY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set up the buttons.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        String stringNodeID    = editTextID.getText().toString();
                        String stringNodeIters = editTextIters.getText().toString();
                        String stringNodeDX    = editTextDX.getText().toString();
                        String stringNodeDY    = editTextDY.getText().toString();

                        // An empty ID is stored as 0, which lies outside the hinted range
                        // 1..numNodes. Callers can tell from this that no node was chosen.
                        if (stringNodeID.matches(""))    nodeCopied      = 0;
                        else nodeCopied = Integer.parseInt(editTextID.getText().toString());

                        // With no entry the node is copied once.
                        if (stringNodeIters.matches("")) nodeCopiedIters = 1;
                        else nodeCopiedIters = Integer.parseInt(editTextIters.getText().toString());

                        if (stringNodeDX.matches("")) {
                            newDX = 1;
                            // In polar coordinates the default radial step is 0, so copies differ
                            // only in angle. This matches the def_zero hint set on the field.
                            if (coordinateSystemType == 1) newDX = 0;
                        }
                        else newDX = Float.parseFloat(editTextDX.getText().toString());

                        // In polar coordinates the angle step is given in degrees and kept in radians.
                        if (stringNodeDY.matches("")) {
                            newDY = 1;
                            // The degrees are converted to radians here, so newDY is already in
                            // radians afterwards. The default of 1 degree gives 0.0174533 rad, and
                            // an entry of 90 gives 1.5707964.
                            if (coordinateSystemType == 1) newDY = (float) (newDY * (Math.PI / 180));
                        } else  {
                            newDY = Float.parseFloat(editTextDY.getText().toString());
                            if (coordinateSystemType == 1) newDY = (float) (newDY * (Math.PI / 180));
                        }

                        // The flag is set last, so whoever reads it as true also sees every parsed
                        // value from this dialog.
                        isOK15Pressed = true;
                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {

                                // With setCancelable(false), back and outside taps do not close
                                // the dialog, so only OK or Cancel decide the flag.
                                isOK15Pressed = false;
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        // getWindow() is only non-null once create() has run, so this has to follow it. The
        // keyboard is forced open for the numeric entry.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    protected void showInputDialog16() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_node_delete_many, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);

        // Set the dialog view.
        alertDialogBuilderUserInput.setView(promptView);

        // Set up the input.
        final EditText editTextIDFrom = promptView.findViewById(R.id.editText_deleteNodeIDFrom);
        final EditText editTextIDTo   = promptView.findViewById(R.id.editText_deleteNodeIDTo);
        editTextIDFrom.setHint("1 - " + numNodes);
        editTextIDTo.setHint("1 - " + numNodes);
        editTextIDFrom.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextIDTo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set up the buttons.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        String stringNodeIDFrom = editTextIDFrom.getText().toString();
                        String stringNodeIDTo   = editTextIDTo.getText().toString();
                        // An empty From is stored as 0, outside the hinted range of 1..numNodes.
                        if (stringNodeIDFrom.matches("")) nodeDeletedFrom = 0;
                        else nodeDeletedFrom = Integer.parseInt(editTextIDFrom.getText().toString());

                        if (stringNodeIDTo.matches("")) nodeDeletedTo = 0;
                        else {
                            nodeDeletedTo = Integer.parseInt(editTextIDTo.getText().toString());
                            // A To below From is raised to From, so entering 7 then 3 gives the
                            // single node 7. An empty To stays 0 and is not raised.
                            if (nodeDeletedTo < nodeDeletedFrom) nodeDeletedTo = nodeDeletedFrom;
                        }

                        isOK16Pressed = true;
                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {

                                isOK16Pressed = false;
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    protected void showInputDialog21() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_element_add, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);

        // Set the dialog view and its title.
        alertDialogBuilderUserInput.setView(promptView);
        final TextView labelDT = promptView.findViewById(R.id.addElementTV);
        // The title shows the number the new beam will get, one past the current count.
        labelDT.setText(getString(R.string.add_element, (numBeams + 1)));

        // Set up the input.
        final EditText editTextI       = promptView.findViewById(R.id.editText_addElementI);
        final EditText editTextJ       = promptView.findViewById(R.id.editText_addElementJ);
        final EditText editTextMatl    = promptView.findViewById(R.id.editText_addElementMatl);
        final EditText editTextLoad    = promptView.findViewById(R.id.editText_addElementLoad);
        final EditText editTextSection = promptView.findViewById(R.id.editText_addElementSection);
        final EditText editTextDT      = promptView.findViewById(R.id.editText_addElementDT);
        final TextView unitsDT         = promptView.findViewById(R.id.unitsDTTV);
        // Unit systems 0 and 1 share one temperature label, and 2 and 3 share the other.
        if (systemOfUnits == 0 || systemOfUnits == 1) unitsDT.setText(R.string.f);
        if (systemOfUnits == 2 || systemOfUnits == 3) unitsDT.setText(R.string.c);

        editTextI.setHint("1 - " + numNodes);
        editTextJ.setHint("1 - " + numNodes);
        editTextMatl.setHint("1 - " + numMatls);
        // Only one of these two runs, because numBeamLoads is either positive or zero.
        if (numBeamLoads > 0) editTextLoad.setHint("1 - " + numBeamLoads);
        if (numBeamLoads == 0) editTextLoad.setHint(R.string.def_zero2);
        editTextSection.setHint("1 - " + numSections);
        editTextDT.setHint(R.string.def_zero);
        editTextI.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextJ.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextLoad.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextSection.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextDT.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set up the buttons.
        alertDialogBuilderUserInput
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogBox, int id) {

                            String stringNewBeamI       = editTextI.getText().toString();
                            String stringNewBeamJ       = editTextJ.getText().toString();
                            String stringNewBeamMatl    = editTextMatl.getText().toString();
                            String stringNewBeamLoad    = editTextLoad.getText().toString();
                            String stringNewBeamSection = editTextSection.getText().toString();
                            String stringNewBeamDT      = editTextDT.getText().toString();

                            if (stringNewBeamI.matches(""))             newBeamI = 0;
                            else newBeamI = Integer.parseInt(editTextI.getText().toString());

                            if (stringNewBeamJ.matches(""))             newBeamJ = 0;
                            else newBeamJ = Integer.parseInt(editTextJ.getText().toString());

                            // The static shared Point is changed in place, so anything holding a
                            // reference to newBeamIJ sees the new pair.
                            newBeamIJ.set(newBeamI, newBeamJ);

                            // Material and section default to 1, the first entry, while the load
                            // defaults to 0. That matches the def_zero2 hint shown when no beam
                            // loads exist.
                            if (stringNewBeamMatl.matches(""))          newBeamMatl = 1;
                            else newBeamMatl = Integer.parseInt(editTextMatl.getText().toString());

                            if (stringNewBeamLoad.matches(""))          newBeamLoad = 0;
                            else newBeamLoad = Integer.parseInt(editTextLoad.getText().toString());

                            if (stringNewBeamSection.matches(""))       newBeamSection = 1;
                            else newBeamSection = Integer.parseInt(editTextSection.getText().toString());

                            // An empty entry gives 0.
                            if (stringNewBeamDT.matches(""))            newBeamDT = 0;
                            else newBeamDT = Float.parseFloat(editTextDT.getText().toString());

                            isOK21Pressed = true;
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogBox, int id) {

                                    isOK21Pressed = false;
                                    dialogBox.cancel();
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilderUserInput.create();
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            alertDialog.show();
        }

    protected void showInputDialog22() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_element_delete, null);

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);

        // Set the dialog view.
        alertDialogBuilderUserInput.setView(promptView);

        // Set up the input.
        final EditText editText = promptView.findViewById(R.id.editText_deleteElement);
        // The hint gives the current beam range. With no beams it reads "1 - 0".
        editText.setHint("1 - " + numBeams);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set up the buttons.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        String stringBeamNr = editText.getText().toString();

                        // An empty entry is stored as 0, outside the hinted range 1..numBeams.
                        if (stringBeamNr.matches("")) beamDeleted = 0;
                        else beamDeleted = Integer.parseInt(editText.getText().toString());

                        isOK22Pressed = true;
                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {

                                isOK22Pressed = false;
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }
}
