package com.meltetra.bRendimento.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.NavigationCallback;

/**
 * Diálogo genérico para exibir mensagens.
 *
 */
public class MessageDialogFragment extends DialogFragment {

    private static final String TAG = "message_dialog";

    /** Keys of the arguments in which show hands the texts to the instance. */
    private static final String ARG_TITLE = "title";

    private static final String ARG_MESSAGE = "message";

    private static final String ARG_BUTTON_TEXT = "buttonText";

    /**
     * Show writes this static field before creating the instance, so every instance calls the
     * listener of the latest show call.
     */
    private static NavigationCallback listener;

    /**
     * @return Ouvinte informado na última chamada de show.
     */
    static NavigationCallback getListener() {
        // The button handler reads the listener through this accessor, so it gets the one from the
        // most recent show call.
        return listener;
    }

    /**
     * Exibe o diálogo sobre a tela atual.
     * @param manager Gerenciador de fragmentos.
     * @param title Título.
     * @param message Conteúdo da mensagem.
     * @param btnText Texto do botão.
     * @param listener Ouvinte para mudar o fragmento quando o dialog for fechado.
     */
    public static void show(FragmentManager manager, String title, String message,
                            String btnText, NavigationCallback listener) {
        MessageDialogFragment.listener = listener;
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_BUTTON_TEXT, btnText);
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        fragment.show(ft, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.message_dialog, null);
        String title = requireArguments().getString(ARG_TITLE);
        String message = requireArguments().getString(ARG_MESSAGE);
        String buttonText = requireArguments().getString(ARG_BUTTON_TEXT);

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        // When the title is null, the view keeps the visibility the layout defines.
        if (title != null) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(title);
        }
        // Resources.getFont(int) exists only from API 26 (O); older devices keep the layout's
        // typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            txtTitle.setTypeface(requireContext().getResources().getFont(R.font.inter_semibold));
        txtTitle.setTextColor(requireContext().getColor(R.color.azul_escuro));

        TextView txtMessage = view.findViewById(R.id.txtMessage);
        txtMessage.setTextColor(requireContext().getColor(R.color.cinza));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            txtMessage.setTypeface(requireContext().getResources().getFont(R.font.inter_regular));
        txtMessage.setText(message);

        Button button;
        button = view.findViewById(R.id.btnConfirmMessage);
        // A null button text keeps the layout's label.
        if (buttonText != null) {
            button.setText(buttonText);
        }
        button.setBackground(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.button_default_background));
        button.setTextColor(requireContext().getColor(R.color.turquesa_claro));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal; with no listener the click only closes the
                // dialog. A listener that is a screen means the screen showing the dialog now, which
                // is a new instance once the screen has been recreated.
                NavigationCallback callback = getListener();
                if (callback instanceof Activity && getActivity() instanceof NavigationCallback)
                    callback = (NavigationCallback) getActivity();
                if (callback != null)
                    callback.onDialogClosed();

                getDialog().dismiss();
            }
        });

        return new androidx.appcompat.app.AlertDialog.Builder(requireActivity()).setView(view).create();
    }
}
