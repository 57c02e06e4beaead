package cardplatform;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Bill payment: validate a bill (163), pay it with the card (164), the payments of a period (165)
 * and a payment's receipt by e-mail (166). A bill is a bank slip, typed as its line (47 digits) or
 * read as its barcode (44): the barcode carries the due-date factor and the amount.
 */
public final class PaymentMethods {

    static final String TYPE = "Boleto bancário";
    /** Day 0 of the due-date factor; the factor restarts at 1000 every 9000 days after 9999. */
    static final LocalDate FACTOR_BASE = LocalDate.of(1997, 10, 7);

    private static int serial;

    /** A bill paid with the card. */
    public static final class Payment {
        public final String code;
        public final String barcode;
        public final String description;
        public final LocalDateTime paid;
        public final LocalDate due;
        public final BigDecimal value;
        public final BigDecimal discount;
        public final BigDecimal penalty;
        public final BigDecimal fee;
        public final String nsu;
        public final String authentication;
        /** Where its receipt was sent (166), in order. */
        public final List<String> receipts = new ArrayList<>();

        Payment(String code, String barcode, String description, LocalDateTime paid, LocalDate due, BigDecimal value,
                BigDecimal discount, BigDecimal penalty, BigDecimal fee, Holder.Entry entry) {
            this.code = code;
            this.barcode = barcode;
            this.description = description;
            this.paid = paid;
            this.due = due;
            this.value = value;
            this.discount = discount;
            this.penalty = penalty;
            this.fee = fee;
            this.nsu = entry.transactionNumber;
            this.authentication = entry.authorizationCode;
        }
    }

    /** What the digits of a bank slip say: its barcode, due date (null: none) and amount. */
    static final class Bill {
        final String barcode;
        final LocalDate due;
        final BigDecimal value;

        Bill(String barcode, LocalDate due, BigDecimal value) {
            this.barcode = barcode;
            this.due = due;
            this.value = value;
        }
    }

    private PaymentMethods() {
    }

    static void register(CardPlatformServer server) {
        server.register("163", PaymentMethods::validate);
        server.register("164", PaymentMethods::pay);
        server.register("165", PaymentMethods::history);
        server.register("166", PaymentMethods::receipt);
    }

    /** The barcode (44 digits) of a bank slip due on due for value. */
    public static String barcode(LocalDate due, BigDecimal value) {
        long days = ChronoUnit.DAYS.between(FACTOR_BASE, due);
        String factor = String.format("%04d", days < 10000 ? days : (days - 10000) % 9000 + 1000);
        String body = FinancialMethods.BANK + "9" + factor + String.format("%010d", value.movePointRight(2).longValueExact())
                + String.format("%025d", ++serial);
        return body.substring(0, 4) + FinancialMethods.mod11(body) + body.substring(4);
    }

    /** Pays a bill with the card at the given time: debits value - discount + penalty + fee, keeps the payment. */
    public static Payment pay(Holder holder, LocalDateTime paid, String barcode, String description, LocalDate due,
                              BigDecimal value, BigDecimal discount, BigDecimal penalty) throws SoapFault {
        BigDecimal fee = FinancialMethods.fee("PagamentoConta", value);
        BigDecimal debit = value.subtract(discount).add(penalty).add(fee);
        if (debit.compareTo(holder.balance) > 0) {
            throw new SoapFault("Saldo insuficiente.");
        }
        Holder.Entry entry = holder.post(paid.withNano(0), "Pagamento de conta", debit.negate(), "Pagamento", "Internet");
        String code = holder.proxy.substring(holder.proxy.length() - 4) + String.format("%06d", holder.payments.size() + 1);
        Payment payment = new Payment(code, barcode, description, paid.withNano(0), due, value, discount, penalty, fee, entry);
        holder.payments.add(payment);
        return payment;
    }

    /** ValidarPagamentoDiverso{Proxy, CodigoDeBarra}: whether the bill can be paid, its due date and value. */
    static String validate(Call call) throws SoapFault {
        Holder holder = call.holder();
        Bill bill = read(call.field("CodigoDeBarra"));
        String reason = refusal(holder, bill);
        StringBuilder out = new StringBuilder("<ValidacaoDePagamento>").append(Xml.el("PagamentoValido", reason == null));
        if (reason != null) {
            out.append(Xml.el("Motivo", reason));
        }
        if (bill != null) {
            // A slip with no due date lets the payer give one; the value is always the slip's.
            out.append(Xml.el("TipoDePagamento", TYPE)).append(Xml.el("CampoVencimentoLiberado", bill.due == null))
                    .append(Xml.el("CampoValorLiberado", false));
            if (bill.due != null) {
                out.append(Xml.el("DataDeVencimento", Xml.dateTime(bill.due.atStartOfDay())));
            }
            out.append(Xml.el("Valor", Xml.money(bill.value)));
        }
        return out.append("</ValidacaoDePagamento>").toString();
    }

