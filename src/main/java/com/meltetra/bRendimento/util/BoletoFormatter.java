/*
 * Formats a 44-digit barcode into its grouped digit line with computed check digits, and provides
 * a TextWatcher that applies the same grouping mask while a user types. A leading 8 selects the
 * utility-bill layout of four 11-digit blocks, each followed by a check digit. Any other start
 * selects the bank-slip layout, which is first verified against its modulo-11 digit at index 4.
 * Modulo-10 and modulo-11 helpers compute the check digits for both layouts.
 */
package com.meltetra.bRendimento.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class BoletoFormatter {

    private static String bankSlipMask = "#####.##### #####.###### #####.###### # ##############";
    private static String utilityBillMask = "###########-# ###########-# ###########-# ###########-#";

    static String getBankSlipMask() {
        return bankSlipMask;
    }

    static String getUtilityBillMask() {
        return utilityBillMask;
    }

    static String digitsOnly(String barcode) {
        return stripNonDigits(barcode);
    }

    private static String formatUtilityBill(String barcode) {

        // The third digit (value identifier) selects the block check: 6 or 7 modulo 10, 8 or 9
        // modulo 11.
        boolean modulo11 = barcode.charAt(2) == '8' || barcode.charAt(2) == '9';
        // Any third digit other than 8 or 9 uses modulo 10, not only 6 and 7. This path appends
        // block checks but verifies none of the barcode's own digits.
        String block1 = barcode.substring(0, 11);
        String block2 = barcode.substring(11, 22);
        String block3 = barcode.substring(22, 33);
        String block4 = barcode.substring(33, 44);

        return block1 + "-" + calculateBlockCheck(block1, modulo11) + " " +
                block2 + "-" + calculateBlockCheck(block2, modulo11) + " " +
                block3 + "-" + calculateBlockCheck(block3, modulo11) + " " +
                block4 + "-" + calculateBlockCheck(block4, modulo11);
    }

    /** A utility bill block's check digit, by modulo 11 or modulo 10. */
    private static int calculateBlockCheck(String block, boolean modulo11) {
        return modulo11 ? calculateModulo11Digit(block) : calculateModulo10Check(block);
    }

    public static String formatBarcode(String barcode) {

        // Separators are removed first, so spaced or dotted input is accepted; after that,
        // anything but exactly 44 digits returns null.
        barcode = barcode.replaceAll("[^0-9]", "");
        if (barcode.length() != 44) {
            return null;
        }

        if (barcode.startsWith("8")) {
            return formatUtilityBill(barcode);
        } else {
            // Once its modulo-10 check is appended, each field is 5 digits, a dot and 5 or 6
            // digits, matching bankSlipMask. block1 joins digits 0 to 3 with digit 19.
            String block1 = barcode.substring(0, 4) + barcode.substring(19, 20) + "." + barcode.substring(20, 24);
            String block2 = barcode.substring(24, 29) + "." + barcode.substring(29, 34);
            String block3 = barcode.substring(34, 39) + "." + barcode.substring(39, 44);
            String verifyingDigit = barcode.substring(4, 5);
            String dueDateAndValue = barcode.substring(5, 19);

            int verifyDigit = Integer.valueOf(verifyingDigit);
            String codeWithoutVerifyingDigit = barcode.substring(0, 4) + barcode.substring(5, 44);
            // The digit at index 4 is checked against the modulo-11 result over the other 43
            // digits, and a mismatch returns null.
            if (calculateModulo11Check(codeWithoutVerifyingDigit) != verifyDigit) {
                return null;
            }

            return block1 + calculateModulo10Check(block1) + " " +
                    block2 + calculateModulo10Check(block2) + " " +
                    block3 + calculateModulo10Check(block3) + " " +
                    verifyingDigit + " " + dueDateAndValue;
        }
    }

    public static TextWatcher createMaskWatcher(final EditText editText) {
        return new TextWatcher() {
            // selfChange marks the change our own setText triggers, and old holds the digits of
            // the last formatted text, which tells typing from deleting.
            boolean selfChange;
            String old = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String digits = digitsOnly(s.toString());
                // With no digits, the text is left as it is.
                if (!(digits.length() > 0)) {
                    return;
                }
                String mask;
                String first = digits.substring(0, 1);
                switch (first) {
                    case "8":
                        mask = getUtilityBillMask();
                        break;
                    default:
                        mask = getBankSlipMask();
                        break;
                }
                // skip the change caused by our own setText below
                if (selfChange) {
                    old = digits;
                    selfChange = false;
                    return;
                }
                char[] maskChars = mask.toCharArray();
                int i = 0;
                String out = "";
                // When digits grew, each separator is written as it is reached, e.g. old "12345"
                // and new "123456" on the bank mask give "12345.6". When they shrank, a separator
                // right after the last digit is dropped, so going from "123456" to "12345" yields
                // "12345" and the deleted dot stays gone. Running out of digits throws in charAt
                // and ends the loop.
                for (char maskChar : maskChars) {
                    boolean conditionMore = maskChar != '#' && digits.length() > old.length();
                    boolean conditionLess = maskChar != '#' && digits.length() < old.length() && digits.length() != i;
                    if ((conditionMore) || (conditionLess)) {
                        out += maskChar;
                    } else {
                        try {
                            out += digits.charAt(i);
                            i++;
                        } catch (Exception e) {
                            break;
                        }
                    }
                }
                // Set before setText, which calls onTextChanged again at once; that nested call
                // only records the digits in old.
                selfChange = true;
                editText.setText(out);
                editText.setSelection(out.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private static int calculateModulo10Check(String barcode) {
        // Non-digits are stripped because bank-slip fields arrive with their dot.
        String digits = barcode.replaceAll("[^0-9]", "");
        int peso = 2;

        int d;
        int total = 0;
        // Weights alternate 2, 1, 2… from the rightmost digit, and a product of 10 or more is
        // replaced by its digit sum (14 → 5). E.g. for "12", 2·2 + 1·1 = 5, so the check is 10 − 5
        // = 5, while a total divisible by 10 gives 0.
        for (int i = digits.length() - 1; i >= 0; i--) {
            String weight;
            if (peso == 2) {
                weight = "2";
                peso = 1;
            } else {
                weight = "1";
                peso = 2;
            }

            String digit = digits.substring(i, i + 1);
            d = Integer.valueOf(digit) * Integer.valueOf(weight);
            if (d >= 10) {
                d = d - 10 + 1;
            }

            total += d;
        }

        int mod_aux = total % 10;
        d = 10 - mod_aux;
        if (d == 10) {
            d = 0;
        }
        return d;
    }

    /**
     * Weights 2 to 9 repeat from the rightmost digit, and d = 11 − total%11. Remainders 0 and 1
     * give 0, as a utility bill block takes it.
     */
    private static int calculateModulo11Digit(String barcode) {
        barcode = barcode.replaceAll("[^0-9]", "");
        int total = 0;

        int peso = 2;
        for (int i = barcode.length() - 1; i >= 0; i--) {

            String digit = barcode.substring(i, i + 1);
            int p = Integer.valueOf(digit);

            p = p * peso;
            total = total + p;

            if (peso < 9)
                peso++;
            else
                peso = 2;
        }

        // E.g. for "123", 3·2 + 2·3 + 1·4 = 16, and 16 % 11 = 5, so d = 6.
        int mod_aux = total % 11;
        int d = 11 - mod_aux;
        if (d > 9)
            d = 0;
        return d;
    }

    /** The bank slip's check: calculateModulo11Digit with 0 made 1, so the result is always 1 to 9. */
    private static int calculateModulo11Check(String barcode) {
        int d = calculateModulo11Digit(barcode);
        if (d == 0)
            d = 1;
        return d;
    }

    private static String stripNonDigits(final String input) {
        return input.replaceAll("[^0-9]*", "");
    }
}
