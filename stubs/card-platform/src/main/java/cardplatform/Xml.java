/*
 * Builds element strings with &, < and > escaped, money at two decimals rounded half up,
 * timestamps to the second, and SOAP envelopes and client faults.
 */
package cardplatform;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Builds the compact XML that the SDK's parsers read (no whitespace between tags). */
final class Xml {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private Xml() {
    }

    static String esc(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** One element; a null value gives an empty element. */
    static String el(String name, Object value) {
        if (value == null) {
            return "<" + name + "/>";
        }
        return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String dateTime(LocalDateTime value) {
        return DATE_TIME.format(value);
    }

    static String envelope(String body) {
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + body
                + "</s:Body></s:Envelope>";
    }

    static String fault(String message) {
        return envelope("<s:Fault><faultcode>s:Client</faultcode>" + el("faultstring", message) + "</s:Fault>");
    }
}
