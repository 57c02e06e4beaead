/*
 * An indeterminate progress dialog that cannot be cancelled and uses a custom layout. Its message
 * is passed from create to onCreate through a static field.
 */
package com.meltetra.bRendimento.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meltetra.bRendimento.R;

public class LoadingDialog extends ProgressDialog {

    /**
     * This field is shared by all instances. If create is called with "x" and then with "y",
     * showing the first dialog afterwards displays "y".
     */
    private static String message = null;

    private LoadingDialog(Context context) {
        super(context);
    }

    public static ProgressDialog create(Context context, String title, String message) {
        LoadingDialog.message = message;

        LoadingDialog dialog = new LoadingDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }

        dialog.setIndeterminate(true);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_dialog);

        TextView txtDialog = findViewById(R.id.txtProgressDialog);
        // onCreate runs at the first show, so the field is read then and not when create was
        // called.
        txtDialog.setText(LoadingDialog.message);
    }
}
