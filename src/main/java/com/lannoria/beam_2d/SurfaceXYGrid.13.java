package com.lannoria.beam_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.util.Locale;

/**
 * This activity shows the error dialogs for spring, material, section and mass input, switches the
 * string locale, and holds OurView, the surface that draws the grid and button bitmaps.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Each isOK flag is set to true only by the OK button of the dialog with the same number.
     * isMenuAreaActive is also set by the OK buttons of dialogs 52, 62 and 72.
     */
    boolean isOK43ErrorPressed, isOK52ErrorPressed, isMenuAreaActive,
            isOK62ErrorPressed, isOK71ErrorPressed, isOK72ErrorPressed, isOK73ErrorPressed;
    /**
     * These numbers are the format arguments of the error messages, so they must hold the
     * offending item numbers before the matching dialog is shown.
     */
    int massModified, nodeSpringed, springModified, matlDeleted,
            sectionDeleted, nodeMassed, massDeleted;

    // show error 43 dialog//////////////////////////////////////
    protected void showErrorDialog43() {
        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        // With a null parent, the layout params of the layout's root element are ignored, and the
        // dialog sizes the view itself.
        View myDLGView = factory.inflate(R.layout.error_input_spring_modified, null);

        // The builder takes its dialog theme from this activity's theme when it is constructed, so
        // setTheme has to run before new AlertDialog.Builder(this) for the custom style to apply.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errSpringModify = new AlertDialog.Builder(this);
        errSpringModify.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorModifySpringTV1);
        // The arguments fill the placeholders of error_load_node2 in order, spring number first
        // and node second. Swapping them or reordering the placeholders in a translation changes
        // the message.
        tvError1.setText(getString(R.string.error_load_node2,
                springModified, nodeSpringed));
        // With setCancelable(false), the back key and outside touches do not close the dialog, so
        // the OK handler is the only path that sets the flag below.
        errSpringModify.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The flag starts false and is set only here, so it reads true only after
                        // the user has pressed OK on this dialog.
                        isOK43ErrorPressed = true;
                    }
                });

        AlertDialog alertErrSpring = errSpringModify.create();
        alertErrSpring.show();
    }

    // show error 52 dialog//////////////////////////////////////
    protected void showErrorDialog52() {
        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_matl_delete, null);

        // Same ordering as in dialog 43: set the theme before creating the builder.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errMatlDel = new AlertDialog.Builder(this);
        errMatlDel.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorDeleteMatlTV1);
        tvError1.setText(getString(R.string.error_material, matlDeleted));
        errMatlDel.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK52ErrorPressed = true;
                        // Only the delete errors (52, 62, 72) turn the menu area back on when OK
                        // is pressed. Errors 43, 71 and 73 set only their own flag.
                        isMenuAreaActive = true;
                    }
                });
        AlertDialog alertErrMatl = errMatlDel.create();
        alertErrMatl.show();
    }

    // show error 62 dialog//////////////////////////////////////
    protected void showErrorDialog62() {

        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_section_delete, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errSectionDel = new AlertDialog.Builder(this);
        errSectionDel.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorDeleteSectionTV1);
        tvError1.setText(getString(R.string.error_section, sectionDeleted));
        errSectionDel.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK62ErrorPressed = true;
                        isMenuAreaActive = true;
                    }
                });
        AlertDialog alertErrSection = errSectionDel.create();
        alertErrSection.show();
    }

    // show error 71 dialog//////////////////////////////////////
    protected void showErrorDialog71() {

        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_node_mass_add, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errNodeMass = new AlertDialog.Builder(this);
        errNodeMass.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorNodeMassTV1);
        tvError1.setText(getString(R.string.error_massnode, nodeMassed));
        errNodeMass.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK71ErrorPressed = true;
                    }
                });

        AlertDialog alertErrNodeMass = errNodeMass.create();
        alertErrNodeMass.show();
    }

    // show error 72 dialog//////////////////////////////////////
    protected void showErrorDialog72() {

        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_node_mass_delete, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errMassDel = new AlertDialog.Builder(this);
        errMassDel.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorDeleteMassTV1);
        tvError1.setText(getString(R.string.error_mass, massDeleted));
        errMassDel.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK72ErrorPressed = true;
                        isMenuAreaActive = true;
                    }
                });
        AlertDialog alertErrMass = errMassDel.create();
        alertErrMass.show();
    }

    // show error 73 dialog//////////////////////////////////////
    protected void showErrorDialog73() {

        // create a dialog object to display error message
        LayoutInflater factory = LayoutInflater.from(SurfaceXYGrid.this);
        View myDLGView = factory.inflate(R.layout.error_input_node_mass_modified, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder errNodeMassModify = new AlertDialog.Builder(this);
        errNodeMassModify.setView(myDLGView);
        TextView tvError1 = myDLGView.findViewById(R.id.errorModifyMassTV1);
        // Mass number first, then node, matching the placeholder order of error_mass_node.
        tvError1.setText(getString(R.string.error_mass_node, massModified, nodeMassed));
        errNodeMassModify.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isOK73ErrorPressed = true;
                    }
                });

        AlertDialog alertErrNodeMassModify = errNodeMassModify.create();
        alertErrNodeMassModify.show();
    }

    // This method change the string resources to the selected Locale
    public void setAppLocale(String localeCode) {
        // The Configuration returned here is edited directly and then passed back to
        // updateConfiguration.
        Resources resource = getResources();
        DisplayMetrics dm = resource.getDisplayMetrics();
        Configuration config = resource.getConfiguration();
        // Configuration.setLocale exists from API 17. Older versions only have the public locale
        // field, so both branches must stay while lower API levels are supported. The code is
        // lowercased first, so "EN" becomes the locale "en".
        if (Build.VERSION.SDK_INT >= 17)
            config.setLocale(new Locale(localeCode.toLowerCase()));
        else
            config.locale = new Locale(localeCode.toLowerCase());
        // This changes the activity's Resources in place. Only strings and layouts fetched after
        // this call use the new locale, and views already showing text keep their old strings
        // until they are set again.
        resource.updateConfiguration(config, dm);
    }

    // This sub-class creates an interface that allows draw in the area we decided in the layout, in the activity
    public class OurView extends SurfaceView implements Runnable {
        /**
         * This is a field initializer, so it runs after super(context). The SurfaceView is already
         * built, and getHolder returns its holder.
         */
        SurfaceHolder holder = getHolder();
        /**
         * This stays null until a drawing thread is assigned to the view.
         */
        Thread t = null;
        /**
         * This is false when the view is created.
         */
        boolean isItOK = false;

        // Now we create the bitmaps
        Bitmap
                // Zoom buttons
                but_zoom_in, but_zoom_out, but_zoom_all,
                but_text_file, but_settings, but_save,
                arr_up, arr_lf, arr_dn, arr_rt, o_gin, but_go, but_go_on,
            m_z_cw, m_z_ccw, r_x, r_xy, r_y,
            but_node, but_node_on, but_node_add, but_node_delete, but_node_modify, but_node_rests,
            but_node_add_many, but_node_delete_many,
            but_node_elem_load, but_node_elem_load_on, but_node_load_modify, but_node_load_delete, but_node_load_add,
            but_elem1d, but_elem1d_on, but_elem1d_add, but_elem1d_delete, but_elem1d_modify,
            but_elem1d_add_many, but_elem1d_delete_many,
            but_elem1d_load_add, but_elem1d_load_delete, but_elem1d_load_modify,
            but_matl, but_matl_on, but_matl_add, but_matl_delete, but_matl_modify,
            but_section, but_section_on, but_section_add, but_section_delete, but_section_modify,
            but_spring, but_spring_on, but_spring_add, but_spring_delete, but_spring_modify,
            but_solve_execute, but_freq_execute,
            but_mass, but_mass_on, but_mass_add, but_mass_delete, but_mass_modify,
            s_x, s_y, s_z, mas;

        int
                arr_up_bmWidth, arr_up_bmHeight
                ,mom_cw_bmWidth, mom_ccw_bmWidth
                ,r_x_bmWidth, r_x_bmHeight
                ,r_y_bmWidth, r_y_bmHeight
                ,r_xy_bmWidth, r_xy_bmHeight
                ,arr_rt_bmWidth, arr_rt_bmHeight
            ,o_gin_bmHeight,o_gin_bmWidth,mas_bmHeight,mas_bmWidth
            ,s_x_bmWidth, s_x_bmHeight, s_y_bmWidth, s_y_bmHeight
            ,s_z_bmWidth, s_z_bmHeight;

        /**
         * OurView is itself a View, so getResources() inside it refers to View.getResources() for
         * the context passed in, not to the enclosing activity's method. Every bitmap is decoded
         * once here and held for the life of the view.
         */
        public OurView(Context context) {
            super(context);

            // decodeResource with no options scales each drawable from its resource folder density
            // to the screen density, so every bitmap and every cached size below is in device
            // pixels. For example, a 48 px image in an mdpi folder decodes 96 px wide on an xhdpi
            // screen.
            arr_up = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up);
            arr_dn = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down);
            arr_rt = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right);
            arr_lf = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_left);

            but_node = BitmapFactory.decodeResource(getResources(), R.drawable.button_node);
            but_node_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_on);
            but_node_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_add);
            but_node_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_delete);
            but_node_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_modify);

            but_matl = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl);
            but_matl_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_on);
            but_matl_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_add);
            but_matl_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_delete);
            but_matl_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_modify);

            but_node_add_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_add_many);
            but_node_delete_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_delete_many);

            but_node_elem_load = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_elem_load);
            but_node_elem_load_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_elem_load_on);
            but_node_load_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_add);
            but_node_load_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_delete);
            but_node_load_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_modify);

            but_node_rests = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_restraints);

            but_elem1d = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d);
            but_elem1d_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_on);
            but_elem1d_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_add);
            but_elem1d_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_delete);
            but_elem1d_add_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_add_many);
            but_elem1d_delete_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_delete_many);
            but_elem1d_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_modify);

            but_elem1d_load_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_load_add);
            but_elem1d_load_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_load_delete);
            but_elem1d_load_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_load_modify);

            but_section = BitmapFactory.decodeResource(getResources(), R.drawable.button_section);
            but_section_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_section_on);
            but_section_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_section_add);
            but_section_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_section_delete);
            but_section_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_section_modify);

            but_spring = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring);
            but_spring_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_on);
            but_spring_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_add);
            but_spring_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_delete);
            but_spring_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_modify);

            but_solve_execute = BitmapFactory.decodeResource(getResources(), R.drawable.button_solve_execute);
            but_freq_execute = BitmapFactory.decodeResource(getResources(), R.drawable.button_freq);

            but_mass = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass);
            but_mass_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass_on);
            but_mass_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass_add);
            but_mass_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass_delete);
            but_mass_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_mass_modify);

            but_text_file = BitmapFactory.decodeResource(getResources(), R.drawable.button_text_file);
            but_go = BitmapFactory.decodeResource(getResources(), R.drawable.button_go);
            but_go_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_go_on);

            but_settings = BitmapFactory.decodeResource(getResources(), R.drawable.button_settings);
            but_save = BitmapFactory.decodeResource(getResources(), R.drawable.button_save);
            but_zoom_in = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_in);
            but_zoom_out = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_out);
            but_zoom_all = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_all);

            m_z_ccw = BitmapFactory.decodeResource(getResources(), R.drawable.moment_ccw);
            m_z_cw = BitmapFactory.decodeResource(getResources(), R.drawable.moment_cw);
            r_x = BitmapFactory.decodeResource(getResources(), R.drawable.rest_x);
            r_y = BitmapFactory.decodeResource(getResources(), R.drawable.rest_y);
            r_xy = BitmapFactory.decodeResource(getResources(), R.drawable.rest_xy);
            s_x = BitmapFactory.decodeResource(getResources(), R.drawable.spring_x);
            s_y = BitmapFactory.decodeResource(getResources(), R.drawable.spring_y);
            s_z = BitmapFactory.decodeResource(getResources(), R.drawable.spring_z);
            o_gin = BitmapFactory.decodeResource(getResources(), R.drawable.origin);
            mas = BitmapFactory.decodeResource(getResources(), R.drawable.mass);

            // Getting the reference of parameters of the Bitmaps
            arr_up_bmWidth = arr_up.getWidth();
            // The sizes are read once from the decoded bitmaps. A drawable that fails to decode
            // gives null, and the getWidth or getHeight call on it throws, so none of the
            // size-cached drawables may be missing.
            arr_up_bmHeight = arr_up.getHeight();
            arr_rt_bmWidth = arr_rt.getWidth();
            arr_rt_bmHeight = arr_rt.getHeight();
            // Only widths are cached for the two moment images. No height fields exist for them.
            mom_cw_bmWidth = m_z_cw.getWidth();
            mom_ccw_bmWidth = m_z_ccw.getWidth();

            r_x_bmWidth = r_x.getWidth();
            r_x_bmHeight = r_x.getHeight();
            r_y_bmWidth = r_y.getWidth();
            r_y_bmHeight = r_y.getHeight();
            r_xy_bmWidth = r_xy.getWidth();
            r_xy_bmHeight = r_xy.getHeight();


            o_gin_bmHeight = o_gin.getHeight();
            o_gin_bmWidth = o_gin.getWidth();

            mas_bmHeight = mas.getHeight();
            mas_bmWidth = mas.getWidth();


            s_x_bmWidth = s_x.getWidth();
            s_x_bmHeight = s_x.getHeight();
            s_y_bmWidth = s_y.getWidth();
            s_y_bmHeight = s_y.getHeight();
            s_z_bmWidth = s_z.getWidth();
            s_z_bmHeight = s_z.getHeight();

        }
    }
}
