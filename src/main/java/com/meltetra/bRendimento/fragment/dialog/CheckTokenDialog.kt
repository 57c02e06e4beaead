/*
 * Shows a dialog where the user types a six-part verification code, with a prompt that names
 * either an email address or a phone number and an optional invalid-code banner. newInstance packs
 * the account, the error flag and the channel flag into the arguments Bundle, and onViewCreated
 * reads them back to set up the views. The next button joins the six fields into one token and
 * passes it to a TokenContract's checkToken. The companion's mListener is shared by every
 * instance, so each newInstance call replaces it for all of them. Any dismissal reports to the
 * CloseListener.
 */
package com.meltetra.bRendimento.fragment.dialog

import android.content.Context
import android.content.DialogInterface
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

class CheckTokenDialog : DialogFragment() {
    /**
     * Set only through setCloseListener and not kept in the arguments, so a dialog the system
     * recreates has none and its dismissal notifies nobody.
     */
    private var listener: CloseListener? = null

    companion object {
        private const val ARG_ITEM_EMAIL_CELULAR = "itemEmailCelular"
        private const val ARG_ERROR_TOKEN = "errorToken"
        private const val ARG_CHANNEL_MAIL = "channelMail"

        /**
         * The TokenContract of the latest newInstance call. The button asks the host activity first,
         * so a dialog the system restored without that call still reaches its screen.
         */
        private var mListener: TokenContract? = null

        @JvmStatic
        fun newInstance(
            context: Context,
            channelMail: Boolean,
            itemEmailCelular: AccountInfo?,
            listener: TokenContract?,
            error: Boolean
        ): CheckTokenDialog {
            // This runs before the dialog exists, and a null argument clears the listener that an
            // earlier call stored.
            mListener = listener

            val args = Bundle()
            // The key is read back in onViewCreated. A null account leaves both phoneNumber and
            // email null there.
            args.putSerializable(ARG_ITEM_EMAIL_CELULAR, itemEmailCelular)
            args.putBoolean(ARG_ERROR_TOKEN, error)
            args.putBoolean(ARG_CHANNEL_MAIL, channelMail)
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
        val args = requireArguments()
        // The cast is to a nullable type, so a missing or null entry yields null instead of
        // throwing.
        val itemEmailCelular = args.getSerializable(ARG_ITEM_EMAIL_CELULAR) as AccountInfo?

        val errorMsg = view.findViewById<LinearLayout>(R.id.invalid_code_error)
        // getBoolean returns false for an absent key, so the banner stays hidden unless
        // newInstance received error = true.
        errorMsg.visibility = if (args.getBoolean(ARG_ERROR_TOKEN)) View.VISIBLE else View.GONE

        val digitField1 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit1)
        val digitField2 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit2)
        val digitField3 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit3)
        val digitField4 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit4)
        val digitField5 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit5)
        val digitField6 = view.findViewById<DigitCustomFieldText>(R.id.tv_sms_digit6)
        val promptText = view.findViewById<TextView>(R.id.textView2)
        val phoneNumber = itemEmailCelular?.phoneNumber
        val email = itemEmailCelular?.email

        // Only one of the two values reaches the prompt: true formats the email string with email,
        // false formats the SMS string with phoneNumber.
        if (args.getBoolean(ARG_CHANNEL_MAIL)) {
            promptText.text = getString(R.string.label_insert_email_code_token_1, email)
        } else {
            promptText.text = getString(R.string.label_insert_sms_code_token_2, phoneNumber)
        }

        val btnNext = view.findViewById<Button>(R.id.btn_next)
        btnNext.setOnClickListener {
            // Empty fields add nothing, so the token can be shorter than six characters; fields
            // "1", "2", "", "4", "5", "6" give "12456".
            val token = digitField1.editText.text.toString() +
                    digitField2.editText.text.toString() +
                    digitField3.editText.text.toString() +
                    digitField4.editText.text.toString() +
                    digitField5.editText.text.toString() +
                    digitField6.editText.text.toString()

            // The host activity, when it is a TokenContract, else the one newInstance was given;
            // without either the button does nothing.
            (activity as? TokenContract ?: mListener)?.let { listener ->
                listener.checkToken(token)
            }
        }
    }

    /** Tells the close listener, if one is set, that the dialog has closed. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onClose(true)
    }

    /**
     * Implemented by whoever calls setCloseListener; this class only ever passes true.
     */
    interface CloseListener {
        fun onClose(close: Boolean?)
    }
}
