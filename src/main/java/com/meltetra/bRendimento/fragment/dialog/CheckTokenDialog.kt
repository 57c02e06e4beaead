package com.meltetra.bRendimento.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import br.com.solvezo.sdkandroid.contract.TokenContract
import br.com.solvezo.sdkandroid.model.AccountInfo
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.widget.DigitCustomFieldText

/**
 * Token entry dialog: six single-digit fields are joined and handed to the TokenContract, with an
 * optional error banner and an email or SMS prompt.
 */
class CheckTokenDialog : DialogFragment() {
    private var listener: CloseListener? = null

    companion object {
        /**
         * These live in the companion, not the arguments Bundle, so every instance reads whatever
         * the latest newInstance call stored.
         */
        private var mItemEmailCelular: AccountInfo? = null
        private var mListener: TokenContract? = null
        private var mErrorToken: Boolean = false
        private var mChannelMail: Boolean = false

        @JvmStatic
        fun newInstance(
            context: Context,
            channelMail: Boolean,
            itemEmailCelular: AccountInfo?,
            listener: TokenContract?,
            error: Boolean
        ): CheckTokenDialog {
            // The last call overwrites these for any instance already showing.
            mItemEmailCelular = itemEmailCelular
            mListener = listener
            mErrorToken = error
            mChannelMail = channelMail

            val args = Bundle()
            val fragment = CheckTokenDialog()
            fragment.arguments = args

            return fragment
        }
    }

    fun setCloseListener(listener: CloseListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.check_token_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val errorMsg = view.findViewById<LinearLayout>(R.id.invalid_code_error)
        errorMsg.visibility = if (mErrorToken) View.VISIBLE else View.GONE

        val digitField1 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit1)
        val digitField2 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit2)
        val digitField3 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit3)
        val digitField4 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit4)
        val digitField5 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit5)
        val digitField6 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit6)
        val textView2 = view.findViewById<TextView>(R.id.textView2)
        // Both are null when no AccountInfo was passed, and that null reaches the format string.
        val phoneNumber = mItemEmailCelular?.phoneNumber
        val email = mItemEmailCelular?.email

        // True shows the email prompt; false shows the SMS prompt with the phone number.
        if (mChannelMail) {
            textView2.text = getString(R.string.label_insert_email_code_token_1, email)
        } else {
            textView2.text = getString(R.string.label_insert_sms_code_token_2, phoneNumber)
        }

        val btnNext = view.findViewById<Button>(R.id.btn_next)
        btnNext.setOnClickListener {
            // Fields join in order 1 to 6 with no length check, so empty fields shorten the token:
            // digits 1,2,3 only give "123".
            val token = digitField1.editText.text.toString() +
                    digitField2.editText.text.toString() +
                    digitField3.editText.text.toString() +
                    digitField4.editText.text.toString() +
                    digitField5.editText.text.toString() +
                    digitField6.editText.text.toString()

            // Without a TokenContract the button does nothing.
            mListener?.let { listener ->
                listener.checkToken(token)
            }
        }

        // Read once here, so setCloseListener only has an effect if called before the view is
        // created.
        listener?.let {
            dismiss() // Dismiss at once when a close listener is set
        }
    }

    interface CloseListener {
        fun onClose(close: Boolean?)
    }
}
