package com.lannoria.beam_2d;

import android.content.DialogInterface;
import android.graphics.PointF;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity holding the beam model's nodes and loads, with the input dialogs for editing them. Each
 * dialog stores its result in fields and raises an isOK flag rather than returning it, because
 * AlertDialog.show() returns before the user presses a button.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener
{
    /**
     * Static counts shared by every instance. Node and load numbers shown to the user run from 1
     * up to these counts.
     */
    public static int numNodes = 0;
    public static int numLoads = 0;

    /**
     * coordinateSystemType 0 is Cartesian (x, y) input and 1 is polar (radius, angle in degrees),
     * as the dialog labels show. An entered id of 0 means the field was left empty.
     */
    int nodeDeleted, nodeMoved, coordinateSystemType, nodeLoaded;
    int newLoadDir, loadDeleted;
    public static int systemOfUnits;  //0: lb-ft, 1: lb-in, 2: N-m, 3: N-cm
    /**
     * Looked up directly by node number (nodeXY[nodeMoved]), so the numbers used here index it
     * from 1. Coordinates are stored absolute, with the origin offset already added.
     */
    public static PointF[] nodeXY = new PointF[500];
    PointF newNodeXY = new PointF();
    float coordinateOriginX, coordinateOriginY;
    float newX, newY, newLoadMag;
    float x, y;

    /**
     * Each flag becomes true only in that dialog's OK handler and false in its Cancel handler. The
     * newX/newY/id fields are meaningful only after the matching flag is true.
     */
    boolean isOK11Pressed, isOK12Pressed, isOK13Pressed, isOK31Pressed, isOK32Pressed;


    // Option 1: Structure
    // 11: Add node        13: Move  node            **12: Delete Node
    // 31: Add node load   32: Delete Node Load

    // {11}
    protected void showInputDialog11()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_add, null);
        // The theme is set before the builder is created, which reads the context's theme at that
        // point.
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);

        TextView addNodeTV = (TextView) view.findViewById(R.id.addNodeTV);
        TextView addNodeXtv = (TextView) view.findViewById(R.id.addNodeXTV);
        TextView addNodeYtv = (TextView) view.findViewById(R.id.addNodeYTV);
        TextView unitsXTV = (TextView) view.findViewById(R.id.unitsXTV);
        TextView unitsYTV = (TextView) view.findViewById(R.id.unitsYTV);

        // Titles the dialog with the number the new node will get, one past the current count.
        addNodeTV.setText(getString(R.string.add_node, numNodes + 1));

        if (coordinateSystemType == 0) addNodeXtv.setText(R.string.x_coord);
        if (coordinateSystemType == 1) addNodeXtv.setText(R.string.radius);

        if (coordinateSystemType == 0) addNodeYtv.setText(R.string.y_coord);
        if (coordinateSystemType == 1) addNodeYtv.setText(R.string.ang);

        if (systemOfUnits == 0) unitsXTV.setText(R.string.ft);
        if (systemOfUnits == 1) unitsXTV.setText(R.string.in);
        // In polar mode the second field is an angle, so its unit is degrees in every unit system.
        if (systemOfUnits == 0 && coordinateSystemType == 0) unitsYTV.setText(R.string.ft);
        if (systemOfUnits == 1 && coordinateSystemType == 0) unitsYTV.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);
        if (systemOfUnits == 1 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);

        if (systemOfUnits == 2) unitsXTV.setText(R.string.m);
        if (systemOfUnits == 3) unitsXTV.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 0) unitsYTV.setText(R.string.m);
        if (systemOfUnits == 3 && coordinateSystemType == 0) unitsYTV.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);
        if (systemOfUnits == 3 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);

        final EditText editTextX = (EditText) view.findViewById(R.id.editText_addNodeX);
        final EditText editTextY = (EditText) view.findViewById(R.id.editText_addNodeY);

        // The hint is chosen by the same test as the empty-field default below: 0 for x, 1 for the
        // radius.
        if (coordinateSystemType == 0) editTextX.setHint(R.string.def_zero);
        if (coordinateSystemType == 1) editTextX.setHint(R.string.def_one);
        editTextX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Not cancelable, so back or outside taps cannot close it. One of the two button handlers
        // always runs and sets the flag.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                String enteredText1 = editTextX.getText().toString();
                                String enteredText2 = editTextY.getText().toString();

                                // An empty x becomes 0 in Cartesian mode but a radius of 1 in
                                // polar mode.
                                if (enteredText1.matches(""))
                                {
                                    if (coordinateSystemType == 0) newX = 0f;
                                    if (coordinateSystemType == 1) newX = 1.0f;
                                } else
                                    newX = Float.parseFloat(editTextX.getText().toString());

                                // An empty second field gives 0 in both modes. In polar mode an
                                // angle of 0 needs no degree conversion.
                                if (enteredText2.matches(""))
                                { newY = 0.0f; }
                                else
                                {
                                    newY = Float.parseFloat(editTextY.getText().toString());
                                    // Degrees to radians must happen before the cos/sin below,
                                    // which take radians.
                                    if (coordinateSystemType == 1) newY = (float) (newY * (Math.PI / 180.0d));
                                }
                                // Polar to Cartesian. The radius is saved in x1 because newX is
                                // overwritten before newY is computed. Example: radius 2 at 90
                                // degrees gives (about 0, 2).
                                if (coordinateSystemType == 1)
                                {
                                    float x1 = newX;
                                    newX = (float) (newX * Math.cos(newY));
                                    newY = (float) (x1 * Math.sin(newY));
                                }
                                // Input is relative to the user's coordinate origin. The stored
                                // point is absolute, e.g. origin (1, 1) plus (0, 2) gives (1, 3).
                                newX += coordinateOriginX;
                                newY += coordinateOriginY;
                                newNodeXY.set(newX, newY);
                                isOK11Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                isOK11Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Every dialog needs typed input, so the keyboard is opened as soon as it appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    // {12}
    protected void showInputDialog12()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_delete, null);
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);
        final EditText editText = (EditText) view.findViewById(R.id.editText_deleteNode);
        // The hint shows the valid range of node numbers.
        editText.setHint(" 1 - " + numNodes);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                String enteredText = editText.getText().toString();
                                // An empty entry is stored as 0, which is outside the valid range
                                // 1..numNodes.
                                if (enteredText.matches("")) nodeDeleted = 0;
                                else nodeDeleted = Integer.parseInt(editText.getText().toString());
                                isOK12Pressed = true;
                            }
                        })

                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                isOK12Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    // {13}
    protected void showInputDialog13()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_move, null);
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);

        final EditText editTextID = (EditText) view.findViewById(R.id.editText_moveNodeID);
        final EditText editTextX = (EditText) view.findViewById(R.id.editText_moveNodeX);
        final EditText editTextY = (EditText) view.findViewById(R.id.editText_moveNodeY);

        final TextView moveNodeTVXline1 = (TextView) view.findViewById(R.id.moveNodeXTV);
        final TextView moveNodeTVYline2 = (TextView) view.findViewById(R.id.moveNodeYTV);
        final TextView unitsXTV = (TextView) view.findViewById(R.id.unitsXTV);
        final TextView unitsYTV = (TextView) view.findViewById(R.id.unitsYTV);

        // The valid node numbers go from 1 to numNodes.
        editTextID.setHint("1 - " + numNodes);

        // Labels follow the same coordinateSystemType and systemOfUnits rules as the add-node
        // dialog.
        if (coordinateSystemType == 0) moveNodeTVXline1.setText(R.string.new_x);
        if (coordinateSystemType == 1) moveNodeTVXline1.setText(R.string.new_rad);

        if (coordinateSystemType == 0) moveNodeTVYline2.setText(R.string.new_y);
        if (coordinateSystemType == 1) moveNodeTVYline2.setText(R.string.new_ang);

        if (systemOfUnits == 0) unitsXTV.setText(R.string.ft);
        if (systemOfUnits == 1) unitsXTV.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 0) unitsYTV.setText(R.string.ft);
        if (systemOfUnits == 1 && coordinateSystemType == 0) unitsYTV.setText(R.string.in);
        if (systemOfUnits == 0 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);
        if (systemOfUnits == 1 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);

        if (systemOfUnits == 2) unitsXTV.setText(R.string.m);
        if (systemOfUnits == 3) unitsXTV.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 0) unitsYTV.setText(R.string.m);
        if (systemOfUnits == 3 && coordinateSystemType == 0) unitsYTV.setText(R.string.cm);
        if (systemOfUnits == 2 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);
        if (systemOfUnits == 3 && coordinateSystemType == 1) unitsYTV.setText(R.string.deg);

        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Typing a node number pre-fills the new-position fields with that node's current
        // position, relative to the origin and in the active coordinate system. Editing those
        // values then starts from where the node is.
        editTextID.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if (!String.valueOf(s).equals(""))
                {
                    nodeMoved = Integer.parseInt(String.valueOf(s));
                    // Only ids 1..numNodes are looked up. 0, an empty field or a larger number
                    // clears the position fields.
                    if (nodeMoved != 0 && nodeMoved <= numNodes)
                    {
                        newX = nodeXY[nodeMoved].x - coordinateOriginX;
                        newY = nodeXY[nodeMoved].y - coordinateOriginY;
                        if (coordinateSystemType ==1)
                        {
                            // Converts back to polar with the angle in degrees, matching what the
                            // OK handler expects. Example: a node at origin + (3, 4) shows radius
                            // 5 and angle about 53.13. atan2 gives angles from -180 to 180.
                            float x1 = (float) (Math.sqrt(newX * newX + newY * newY));
                            newY = (float) (Math.atan2(newY, newX) * 180.0 / Math.PI);
                            newX = x1;
                        }
                        editTextX.setText(String.valueOf(newX));
                        editTextY.setText(String.valueOf(newY));
                    } else { editTextX.setText(""); editTextY.setText(""); }
                } else { editTextX.setText(""); editTextY.setText(""); }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                String enteredText1 = editTextID.getText().toString();
                                String enteredText2 = editTextX.getText().toString();
                                String enteredText3 = editTextY.getText().toString();

                                // An empty id becomes 0, the same sentinel as in the delete
                                // dialog.
                                if (enteredText1.matches(""))
                                    nodeMoved = 0;
                                else
                                    nodeMoved = Integer.parseInt(editTextID.getText().toString());
                                isOK13Pressed = true;

                                // Unlike the add dialog, an empty radius here becomes 0, not 1.
                                if (enteredText2.matches(""))
                                    newX = 0f;
                                else
                                    newX = Float.parseFloat(editTextX.getText().toString());

                                if (enteredText3.matches(""))
                                { newY = 0.0f; }
                                else
                                {
                                    newY = Float.parseFloat(editTextY.getText().toString());
                                    // The same degree-to-radian and polar-to-Cartesian steps as
                                    // the add dialog, so pre-filled values survive a round trip
                                    // unchanged.
                                    if (coordinateSystemType == 1) newY = (float) (newY * (Math.PI / 180.0d));
                                }
                                if (coordinateSystemType == 1)
                                {
                                    float x1 = newX;
                                    newX = (float) (newX * Math.cos(newY));
                                    newY = (float) (x1 * Math.sin(newY));
                                }
                                newX += coordinateOriginX;
                                newY += coordinateOriginY;
                                newNodeXY.set(newX, newY);
                                isOK13Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                isOK13Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    // Option 3: Loading


    // {31}
    protected void showInputDialog31()
    {
        // Dialog for a nodal load: target node, magnitude, and a radio choice of direction.
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_load_add, null);
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);

        final EditText editTextID = (EditText) view.findViewById(R.id.editText_nodeLoadID);
        final EditText editTextMag = (EditText) view.findViewById(R.id.editText_nodeLoadMag);

        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group1);

        final TextView nodeLoadTV = (TextView) view.findViewById(R.id.nodeLoadTV);
        final TextView nodeLoadMag = (TextView) view.findViewById(R.id.nodeLoadMagTV);

        final TextView unitsFM = (TextView) view.findViewById(R.id.unitsFMTV);

        editTextID.setHint(" 1 - " + numNodes);

        // Titles the dialog with the number the new load will get, one past the current load
        // count.
        nodeLoadTV.setText(getString(R.string.add_node_load, numLoads + 1));
        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        nodeLoadMag.setText(R.string.force);
        // The default label is a force unit, matching the first two radio choices.
        if (systemOfUnits == 0 || systemOfUnits == 1) unitsFM.setText(R.string.lbf);
        if (systemOfUnits == 2 || systemOfUnits == 3) unitsFM.setText(R.string.n);

        // The direction is the radio button's position in the group: 0 and 1 are forces, 2 is a
        // moment. The unit label changes to force times length for a moment.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                View radio = radioGroup.findViewById(i);
                newLoadDir = radioGroup.indexOfChild(radio);
                if (systemOfUnits == 0 || systemOfUnits == 1)
                {
                    if (newLoadDir == 0) unitsFM.setText(R.string.lbf);
                    if (newLoadDir == 1) unitsFM.setText(R.string.lbf);
                    // The moment unit uses the length unit of the active system: ft or in for
                    // pound systems, m or cm for newton systems.
                    if (newLoadDir == 2 && systemOfUnits == 0) unitsFM.setText(R.string.ft_lb);
                    if (newLoadDir == 2 && systemOfUnits == 1) unitsFM.setText(R.string.in_lb);
                }
                if (systemOfUnits == 2 || systemOfUnits == 3)
                {
                    if (newLoadDir == 0) unitsFM.setText(R.string.n);
                    if (newLoadDir == 1) unitsFM.setText(R.string.n);
                    if (newLoadDir == 2 && systemOfUnits == 2) unitsFM.setText(R.string.n_m);
                    if (newLoadDir == 2 && systemOfUnits == 3) unitsFM.setText(R.string.n_cm);
                }
                if (newLoadDir == 0) nodeLoadMag.setText(R.string.force);
                if (newLoadDir == 1) nodeLoadMag.setText(R.string.force);
                if (newLoadDir == 2) nodeLoadMag.setText(R.string.moment);
            }
        });

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog, int which)
                            {
                                String enteredText1 = editTextID.getText().toString();
                                String enteredText2 = editTextMag.getText().toString();

                                if (enteredText1.matches(""))
                                    nodeLoaded = 0;
                                else
                                    nodeLoaded = Integer.parseInt(editTextID.getText().toString());
                                isOK31Pressed = true;

                                // An empty magnitude gives a zero load.
                                if (enteredText2.matches(""))
                                    newLoadMag = (0);
                                else
                                    newLoadMag = Float.parseFloat(editTextMag.getText().toString());

                                // The direction is read again from the checked button here, so it
                                // is correct even when the user never changed the selection and
                                // the listener never ran.
                                int radioID = radioGroup.getCheckedRadioButtonId();
                                View radio = radioGroup.findViewById(radioID);
                                newLoadDir = radioGroup.indexOfChild(radio);
                                isOK31Pressed = true;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                isOK31Pressed = false;
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    // {32}
    protected void showInputDialog32()
    {
        // Dialog for deleting a load by its number.
        View view = LayoutInflater.from(this).inflate(R.layout.input_node_load_delete, null);
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(view);
        final EditText editText = (EditText) view.findViewById(R.id.editText_deleteLoad);
        // The valid load numbers go from 1 to numLoads.
        editText.setHint(" 1 - " + numLoads);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        (dialog, id) ->
                        {
                            String enteredText = editText.getText().toString();
                            // An empty entry is stored as 0, outside the valid range 1..numLoads.
                            if (enteredText.matches(""))
                                loadDeleted = 0;
                            else
                                loadDeleted = Integer.parseInt(editText.getText().toString());
                            isOK32Pressed = true;
                        })
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) ->
                        {
                            isOK32Pressed = false;
                            dialog.cancel();
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }
}
