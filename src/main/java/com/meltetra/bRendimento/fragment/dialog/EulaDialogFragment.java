/*
 * Shows the license text as a modal dialog. The static show method removes any dialog already
 * under the same tag and records the swap on the back stack. onCreateDialog then inflates the
 * layout, fills it from a bundled asset file, and wraps it in an AlertDialog whose only button
 * closes it.
 */
package com.meltetra.bRendimento.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.util.GeneralUtil;

/**
 * Diálogo para apresentar o contrato de EULA.
 *
 */
public class EulaDialogFragment extends DialogFragment {

    /**
     * Used both for show's lookup and for the show call, so a second show replaces the dialog
     * instead of stacking another one.
     */
    private static final String TAG = "eula_dialog";

    /**
     * Exibe o diálogo sobre a tela atual.
     * @param context Contexto.
     * @param manager Gerenciador de fragmentos.
     */
    public static void show(final Context context, final FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        final Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        // A back press pops this transaction and so removes the dialog.
        ft.addToBackStack(null);
        new EulaDialogFragment().show(ft, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        // Inflated with no parent because the AlertDialog supplies the container; the lint warning
        // is silenced for that reason.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.eula_dialog, null);

        TextView txtEULA = view.findViewById(R.id.txtEula);
        // The text comes from the asset file named "EULA".
        txtEULA.setText(GeneralUtil.readAssetFile(requireContext(), "EULA"));

        return new androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                .setTitle(R.string.usage_conditions)
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

}
