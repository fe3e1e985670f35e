package com.lannoria.beam_2d;

import android.content.DialogInterface;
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

public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener
{
    //Beam Members
    public static int[] loadNode = new int[500];
    public static float[] loadMag = new float[500];
    public static int[] loadDir = new int[500];
    public static int numLoads;
    public static int numBeamLoads;
    public static int numNodes;

    int beamLoadDeleted;
    int loadModified;
    int newLoadDir;
    float newLoadMag;
    int nodeLoaded;

    boolean isOK33Pressed = false;
    boolean isOK35Pressed = false;

    /**
     * 0 and 1 give forces in lbf, 2 and 3 give them in N; moment units are picked per system in
     * the direction listener.
     */
    public static int systemOfUnits;

    //Function 33 Dialog
    protected void showInputDialog33()
    {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View view33 = layoutInflaterAndroid.inflate(R.layout.input_node_load_modify, null);
        // Set before the builder is made so the dialog takes this theme.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder33 = new AlertDialog.Builder(this);
        builder33.setView(view33);

        final EditText editTextLoadID = (EditText) view33.findViewById(R.id.editText_modifyLoadID);
        final EditText editTextNodeID = (EditText) view33.findViewById(R.id.editText_nodeLoadID);
        final EditText editTextMag = (EditText) view33.findViewById(R.id.editText_nodeLoadMag);
        final TextView nodeLoadMagTV = (TextView) view33.findViewById(R.id.nodeLoadMagTV);
        final TextView unitsFMTV = (TextView) view33.findViewById(R.id.unitsFMTV);

        final RadioGroup radioGroup = (RadioGroup) view33.findViewById(R.id.radio_group1);

        editTextLoadID.setHint("1 - " + numLoads);
        editTextNodeID.setHint("1 - " + numNodes);
        editTextLoadID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextNodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        nodeLoadMagTV.setText(R.string.force);
        if ((systemOfUnits == 0) || (systemOfUnits == 1))
        {
            unitsFMTV.setText(R.string.lbf);
        }
        if ((systemOfUnits == 2) || (systemOfUnits == 3))
        {
            unitsFMTV.setText(R.string.n);
        }

        //Complete Changes For System Of Units
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                View radioButton = group.findViewById(checkedId);
                // The direction is the button's position in the group: 0 is X force, 1 is Y force,
                // 2 is Z moment. Reordering the layout's buttons changes the stored codes. After
                // clearCheck no button is found, the index is -1 and the labels stay as they were.
                newLoadDir = group.indexOfChild(radioButton);

                if ((systemOfUnits == 0) || (systemOfUnits == 1))
                {
                    if (newLoadDir == 0)
                    {
                        unitsFMTV.setText(R.string.lbf);
                    }
                    if (newLoadDir == 1)
                    {
                        unitsFMTV.setText(R.string.lbf);
                    }
                    // Moment units depend on the exact system: 0 gives ft-lb, 1 gives in-lb.
                    if ((newLoadDir == 2 && (systemOfUnits == 0)))
                    {
                        unitsFMTV.setText(R.string.ft_lb);
                    }
                    if ((newLoadDir == 2 && (systemOfUnits == 1)))
                    {
                        unitsFMTV.setText(R.string.in_lb);
                    }
                }
                if ((systemOfUnits == 2) || (systemOfUnits == 3))
                {
                    if (newLoadDir == 0)
                    {
                        unitsFMTV.setText(R.string.n);
                    }
                    if (newLoadDir == 1)
                    {
                        unitsFMTV.setText(R.string.n);
                    }
                    // 2 gives N-m, 3 gives N-cm.
                    if ((newLoadDir == 2 && (systemOfUnits == 2)))
                    {
                        unitsFMTV.setText(R.string.n_m);
                    }
                    if ((newLoadDir == 2 && (systemOfUnits == 3)))
                    {
                        unitsFMTV.setText(R.string.n_cm);
                    }
                }

                if (newLoadDir == 0){ nodeLoadMagTV.setText(R.string.force); }
                if (newLoadDir == 1){ nodeLoadMagTV.setText(R.string.force); }
                if (newLoadDir == 2){ nodeLoadMagTV.setText(R.string.moment); }
            }
        });

        // Fill node, magnitude and direction from the load entered
        editTextLoadID.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            // Picking an existing load fills its node, magnitude and direction. Any other ID, or
            // an empty field, clears them.
            public void afterTextChanged(Editable s)
            {
                String loadIDString = String.valueOf(s);
                if (!loadIDString.equals(""))
                {
                    loadModified = Integer.parseInt(String.valueOf(s));
                    // ID 0 or one past numLoads has no stored load.
                    if ((loadModified == 0) || (loadModified > numLoads))
                    {
                        editTextNodeID.setText("");
                        editTextMag.setText("");
                        radioGroup.clearCheck();
                    }
                    else
                    {
                        nodeLoaded = loadNode[loadModified];
                        newLoadMag = loadMag[loadModified];
                        newLoadDir = loadDir[loadModified];

                        editTextNodeID.setText(String.valueOf(nodeLoaded));
                        editTextMag.setText(String.valueOf(newLoadMag));

                        // Checking a button fires the direction listener, which updates the unit
                        // labels and newLoadDir.
                        if (newLoadDir == 0) { radioGroup.check(R.id.radioButtonX); }
                        if (newLoadDir == 1) { radioGroup.check(R.id.radioButtonY); }
                        if (newLoadDir == 2) { radioGroup.check(R.id.radioButtonZ); }
                    }
                }
                else
                {
                    editTextNodeID.setText("");
                    editTextMag.setText("");
                    radioGroup.clearCheck();
                }
            }
        });

        // The dialog cannot be dismissed outside its buttons, so either OK or Cancel always sets
        // the flag.
        builder33.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface dialog33, int which)
            {
                int radioIdChecked33;
                String modifiedLoadID = editTextLoadID.getText().toString();
                String modifiedNodeID = editTextNodeID.getText().toString();
                String modifiedLoadMag = editTextMag.getText().toString();

                // Empty fields become 0. Load and node 0 mean no selection, and the magnitude
                // becomes 0.
                if (modifiedLoadID.matches("")) { loadModified = 0; }
                else { loadModified = Integer.parseInt(editTextLoadID.getText().toString()); }

                if (modifiedNodeID.matches("")) { nodeLoaded = 0; }
                else { nodeLoaded = Integer.parseInt(editTextNodeID.getText().toString()); }

                isOK33Pressed = true;

                if (modifiedLoadMag.matches("")) { newLoadMag = 0.0F; }
                else { newLoadMag = Float.parseFloat(editTextMag.getText().toString()); }

                radioIdChecked33 = radioGroup.getCheckedRadioButtonId();
                View radioButton33 = radioGroup.findViewById(radioIdChecked33);
                // With no button checked this gives -1.
                newLoadDir = radioGroup.indexOfChild(radioButton33);

                isOK33Pressed = true;
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog33a, int which) { isOK33Pressed = false; dialog33a.cancel();
            }
        });
        AlertDialog alertDialogAndroid33 = builder33.create();
        // Opens the keyboard with the dialog, since every field is typed.
        alertDialogAndroid33.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialogAndroid33.show();
    }

    //Function 35
    protected void showInputDialog35()
    {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View view35 = layoutInflaterAndroid.inflate(R.layout.input_beam_load_delete, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder35 = new AlertDialog.Builder(this);
        builder35.setView(view35);

        final EditText editText = (EditText) view35.findViewById(R.id.editText_deleteBeamLoad);

        editText.setHint(" 1 - " + numBeamLoads);

        builder35.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface dialog35, int which)
            {
                String updatedDeletedBeamLoadID = editText.getText().toString();
                // An empty entry is stored as 0, which matches no beam load ID in the hinted 1 to
                // numBeamLoads range.
                if (updatedDeletedBeamLoadID.matches(""))
                { beamLoadDeleted = 0; }
                else
                { beamLoadDeleted = Integer.parseInt(editText.getText().toString()); }
                isOK35Pressed = true;
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog35a, int which) { isOK35Pressed = false;dialog35a.cancel();
            }
        });
        AlertDialog alertDialogAndroid35 = builder35.create();
        alertDialogAndroid35.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialogAndroid35.show();
    }
}