    /**
     * SolicitarPagamento{Proxy, CodigoDeBarra, Documento, Descricao, DataDeVencimento, Valor, Desconto, Juros,
     * Multa, SenhaDoCartao}: pays the bill with the card. The app sends the fee it showed as Juros.
     */
    static String pay(Call call) throws SoapFault {
        Holder holder = call.holder();
        Bill bill = read(call.field("CodigoDeBarra"));
        String reason = refusal(holder, bill);
        if (reason != null) {
            throw new SoapFault(reason);
        }
        if (!holder.pin.equals(call.field("SenhaDoCartao"))) {
            throw new SoapFault("Senha do cartão inválida.");
        }
        BigDecimal value = money(call.field("Valor"));
        if (value.signum() <= 0) {
            throw new SoapFault("Valor inválido.");
        }
        if (money(call.field("Juros")).compareTo(FinancialMethods.fee("PagamentoConta", value)) != 0) {
            throw new SoapFault("A tarifa informada não confere.");
        }
        LocalDate due = bill.due;
        if (due == null) {
            try {
                due = LocalDateTime.parse(call.field("DataDeVencimento")).toLocalDate();
            } catch (DateTimeParseException e) {
                throw new SoapFault("Data de vencimento inválida.");
            }
        }
        Payment payment = pay(holder, LocalDateTime.now(), bill.barcode, call.field("Descricao"), due, value,
                money(call.field("Desconto")), money(call.field("Multa")));
        return "<Pagamento>" + fields(holder, payment) + Xml.el("PagamentoRealizadoComSucesso", true) + "</Pagamento>";
    }

    /** ListarHistoricoPagamento{Proxy, DataInicio, DataFim}: the payments made in the period. */
    static String history(Call call) throws SoapFault {
        Holder holder = call.holder();
        Predicate<LocalDate> inPeriod = call.period("DataInicio", "DataFim");
        StringBuilder out = new StringBuilder("<ArrayOfPagamento>");
        for (Payment payment : holder.payments) {
            LocalDate day = payment.paid.toLocalDate();
            if (inPeriod.test(day)) {
                out.append("<Pagamento>").append(fields(holder, payment)).append("</Pagamento>");
            }
        }
        return out.append("</ArrayOfPagamento>").toString();
    }

    /** SolicitarComprovantePagamento{Proxy, CodigoDoPagamento, EmailDoDestinatario}: sends the receipt. */
    static String receipt(Call call) throws SoapFault {
        Holder holder = call.holder();
        String email = call.field("EmailDoDestinatario");
        for (Payment payment : holder.payments) {
            if (payment.code.equals(call.field("CodigoDoPagamento"))) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new SoapFault("E-mail inválido.");
                }
                payment.receipts.add(email);
                return "";
            }
        }
        throw new SoapFault("Pagamento não encontrado.");
    }

    /** The bank slip that a typed line or a barcode gives, or null when its digits do not check. */
    static Bill read(String code) {
        String digits = code.replaceAll("[^0-9]", "");
        String barcode = digits;
        if (digits.length() == 47) {
            // Fields 1 to 3 of the line end in their mod-10 digit; the barcode is rebuilt from the line.
            if (FinancialMethods.mod10(digits.substring(0, 9)) != digits.charAt(9) - '0'
                    || FinancialMethods.mod10(digits.substring(10, 20)) != digits.charAt(20) - '0'
                    || FinancialMethods.mod10(digits.substring(21, 31)) != digits.charAt(31) - '0') {
                return null;
            }
            barcode = digits.substring(0, 4) + digits.substring(32) + digits.substring(4, 9) + digits.substring(10, 20)
                    + digits.substring(21, 31);
        }
        if (barcode.length() != 44
                || FinancialMethods.mod11(barcode.substring(0, 4) + barcode.substring(5)) != barcode.charAt(4) - '0') {
            return null;
        }
        int factor = Integer.parseInt(barcode.substring(5, 9));
        LocalDate due = null;
        if (factor > 0) {
            // Of the days the factor may stand for, the one nearest to today.
            due = FACTOR_BASE.plusDays(factor);
            while (due.plusDays(4500).isBefore(LocalDate.now())) {
                due = due.plusDays(9000);
            }
        }
        return new Bill(barcode, due, new BigDecimal(barcode.substring(9, 19)).movePointLeft(2));
    }

    /** Why the bill cannot be paid today, or null when it can (up to the day before it is due). */
    private static String refusal(Holder holder, Bill bill) {
        if (bill == null) {
            return "Código de barras inválido.";
        }
        if (bill.due != null && !bill.due.isAfter(LocalDate.now())) {
            return "Pagamento não permitido: vencimento em " + bill.due.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + ".";
        }
        for (Payment payment : holder.payments) {
            if (payment.barcode.equals(bill.barcode)) {
                return "Este boleto já foi pago.";
            }
        }
        return null;
    }

    private static String fields(Holder holder, Payment payment) {
        return Xml.el("CodigoDoPagamento", payment.code) + Xml.el("Proxy", holder.proxy)
                + Xml.el("Descricao", payment.description) + Xml.el("TipoDePagamento", TYPE)
                + Xml.el("DataVencimento", Xml.dateTime(payment.due.atStartOfDay()))
                + Xml.el("DataPagamento", Xml.dateTime(payment.paid))
                + Xml.el("CodigoDeAutenticacao", payment.authentication) + Xml.el("NSU", payment.nsu)
                + Xml.el("Valor", Xml.money(payment.value)) + Xml.el("Desconto", Xml.money(payment.discount))
                + Xml.el("Multa", Xml.money(payment.penalty)) + Xml.el("Juros", Xml.money(payment.fee))
                + Xml.el("ValorTarifa", Xml.money(payment.fee));
    }

    /** An amount such as "100.00"; empty is zero. */
    private static BigDecimal money(String text) throws SoapFault {
        try {
            return text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new SoapFault("Valor inválido.");
        }
    }
}
