package com.lannoria.beam_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Launcher. It settles the language that every other screen reads, shows Splash once, and starts
 * the editing screen for a new, a saved or a sample model.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * "en" or "es". Kept in "PreferenceFile" under KEY150, where SurfaceXYGrid and ViewingOptions
     * read it back.
     */
    public static String languageID = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        String deviceLanguage = Locale.getDefault().getLanguage().equals("es") ? "es" : "en";
        languageID = preferences.getString("KEY150", deviceLanguage);
        preferences.edit().putString("KEY150", languageID).apply();

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(languageID));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            startActivity(new Intent(this, Splash.class));
        }
    }

    // New model: asks for its name, then opens the editing screen on an empty model.
    public void newModel(View view) {
        final EditText nameET = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.main_model_name))
                .setView(nameET)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String name = nameET.getText().toString().trim();
                        if (!name.isEmpty()) startModel(name, "MODEL_ACTION1");
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }

    // Open a saved model: the model files that saveModel wrote into the app's own files.
    public void openModel(View view) {
        ArrayList<String> names = new ArrayList<>();
        for (String name : fileList()) {
            if (!name.equals("modelfile.txt") && !name.equals("results.txt")) names.add(name);
        }
        chooseModel(names, "MODEL_ACTION2", R.string.main_open_model);
    }

    // Open a sample model: the model files shipped in assets. The list also holds the framework's
    // assets, as folders or as paths inside them, which are not samples.
    public void openSample(View view) throws IOException {
        ArrayList<String> names = new ArrayList<>();
        for (String name : getAssets().list("")) {
            if (!name.contains("/") && getAssets().list(name).length == 0) names.add(name);
        }
        chooseModel(names, "MODEL_ACTION9", R.string.main_open_sample);
    }

    private void chooseModel(final ArrayList<String> names, final String action, int title) {
        new AlertDialog.Builder(this)
                .setTitle(getString(title))
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startModel(names.get(which), action);
                    }
                })
                .create().show();
    }

    // Writes the model name and the one chosen action, clears the others, and opens the model.
    private void startModel(String name, String action) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE).edit();
        editor.putString("MODEL_NAME", name);
        for (String key : new String[] {"MODEL_ACTION1", "MODEL_ACTION2", "MODEL_ACTION3", "MODEL_ACTION4",
                "MODEL_ACTION5", "MODEL_ACTION6", "MODEL_ACTION7", "MODEL_ACTION8", "MODEL_ACTION9",
                "MODEL_ACTION10", "MODEL_ACTION11"}) {
            editor.putBoolean(key, key.equals(action));
        }
        editor.apply();
        startActivity(new Intent(this, SurfaceXYGrid.class));
    }
}
