package com.meltetra.bRendimento.util

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Checks and masks for the app's form fields. A failed check puts its message on the field and
 * gives it the focus.
 */
object FieldValidator {

    const val DOCUMENT_MASK = "###.###.###-##"
    const val dateMask = "##/##/####"
    private const val PHONE_MASK = "(##)#####-####"
    private const val SHORT_PHONE_MASK = "(##)####-####"

    /** True when the field holds text; otherwise shows message on it. */
    @JvmStatic
    fun validateField(view: EditText, message: String): Boolean {
        if (view.text.toString().trim().isEmpty()) {
            view.error = message
            view.requestFocus()
            return false
        }
        view.error = null
        return true
    }

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** A phone with its area code: 10 or 11 digits. */
    @JvmStatic
    fun isValidPhone(phone: String): Boolean = phone.filter { it.isDigit() }.length in 10..11

    /** A real dd/MM/yyyy date. */
    @JvmStatic
    fun isValidDate(date: String): Boolean {
        if (!Regex("\\d{2}/\\d{2}/\\d{4}").matches(date)) return false
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT)
        format.isLenient = false
        return try {
            format.parse(date) != null
        } catch (e: ParseException) {
            false
        }
    }

    /** Keeps the field's digits laid out in mask, where each # is a digit. */
    @JvmStatic
    fun maskWatcher(mask: String, editText: EditText): TextWatcher = object : FormattingWatcher(editText) {
        override fun format(digits: String) = applyMask(mask, digits)
    }

    /** A phone with area code, (##)####-#### or (##)#####-#### as the digits need. */
    @JvmStatic
    fun createPhoneMask(editText: EditText): TextWatcher = object : FormattingWatcher(editText) {
        override fun format(digits: String) = applyMask(if (digits.length > 10) PHONE_MASK else SHORT_PHONE_MASK, digits)
    }

    /** Money typed from the right, shown as R$1.234,56 (R$0,00 when empty). */
    @JvmStatic
    fun currencyWatcher(editText: EditText): TextWatcher = object : FormattingWatcher(editText) {
        override fun format(digits: String) = formatMoney(digits)
    }

    private fun applyMask(mask: String, digits: String): String {
        val out = StringBuilder()
        var i = 0
        for (c in mask) {
            if (i >= digits.length) break
            if (c == '#') out.append(digits[i++]) else out.append(c)
        }
        return out.toString()
    }

    private fun formatMoney(digits: String): String {
        val cents = digits.trimStart('0').ifEmpty { "0" }.padStart(3, '0')
        val whole = cents.dropLast(2).reversed().chunked(3).joinToString(".").reversed()
        return "R$" + whole + "," + cents.takeLast(2)
    }

    /** Re-formats the field's digits after each change, keeping the cursor at the end. */
    private abstract class FormattingWatcher(private val editText: EditText) : TextWatcher {
        private var updating = false

        abstract fun format(digits: String): String

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (updating || s == null) return
            updating = true
            val formatted = format(s.filter { it.isDigit() }.toString())
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            updating = false
        }
    }
}
