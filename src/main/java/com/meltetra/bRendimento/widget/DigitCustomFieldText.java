package com.meltetra.bRendimento.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meltetra.bRendimento.databinding.DigitCustomFieldTextBinding;

/**
 * One digit of a verification code: a one-character field inside a text input layout.
 */
public class DigitCustomFieldText extends FrameLayout {

    private final DigitCustomFieldTextBinding binding;

    public DigitCustomFieldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DigitCustomFieldTextBinding.inflate(LayoutInflater.from(context), this);
    }

    public EditText getEditText() {
        return binding.editText;
    }
}
