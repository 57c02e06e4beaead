/*
 * Registers six SOAP handlers on a CardPlatformServer by method id, each answering with compact
 * XML built through Xml and reporting business errors as a SoapFault. Operators come from a fixed
 * list and products from a fixed set of values, with each product id built from operator,
 * upper-cased, then area and value, so a recharge is accepted only when its product id and asked
 * value both match one of them. A paid recharge posts a negative entry on the holder and is kept
 * in the holder's recharges, which the history handler filters by the requested period.
 */
package cardplatform;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.function.Predicate;

/**
 * Phone recharge: the operators (140) and their products for an area code (141), the card's saved
 * phones (136, 138), a recharge paid with the card (139) and the card's recharges (142).
 */
public final class RechargeMethods {

    /** Operators that sell recharges, as ListarOperadoras names them. */
    static final String[] OPERATORS = {"Claro", "Oi", "Tim", "Vivo", "Nextel"};
    /** Recharge values every operator sells in every area. */
    static final int[] VALUES = {10, 15, 20, 30, 50};

    /** A phone saved for the card's recharges. */
    public static final class Phone {
        public final String id;
        public final String number;
        public final String operator;
        public final String state;
        public final String name;

        Phone(String id, String number, String operator, String state, String name) {
            this.id = id;
            this.number = number;
            this.operator = operator;
            this.state = state;
            this.name = name;
        }
    }

    /** A recharge paid with the card; its id is the statement entry's transaction number. */
    public static final class Recharge {
        public final String id;
        public final LocalDateTime date;
        public final String number;
        public final String operator;
        public final String state;
        public final BigDecimal value;

        Recharge(String id, LocalDateTime date, String number, String operator, String state, BigDecimal value) {
            this.id = id;
            this.date = date;
            this.number = number;
            this.operator = operator;
            this.state = state;
            this.value = value;
        }
    }

    private RechargeMethods() {
    }

    static void register(CardPlatformServer server) {
        server.register("136", RechargeMethods::phones);
        server.register("138", RechargeMethods::removePhone);
        server.register("139", RechargeMethods::recharge);
        server.register("140", RechargeMethods::operators);
        server.register("141", RechargeMethods::products);
        server.register("142", RechargeMethods::history);
    }

    /** Saves a phone for holder's recharges. */
    public static Phone save(Holder holder, String number, String operator, String state, String name) {
        int id = 1;
        for (Phone phone : holder.rechargePhones) {
            id = Math.max(id, Integer.parseInt(phone.id) + 1);
        }
        Phone phone = new Phone(String.valueOf(id), number, operator, state, name);
        holder.rechargePhones.add(phone);
        return phone;
    }

    /** Debits holder for a recharge of number made at date, and keeps it in the card's recharges. */
    public static Recharge charge(Holder holder, LocalDateTime date, String number, String operator, String state,
                                  BigDecimal value) {
        Holder.Entry entry = holder.post(date.withNano(0), "Recarga " + operator, value.negate(), "Recarga de celular", state);
        Recharge recharge = new Recharge(entry.transactionNumber, entry.date, number, operator, state, value);
        holder.recharges.add(recharge);
        return recharge;
    }

    /** ListarOperadoras: the operators. */
    static String operators(Call call) throws SoapFault {
        call.holder();
        StringBuilder out = new StringBuilder("<ArrayOfListarOperadoras>");
        for (String operator : OPERATORS) {
            out.append("<ListarOperadoras>").append(Xml.el("Operadora", operator)).append("</ListarOperadoras>");
        }
        return out.append("</ArrayOfListarOperadoras>").toString();
    }

    /** ListarServicosOperadora{Operadora, CodigoDeArea}: the operator's products in that area. */
    static String products(Call call) throws SoapFault {
        call.holder();
        String operator = operator(call.field("Operadora"));
        String area = area(call.field("CodigoDeArea"));
        StringBuilder out = new StringBuilder("<ArrayOfCatalogoDeServicoDeOperadora>");
        for (int value : VALUES) {
            out.append("<CatalogoDeServicoDeOperadora>").append(Xml.el("Ativo", true))
                    .append(Xml.el("Valor", Xml.money(BigDecimal.valueOf(value))))
                    .append(Xml.el("IdProduto", productId(operator, area, value)))
                    .append(Xml.el("Descricao", operator + " R$ " + value + ",00"))
                    .append(Xml.el("Taxa", "0.00")).append("</CatalogoDeServicoDeOperadora>");
        }
        return out.append("</ArrayOfCatalogoDeServicoDeOperadora>").toString();
    }

    /** ListarTelefonesCadastradosRecargaCelular{Proxy}: the holder's own phone (Id 0), then the saved ones. */
    static String phones(Call call) throws SoapFault {
        Holder holder = call.holder();
        StringBuilder out = new StringBuilder("<ArrayOfTelefonesRecargaCelular>");
        out.append(phone(new Phone("0", holder.phone, null, "0", null)));
        for (Phone phone : holder.rechargePhones) {
            out.append(phone(phone));
        }
        return out.append("</ArrayOfTelefonesRecargaCelular>").toString();
    }

