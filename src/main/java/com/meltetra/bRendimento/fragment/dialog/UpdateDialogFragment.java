/*
 * Shows an update prompt as a dialog with two buttons: one only closes it, and the other opens the
 * app's store listing and then closes it. The show method removes any dialog under the same tag
 * and records the swap on the back stack. onCreateDialog wires both buttons on the inflated
 * layout.
 */
package com.meltetra.bRendimento.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.meltetra.bRendimento.R;

/**
 * Dialog para apresentar mensagem de atualização.
 *
 */
public class UpdateDialogFragment extends DialogFragment {

    /**
     * Used both to find a previous instance and to add the new one.
     */
    private static final String TAG = "update_dialog";

    /**
     * Cria e exibe uma instância do diálogo.
     * @param manager Gerenciador de fragmentos.
     */
    public static void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        new UpdateDialogFragment().show(ft, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        // Inflated without a parent because the AlertDialog supplies it.
        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.update_dialog, null);

        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        view.findViewById(R.id.btnUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme needs an installed store app. Without one, startActivity
                // throws ActivityNotFoundException and the web listing opens in a browser instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.wallet")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallet")));
                }
                // Dismissal runs after either branch returns, so the dialog closes once the store
                // or the browser has been launched.
                getDialog().dismiss();
            }
        });

        return new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }
}
