package com.meltetra.bRendimento.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.j0;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.c0;
import androidx.fragment.app.d;

import com.meltetra.bRendimento.R;

/**
 * Dialog para apresentar mensagem de atualização.
 *
 */
public class UpdateDialogFragment extends d {

    private static final String TAG = "update_dialog";

    /**
     * Cria e exibe uma instância do diálogo.
     * @param manager Gerenciador de fragmentos.
     */
    public static void show(FragmentManager manager) {
        c0 ft = manager.r();
        Fragment prev = manager.q0(TAG);
        if (prev != null) {
            ft.C(prev);
        }
        ft.p(null);

        new UpdateDialogFragment().q3(ft, TAG);
    }

    @j0
    @Override
    public Dialog h3(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(D());
        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.update_dialog, null);

        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d3().dismiss();
            }
        });

        // The update button tries the store app first, then the web page, and closes the dialog in
        // both cases.
        view.findViewById(R.id.btnUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    R2(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.wallet")));
                } catch (ActivityNotFoundException anfe) {
                    // If ActivityNotFoundException is thrown for the market: URI, the same package
                    // id is tried as a Play Store web link.
                    R2(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallet")));
                }
                d3().dismiss();
            }
        });

        return new androidx.appcompat.app.d.a(L())
                .M(view)
                .a();
    }
}
