/*
 * Shows one contact form in two modes, chosen in onCreate by the presence of the "login" extra,
 * and sends it through ContactViewModel. In the logged mode the CPF and surname fields are hidden,
 * the name is locked, and loadContactUs fills name, e-mail and phone. In the anonymous mode all
 * six fields are typed. onSendClick validates, then passes the mode flag and all six trimmed texts
 * to sendMessage. Each request opens a progress dialog that its observer closes.
 */
package com.meltetra.bRendimento.activity.attendance

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.util.FieldValidator
import com.meltetra.bRendimento.viewmodel.ContactViewModel

/**
 * Contact us. Started from the login help with the extra "login": an anonymous form (CPF, name,
 * surname, e-mail, phone, message). Started from the app: the holder's data prefilled from
 * Metodo 288 and a logged send (e-mail, phone, message).
 */
class AttendanceActivity : BaseActivity() {

    private lateinit var viewModel: ContactViewModel
    /**
     * True when the intent lacks the "login" extra. It picks both the layout tweaks in onCreate
     * and the checks in isFormValid.
     */
    private var logged = false
    private lateinit var edtCpf: EditText
    private lateinit var edtName: EditText
    private lateinit var edtSurname: EditText
    private lateinit var edtEmail: EditText
    private lateinit var edtPhone: EditText
    private lateinit var edtMessage: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance)
        setupToolbar()
        findViewById<TextView>(R.id.toolbar_title)!!.text = getString(R.string.contact_us)
        edtCpf = findViewById<EditText>(R.id.edtCpf)!!
        edtName = findViewById<EditText>(R.id.edtName)!!
        edtSurname = findViewById<EditText>(R.id.edtSurname)!!
        edtEmail = findViewById<EditText>(R.id.edtEmail)!!
        edtPhone = findViewById<EditText>(R.id.edtPhone)!!
        edtMessage = findViewById<EditText>(R.id.edtMessage)!!
        logged = !intent.hasExtra("login")

        viewModel = ViewModelProvider(this).get(ContactViewModel::class.java)
        // The prefill arrives asynchronously and overwrites whatever the user typed into name,
        // e-mail or phone in the meantime.
        viewModel.successContactUsMessage.observe(this) {
            dismissProgressDialog()
            edtName.setText(it.name)
            edtEmail.setText(it.email)
            edtPhone.setText(it.phone)
        }
        viewModel.failedContactUsMessage.observe(this) {
            dismissProgressDialog()
            showAlertDialog(getString(R.string.alert), it, null)
        }
        viewModel.successMessage.observe(this) {
            dismissProgressDialog()
            // A sent message closes the screen once the alert is acknowledged; a failure keeps the
            // form for another try.
            showAlertDialog(null, it, null) { finish() }
        }
        viewModel.failedMessage.observe(this) {
            dismissProgressDialog()
            showAlertDialog(getString(R.string.alert), it, null)
        }
        findViewById<View>(R.id.btnSend)!!.setOnClickListener { onSendClick() }

        if (logged) {
            // The logged send carries only e-mail, phone and message; the name is shown as read.
            edtCpf.visibility = View.GONE
            edtSurname.visibility = View.GONE
            edtName.isEnabled = false
            showProgressDialog(null, getString(R.string.wait))
            viewModel.loadContactUs()
        }
    }

    private fun onSendClick() {
        if (!isFormValid()) {
            return
        }
        hideKeyboard()
        showProgressDialog(null, getString(R.string.wait))
        // All six texts are read and passed in both modes, including the hidden CPF and surname
        // fields; the logged flag tells sendMessage which mode applies.
        viewModel.sendMessage(
            logged, text(edtCpf), text(edtName), text(edtSurname), text(edtEmail), text(edtPhone), text(edtMessage)
        )
    }

    private fun isFormValid(): Boolean {
        // In the anonymous mode the && chain stops at the first failing field, so only CPF, then
        // name, then surname gets an error at a time.
        if (!logged && !(FieldValidator.validateField(edtCpf, getString(R.string.document_attendance_error))
                    && FieldValidator.validateField(edtName, getString(R.string.name_attendance_error))
                    && FieldValidator.validateField(edtSurname, getString(R.string.surname_attendance_error)))
        ) {
            return false
        }
        // The e-mail is checked on its trimmed text, and focus moves to it so the error is
        // visible.
        if (!FieldValidator.isValidEmail(text(edtEmail))) {
            edtEmail.error = getString(R.string.invalid_email)
            edtEmail.requestFocus()
            return false
        }
        // Phone is checked before message; a failing phone leaves the message unchecked.
        return FieldValidator.validateField(edtPhone, getString(R.string.phone_attendance_error))
                && FieldValidator.validateField(edtMessage, getString(R.string.message_attendance_error))
    }

    /**
     * Trimming applies both to validation and to the values sent, so surrounding spaces never
     * reach the view model.
     */
    private fun text(edit: EditText): String = edit.text.toString().trim()
}
