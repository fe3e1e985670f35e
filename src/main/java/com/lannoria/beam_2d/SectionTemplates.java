/*
 * Lets the user pick one of nine standard cross-section shapes, enter up to three dimensions in a
 * dialog, and turns them into the section's area A and second moment I, which are handed back
 * through static fields of SurfaceXYGrid. Each button click stores its shape code 1-9 in the
 * static sectionType and posts showSectionTemplateAllTypesDialog to a Handler. The dialog reads
 * sectionType twice: once while laying out its fields, and again when OK is pressed. OK writes
 * newSectionName, newSectionA and newSectionI, sets isOK61Pressed to true, then finishes the
 * activity. Cancel sets isOK61Pressed to false and closes only the dialog.
 */
package com.lannoria.beam_2d;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class SectionTemplates extends AppCompatActivity {

    /**
     * Shape code 1-9 from the last button clicked. It is static, so the click handlers and the
     * dialog's OK handler share it, and the OK handler reads whatever value it holds at the moment
     * OK is pressed.
     */
    public static int sectionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Shows the action-bar up arrow, which reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_section_templates);

        // A single Handler, created on the thread running onCreate, is shared by all nine buttons.
        final Handler mHandler = new Handler();

        Button btn1 = findViewById(R.id.button1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is set before the post, so it is already in place when the runnable
                // runs on a later pass of the message queue, after this click handler has
                // returned.
                sectionType=1;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });

        // Buttons 2 to 9 repeat the same pattern, each with its own shape code.
        Button btn2 = findViewById(R.id.button2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionType=2;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });

        Button btn3 = findViewById(R.id.button3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionType=3;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });

        Button btn4 = findViewById(R.id.button4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionType=4;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });

        Button btn5 = findViewById(R.id.button5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionType=5;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });

        Button btn6 = findViewById(R.id.button6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionType=6;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });

        Button btn7 = findViewById(R.id.button7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionType=7;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });

        Button btn8 = findViewById(R.id.button8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionType=8;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });

        Button btn9 = findViewById(R.id.button9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionType=9;
                mHandler.post(new Runnable() {
                    public void run() {
                        showSectionTemplateAllTypesDialog();
                    }
                });
            }
        });


    }

    /**
     * Builds the input dialog from sectionType: it fills a default name, disables the fields the
     * shape does not use, sets the shape picture and unit labels, and on OK converts the entered
     * dimensions into A and I.
     */
    protected void showSectionTemplateAllTypesDialog() {

        View promptView = (LayoutInflater.from(this)).inflate(R.layout.input_section_template_all, null);
        // The theme is applied to the activity before the builder is created from this context, so
        // the dialog is styled with it.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder sectionAddAttributesDataBuilder = new AlertDialog.Builder(this);
        sectionAddAttributesDataBuilder.setView(promptView);
        final EditText editTextName = promptView.findViewById(R.id.editTextaddSectionName);
        final EditText editTextA = promptView.findViewById(R.id.editTextaddSectionA);
        final EditText editTextB = promptView.findViewById(R.id.editTextaddSectionB);
        final EditText editTextC = promptView.findViewById(R.id.editTextaddSectionC);
        TextView addSectionTV = promptView.findViewById(R.id.addSectionTV);
        TextView addSectionATV = promptView.findViewById(R.id.addSectionATV);
        TextView addSectionBTV = promptView.findViewById(R.id.addSectionBTV);
        TextView addSectionCTV = promptView.findViewById(R.id.addSectionCTV);
        TextView unitsATV = promptView.findViewById(R.id.unitsATV);
        TextView unitsBTV = promptView.findViewById(R.id.unitsBTV);
        TextView unitsCTV = promptView.findViewById(R.id.unitsCTV);

        editTextName.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);
        // The name field takes plain text with sentence capitalisation; A, B and C keep the input
        // type from the layout.
        editTextName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editTextA.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);
        editTextB.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);
        editTextC.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);

        // Square and circle need only one dimension, so B and C are disabled and their label, box,
        // hint and unit text are all painted black.
        if (sectionType==1 || sectionType==5) {
            if (sectionType==1){
                editTextName.setText(R.string.sec_square);
            }
            if (sectionType==5){
                editTextName.setText(R.string.sec_circle);
            }
            addSectionBTV.setTextColor(Color.BLACK);
            editTextB.setEnabled(false);
            editTextB.setBackgroundColor(Color.BLACK);
            editTextB.setHintTextColor(Color.BLACK);
            unitsBTV.setTextColor(Color.BLACK);
            addSectionCTV.setTextColor(Color.BLACK);
            editTextC.setEnabled(false);
            editTextC.setBackgroundColor(Color.BLACK);
            editTextC.setHintTextColor(Color.BLACK);
            unitsCTV.setTextColor(Color.BLACK);
        }

        if (sectionType==2 || sectionType==3 || sectionType==4 || sectionType==6 || sectionType==7 || sectionType==9) {
            if (sectionType==2) {
                editTextName.setText(R.string.sec_rectangle);
            }
            if (sectionType==3) {
                editTextName.setText(R.string.sec_thick_wall_cylinder);
            }
            if (sectionType==4) {
                editTextName.setText(R.string.sec_thin_wall_cylinder);
            }
            if (sectionType==6) {
                editTextName.setText(R.string.sec_ellipse);
            }
            if (sectionType==7) {
                editTextName.setText(R.string.sec_square_tube);
            }
            if (sectionType==9) {
                editTextName.setText(R.string.sec_custom);
            }
            if (sectionType==9){
                addSectionBTV.setText(R.string.i);
            }
            addSectionCTV.setTextColor(Color.BLACK);
            editTextC.setEnabled(false);
            editTextC.setBackgroundColor(Color.BLACK);
            editTextC.setHintTextColor(Color.BLACK);
            unitsCTV.setTextColor(Color.BLACK);
        }

        // The rectangular tube is the only shape that keeps A, B and C all enabled.
        if (sectionType==8){
            editTextName.setText(R.string.sec_rectangular_tube);
        }

        // Each shape shows its own picture to the right of the title, with the add icon on the
        // left.
        if (sectionType==1) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection01, 0); }
        if (sectionType==2) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection02, 0); }
        if (sectionType==3) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection03, 0); }
        if (sectionType==4) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection04, 0); }
        if (sectionType==5) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection05, 0); }
        if (sectionType==6) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection06, 0); }
        if (sectionType==7) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection07, 0); }
        if (sectionType==8) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection08, 0); }
        if (sectionType==9) { addSectionTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_section_add, 0, R.drawable.stdsection09, 0); }

        // Codes 0-3 pick in, in, cm and cm, as A and I are taken in in² and in⁴ or cm² and cm⁴.
        // Any other value leaves the layout's default unit text.
        if (SurfaceXYGrid.systemOfUnits == 0) {
            unitsATV.setText(R.string.in);
            unitsBTV.setText(R.string.in);
            unitsCTV.setText(R.string.in);
        }
        else if (SurfaceXYGrid.systemOfUnits == 1) {
            unitsATV.setText(R.string.in);
            unitsBTV.setText(R.string.in);
            unitsCTV.setText(R.string.in);
        }
        else if (SurfaceXYGrid.systemOfUnits == 2) {
            unitsATV.setText(R.string.cm);
            unitsBTV.setText(R.string.cm);
            unitsCTV.setText(R.string.cm);
        }
        else if (SurfaceXYGrid.systemOfUnits == 3) {
            unitsATV.setText(R.string.cm);
            unitsBTV.setText(R.string.cm);
            unitsCTV.setText(R.string.cm);
        }

        // The title shows the number the new section will get, one past SurfaceXYGrid.numSections;
        // for example, 3 when two sections already exist.
        addSectionTV.setText(getString(R.string.add_section, SurfaceXYGrid.numSections+1));

        // One-element arrays let the anonymous OK listener write these values, since it can only
        // capture effectively final locals. D and E are used only by the rectangular tube.
        final double[] newSectionAdim = new double[1];
        final double[] newSectionBdim = new double[1];
        final double[] newSectionCdim = new double[1];
        final double[] newSectionDdim = new double[1];
        final double[] newSectionEdim = new double[1];


        // With cancelable set to false, back presses and outside taps do not close the dialog;
        // only OK or Cancel do.
        sectionAddAttributesDataBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //First we take the value into a string variable ...
                                String stringValue = editTextName.getText().toString();
                                String stringValueA = editTextA.getText().toString();
                                String stringValueB = editTextB.getText().toString();
                                String stringValueC = editTextC.getText().toString();

                                // matches("") is true only for empty text, in which case the
                                // default name R.string.mysection is used.
                                if (stringValue.matches("")) {
                                    SurfaceXYGrid.newSectionName = getString(R.string.mysection);
                                } else {
                                    SurfaceXYGrid.newSectionName = editTextName.getText().toString();
                                }

                                // Empty text, a lone minus, a lone dot, or "-." cannot be parsed,
                                // so these default to 1.0. Any other text goes to
                                // Float.parseFloat, so values carry float precision even though
                                // they are stored as doubles.
                                if (stringValueA.matches("-?\\.?")) {
                                    newSectionAdim[0] = 1.0f;
                                } else {
                                    newSectionAdim[0] = Float.parseFloat(editTextA.getText().toString());
                                }

                                // Disabled fields are still read here. Left empty, they become 1.0
                                // and are then ignored by shapes that do not use them.
                                if (stringValueB.matches("-?\\.?")) {
                                    newSectionBdim[0] = 1.0f;
                                } else {
                                    newSectionBdim[0] = Float.parseFloat(editTextB.getText().toString());
                                }

                                // C is read for every shape but used only by the rectangular tube;
                                // the thin-wall cylinder and square tube overwrite it.
                                if (stringValueC.matches("-?\\.?")) {
                                    newSectionCdim[0] = 1.0f;
                                } else {
                                    newSectionCdim[0] = Float.parseFloat(editTextC.getText().toString());
                                }

                                // A square of side a gives A=a² and I=a⁴/12; for a=2, A=4 and
                                // I=16/12, about 1.333.
                                if (sectionType==1) {
                                    //Square
                                    SurfaceXYGrid.newSectionA = (float)(newSectionAdim[0]*newSectionAdim[0]);
                                    SurfaceXYGrid.newSectionI = (float)((Math.pow(newSectionAdim[0],3)*newSectionAdim[0])/12);
                                }

                                // The first dimension is cubed and the second is not; for a=2,
                                // b=3, A=6 and I=8·3/12=2.
                                if (sectionType==2) {
                                    //Rectangle
                                    SurfaceXYGrid.newSectionA = (float)(newSectionAdim[0]*newSectionBdim[0]);
                                    SurfaceXYGrid.newSectionI = (float)((Math.pow(newSectionAdim[0],3)*newSectionBdim[0])/12);
                                }

                                // A and B act as inner and outer radii: A=π(b²−a²) and
                                // I=π(b⁴−a⁴)/4. For a=1, b=2, A=3π≈9.42 and I=15π/4≈11.78.
                                if (sectionType==3) {
                                    //Thick-wall cylinder
                                    SurfaceXYGrid.newSectionA = (float)(Math.PI*(newSectionBdim[0]*newSectionBdim[0]-newSectionAdim[0]*newSectionAdim[0]));
                                    SurfaceXYGrid.newSectionI = (float)(Math.PI*((Math.pow(newSectionBdim[0],4)-Math.pow(newSectionAdim[0],4))))/4;
                                }

                                // B is added to A to give the outer radius C, then the thick-wall
                                // formulas apply. For a=1, b=0.1: C=1.1, A=0.21π≈0.660 and
                                // I=π(1.4641−1)/4≈0.3645.
                                if (sectionType==4) {
                                    //Thin-wall cylinder
                                    newSectionCdim[0] = newSectionAdim[0] + newSectionBdim[0];
                                    SurfaceXYGrid.newSectionA = (float)(Math.PI*(newSectionCdim[0]*newSectionCdim[0]-newSectionAdim[0]*newSectionAdim[0]));
                                    SurfaceXYGrid.newSectionI = (float)(Math.PI*((Math.pow(newSectionCdim[0],4)-Math.pow(newSectionAdim[0],4))))/4;
                                }

                                // A=πa² and I=πa⁴/4; for a=2, both come to 4π≈12.57.
                                if (sectionType==5) {
                                    //Circle
                                    SurfaceXYGrid.newSectionA = (float)(Math.PI*newSectionAdim[0]*newSectionAdim[0]);
                                    SurfaceXYGrid.newSectionI = (float)(Math.PI*Math.pow(newSectionAdim[0],4))/4;
                                }

                                // A=πab and I=πba³/4, cubing the first dimension. For a=2, b=1,
                                // A=2π≈6.28 and I=8π/4=2π≈6.28.
                                if (sectionType==6) {
                                    //Ellipse
                                    SurfaceXYGrid.newSectionA = (float)(Math.PI*newSectionAdim[0]*newSectionBdim[0]);
                                    SurfaceXYGrid.newSectionI = (float)(Math.PI*newSectionBdim[0]*Math.pow(newSectionAdim[0],3))/4;
                                }

                                // A is the outer side and B the wall thickness, so C is the inner
                                // side. For a=4, b=1: C=2, A=16-4=12 and I=(256-16)/12=20.
                                if (sectionType==7) {
                                    //Square tube
                                    newSectionCdim[0] = newSectionAdim[0]-2*newSectionBdim[0];
                                    SurfaceXYGrid.newSectionA = (float)(newSectionAdim[0]*newSectionAdim[0]-newSectionCdim[0]*newSectionCdim[0]);
                                    SurfaceXYGrid.newSectionI = (float)(Math.pow(newSectionAdim[0],3)*newSectionAdim[0]-Math.pow(newSectionCdim[0],3)*newSectionCdim[0])/12;
                                }

                                // C is the wall thickness; D and E are the inner height and width.
                                // For a=4, b=2, c=0.5: D=3, E=1, A=8-3=5 and I=(128-27)/12, about
                                // 8.417.
                                if (sectionType==8) {
                                    //Rectangular tube
                                    newSectionDdim[0] = newSectionAdim[0]-2*newSectionCdim[0];
                                    newSectionEdim[0] = newSectionBdim[0]-2*newSectionCdim[0];
                                    SurfaceXYGrid.newSectionA = (float)(newSectionBdim[0]*newSectionAdim[0]-newSectionDdim[0]*newSectionEdim[0]);
                                    SurfaceXYGrid.newSectionI = (float)(Math.pow(newSectionAdim[0],3)*newSectionBdim[0]-Math.pow(newSectionDdim[0],3)*newSectionEdim[0])/12;
                                }

                                if (sectionType==9) {
                                    //Custom
                                    SurfaceXYGrid.newSectionA = (float)(newSectionAdim[0]);
                                    SurfaceXYGrid.newSectionI = (float)(newSectionBdim[0]);
                                }

                                // Marks in SurfaceXYGrid that the new-section values were
                                // confirmed. It is set before finish() closes this activity.
                                SurfaceXYGrid.isOK61Pressed = true;
                                finish();
                            }

                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            // Clears the flag and closes only the dialog; the activity stays open
                            // so another shape can be picked.
                            public void onClick(DialogInterface dialog, int id) {
                                SurfaceXYGrid.isOK61Pressed = false;
                                dialog.cancel();
                            }
                        }
                );

        AlertDialog alertDialogNewSectionAttributesData = sectionAddAttributesDataBuilder.create();
        // Keeps the soft keyboard shown while the dialog is up.
        alertDialogNewSectionAttributesData.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialogNewSectionAttributesData.show();
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and closes the activity; every
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected ( final MenuItem item ) {

        switch ( item.getItemId() ) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }
    }
}
