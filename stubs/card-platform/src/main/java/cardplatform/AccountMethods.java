package cardplatform;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.UUID;
import java.util.function.Predicate;

/** Login (207), balance (168/169) and statement (50). */
final class AccountMethods {

    private AccountMethods() {
    }

    static void register(CardPlatformServer server) {
        server.register("207", AccountMethods::login);
        server.register("168", AccountMethods::balance);
        server.register("169", AccountMethods::balance);
        server.register("50", AccountMethods::statement);
    }

    /** LoginMobileRequest{Proxy, Usuario, Senha}: a new session token, or Retorno 1 with the reason. */
    static String login(Call call) {
        Holder holder = call.server().holderByUser(call.field("Usuario"));
        if (holder == null || !holder.password.equals(call.field("Senha"))) {
            return "<LoginMobileResult>" + Xml.el("Retorno", "1")
                    + Xml.el("Mensagem", "Usuário ou senha inválidos.") + "</LoginMobileResult>";
        }
        holder.token = UUID.randomUUID().toString();
        return "<LoginMobileResult>" + Xml.el("Saldo", Xml.money(holder.balance))
                + Xml.el("Mensagem", "Login efetuado com sucesso.") + Xml.el("Token", holder.token)
                + Xml.el("Usuario", holder.user) + Xml.el("Email", holder.email) + Xml.el("Moeda", holder.currency)
                + Xml.el("Proxy", holder.proxy) + Xml.el("Retorno", "0")
                + Xml.el("EnvioCartaSenha", "false") + Xml.el("ContraSenha", holder.counterPassword != null)
                + "</LoginMobileResult>";
    }

    /** ConsultarSaldo{Proxy}: the card's balance now. */
    static String balance(Call call) throws SoapFault {
        Holder holder = call.holder();
        return "<SaldoCartao>" + Xml.el("Saldo", Xml.money(holder.balance)) + Xml.el("Moeda", holder.currency)
                + Xml.el("DataSaldo", Xml.dateTime(LocalDateTime.now().withNano(0))) + "</SaldoCartao>";
    }

    /** ConsultarExtrato{Proxy, DataInicial, DataFinal}: the card's entries between the two dates. */
    static String statement(Call call) throws SoapFault {
        Holder holder = call.holder();
        Predicate<LocalDate> inPeriod = call.period("DataInicial", "DataFinal");
        StringBuilder out = new StringBuilder("<ArrayOfExtrato>");
        for (Holder.Entry entry : holder.statement) {
            LocalDate day = entry.date.toLocalDate();
            if (!inPeriod.test(day)) {
                continue;
            }
            out.append("<Extrato>").append(Xml.el("Data", Xml.dateTime(entry.date)))
                    .append(Xml.el("Estabelecimento", entry.establishment))
                    .append(Xml.el("ValorCartao", Xml.money(entry.amount)))
                    .append(Xml.el("ValorLocal", Xml.money(entry.amount)))
                    .append(Xml.el("Moeda", holder.currency))
                    .append(Xml.el("CodigoAutorizacao", entry.authorizationCode))
                    .append(Xml.el("NumeroTransacao", entry.transactionNumber))
                    .append(Xml.el("TipoTransacao", entry.type))
                    .append(Xml.el("Local", entry.place))
                    .append(Xml.el("Cartao", holder.proxy))
                    .append("</Extrato>");
        }
        return out.append("</ArrayOfExtrato>").toString();
    }
}
