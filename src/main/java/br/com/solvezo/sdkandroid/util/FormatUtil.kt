/*
 * Stateless helpers convert between Brazilian display forms and ISO or plain forms for decimals,
 * dates, currency and phones. Each date helper builds a new SimpleDateFormat with the default
 * locale, and on a ParseException prints the stack trace and returns null, or an empty string in
 * compactDateToIso. Currency helpers use the pt-BR locale.
 */
package br.com.solvezo.sdkandroid.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

import org.apache.commons.lang3.StringUtils

object FormatUtil {
    @JvmStatic
    fun formatDecimal(value: String): String {
        // "1,5" becomes 1.5 and then "1.50" or "1,50" depending on the default locale; "1.234,5"
        // becomes "1.234.5" and throws NumberFormatException.
        return String.format("%.2f", value.replace(",", ".").toDouble())
    }

    @JvmStatic
    fun compactDateToIso(date : String) : String {
        // Slashed and dashed day-month-year input both reduce to eight digits before parsing.
        val compactedDate = date.replace("/", "").replace("-", "")

        return try {
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // instead of failing.
            val localDate = SimpleDateFormat("ddMMyyyy", Locale.getDefault()).parse(compactedDate)
            formatIsoDate(localDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    private fun formatIsoDate(date : Date) : String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    @JvmStatic
    @JvmOverloads
    fun convertDate(dateTime: String?, pattern: String? = "yyyy-MM-dd'T'HH:mm:ss"): String? {
        return try {
            if (dateTime != null) {
                // Only ParseException is caught, and the output keeps the date and drops the time.
                val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(dateTime)
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
            } else null
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun isoDateTimeToBr(date : String?) : String? {
        return try {
            if (date != null) {
                val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(date)
                // A time of 14:05 is written as "14h05", after the date and a comma.
                SimpleDateFormat("dd/MM/yyyy', 'HH'h'mm", Locale.getDefault()).format(parsed)
            } else null
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @JvmOverloads
    fun parseDate(dateTime: String?, pattern: String? = "yyyy-MM-dd'T'HH:mm:ss"): Date? {
        return try {
            if (dateTime != null) {
                SimpleDateFormat(pattern, Locale.getDefault())
                    .parse(dateTime)
            } else null
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun brDateToIso(date : String?) : String? {
        return try {
            if (date != null) {
                val parsed = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date)
                // The input has no time, so the output always ends in T00:00:00.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(parsed)
            } else null
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun formatCurrency(value: String): String {
        // Blanking the currency symbol leaves only the number with pt-BR grouping and decimal
        // separators, so 1234.5 gives "1.234,50".
        val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR")) as DecimalFormat
        val symbols = format.decimalFormatSymbols
        symbols.currencySymbol = ""
        format.decimalFormatSymbols = symbols

        // "-12.5" splits into "" and "12.5"; the second part is formatted and prefixed with "- ".
        return if (value.contains("-")) {
            "- ${format.format(value.split("-".toRegex()).toTypedArray()[1].toDouble())}"
        } else {
            format.format(value.toDouble())
        }
    }

    @JvmStatic
    fun formatCurrencyWithCode(code: String?, value: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))

        try {
            // A null or unknown code throws here and is ignored, so the pt-BR default currency
            // stays.
            val currency = Currency.getInstance(code)
            if (currency != null) {
                format.currency = currency
            }
        } catch (e: Exception) {
        }

        return if (value.contains("-")) {
            "- ${format.format(value.split("-".toRegex()).toTypedArray()[1].toDouble())}"
        } else {
            format.format(value.toDouble())
        }
    }

    // Returns the code itself when no symbol can be resolved
    @JvmStatic
    fun getCurrencySymbol(code: String?): String? {
        var symbol: String? = code
        try {
            // "BRL" resolves to "R$" in the pt-BR locale.
            symbol = Currency.getInstance(code).getSymbol(Locale("pt", "BR"))
        } catch (e: Exception) {
        }
        return symbol
    }

    @JvmStatic
    fun formatPhone(phone : String) : String?{
        // Only leading and trailing spaces and control characters go; inner spaces remain and
        // break the length match below.
        val phoneNumber = phone.trim {
            it <= ' '
        }.replace("(", "").replace(")", "").replace("-", "")

        // Ten digits give "(12)3456-7890"; eleven give "(12)34567-8901". Any other length returns
        // null.
        when ( phoneNumber.length ) {
            10 -> return String.format("(%s)%s-%s",
                phoneNumber.substring(0, 2),
                phoneNumber.substring(2, 6),
                phoneNumber.substring(6, 10))

            11 -> return String.format("(%s)%s-%s",
                phoneNumber.substring(0, 2),
                phoneNumber.substring(2, 7),
                phoneNumber.substring(7, 11))
        }

        return null
    }

    @JvmStatic
    fun extractBetween(value: String?, open: String?, close: String?): String? {
        // StringUtils returns null when any argument is null or either delimiter is not found.
        return StringUtils.substringBetween(value, open, close)
    }

    @JvmStatic
    fun stripDocumentMask(document: String): String {
        // "123.456.789-00" becomes "12345678900"; slashes and spaces are kept.
        return document.replace(".", "").replace("-", "")
    }

    @JvmStatic
    fun normalizeCurrency(price: String): String {
        // "R$1.234,56" and formatCurrencyWithCode's "R$\u00a01.234,56" give "1234.56"; other spaces
        // around the number are kept.
        return price.replace("R$", "").replace("\u00a0", "").replace(".", "").replace(",", ".")
    }

    @JvmStatic
    fun stripPhoneMask(phone: String): String {
        // Spaces stay, so "(12) 3456-7890" becomes "12 34567890".
        return phone.replace("(", "").replace(")", "").replace("-", "")
    }
}
