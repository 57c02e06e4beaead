/*
 * Registers seven SOAP handlers that keep each holder's beneficiaries and move money from the
 * card. New beneficiaries get an id one past the highest one the holder has, and a card
 * beneficiary must be another holder the server finds by proxy. Both transfers need a beneficiary
 * already saved, matched by bank code, agency and account or by proxy. The shared debit step
 * checks the PIN, that ValorTarifa equals the fee from FinancialMethods, and that the balance
 * covers value plus fee, then posts two negative entries. A card transfer also credits the value
 * to the other holder when the server has that proxy.
 */
package cardplatform;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Transfers (Metodo ids of this project's own): the card's beneficiaries, bank accounts or other
 * cards: list (301), add (302), edit (303), remove (304), look up a card's holder (305); transfer
 * to a bank account (306) and to another card (307).
 */
public final class TransferMethods {

    /** A beneficiary of a card: another card (proxy) or a bank account. */
    public static final class Beneficiary {
        public final int id;
        public final boolean card;
        public final LocalDateTime created;
        public LocalDateTime changed;
        public String proxy;
        public String name;
        public String cpf;
        public String bankCode;
        public String agency;
        public String account;

        Beneficiary(int id, boolean card) {
            this.id = id;
            this.card = card;
            this.created = LocalDateTime.now().withNano(0);
            this.changed = created;
        }
    }

    private TransferMethods() {
    }

    static void register(CardPlatformServer server) {
        server.register("301", TransferMethods::list);
        server.register("302", TransferMethods::add);
        server.register("303", TransferMethods::edit);
        server.register("304", TransferMethods::remove);
        server.register("305", TransferMethods::lookUp);
        server.register("306", TransferMethods::toAccount);
        server.register("307", TransferMethods::toCard);
    }

    /** Adds a card beneficiary (the other holder's card) to holder's list. */
    public static Beneficiary addCard(Holder holder, Holder other) {
        Beneficiary beneficiary = new Beneficiary(nextId(holder), true);
        beneficiary.proxy = other.proxy;
        beneficiary.name = name(other);
        beneficiary.cpf = other.cpf;
        holder.beneficiaries.add(beneficiary);
        return beneficiary;
    }

    /** Adds a bank-account beneficiary to holder's list. */
    public static Beneficiary addAccount(Holder holder, String name, String cpf, String bankCode, String agency,
                                         String account) {
        Beneficiary beneficiary = new Beneficiary(nextId(holder), false);
        set(beneficiary, name, cpf, bankCode, agency, account);
        holder.beneficiaries.add(beneficiary);
        return beneficiary;
    }

    /** ListarBeneficiariosTransferencia{Proxy, TransferenciaCartao}: the card's beneficiaries of that kind. */
    static String list(Call call) throws SoapFault {
        Holder holder = call.holder();
        boolean card = Boolean.parseBoolean(call.field("TransferenciaCartao"));
        StringBuilder out = new StringBuilder("<ArrayOfBeneficiarioTransferencia>");
        for (Beneficiary beneficiary : holder.beneficiaries) {
            if (beneficiary.card == card) {
                out.append(xml(holder, beneficiary));
            }
        }
        return out.append("</ArrayOfBeneficiarioTransferencia>").toString();
    }

    /**
     * IncluirBeneficiarioTransferencia{ProxyOrigem, TransferenciaCartao, ProxyBeneficiario | NomeBeneficiario,
     * CPF, CodigoBanco, Agencia, ContaCorrente, DataInclusao}: adds the beneficiary; the header tells success.
     */
    static String add(Call call) throws SoapFault {
        Holder holder = call.holder();
        if (Boolean.parseBoolean(call.field("TransferenciaCartao"))) {
            addCard(holder, otherHolder(call, holder, call.field("ProxyBeneficiario")));
        } else {
            required(call);
            addAccount(holder, call.field("NomeBeneficiario"), call.field("CPF"), call.field("CodigoBanco"),
                    call.field("Agencia"), call.field("ContaCorrente"));
        }
        return "";
    }

    /** AlterarBeneficiarioTransferencia{BeneficiarioTransferenciaID, NomeBeneficiario, CPF, CodigoBanco, ...}. */
    static String edit(Call call) throws SoapFault {
        Beneficiary beneficiary = find(call.holder(), call.field("BeneficiarioTransferenciaID"));
        required(call);
        set(beneficiary, call.field("NomeBeneficiario"), call.field("CPF"), call.field("CodigoBanco"),
                call.field("Agencia"), call.field("ContaCorrente"));
        beneficiary.changed = LocalDateTime.now().withNano(0);
        return "";
    }

    /** ExcluirBeneficiarioTransferencia{BeneficiarioTransferenciaID}. */
    static String remove(Call call) throws SoapFault {
        Holder holder = call.holder();
        holder.beneficiaries.remove(find(holder, call.field("BeneficiarioTransferenciaID")));
        return "";
    }

    /** ValidarBeneficiarioTransferencia{ProxyBeneficiario}: the name and CPF of that card's holder. */
    static String lookUp(Call call) throws SoapFault {
        Holder holder = call.holder();
        Holder other = otherHolder(call, holder, call.field("ProxyBeneficiario"));
        Beneficiary found = new Beneficiary(0, true);
        found.proxy = other.proxy;
        found.name = name(other);
        found.cpf = other.cpf;
        return xml(holder, found);
    }

    /**
     * TransferirParaConta{Proxy, CodigoBanco, Agencia, ContaCorrente, Valor, ValorTarifa, SenhaCartao}: debits
     * the value and the fee from the card.
     */
    static String toAccount(Call call) throws SoapFault {
        Holder holder = call.holder();
        Beneficiary to = null;
        for (Beneficiary beneficiary : holder.beneficiaries) {
            if (!beneficiary.card && beneficiary.bankCode.equals(call.field("CodigoBanco"))
                    && beneficiary.agency.equals(call.field("Agencia"))
                    && beneficiary.account.equals(call.field("ContaCorrente"))) {
                to = beneficiary;
            }
        }
        if (to == null) {
            throw new SoapFault("Favorecido não cadastrado.");
        }
        debit(call, holder, "TransferenciaConta", "Transferência para " + to.name, "Banco " + to.bankCode);
        return "";
    }

    /**
     * TransferirEntreCartoes{Proxy, ProxyBeneficiario, Valor, ValorTarifa, SenhaCartao}: debits the value and
     * the fee from the card and credits the value to the other card when the platform holds it.
     */
    static String toCard(Call call) throws SoapFault {
        Holder holder = call.holder();
        Beneficiary to = null;
        for (Beneficiary beneficiary : holder.beneficiaries) {
            if (beneficiary.card && beneficiary.proxy.equals(call.field("ProxyBeneficiario"))) {
                to = beneficiary;
            }
        }
        if (to == null) {
            throw new SoapFault("Favorecido não cadastrado.");
        }
        BigDecimal value = debit(call, holder, "TransferenciaCartao", "Transferência para " + to.name,
                "Cartão " + to.proxy);
        Holder other = call.server().holderByProxy(to.proxy);
        if (other != null) {
            other.post("Transferência de " + name(holder), value, "Transferência", "Cartão " + holder.proxy);
        }
        return "";
    }

    /**
     * Checks the card password, the fee quoted for operation and the balance, then posts the value (as
     * establishment, place) and the fee; the value.
     */
    private static BigDecimal debit(Call call, Holder holder, String operation, String establishment, String place)
            throws SoapFault {
        if (!holder.pin.equals(call.field("SenhaCartao"))) {
            throw new SoapFault("Senha do cartão inválida.");
        }
        BigDecimal value = FinancialMethods.amount(call.field("Valor"));
        BigDecimal fee = FinancialMethods.fee(operation, value);
        BigDecimal quoted;
        try {
            quoted = new BigDecimal(call.field("ValorTarifa").trim());
        } catch (NumberFormatException e) {
            quoted = null;
        }
        if (quoted == null || quoted.compareTo(fee) != 0) {
            throw new SoapFault("A tarifa informada não confere.");
        }
        if (holder.balance.compareTo(value.add(fee)) < 0) {
            throw new SoapFault("Saldo insuficiente.");
        }
        holder.post(establishment, value.negate(), "Transferência", place);
        holder.post("Tarifa de transferência", fee.negate(), "Tarifa", place);
        return value;
    }

    /** The holder of another card of the platform, or a fault. */
    private static Holder otherHolder(Call call, Holder holder, String proxy) throws SoapFault {
        Holder other = call.server().holderByProxy(proxy);
        if (other == null || other == holder) {
            throw new SoapFault("Cartão não encontrado.");
        }
        return other;
    }

    private static void required(Call call) throws SoapFault {
        for (String name : new String[]{"NomeBeneficiario", "CPF", "CodigoBanco", "Agencia", "ContaCorrente"}) {
            if (call.field(name).isBlank()) {
                throw new SoapFault("Campo obrigatório não informado: " + name + ".");
            }
        }
    }

    private static void set(Beneficiary beneficiary, String name, String cpf, String bankCode, String agency,
                            String account) {
        beneficiary.name = name;
        beneficiary.cpf = cpf;
        beneficiary.bankCode = bankCode;
        beneficiary.agency = agency;
        beneficiary.account = account;
    }

    private static Beneficiary find(Holder holder, String id) throws SoapFault {
        for (Beneficiary beneficiary : holder.beneficiaries) {
            if (String.valueOf(beneficiary.id).equals(id)) {
                return beneficiary;
            }
        }
        throw new SoapFault("Favorecido não encontrado.");
    }

    /** The holder's name; the user name when none was given. */
    private static String name(Holder holder) {
        return holder.name != null ? holder.name : holder.user;
    }

    private static int nextId(Holder holder) {
        int id = 0;
        for (Beneficiary beneficiary : holder.beneficiaries) {
            id = Math.max(id, beneficiary.id);
        }
        return id + 1;
    }

    private static String xml(Holder holder, Beneficiary beneficiary) {
        return "<BeneficiarioTransferencia>" + Xml.el("BeneficiarioTransferenciaID", beneficiary.id)
                + Xml.el("ProxyOrigem", holder.proxy) + Xml.el("ProxyBeneficiario", beneficiary.proxy)
                + Xml.el("TransferenciaCartao", beneficiary.card) + Xml.el("TransferenciaCC", !beneficiary.card)
                + Xml.el("NomeBeneficiario", beneficiary.name) + Xml.el("CPF", beneficiary.cpf)
                + Xml.el("CodigoBanco", beneficiary.bankCode) + Xml.el("Agencia", beneficiary.agency)
                + Xml.el("ContaCorrente", beneficiary.account)
                + Xml.el("DataInclusao", Xml.dateTime(beneficiary.created))
                + Xml.el("DataAlteracao", Xml.dateTime(beneficiary.changed))
                + Xml.el("Status", "1") + "</BeneficiarioTransferencia>";
    }
}
