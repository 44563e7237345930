/*
 * A dialog with a single "Instructions" entry that starts InfoActivity from the activity handed to
 * the constructor. As with any AlertDialog list, picking the entry also closes the dialog.
 */
package com.drarenor.mcpemods.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarenor.mcpemods.InfoActivity;

/**
 * The home screen's settings, from which the user opens the instructions.
 */
public class SettingsDialog extends DialogFragment {

    /**
     * Used both to build the dialog and to start the instructions screen.
     */
    private final Activity activity;

    public SettingsDialog(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(activity)
                .setTitle("Settings")
                .setItems(new String[]{"Instructions"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, InfoActivity.class));
                    }
                })
                .create();
    }
}
