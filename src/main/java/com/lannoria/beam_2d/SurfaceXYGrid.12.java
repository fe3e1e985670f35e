package com.lannoria.beam_2d;
import android.content.DialogInterface;
import android.graphics.Color;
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
 * Editing screen for the beam model. It keeps the entity numbers and values typed into its dialogs
 * in fields, so handlers running after a dialog closes can read them. Dialog results come back
 * only through the isOK... flags, because show() returns before the user answers.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Spring number shown in the spring-delete error message (showErrorDialog42).
     */
    int springDeleted;

    /**
     * Magnitude from the modify-mass dialog. An empty field on OK gives 1.0f, not 0.
     */
    float newMassMag;
    int nodeMassed;
    int massModified;
    /**
     * Parallel to massMag and indexed by the mass number the user types. The watcher reads index
     * massModified, which is in 1..numMasses, so index 0 is never read from there. That leaves 49
     * usable numbers in an array of 50.
     */
    public static int[] massNode = new int[50];
    /**
     * Magnitude for each mass number, kept in step with massNode by index.
     */
    public static float[] massMag = new float[50];

    int newBeamI;
    int newBeamJ;
    int newBeamMatl;
    int beamCopied;
    int beamDeleted;
    int beamModified;

    int beamLoadDeleted;
    int beamLoadModified;
    int loadDeleted;
    int loadModified;
    int nodeLoaded;
    int nodeMoved;
    int nodeCopied;
    int nodeDuplicate;
    int nodeDeleted;
    int nodeRestrained;
    int nodeSpringed;
    /**
     * Values 0 and 1 label masses in lbm, 2 and 3 in kg. Any other value leaves the units label as
     * the layout defines it.
     */
    public static int systemOfUnits;
    /**
     * Upper end of the node-number hint in the modify-mass dialog.
     */
    public static int numNodes;
    /**
     * Upper end of the mass-number hint. It is also the highest mass number the watcher will look
     * up.
     */
    public static int numMasses;
    int elementDuplicate;

    /**
     * Each flag is set by one dialog's button and read elsewhere. isMenuAreaActive is set true
     * only by the OK buttons of dialogs 32, 35, 21, 22, 23 and 42.
     */
    boolean isOK11ErrorPressed, isOK13ErrorPressed, isOK14ErrorPressed, isOK15aErrorPressed,
            isOK15bErrorPressed, isOK16ErrorPressed, isOK21ErrorPressed, isOK22ErrorPressed,
            isOK23ErrorPressed, isOK24aErrorPressed, isOK24bErrorPressed, isOK25ErrorPressed,
            isOK31ErrorPressed, isOK32ErrorPressed, isOK33ErrorPressed, isOK35ErrorPressed, isOK36ErrorPressed,
            isOK41ErrorPressed, isOK42ErrorPressed, isOK73Pressed, isMenuAreaActive;
	
	/**
	 * Shows the modify-mass dialog. Typing a mass number fills in its node and magnitude. OK
	 * parses all three fields into massModified, nodeMassed and newMassMag and sets isOK73Pressed;
	 * Cancel clears it. Empty fields on OK become 0, 0 and 1.0f.
	 */
	protected void showInputDialog73() {	        

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the DIALOG_INPUT_NODE_MASS
		View modifyMass = layoutInflater.inflate(R.layout.input_node_mass_modify, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set input_node_mass_modify.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(modifyMass);

		// input fields and units label
		final EditText editTextWgtID = (EditText)modifyMass.findViewById(R.id.editText_modifyMassID);
		// All three views are final so the watcher and the OK listener, which run after this
		// method returns, can use them.
		final EditText editTextNodeID = (EditText)modifyMass.findViewById(R.id.editText_nodeMassID);
		final EditText editTextMag = (EditText)modifyMass.findViewById(R.id.editText_nodeMassMag);
		final TextView editTextUnits = (TextView) modifyMass.findViewById(R.id.nodeMassUnitsTV);

		// The hints show the valid 1-based ranges, e.g. "1 - 3" when numMasses is 3.
		editTextWgtID.setHint("1 - " + String.valueOf(numMasses));
		editTextNodeID.setHint("1 - " + String.valueOf(numNodes));
		editTextWgtID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		editTextNodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		editTextMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		editTextUnits.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
		editTextUnits.setTextColor(Color.WHITE);
		// The units label follows systemOfUnits. Four separate ifs, so a value outside 0..3 sets
		// no text.
		if(systemOfUnits == 0) editTextUnits.setText(R.string.lbm);
		if(systemOfUnits == 1) editTextUnits.setText(R.string.lbm);
		if(systemOfUnits == 2) editTextUnits.setText(R.string.kg);
		if(systemOfUnits == 3) editTextUnits.setText(R.string.kg);

        // auto-populate all entry fields in the dialog window
        editTextWgtID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit of the mass-number field, so typing "12" first looks up mass 1
            // and then mass 12. The watcher is on the ID field only, so writing the node and
            // magnitude fields here does not call it again.
            @Override
            public void afterTextChanged(Editable s) {
                String editTextWgtIDText = String.valueOf(s);
                // An empty field clears the other two fields instead of parsing.
                if (!editTextWgtIDText.equals("")) {
                    // The number typed here is also stored in massModified, so the field holds the
                    // last number typed even if OK is never pressed.
                    massModified = Integer.parseInt(String.valueOf(s));

                    // 0 or anything above numMasses has no entry, so the dependent fields are
                    // blanked instead of showing stale values. For example, with numMasses = 3,
                    // typing "5" clears them.
                    if (massModified == 0 || massModified > numMasses) {
                        editTextNodeID.setText("");
                        editTextMag.setText("");
                    }else{

                        // The typed number is the array index itself, with no offset.
                        nodeMassed = massNode[massModified];
                        newMassMag = massMag[massModified];

                        // These values are shown as text, so the user can edit them before
                        // pressing OK.
                        editTextNodeID.setText(String.valueOf(nodeMassed));
                        editTextMag.setText(String.valueOf(newMassMag));
                    }
                } else {
                    editTextNodeID.setText("");
                    editTextMag.setText("");
                }
            }
        });

		// setup a dialog window
		alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            // OK re-reads all three fields instead of trusting what the watcher
                            // stored, so edits made after the lookup are picked up.
                            public void onClick(DialogInterface dialogInterface, int id) {

                                // if user selects OK then we must
                                // convert the String input into integer and float values

                                String editTextWgtIDText = editTextWgtID.getText().toString();
                                String editTextNodeIDText = editTextNodeID.getText().toString();
                                String editTextMagText = editTextMag.getText().toString();

                                // matches("") is true only for an empty string. An empty mass
                                // number becomes 0, which is outside the 1..numMasses range the
                                // watcher accepts.
                                if (editTextWgtIDText.matches("")) {
                                    massModified = 0;
                                } else {
                                    massModified = Integer.parseInt(editTextWgtID.getText().toString());
                                }
                                // An empty node number becomes 0, the same value that marks "no
                                // mass number" above.
                                if (editTextNodeIDText.matches("")) {
                                    nodeMassed = 0;
                                } else {
                                    nodeMassed = Integer.parseInt(editTextNodeID.getText().toString());
                                }
                                // An empty magnitude defaults to 1.0f, so an entry with no
                                // magnitude typed still gets a nonzero value.
                                if (editTextMagText.matches("")) {
                                    newMassMag = 1.0f;
                                } else {
                                    newMassMag = Float.parseFloat(editTextMag.getText().toString());
                                }
                                // Set only after all three fields have been parsed, so a reader
                                // that sees the flag also sees the parsed values.
                                isOK73Pressed = true;
                            }
                        });

		// Cancel clears the flag, so a true value from an earlier OK does not carry over. The
		// fields set by the watcher keep whatever it last stored.
		alertDialogBuilder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialogInterface, int id) {
						// if user clicks cancel, the inputs are not used
						isOK73Pressed = false;
						// cancel() dismisses the dialog. setCancelable(false) only blocks back-key
						// and outside-touch dismissal, not the buttons.
						dialogInterface.cancel();
					}
				});

		// create the dialog
		AlertDialog modifyMassDialog = alertDialogBuilder.create();

		// Opens the soft keyboard with the dialog, since every field needs typed input.
		modifyMassDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		// and show the dialog
		modifyMassDialog.show();
	}

	/**
	 * Duplicate-node error, showing nodeDuplicate. OK sets isOK11ErrorPressed. Every error dialog
	 * in this class follows the same pattern. setTheme runs before the builder is made so the
	 * builder picks up AlertDialogCustom. setCancelable(false) means the only way out is OK, which
	 * sets the flag.
	 */
	protected void showErrorDialog11() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeDialog11 = layoutInflater.inflate(R.layout.error_input_node_add, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_add.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeDialog11);

		// TextView for error message
		TextView editMyTextId = (TextView)errorNodeDialog11.findViewById(R.id.errorAddNodeTV1);

		// the error message
		editMyTextId.setText(getString(R.string.error_duplicate_node, nodeDuplicate));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							// Because the dialog cannot be cancelled, this is the only path that
							// closes it, so the flag always ends up true once the message is
							// dismissed.
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK11ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition11 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition11.show();
	}
	/**
	 * Node-delete error for nodeDeleted. Its OK sets the same flag as showErrorDialog11.
	 */
	protected void showErrorDialog12() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeDialog12 = layoutInflater.inflate(R.layout.error_input_node_delete, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_delete.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeDialog12);

		// TextView for error message
		TextView editMyTextId = (TextView)errorNodeDialog12.findViewById(R.id.errorDeleteNodeTV1);

		// the error message
		editMyTextId.setText(getString(R.string.error_node, nodeDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							// Sets isOK11ErrorPressed, the same flag showErrorDialog11 sets.
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK11ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition12 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition12.show();
	}
	/**
	 * Node-move error for nodeMoved. OK sets isOK13ErrorPressed.
	 */
	protected void showErrorDialog13() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeDialog13 = layoutInflater.inflate(R.layout.error_input_node_move, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_move.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeDialog13);

		// TextView for error message
		TextView editMyTextId = (TextView)errorNodeDialog13.findViewById(R.id.errorMoveNodeTV1);

		// the error message
		editMyTextId.setText(getString(R.string.error_move_node, nodeMoved));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK13ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeMove13 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeMove13.show();
	}
	/**
	 * Node-load add error for nodeLoaded. OK sets isOK31ErrorPressed.
	 */
	protected void showErrorDialog31() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeLoad31 = layoutInflater.inflate(R.layout.error_input_node_load_add, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_load_add.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeLoad31);

		// TextView for error message
		TextView nodeLoadError31 = (TextView)errorNodeLoad31.findViewById(R.id.errorNodeLoadTV1);

		// the error message
		nodeLoadError31.setText(getString(R.string.error_node_load, nodeLoaded));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK31ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeLoad31ID = alertDialogBuilder.create();

		// and show the dialog
		errorNodeLoad31ID.show();
	}
	/**
	 * Node-load delete error for loadDeleted. OK sets isOK32ErrorPressed and isMenuAreaActive.
	 */
	protected void showErrorDialog32() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeLoad32 = layoutInflater.inflate(R.layout.error_input_node_load_delete, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_load_delete.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeLoad32);

		// TextView for error message
		TextView nodeLoadError32 = (TextView)errorNodeLoad32.findViewById(R.id.errorDeleteLoadTV1);

		// the error message
		nodeLoadError32.setText(getString(R.string.error_node_load, loadDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK32ErrorPressed = true;
								// Besides its own flag, this OK also marks the menu area active.
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeLoad32ID = alertDialogBuilder.create();

		// and show the dialog
		errorNodeLoad32ID.show();
	}
	/**
	 * Node-load modify error. The message formats two numbers in order: loadModified, then
	 * nodeLoaded.
	 */
	protected void showErrorDialog33() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeLoad33 = layoutInflater.inflate(R.layout.error_input_node_load_modified, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_load_modified.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeLoad33);

		// TextView for error message
		TextView nodeLoadError33 = (TextView)errorNodeLoad33.findViewById(R.id.errorModifyLoadTV1);

		// the error message
		nodeLoadError33.setText(getString(R.string.error_load_node2, loadModified, nodeLoaded));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK33ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeLoad33ID = alertDialogBuilder.create();

		// and show the dialog
		errorNodeLoad33ID.show();
	}

    /**
     * Beam-load delete error for beamLoadDeleted. OK sets isOK35ErrorPressed and isMenuAreaActive.
     */
    protected void showErrorDialog35() {

        // inflater for the dialog layout
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        // Inflate the error layout
        View errorBeamLoad35 = layoutInflater.inflate(R.layout.error_input_beam_load_delete, null);

        // apply the custom alert dialog theme
        setTheme(R.style.AlertDialogCustom);

        // create the rest of the dialog > this is the basic alert dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set error_input_beam_load_delete.xml to be the layout file for the alertdialog builder
        alertDialogBuilder.setView(errorBeamLoad35);

        // TextView for error message
        TextView beamLoadError35 = (TextView)errorBeamLoad35.findViewById(R.id.errorDeleteBeamLoadTV1);

        // the error message
        beamLoadError35.setText(getString(R.string.error_beam_load, beamLoadDeleted));

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int id) {

                                // if user selects OK then proceed
                                isOK35ErrorPressed = true;
                                // Like dialog 32, this OK also sets isMenuAreaActive.
                                isMenuAreaActive = true;
                            }
                        });
        // create the dialog
        AlertDialog errorBeamLoad35ID = alertDialogBuilder.create();

        // and show the dialog
        errorBeamLoad35ID.show();
    }
    /**
     * Beam-load modify error for beamLoadModified. Same string as dialog 35, different layout. OK
     * sets only isOK36ErrorPressed.
     */
    protected void showErrorDialog36() {

        // inflater for the dialog layout
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        // Inflate the error layout
        View errorBeamLoad36 = layoutInflater.inflate(R.layout.error_input_beam_load_modified, null);

        // apply the custom alert dialog theme
        setTheme(R.style.AlertDialogCustom);

        // create the rest of the dialog > this is the basic alert dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set error_input_beam_load_modified.xml to be the layout file for the alertdialog builder
        alertDialogBuilder.setView(errorBeamLoad36);

        // TextView for error message
        TextView beamLoadError36 = (TextView)errorBeamLoad36.findViewById(R.id.errorModifyBeamLoadTV1);

        // the error message
        beamLoadError36.setText(getString(R.string.error_beam_load, beamLoadModified));

        // setup a dialog window
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int id) {

                                // if user selects OK then proceed
                                isOK36ErrorPressed = true;
                            }
                        });
        // create the dialog
        AlertDialog errorBeamLoad36ID = alertDialogBuilder.create();

        // and show the dialog
        errorBeamLoad36ID.show();
    }
	/**
	 * Node-restraint error for nodeRestrained. OK sets isOK14ErrorPressed.
	 */
	protected void showErrorDialog14() {

		// inflater for the dialog layout
		LayoutInflater errorLayout14 = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeConditionDialog14 = errorLayout14.inflate(R.layout.error_input_node_restraint, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_restraint.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeConditionDialog14);

		// TextView for error message
		TextView errorNodeConditionMessage14 = (TextView)errorNodeConditionDialog14.findViewById(R.id.errorRestrainNodeTV1);

		// the error message
		errorNodeConditionMessage14.setText(getString(R.string.error_restraint_node, nodeRestrained));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK14ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition14 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition14.show();
	}
	/**
	 * Node-copy error for nodeCopied. OK sets isOK15aErrorPressed.
	 */
	protected void showErrorDialog15a() {

		// inflater for the dialog layout
		LayoutInflater errorLayout15a = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeConditionDialog15a = errorLayout15a.inflate(R.layout.error_input_node_add_many, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_add_many.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeConditionDialog15a);

		// TextView for error message
		TextView errorNodeConditionMessage15a = (TextView)errorNodeConditionDialog15a.findViewById(R.id.errorCopyNodeTV1);

		// the error message
		errorNodeConditionMessage15a.setText(getString(R.string.error_copy_node, nodeCopied));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK15aErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition15a = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition15a.show();
	}
	/**
	 * Duplicate-node error from the copy flow. Same message as dialog 11, but it uses its own
	 * layout and isOK15bErrorPressed. The view ID matches dialog 15a's, which is fine because the
	 * lookup is scoped to this inflated view.
	 */
	protected void showErrorDialog15b() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeConditionDialog15b = layoutInflater.inflate(R.layout.error_input_node_add_many_b, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_add_many_b.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeConditionDialog15b);

		// TextView for error message
		TextView errorNodeConditionMessage15b = (TextView)errorNodeConditionDialog15b.findViewById(R.id.errorCopyNodeTV1);

		// the error message
		errorNodeConditionMessage15b.setText(getString(R.string.error_duplicate_node, nodeDuplicate));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK15bErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition15b = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition15b.show();
	}
	/**
	 * Node delete-many error for nodeDeleted. Same message as dialog 12, but OK sets
	 * isOK16ErrorPressed.
	 */
	protected void showErrorDialog16() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorNodeConditionDialog16 = layoutInflater.inflate(R.layout.error_input_node_delete_many, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_node_delete_many.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorNodeConditionDialog16);

		// TextView for error message
		TextView errorNodeConditionMessage16 = (TextView)errorNodeConditionDialog16.findViewById(R.id.errorDeleteNodeManyTV1);

		// the error message
		errorNodeConditionMessage16.setText(getString(R.string.error_node, nodeDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK16ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorNodeCondition16 = alertDialogBuilder.create();

		// and show the dialog
		errorNodeCondition16.show();
	}
	/**
	 * Element-add error. The message takes three numbers in order: newBeamI, newBeamJ,
	 * newBeamMatl. OK also sets isMenuAreaActive.
	 */
	protected void showErrorDialog21() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog21 = layoutInflater.inflate(R.layout.error_input_element_add, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_add.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog21);

		// TextView for error message
		TextView errorElementConditionMessage21 = (TextView)errorElementConditionDialog21.findViewById(R.id.errorAddElementTV1);

		// the error message
		errorElementConditionMessage21.setText(getString(R.string.error_inode_jnode_material, newBeamI, newBeamJ, newBeamMatl));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK21ErrorPressed = true;
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition21 = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition21.show();
	}
	/**
	 * Element-delete error for beamDeleted. OK sets isOK22ErrorPressed and isMenuAreaActive.
	 */
	protected void showErrorDialog22() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog22 = layoutInflater.inflate(R.layout.error_input_element_delete, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_delete.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog22);

		// TextView for error message
		TextView errorElementConditionMessage22 = (TextView)errorElementConditionDialog22.findViewById(R.id.errorDeleteElementTV1);

		// the error message
		errorElementConditionMessage22.setText(getString(R.string.error_element, beamDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK22ErrorPressed = true;
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition22 = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition22.show();
	}
	/**
	 * Element-modify error. The message takes four numbers in order: beamModified, newBeamI,
	 * newBeamJ, newBeamMatl.
	 */
	protected void showErrorDialog23() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog23 = layoutInflater.inflate(R.layout.error_input_element_modify, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_modify.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog23);

		// TextView for error message
		TextView errorElementConditionMessage23 = (TextView)errorElementConditionDialog23.findViewById(R.id.errorModifyElementTV1);

		// the error message
		errorElementConditionMessage23.setText(getString(R.string.error_element_inode_jnode_material, beamModified, newBeamI, newBeamJ, newBeamMatl));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK23ErrorPressed = true;
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition23 = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition23.show();
	}
	/**
	 * Element-copy error for beamCopied. OK sets isOK24aErrorPressed.
	 */
	protected void showErrorDialog24a() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog24a = layoutInflater.inflate(R.layout.error_input_element_add_many, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_add_many.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog24a);

		// TextView for error message
		TextView errorElementConditionMessage24a = (TextView)errorElementConditionDialog24a.findViewById(R.id.errorCopyElementTV1);

		// the error message
		errorElementConditionMessage24a.setText(getString(R.string.error_copy_element, beamCopied));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK24aErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition24a = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition24a.show();
	}

	/**
	 * Element delete-many error for beamDeleted. Same message as dialog 22, but OK sets only
	 * isOK25ErrorPressed.
	 */
	protected void showErrorDialog25() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog25 = layoutInflater.inflate(R.layout.error_input_element_delete_many, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_delete_many.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog25);

		// TextView for error message
		TextView errorElementConditionMessage25 = (TextView)errorElementConditionDialog25.findViewById(R.id.errorDeleteElementManyTV1);

		// the error message
		errorElementConditionMessage25.setText(getString(R.string.error_element, beamDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK25ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition25 = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition25.show();
	}
	/**
	 * Duplicate-element error for elementDuplicate. It shares its view ID with dialog 24a,
	 * resolved within its own layout. OK sets isOK24bErrorPressed.
	 */
	protected void showErrorDialog24b() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorElementConditionDialog24b = layoutInflater.inflate(R.layout.error_input_element_add_many_b, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_element_add_many_b.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorElementConditionDialog24b);

		// TextView for error message
		TextView errorElementConditionMessage24b = (TextView)errorElementConditionDialog24b.findViewById(R.id.errorCopyElementTV1);

		// the error message
		errorElementConditionMessage24b.setText(getString(R.string.error_duplicate_element, elementDuplicate));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK24bErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorElementCondition24b = alertDialogBuilder.create();

		// and show the dialog
		errorElementCondition24b.show();
	}
	/**
	 * Spring-add error for nodeSpringed. OK sets isOK41ErrorPressed.
	 */
	protected void showErrorDialog41() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorSpringConditionDialog41 = layoutInflater.inflate(R.layout.error_input_spring_add, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_spring_add.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorSpringConditionDialog41);

		// TextView for error message
		TextView errorSpringConditionMessage41 = (TextView)errorSpringConditionDialog41.findViewById(R.id.errorAddSpringTV1);

		// the error message
		errorSpringConditionMessage41.setText(getString(R.string.error_spring_node, nodeSpringed));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK41ErrorPressed = true;
							}
						});
		// create the dialog
		AlertDialog errorSpringCondition41 = alertDialogBuilder.create();

		// and show the dialog
		errorSpringCondition41.show();
	}
	/**
	 * Spring-delete error for springDeleted. OK sets isOK42ErrorPressed and isMenuAreaActive.
	 */
	protected void showErrorDialog42() {

		// inflater for the dialog layout
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// Inflate the error layout
		View errorSpringConditionDialog42 = layoutInflater.inflate(R.layout.error_input_spring_delete, null);

		// apply the custom alert dialog theme
		setTheme(R.style.AlertDialogCustom);

		// create the rest of the dialog > this is the basic alert dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set error_input_spring_delete.xml to be the layout file for the alertdialog builder
		alertDialogBuilder.setView(errorSpringConditionDialog42);

		// TextView for error message
		TextView errorSpringConditionMessage42 = (TextView)errorSpringConditionDialog42.findViewById(R.id.errorDeleteSpringTV1);

		// the error message
		errorSpringConditionMessage42.setText(getString(R.string.error_spring, springDeleted));

		// setup a dialog window
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {

								// if user selects OK then proceed
								isOK42ErrorPressed = true;
								// Like dialogs 21, 22, 23, 32 and 35, this OK also sets
								// isMenuAreaActive.
								isMenuAreaActive = true;
							}
						});
		// create the dialog
		AlertDialog errorSpringCondition42 = alertDialogBuilder.create();

		// and show the dialog
		errorSpringCondition42.show();
	}
}
