package com.meltetra.bRendimento.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.j0;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.c0;
import androidx.fragment.app.d;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.util.GeneralUtil;

/**
 * Diálogo para apresentar o contrato de EULA.
 *
 */
public class EulaDialogFragment extends d {

    private static final String TAG = "eula_dialog";

    /**
     * Show stores this static context so the dialog can later load the asset.
     */
    private static Context context;

    /**
     * Exibe o diálogo sobre a tela atual.
     * @param context Contexto.
     * @param manager Gerenciador de fragmentos.
     */
    public static void show(final Context context, final FragmentManager manager) {
        EulaDialogFragment.context = context;
        c0 ft = manager.r();
        final Fragment prev = manager.q0(TAG);
        if (prev != null) {
            ft.C(prev);
        }
        ft.p(null);
        new EulaDialogFragment().q3(ft, TAG);
    }

    @j0
    @Override
    public Dialog h3(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(D());
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.eula_dialog, null);

        TextView txtEULA = view.findViewById(R.id.txtEula);
        // The text comes from the asset file named "EULA", read with the context from the last
        // show call.
        txtEULA.setText(GeneralUtil.readAssetFile(context, "EULA"));

        return new androidx.appcompat.app.d.a(D())
                .J(R.string.usage_conditions)
                .M(view)
                .B(R.string.ok, new DialogInterface.OnClickListener() {
                    // OK only closes the dialog; no acceptance is recorded here.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .a();
    }

}
