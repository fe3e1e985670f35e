/*
 * Lets the user pick one of eight beam load types and enter the load's values in a dialog, then
 * passes the result back through static fields of SurfaceXYGrid. onCreate wires each button to
 * store its type number in SurfaceXYGrid.newBeamLoadType and post a call to showInputDialog34,
 * which reads that number to choose the dialog's heading, picture, labels and unit text. OK parses
 * the two fields into newBeamLoadMag and newBeamLoadInfo, sets isOK34Pressed to true and closes
 * the activity. Cancel sets the flag to false and leaves the button screen open for another
 * choice. Types 1 to 4 take a force and types 5 to 8 a force per length, with the unit picked by
 * SurfaceXYGrid.systemOfUnits.
 */
package com.lannoria.beam_2d;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Has no fields of its own: everything it reads or writes is a static field of SurfaceXYGrid, and
 * those values outlive this activity once finish runs.
 */
public class BeamLoads extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Shows the up arrow in the action bar; a tap on it reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_beam_loads);

        // One Handler serves all eight buttons; it is created in onCreate on the main thread, so
        // the runnables it receives run on the main looper, where the dialog is built.
        final Handler mHandler = new Handler();

        // The eight button handlers are the same except for the number they store: button N
        // selects load type N, for N from 1 to 8.
        final Button button1 = findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // The type has to be stored before the post, because showInputDialog34 reads the
                // static field when it runs to decide what the dialog shows.
                SurfaceXYGrid.newBeamLoadType = 1;
                // Posting defers the dialog until after this click callback has returned, instead
                // of building it inside the callback.
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showInputDialog34();
                    };
                });
            }
        });

        final Button button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                SurfaceXYGrid.newBeamLoadType = 2;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showInputDialog34();
                    };
                });
            }
        });

        final Button button3 = findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                SurfaceXYGrid.newBeamLoadType = 3;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showInputDialog34();
                    };
                });
            }
        });

        final Button button4 = findViewById(R.id.button4);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                SurfaceXYGrid.newBeamLoadType = 4;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showInputDialog34();
                    };
                });
            }
        });

        final Button button5 = findViewById(R.id.button5);
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                SurfaceXYGrid.newBeamLoadType = 5;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showInputDialog34();
                    };
                });
            }
        });

        final Button button6 = findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                SurfaceXYGrid.newBeamLoadType = 6;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showInputDialog34();
                    };
                });
            }
        });

        final Button button7 = findViewById(R.id.button7);
        button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                SurfaceXYGrid.newBeamLoadType = 7;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showInputDialog34();
                    };
                });
            }
        });
        final Button button8 = findViewById(R.id.button8);
        button8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Type 8 is the highest number any button sets; for a type outside 1 to 8,
                // showInputDialog34 would set no picture and would leave the heading as a single
                // space.
                SurfaceXYGrid.newBeamLoadType = 8;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showInputDialog34();
                    };
                });
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Closes the screen without touching isOK34Pressed or the new load fields, so they
                // keep whatever values they held before.
                this.finish();
                return true;
            default:
                // Any other menu item is handled by the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Builds the dialog from the current SurfaceXYGrid.newBeamLoadType, numBeamLoads and
     * systemOfUnits, so those must be set before it is called. Its result appears only later, in
     * the button listeners, never as a return value.
     */
    protected void showInputDialog34()
    {
        // get input_beam_load_add.xml view
        LayoutInflater layoutInflater = LayoutInflater.from(BeamLoads.this);
        // Inflated with no parent, because setView below hands the view to the dialog, which
        // supplies the container.
        View promptView = layoutInflater.inflate(R.layout.input_beam_load_add, null);
        // This has to run before the Builder is created, since the builder works out its dialog
        // theme from this context when it is constructed.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BeamLoads.this);
        alertDialogBuilder.setView(promptView);

        // These views are looked up on promptView rather than on the activity, because they belong
        // to the inflated dialog layout and not to the content view.
        final TextView loadPics = promptView.findViewById(R.id.beamLoadPics);
        final TextView beamLoadTV = promptView.findViewById(R.id.beamLoadTV);
        final TextView beamLoadInfoTV = promptView.findViewById(R.id.beamLoadInfoTV);
        final TextView beamLoadMagTV = promptView.findViewById(R.id.beamLoadMagTV);
        final TextView unitHeading1 = promptView.findViewById(R.id.unitsMagTV);
        final TextView unitHeading2 = promptView.findViewById(R.id.unitsInfoTV);
        final EditText userInputInfo = promptView.findViewById(R.id.editText_beamLoadInfo);
        final EditText userInputMag = promptView.findViewById(R.id.editText_beamLoadMag);

        // Every load type uses the same heading icon; only the picture and the text change per
        // type.
        beamLoadTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_elem1d_load_add, 0, 0, 0);
        // The single space remains the heading if no branch below matches the type.
        String headingText = " ";
        if (SurfaceXYGrid.newBeamLoadType == 1)
        {
            // The heading string gets the number the new load will have: with 3 loads already
            // defined, it is formatted with 4.
            headingText = getString(R.string.add_beam_load_01, SurfaceXYGrid.numBeamLoads + 1);
            loadPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_01, 0, 0);
            // Types 1 and 3 to 8 keep the info field's default label and give it a black
            // background. Only type 2 styles the field for input.
            userInputInfo.setBackgroundColor(Color.BLACK);
        }
        else if (SurfaceXYGrid.newBeamLoadType == 2) {
            headingText = getString(R.string.add_beam_load_02, SurfaceXYGrid.numBeamLoads + 1);
            // For type 2 only, the info field asks for a position as a percentage, labelled "%L:"
            // and "%", with a centred hint of 0 to 100.
            beamLoadInfoTV.setText("%L:");
            unitHeading2.setText("%");
            userInputInfo.setBackgroundResource(R.drawable.shapes);
            userInputInfo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            userInputInfo.setHint("0 - 100");
            loadPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_02, 0, 0);
        }
        else if (SurfaceXYGrid.newBeamLoadType == 3)
                   {
                       headingText = getString(R.string.add_beam_load_03, SurfaceXYGrid.numBeamLoads + 1);
                       loadPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_03, 0, 0);
                       userInputInfo.setBackgroundColor(Color.BLACK);
                   }
                   else if (SurfaceXYGrid.newBeamLoadType == 4)
                           {
                               headingText = getString(R.string.add_beam_load_04, SurfaceXYGrid.numBeamLoads + 1);
                               loadPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_04, 0, 0);
                               userInputInfo.setBackgroundColor(Color.BLACK);
                           }
                           else if (SurfaceXYGrid.newBeamLoadType == 5)
                                   {
                                       headingText = getString(R.string.add_beam_load_05, SurfaceXYGrid.numBeamLoads + 1);
                                       loadPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_05, 0, 0);
                                       userInputInfo.setBackgroundColor(Color.BLACK);
                                   }
                                   else if (SurfaceXYGrid.newBeamLoadType == 6)
                                           {
                                               headingText = getString(R.string.add_beam_load_06, SurfaceXYGrid.numBeamLoads + 1);
                                               loadPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_06, 0, 0);
                                               userInputInfo.setBackgroundColor(Color.BLACK);
                                           }
                                           else if (SurfaceXYGrid.newBeamLoadType == 7)
                                                   {
                                                       headingText = getString(R.string.add_beam_load_07, SurfaceXYGrid.numBeamLoads + 1);
                                                       loadPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_07, 0, 0);
                                                       userInputInfo.setBackgroundColor(Color.BLACK);
                                                   }
                                                   else if (SurfaceXYGrid.newBeamLoadType == 8)
                                                           {
                                                               headingText = getString(R.string.add_beam_load_08, SurfaceXYGrid.numBeamLoads + 1);
                                                               loadPics.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beam_load_08, 0, 0);
                                                               userInputInfo.setBackgroundColor(Color.BLACK);
                                                           }

        beamLoadTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        beamLoadTV.setText(headingText);

        // The two tests split the types into 1 to 4 and 5 and above, so every type gets a
        // magnitude label. A systemOfUnits value outside 0 to 3 leaves the unit label as the
        // layout set it.
        if (SurfaceXYGrid.newBeamLoadType <= 4)
        {
            beamLoadMagTV.setText("P:"); // Load Magnitude in  Force Units ...
            // Point loads use only two unit strings: systems 0 and 1 share lbf, and systems 2 and
            // 3 share n.
            if ((SurfaceXYGrid.systemOfUnits == 0) || (SurfaceXYGrid.systemOfUnits == 1))
            {
                unitHeading1.setText(R.string.lbf);
            }
            if ((SurfaceXYGrid.systemOfUnits == 2) || (SurfaceXYGrid.systemOfUnits == 3))
            {
                unitHeading1.setText(R.string.n);
            }
        }
        if (SurfaceXYGrid.newBeamLoadType > 4)
        {
            beamLoadMagTV.setText("w:"); // Load Magnitude in  Force per Length Units ...
            // Distributed loads need a distinct unit per system: 0 gives lbf_ft, 1 gives lbf_in, 2
            // gives n_m1 and 3 gives n_cm1.
            if (SurfaceXYGrid.systemOfUnits == 0)
            {
                unitHeading1.setText(R.string.lbf_ft);
            }
            if (SurfaceXYGrid.systemOfUnits == 1)
            {
                unitHeading1.setText(R.string.lbf_in);
            }
            if (SurfaceXYGrid.systemOfUnits == 2)
            {
                unitHeading1.setText(R.string.n_m1);
            }
            if (SurfaceXYGrid.systemOfUnits == 3)
            {
                unitHeading1.setText(R.string.n_cm1);
            }
        }

        userInputMag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The def_zero hint stands in for a blank magnitude field, which the OK handler stores as
        // 0.
        userInputMag.setHint(R.string.def_zero);
        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener()
                        {
                            // The builder is set non-cancelable, so back presses and touches
                            // outside cannot close the dialog; only this button or Cancel ends it,
                            // and each one sets isOK34Pressed.
                            public void onClick(DialogInterface dialog, int id)
                            {
                                String magString=userInputMag.getText().toString();
                                String infoString=userInputInfo.getText().toString();
                                // An empty field, or one holding only a sign or a point, counts as
                                // zero, so OK with blank fields stores a zero load rather than
                                // failing to parse.
                                if (magString.matches("-?\\.?"))
                                {
                                    SurfaceXYGrid.newBeamLoadMag = 0f;
                                }
                                else
                                {
                                    // Float.parseFloat reads the raw text: for example, "12.5"
                                    // becomes 12.5f and "-3" becomes -3.0f.
                                    SurfaceXYGrid.newBeamLoadMag = Float.parseFloat(userInputMag.getText().toString());
                                }
                                if (infoString.matches("-?\\.?"))
                                {
                                    SurfaceXYGrid.newBeamLoadInfo = 0f;
                                }
                                else
                                {
                                    // For type 2 this value is the percentage entered, for example
                                    // "50" gives 50.0f. For the other types it is whatever the
                                    // black-backed field holds, or 0 when the field is left blank.
                                    SurfaceXYGrid.newBeamLoadInfo = Float.parseFloat(userInputInfo.getText().toString());
                                }
                                // The flag is set only after both values are stored, so a true
                                // flag always comes with fresh magnitude and info values.
                                SurfaceXYGrid.isOK34Pressed = true;
                                // Closes the whole activity, not just the dialog, so the user
                                // returns to the previous screen.
                                BeamLoads.this.finish();
                            }
                        }
                )
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // newBeamLoadMag and newBeamLoadInfo are left as they were, and
                                // the activity stays open so another load type can be chosen.
                                SurfaceXYGrid.isOK34Pressed = false;
                                dialog.cancel();
                            }
                        }
                );
        // create alert dialog
        final AlertDialog alertD = alertDialogBuilder.create();
        // getWindow is called after create, when the dialog has its window. This mode asks for the
        // soft keyboard to be shown as soon as the dialog takes focus.
        alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // show it
        alertD.show();
    }
}
