package com.meltetra.bRendimento.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.widget.LoadingDialog;

/**
 * Holds at most one shared progress dialog for the whole app, so every show and dismiss call acts
 * on the same instance.
 */
public class DialogUtil {

    private final static String TAG = "InflateCustomViewUtil";
    /**
     * Null means no dialog has been created yet, or the last one was dismissed.
     */
    private static ProgressDialog progressDialog = null;

    static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Any failure while building or showing is logged and swallowed, so callers never see it. A
     * null callback makes OK just close the dialog.
     */
    static void showAlertDialog(Context context, String title, String text, final NavigationCallback callback) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(text).create();
            dialog.setButton(Dialog.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onDialogClosed();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void dismissProgressDialog() {
        // The reference is cleared even if the dialog is not showing yet, so a show still queued
        // for it finds none and shows nothing.
        if (DialogUtil.progressDialog != null) {
            if (DialogUtil.progressDialog.isShowing()) {
                DialogUtil.progressDialog.dismiss();
            }
            DialogUtil.progressDialog = null;
        }
    }

    public static void showProgressDialog(final Context context, String title, String text) {

        // A showing dialog is reused, so the title and text passed here take effect only when none
        // is showing. One not showing may belong to an activity that has finished, so it is replaced.
        if (DialogUtil.progressDialog == null || !DialogUtil.progressDialog.isShowing()) {
            DialogUtil.progressDialog = LoadingDialog.create(context, title, text);
        }

        if (DialogUtil.progressDialog != null) {
            if (!DialogUtil.progressDialog.isShowing()) {
                // The context must be a BaseActivity, or this cast throws ClassCastException.
                BaseActivity baseActivity = (BaseActivity) context;
                if (!baseActivity.isFinishing()) {
                    // Showing is posted to the UI thread, so this method may be called from a
                    // background thread.
                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Null when a dismiss came before this ran.
                            if (DialogUtil.getProgressDialog() != null) {
                                DialogUtil.getProgressDialog().show();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Same as showProgressDialog, but it shows on the calling thread, so it must be called on the
     * UI thread.
     */
    public static void showProgressDialogIfActive(Context context, String title, String text) {

        if (DialogUtil.progressDialog == null || !DialogUtil.progressDialog.isShowing()) {
            DialogUtil.progressDialog = LoadingDialog.create(context, title, text);
        }

        if (DialogUtil.progressDialog != null) {
            if (!DialogUtil.progressDialog.isShowing()) {
                BaseActivity baseActivity = (BaseActivity) context;
                if (!baseActivity.isFinishing()) {
                    DialogUtil.progressDialog.show();
                }
            }
        }
    }

    public static void showSnackbar(Context context, View view, String text) {
        String textOk = context.getResources().getString(R.string.ok);

        Snackbar snackBar = Snackbar
                .make(view, text, Snackbar.LENGTH_LONG)
                .setAction(textOk, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });

        snackBar.show();

    }
}