    /** ExcluirCelularRecarga{IdCelularRecarga}: removes a saved phone; the header tells success. */
    static String removePhone(Call call) throws SoapFault {
        Holder holder = call.holder();
        String id = call.field("IdCelularRecarga");
        if (!holder.rechargePhones.removeIf(phone -> phone.id.equals(id))) {
            throw new SoapFault("Telefone não encontrado.");
        }
        return "";
    }

    /**
     * SolicitarRecargaDeCelular{NumeroProxy, SenhaCartao, ValorDaRecarga, Tesouraria, SalvarNumero,
     * Numero, CodigoDeArea, CodigoDaOperadora, IdProdutoEpay, Estado, Descricao}: the receipt.
     */
    static String recharge(Call call) throws SoapFault {
        Holder holder = call.holder();
        if (!call.field("SenhaCartao").equals(holder.pin)) {
            throw new SoapFault("Senha do cartão inválida.");
        }
        String operator = operator(call.field("CodigoDaOperadora"));
        String area = area(call.field("CodigoDeArea"));
        String number = call.field("Numero");
        if (!number.matches("\\d{10,11}") || !number.startsWith(area)) {
            throw new SoapFault("Número de celular inválido.");
        }
        BigDecimal value = null;
        for (int product : VALUES) {
            if (productId(operator, area, product).equals(call.field("IdProdutoEpay"))) {
                value = BigDecimal.valueOf(product);
            }
        }
        BigDecimal asked;
        try {
            asked = new BigDecimal(call.field("ValorDaRecarga").trim());
        } catch (NumberFormatException e) {
            asked = null;
        }
        if (value == null || asked == null || value.compareTo(asked) != 0) {
            throw new SoapFault("Valor de recarga inválido.");
        }
        if (holder.balance.compareTo(value) < 0) {
            throw new SoapFault("Saldo insuficiente.");
        }
        Recharge recharge = charge(holder, LocalDateTime.now(), number, operator, call.field("Estado"), value);
        if ("true".equals(call.field("SalvarNumero"))) {
            save(holder, number, operator, call.field("Estado"), call.field("Descricao"));
        }
        return "<ReciboRecargaCelular>" + Xml.el("NumeroTelefone", recharge.number)
                + Xml.el("Operadora", recharge.operator) + Xml.el("DataDaOperacao", Xml.dateTime(recharge.date))
                + Xml.el("ValorDaRecarga", Xml.money(recharge.value)) + Xml.el("IdDaTransacao", recharge.id)
                + "</ReciboRecargaCelular>";
    }

    /** HistoricoRecarga{NumeroProxy, DataInicio, DataFim}: the card's recharges in the period. */
    static String history(Call call) throws SoapFault {
        Holder holder = call.holder();
        Predicate<LocalDate> inPeriod = call.period("DataInicio", "DataFim");
        StringBuilder out = new StringBuilder("<ArrayOfListarHistoricoRecarga>");
        for (Recharge recharge : holder.recharges) {
            LocalDate day = recharge.date.toLocalDate();
            if (!inPeriod.test(day)) {
                continue;
            }
            out.append("<ListarHistoricoRecarga>").append(Xml.el("Id", recharge.id))
                    .append(Xml.el("Data", Xml.dateTime(recharge.date))).append(Xml.el("Numero", recharge.number))
                    .append(Xml.el("Operadora", recharge.operator)).append(Xml.el("Valor", Xml.money(recharge.value)))
                    .append("</ListarHistoricoRecarga>");
        }
        return out.append("</ArrayOfListarHistoricoRecarga>").toString();
    }

    private static String phone(Phone phone) {
        return "<TelefonesRecargaCelular>" + Xml.el("Id", phone.id) + Xml.el("Numero", phone.number)
                + Xml.el("Operadora", phone.operator) + Xml.el("estado", phone.state)
                + Xml.el("Descricao", phone.name) + "</TelefonesRecargaCelular>";
    }

    /** The operator as listed, whatever the case it is sent in, or a fault. */
    private static String operator(String name) throws SoapFault {
        for (String operator : OPERATORS) {
            if (operator.equalsIgnoreCase(name.trim())) {
                return operator;
            }
        }
        throw new SoapFault("Operadora inválida.");
    }

    /** A Brazilian area code (11 to 99, none ending in 0), or a fault. */
    private static String area(String code) throws SoapFault {
        if (!code.matches("[1-9][1-9]")) {
            throw new SoapFault("Código de área inválido.");
        }
        return code;
    }

    private static String productId(String operator, String area, int value) {
        return operator.toUpperCase() + "-" + area + "-" + value;
    }
}
