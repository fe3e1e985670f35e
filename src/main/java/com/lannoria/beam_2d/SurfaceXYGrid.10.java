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

/**
 * Spring, material and node data in the static arrays is 1-based, so slot 0 is never read here.
 * IDs therefore run from 1 to length - 1: up to 499 springs and 49 materials. The dialogs below
 * never write these arrays. They only collect input into the instance fields and set an isOK flag.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {
	public static int numMatls;
	public static int numNodes;
	public static int numSprings;
	public static int systemOfUnits;
	public static int[] springNode = new int[500];
	public static int[] springDir = new int[500];
	public static float[] springMag = new float[500];
	public static String[] matlName = new String[50];

	boolean isOK41Pressed, isOK42Pressed, isOK43Pressed;
	boolean isOK51Pressed, isOK52Pressed;
	int matlDeleted;
	float newMatlCTE;
	float newMatlE;
	String newMatlName;
	float newMatlRho;
	int newSpringDir;
	float newSpringMag;
	int nodeSpringed, springDeleted, springModified;

    /**
     * show() returns at once, before the user answers. Read nodeSpringed, newSpringMag and
     * newSpringDir only after isOK41Pressed has been set by the OK button. An empty node ID or
     * magnitude is stored as 0, and 0 lies outside the valid 1 - numNodes range.
     */
    protected void showInputDialog41() {           // Click Add Spring button
        View promptView = LayoutInflater.from(this).inflate(R.layout.input_spring_add, null);
        // Set before the Builder is created, because the Builder resolves its dialog theme from
        // this context when it is constructed.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

	    EditText editTextID = promptView.findViewById(R.id.editText_nodeSpringID);
	    EditText editTextMag = promptView.findViewById(R.id.editText_nodeSpringMag);
	    RadioGroup radioGroup = promptView.findViewById(R.id.radio_group1);
	    TextView nodeSpringTV = promptView.findViewById(R.id.nodeSpringTV);
	    TextView unitsMag = promptView.findViewById(R.id.unitsMagTV);

        if (systemOfUnits == 0) { unitsMag.setText(R.string.lbf_ft); }
        if (systemOfUnits == 1) { unitsMag.setText(R.string.lbf_in); }
        if (systemOfUnits == 2) { unitsMag.setText(R.string.n_m); }
        if (systemOfUnits == 3) { unitsMag.setText(R.string.n_cm); }

        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

	    editTextID.setHint("1 - "+numNodes);
	    // The title shows the ID the new spring will get, the next 1-based slot after the current
	    // count.
	    nodeSpringTV.setText(getString(R.string.add_spring,numSprings+1));

	    // In this dialog the listener keeps newSpringDir 0-based (0 = X, 1 = Y, 2 = Z) and uses it
	    // only to pick the magnitude label. The two in-plane directions share the per-length
	    // label, and the third uses the per-degree label.
	    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
		    View radioButton = group.findViewById(checkedId);
		    newSpringDir = group.indexOfChild(radioButton);

		    if (systemOfUnits == 0) {
		        if (newSpringDir == 0) { unitsMag.setText(R.string.lbf_ft); }
		        if (newSpringDir == 1) { unitsMag.setText(R.string.lbf_ft); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.ft_lb_deg); }
		    }
		    if (systemOfUnits == 1) {
		        if (newSpringDir == 0) { unitsMag.setText(R.string.lbf_in); }
		        if (newSpringDir == 1) { unitsMag.setText(R.string.lbf_in); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.in_lb_deg); }

		    }
		    if (systemOfUnits == 2) {
		        if (newSpringDir == 0) { unitsMag.setText(R.string.n_m); }
		        if (newSpringDir == 1) { unitsMag.setText(R.string.n_m); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.n_m_deg); }

		    }
		    if (systemOfUnits == 3) {
		        if (newSpringDir == 0) { unitsMag.setText(R.string.n_cm); }
		        if (newSpringDir == 1) { unitsMag.setText(R.string.n_cm); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.n_cm_deg); }
		    }
	    });

        // Not cancelable, so only OK or Cancel can close the dialog, and each one sets
        // isOK41Pressed explicitly.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
	                String inputNodeID = editTextID.getText().toString();
	                String inputSpringMag = editTextMag.getText().toString();

	                if (inputNodeID.matches("")) {
		                nodeSpringed = 0;
	                } else {
		                nodeSpringed = Integer.parseInt(editTextID.getText().toString());
	                }
	                isOK41Pressed = true;

	                if (inputSpringMag.matches("")) {
		                newSpringMag = 0.0f;
	                } else {
		                newSpringMag = Float.parseFloat(editTextMag.getText().toString());
		            }
	                // The checked button is read again here because the listener fires only on a
	                // change. If the user never touches the group, newSpringDir would be stale.
	                // With nothing checked, indexOfChild returns -1, so the stored direction
	                // becomes 0.
	                int id1 = radioGroup.getCheckedRadioButtonId();
	                View rb = radioGroup.findViewById(id1);
	                newSpringDir = radioGroup.indexOfChild(rb);
	                // The stored direction is 1-based (1 = X, 2 = Y, 3 = Z), which matches
	                // springDir and the checks in showInputDialog43. Example: the third button has
	                // index 2 and is stored as 3.
	                newSpringDir++;
	                isOK41Pressed = true;
		        })
                .setNegativeButton(getString(R.string.cancel),
		                (dialog, id) -> {
			                isOK41Pressed = false;
                            dialog.cancel();
                		});

        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        // Opens the keyboard with the dialog so the first field can be typed into straight away.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
    }

    /**
     * springDeleted gets the typed 1-based spring ID, or 0 when the field is left empty.
     */
    protected void showInputDialog42() {     // Delete Spring Button
	    View promptView = LayoutInflater.from(this).inflate(R.layout.input_spring_delete, null);
	    setTheme(R.style.AlertDialogCustom);
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setView(promptView);

	    final EditText editText = promptView.findViewById(R.id.editText_deleteSpring);
	    editText.setHint(" 1 - "+numSprings);

	    alertDialogBuilder.setCancelable(false)
			    .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
				    if (editText.getText().toString().matches("")) {
					    springDeleted = 0;
				    } else {
					    springDeleted = Integer.parseInt(editText.getText().toString());
				    }
				    isOK42Pressed = true;
			    })
			    .setNegativeButton(getString(R.string.cancel),
					    (dialog, id) -> {
						    isOK42Pressed = false;
						    dialog.cancel();
					    });

	    // create an alert dialog
	    AlertDialog alert = alertDialogBuilder.create();
	    alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    alert.show();
    }

    /**
     * Here the radio listener increments the index at once, so newSpringDir is 1-based throughout
     * this dialog, unlike showInputDialog41.
     */
    protected void showInputDialog43(){   // Modify Spring button
	    View promptView = LayoutInflater.from(this).inflate(R.layout.input_spring_modify, null);
	    setTheme(R.style.AlertDialogCustom);
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setView(promptView);

	    final EditText editTextSpringID = promptView.findViewById(R.id.editText_modifySpringID);
	    final EditText editTextNodeID = promptView.findViewById(R.id.editText_nodeSpringID);
	    final EditText editTextMag = promptView.findViewById(R.id.editText_nodeSpringMag);
	    RadioGroup radioGroup = promptView.findViewById(R.id.radio_group1);
	    TextView unitsMag = promptView.findViewById(R.id.unitsMagTV);

	    if (systemOfUnits == 0) { unitsMag.setText(R.string.lbf_ft); }
	    if (systemOfUnits == 1) { unitsMag.setText(R.string.lbf_in); }
	    if (systemOfUnits == 2) { unitsMag.setText(R.string.n_m); }
	    if (systemOfUnits == 3) { unitsMag.setText(R.string.n_cm); }

        editTextSpringID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextNodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

	    editTextSpringID.setHint("1 - "+numSprings);
	    editTextNodeID.setHint("1 - "+numNodes);

	    // This listener also fires when the text watcher below calls radioGroup.check(), which
	    // keeps the units label in step with a loaded spring.
	    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
		    View radioButton = group.findViewById(checkedId);
			newSpringDir = group.indexOfChild(radioButton);
		    newSpringDir++;

		    if (systemOfUnits == 0) {
		        if (newSpringDir == 1) { unitsMag.setText(R.string.lbf_ft); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.lbf_ft); }
		        if (newSpringDir == 3) { unitsMag.setText(R.string.ft_lb_deg); }
		    }
		    if (systemOfUnits == 1) {
		        if (newSpringDir == 1) { unitsMag.setText(R.string.lbf_in); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.lbf_in); }
		        if (newSpringDir == 3) { unitsMag.setText(R.string.in_lb_deg); }
		    }
		    if (systemOfUnits == 2) {
		        if (newSpringDir == 1) { unitsMag.setText(R.string.n_m); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.n_m); }
		        if (newSpringDir == 3) { unitsMag.setText(R.string.n_m_deg); }
		    }
		    if (systemOfUnits == 3) {
		        if (newSpringDir == 1) { unitsMag.setText(R.string.n_cm); }
		        if (newSpringDir == 2) { unitsMag.setText(R.string.n_cm); }
		        if (newSpringDir == 3) { unitsMag.setText(R.string.n_cm_deg); }
		    }
	    });

	    // Fill in the existing spring's values when a valid ID (1 - numSprings) is typed
	    editTextSpringID.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
			    if (!String.valueOf(s).equals("")) {

					springModified = Integer.parseInt(String.valueOf(s));

					// 0 or any ID past numSprings clears the form instead of reading the arrays,
					// because slot 0 and slots past the count hold no spring.
					if ((springModified==0)|(springModified>numSprings)) {
						radioGroup.check(R.id.radioButtonX);
						editTextNodeID.setText("");
						editTextMag.setText("");
						// The label is reset by hand because check() on a button that is already
						// checked does not fire the listener.
						if (systemOfUnits == 0) { unitsMag.setText(R.string.lbf_ft); }
						if (systemOfUnits == 1) { unitsMag.setText(R.string.lbf_in); }
						if (systemOfUnits == 2) { unitsMag.setText(R.string.n_m); }
						if (systemOfUnits == 3) { unitsMag.setText(R.string.n_cm); }
					} else {
						nodeSpringed = springNode[springModified];
						newSpringMag = springMag[springModified];
						// The direction is stored 1-based, so 1, 2 and 3 map to the X, Y and Z
						// buttons. Any other value leaves the current selection as it is.
						newSpringDir = springDir[springModified];

						editTextNodeID.setText(String.valueOf(nodeSpringed));
						editTextMag.setText(String.valueOf(newSpringMag));

						if (newSpringDir == 1) {
							radioGroup.check(R.id.radioButtonX);
						}
						if (newSpringDir == 2) {
							radioGroup.check(R.id.radioButtonY);
						}
						if (newSpringDir == 3) {
							radioGroup.check(R.id.radioButtonZ);
						}
					}
	            } else {
					radioGroup.check(R.id.radioButtonX);
					editTextNodeID.setText("");
					editTextMag.setText("");
					if (systemOfUnits == 0) { unitsMag.setText(R.string.lbf_ft); }
					if (systemOfUnits == 1) { unitsMag.setText(R.string.lbf_in); }
					if (systemOfUnits == 2) { unitsMag.setText(R.string.n_m); }
					if (systemOfUnits == 3) { unitsMag.setText(R.string.n_cm); }

				}
			}

		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }
	    });

	    // All three fields are read again on OK, so edits made after the prefill win over the
	    // loaded values.
	    alertDialogBuilder.setCancelable(false)
			    .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
				    String inputSpringID = editTextSpringID.getText().toString();
				    String inputNodeID = editTextNodeID.getText().toString();
				    String inputSpringMag = editTextMag.getText().toString();

				    if (inputSpringID.matches("")) {
					    springModified = 0;
				    } else {
					    springModified = Integer.parseInt(editTextSpringID.getText().toString());
				    }
				    if (inputNodeID.matches("")) {
					    nodeSpringed = 0;
				    } else {
					    nodeSpringed = Integer.parseInt(editTextNodeID.getText().toString());
				    }
				    isOK43Pressed = true;

				    if (inputSpringMag.matches("")) {
					    newSpringMag = 0.0f;
				    } else {
					    newSpringMag = Float.parseFloat(editTextMag.getText().toString());
				    }
				    // The direction comes from the checked button, which matches what the listener
				    // keeps, including after a prefill.
				    int id1 = radioGroup.getCheckedRadioButtonId();
				    View rb = radioGroup.findViewById(id1);
				    newSpringDir = radioGroup.indexOfChild(rb);
				    newSpringDir++;
				    isOK43Pressed = true;
			    })
			    .setNegativeButton(getString(R.string.cancel),
					    (dialog, id) -> {
						    isOK43Pressed = false;
						    dialog.cancel();
					    });

	    // create an alert dialog
	    AlertDialog alert = alertDialogBuilder.create();
	    alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    alert.show();
    }

    /**
     * Read newMatlName, newMatlE, newMatlRho and newMatlCTE only after isOK51Pressed is true.
     * Empty numeric fields default to 1.0 rather than 0.
     */
    protected void showInputDialog51() {           // Click Add material button
        View promptView = LayoutInflater.from(this).inflate(R.layout.input_matl_add, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

	    EditText editTextName = promptView.findViewById(R.id.editText_addMatlName);
	    EditText editTextMatlE = promptView.findViewById(R.id.editText_addMatlE);
	    EditText editTextMatlRho = promptView.findViewById(R.id.editText_addMatlRho);
	    EditText editTextMatlCTE = promptView.findViewById(R.id.editText_addMatlCTE);
	    TextView addMatlTV = promptView.findViewById(R.id.addMatlTV);
	    TextView unitsETV = promptView.findViewById(R.id.unitsETV);
	    TextView unitsRhoTV = promptView.findViewById(R.id.unitsRhoTV);
	    TextView unitsCTETV = promptView.findViewById(R.id.unitsCTETV);

        editTextName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlRho.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatlCTE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Systems 0 and 1 share one set of material unit labels, and 2 and 3 share the other. This
        // differs from the spring labels, which change with every system.
        if ((systemOfUnits == 0)|(systemOfUnits == 1)) {
	        unitsETV.setText(R.string.ksi);
	        unitsRhoTV.setText(R.string.lbf_in3);
	        unitsCTETV.setText(R.string.deg_f);
		}
	    if ((systemOfUnits == 2)|(systemOfUnits == 3)) {
		    unitsETV.setText(R.string.n_mm2);
		    unitsRhoTV.setText(R.string.g_cm3);
		    unitsCTETV.setText(R.string.deg_c);
	    }

	    // Shows the 1-based ID the new material will get.
	    addMatlTV.setText(getString(R.string.add_material,numMatls+1));

        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
	                String inputMatlName = editTextName.getText().toString();
	                String inputMatlE = editTextMatlE.getText().toString();
	                String inputMatlRho = editTextMatlRho.getText().toString();
	                String inputMatlCTE = editTextMatlCTE.getText().toString();

	                if (inputMatlName.matches("")) {
		                // An empty name falls back to the default material-name string, so a
		                // material always has a name.
		                newMatlName = getString(R.string.material_name);
	                } else {
		                newMatlName = editTextName.getText().toString();
	                }
	                if (inputMatlE.matches("")) {
		                // The default is 1.0 rather than zero, so an empty field still gives a
		                // nonzero modulus.
		                newMatlE = 1.0f;
	                } else {
		                newMatlE = Float.parseFloat(editTextMatlE.getText().toString());
	                }
	                if (inputMatlRho.matches("")) {
		                newMatlRho = 1.0f;
	                } else {
		                newMatlRho = Float.parseFloat(editTextMatlRho.getText().toString());
	                }
	                if (inputMatlCTE.matches("")) {
		                newMatlCTE = 1.0f;
	                } else {
		                newMatlCTE = Float.parseFloat(editTextMatlCTE.getText().toString());
	                }
	                isOK51Pressed = true;
		        })
                .setNegativeButton(getString(R.string.cancel),
		                (dialog, id) -> {
			                isOK51Pressed = false;
                            dialog.cancel();
                		});

        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
    }

    /**
     * matlDeleted gets the typed 1-based material ID, or 0 when the field is left empty.
     */
    protected void showInputDialog52() {     // Delete material Button
	    View promptView = LayoutInflater.from(this).inflate(R.layout.input_matl_delete, null);
	    setTheme(R.style.AlertDialogCustom);
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setView(promptView);

	    final EditText editText = promptView.findViewById(R.id.editText_deleteMatl);
	    final TextView deleteMatlNameTV = promptView.findViewById(R.id.deleteMatlNameTV);
	    editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
	    editText.setHint("1 - "+numMatls);

	    // Opaque black, given as ARGB with the alpha byte set to FF.
	    deleteMatlNameTV.setTextColor(0xFF000000);
	    deleteMatlNameTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
	    editText.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s) {
		        if (!String.valueOf(s).equals("")) {
					matlDeleted = Integer.parseInt(String.valueOf(s));
					// Shows the name of the material that would be deleted. The field stays blank
					// for 0 or any ID past numMatls, because those slots hold no material.
					if ((matlDeleted==0)|(matlDeleted>numMatls)) {
						deleteMatlNameTV.setText("");
					} else {
						deleteMatlNameTV.setText(matlName[matlDeleted]);
					}
				} else {
					deleteMatlNameTV.setText("");
				}
		    }
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		    public void onTextChanged(CharSequence s, int start, int before, int count) { }
	    });
	    alertDialogBuilder.setCancelable(false)
			    .setPositiveButton(getString(R.string.okay), (dialog, id) -> {
				    if (editText.getText().toString().matches("")) {
					    matlDeleted = 0;
				    } else {
					    matlDeleted = Integer.parseInt(editText.getText().toString());
				    }
				    isOK52Pressed = true;
			    })
			    .setNegativeButton(getString(R.string.cancel),
					    (dialog, id) -> {
						    isOK52Pressed = false;
						    dialog.cancel();
					    });

	    // create an alert dialog
	    AlertDialog alert = alertDialogBuilder.create();
	    alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    alert.show();
    }

}
