package cardplatform;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.function.Predicate;

/**
 * Financial services: the services enabled for the card (172), the fee of an operation (160) and
 * card top-up by boleto: register (181), read back (182), e-mail (183) and history (184).
 */
public final class FinancialMethods {

    /** Names of the services by id (ListarServicosIC). */
    static final String[] SERVICES = {"Carga de cartão", "Recarga de celular", "Pagamento de contas",
            "Transferência bancária", "Transferência entre cartões"};
    /** Highest top-up one boleto may carry. */
    static final BigDecimal TOP_UP_LIMIT = new BigDecimal("5000.00");
    /** Bank code at the head of the barcode. */
    static final String BANK = "237";
    /** Days from registration to the due date. */
    static final int DAYS_TO_PAY = 3;

    /** A top-up boleto registered for a card. */
    public static final class Boleto {
        public final String reference;
        public final LocalDateTime created;
        public final LocalDate due;
        public final BigDecimal value;
        public final BigDecimal fee;
        public final String barcode;
        public final String line;
        /** Where 183 last sent it; null until then. */
        public String emailedTo;

        Boleto(String reference, LocalDateTime created, BigDecimal value, BigDecimal fee) {
            this.reference = reference;
            this.created = created;
            this.due = created.toLocalDate().plusDays(DAYS_TO_PAY);
            this.value = value;
            this.fee = fee;
            long days = ChronoUnit.DAYS.between(PaymentMethods.FACTOR_BASE, due);
            // The due factor restarted at 1000 once it reached 9999.
            String factor = String.format("%04d", days < 10000 ? days : (days - 10000) % 9000 + 1000);
            String amount = String.format("%010d", charged().movePointRight(2).longValueExact());
            String free = String.format("%25s", reference).replace(' ', '0');
            String body = BANK + "9" + factor + amount + free;
            this.barcode = body.substring(0, 4) + mod11(body) + body.substring(4);
            String f1 = BANK + "9" + free.substring(0, 5);
            String f2 = free.substring(5, 15);
            String f3 = free.substring(15);
            f1 += mod10(f1);
            f2 += mod10(f2);
            f3 += mod10(f3);
            this.line = f1.substring(0, 5) + "." + f1.substring(5) + " " + f2.substring(0, 5) + "." + f2.substring(5)
                    + " " + f3.substring(0, 5) + "." + f3.substring(5) + " " + barcode.charAt(4) + " " + factor + amount;
        }

        /** What the holder pays: the top-up and its fee. */
        public BigDecimal charged() {
            return value.add(fee);
        }
    }

    private FinancialMethods() {
    }

    static void register(CardPlatformServer server) {
        server.register("172", FinancialMethods::services);
        server.register("160", FinancialMethods::fee);
        server.register("181", FinancialMethods::registerBoleto);
        server.register("182", FinancialMethods::boleto);
        server.register("183", FinancialMethods::emailBoleto);
        server.register("184", FinancialMethods::boletos);
    }

    /** Registers a top-up boleto for holder, created at the given time. */
    public static Boleto issue(Holder holder, LocalDateTime created, BigDecimal value, BigDecimal fee) {
        String reference = holder.proxy.substring(holder.proxy.length() - 4) + String.format("%06d", holder.boletos.size() + 1);
        Boleto boleto = new Boleto(reference, created.withNano(0), value, fee);
        holder.boletos.add(boleto);
        return boleto;
    }

    /** The fee of operation on value: a fixed part and a share of the value. */
    public static BigDecimal fee(String operation, BigDecimal value) throws SoapFault {
        BigDecimal fixed;
        BigDecimal rate;
        switch (operation) {
            case "CargaCartao":
                fixed = new BigDecimal("2.00");
                rate = new BigDecimal("0.01");
                break;
            case "PagamentoConta":
                fixed = new BigDecimal("1.50");
                rate = BigDecimal.ZERO;
                break;
            case "TransferenciaCartao":
                fixed = new BigDecimal("1.00");
                rate = BigDecimal.ZERO;
                break;
            case "TransferenciaConta":
                fixed = new BigDecimal("5.00");
                rate = new BigDecimal("0.005");
                break;
            default:
                throw new SoapFault("Operação inválida.");
        }
        return fixed.add(value.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
    }

    /** ListarServicosIC{Proxy}: every service with Status true when enabled for the card. */
    static String services(Call call) throws SoapFault {
        Holder holder = call.holder();
        StringBuilder out = new StringBuilder("<ArrayOfServicosIC>");
        for (int id = 1; id <= SERVICES.length; id++) {
            out.append("<ServicosIC>").append(Xml.el("ServicoPagamentoId", id))
                    .append(Xml.el("Descricao", SERVICES[id - 1]))
                    .append(Xml.el("Status", holder.services.contains(id))).append("</ServicosIC>");
        }
        return out.append("</ArrayOfServicosIC>").toString();
    }

    /** ConsultarTarifa{Proxy, Operacao, TipoPagamento, Valor}: the fee, as the text of a:Corpo. */
    static String fee(Call call) throws SoapFault {
        call.holder();
        return Xml.money(fee(call.field("Operacao"), amount(call.field("Valor"))));
    }

    /** SolicitarRegistroDeBoleto{NumeroProxy, ValorDaRecarga, ValorDaTarifa}: a new boleto's reference. */
    static String registerBoleto(Call call) throws SoapFault {
        Holder holder = call.holder();
        BigDecimal value = amount(call.field("ValorDaRecarga"));
        if (value.compareTo(TOP_UP_LIMIT) > 0) {
            throw new SoapFault("Valor acima do limite de carga por boleto.");
        }
        BigDecimal fee = fee("CargaCartao", value);
        if (amount(call.field("ValorDaTarifa")).compareTo(fee) != 0) {
            throw new SoapFault("A tarifa informada não confere.");
        }
        Boleto boleto = issue(holder, LocalDateTime.now(), value, fee);
        return "<RegistroDeBoleto>" + Xml.el("NumeroDeReferencia", boleto.reference) + "</RegistroDeBoleto>";
    }

    /** ConsultarBoleto{NumeroDeReferencia}: the boleto of the card with that reference. */
    static String boleto(Call call) throws SoapFault {
        Holder holder = call.holder();
        Boleto boleto = find(holder, call.field("NumeroDeReferencia"));
        return "<Boleto>" + Xml.el("DataDeCriacao", Xml.dateTime(boleto.created))
                + Xml.el("NossoNumero", boleto.reference)
                + Xml.el("DiasParaVencimento", DAYS_TO_PAY)
                + Xml.el("DataDeVencimento", Xml.dateTime(boleto.due.atStartOfDay()))
                + Xml.el("ValorDoDocumento", Xml.money(boleto.charged()))
                + Xml.el("ValorCobrado", Xml.money(boleto.charged()))
                + Xml.el("Sacado", holder.user)
                + Xml.el("CodigoDeBarra", boleto.barcode)
                + Xml.el("LinhaDigitavel", boleto.line) + "</Boleto>";
    }

    /** EnviarBoletoPorEmail{NumeroDeReferencia, Email}: sends the boleto; the header tells success. */
    static String emailBoleto(Call call) throws SoapFault {
        Holder holder = call.holder();
        Boleto boleto = find(holder, call.field("NumeroDeReferencia"));
        String email = call.field("Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new SoapFault("E-mail inválido.");
        }
        boleto.emailedTo = email;
        return "";
    }

    /** ConsultarBoletosPorProxy{NumeroProxy, DataInicial, DataFinal}: the boletos created in the period. */
    static String boletos(Call call) throws SoapFault {
        Holder holder = call.holder();
        Predicate<LocalDate> inPeriod = call.period("DataInicial", "DataFinal");
        StringBuilder out = new StringBuilder("<ArrayOfBoleto>");
        for (Boleto boleto : holder.boletos) {
            LocalDate day = boleto.created.toLocalDate();
            if (!inPeriod.test(day)) {
                continue;
            }
            out.append("<Boleto>").append(Xml.el("DataDeCriacao", Xml.dateTime(boleto.created)))
                    .append(Xml.el("DataDeVencimento", Xml.dateTime(boleto.due.atStartOfDay())))
                    .append(Xml.el("LinhaDigitavel", boleto.line))
                    .append(Xml.el("ValorCobrado", Xml.money(boleto.charged()))).append("</Boleto>");
        }
        return out.append("</ArrayOfBoleto>").toString();
    }

    private static Boleto find(Holder holder, String reference) throws SoapFault {
        for (Boleto boleto : holder.boletos) {
            if (boleto.reference.equals(reference)) {
                return boleto;
            }
        }
        throw new SoapFault("Boleto não encontrado.");
    }

    /** A positive amount such as "100.00", or a fault. */
    static BigDecimal amount(String text) throws SoapFault {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            if (value.signum() > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new SoapFault("Valor inválido.");
    }

    /** Check digit of a boleto line field: weights 2, 1 from the right, digits of products summed. */
    static int mod10(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, weight = 2; i >= 0; i--, weight = 3 - weight) {
            int product = (digits.charAt(i) - '0') * weight;
            sum += product / 10 + product % 10;
        }
        return (10 - sum % 10) % 10;
    }

    /** Check digit of a boleto barcode: weights 2 to 9 from the right; 0, 10 and 11 give 1. */
    static int mod11(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, weight = 2; i >= 0; i--, weight = weight == 9 ? 2 : weight + 1) {
            sum += (digits.charAt(i) - '0') * weight;
        }
        int digit = 11 - sum % 11;
        return digit >= 10 ? 1 : digit;
    }
}
