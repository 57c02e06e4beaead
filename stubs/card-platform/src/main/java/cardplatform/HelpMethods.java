package cardplatform;

/**
 * Card block (187), unblock (233) and status (StatusConsultar), the client's contact data (288) and
 * contact us (FaleConosco).
 */
final class HelpMethods {

    private static final String BLOCKED = "0004";

    private HelpMethods() {
    }

    static void register(CardPlatformServer server) {
        server.register("187", HelpMethods::block);
        server.register("233", HelpMethods::unblock);
        server.register("Cartao/StatusConsultar", HelpMethods::status);
        server.register("288", HelpMethods::client);
        server.register("Autenticacao/FaleConosco", HelpMethods::contact);
        server.register("Cartao/FaleConosco", HelpMethods::loggedContact);
    }

    /** AlterarStatus{Proxy, Status, Observacao}: the card takes the status asked for. */
    static String block(Call call) throws SoapFault {
        Holder holder = call.holder();
        if (BLOCKED.equals(holder.cardStatus)) {
            throw new SoapFault("O cartão já está bloqueado.");
        }
        holder.cardStatus = call.field("Status");
        return Xml.el("StatusCodigo", holder.cardStatus);
    }

    /** DesbloquearCartaoRequest{Senha, Proxy, Status, Observacao}: a blocked card, the holder's password. */
    static String unblock(Call call) throws SoapFault {
        Holder holder = call.holder();
        if (!BLOCKED.equals(holder.cardStatus)) {
            throw new SoapFault("O cartão não está bloqueado.");
        }
        if (!holder.password.equals(call.field("Senha"))) {
            throw new SoapFault("Senha inválida.");
        }
        holder.cardStatus = call.field("Status");
        return Xml.el("StatusCodigo", holder.cardStatus);
    }

    /** StatusConsultarRequest{Proxy, Token}: the card's status code and name. */
    static String status(Call call) throws SoapFault {
        Holder holder = call.holder();
        String name = BLOCKED.equals(holder.cardStatus) ? "Bloqueado"
                : "0005".equals(holder.cardStatus) ? "DesbloqueadoReativo" : "Ativo";
        return Xml.el("Retorno", "0") + Xml.el("Mensagem", "Status consultado.")
                + Xml.el("StatusCodigo", holder.cardStatus) + Xml.el("StatusNome", name);
    }

    /** ConsultarClientePorProxy{Proxy}: the holder's name, e-mail and phone. */
    static String client(Call call) throws SoapFault {
        Holder holder = call.holder();
        return "<Cliente>" + Xml.el("Nome", holder.name) + Xml.el("Email", holder.email)
                + Xml.el("Telefone", holder.phone) + "</Cliente>";
    }

    /** FaleConoscoRequest{Emissor, Cpf, Nome, Sobrenome, Email, Telefone, Mensagem}: kept for the holder of the CPF. */
    static String contact(Call call) {
        String cpf = call.field("Cpf").replaceAll("\\D", "");
        for (Holder holder : call.server().holders) {
            if (holder.cpf.equals(cpf)) {
                return received(holder, call.field("Mensagem"));
            }
        }
        return refused("CPF não encontrado.");
    }

    /** FaleConoscoLogadoRequest{Proxy, Token, Email, Telefone, Mensagem}: kept for the session's holder. */
    static String loggedContact(Call call) {
        try {
            return received(call.holder(), call.field("Mensagem"));
        } catch (SoapFault fault) {
            return refused(fault.getMessage());
        }
    }

    /** A refusal as FaleConoscoResult carries it: Retorno 1 and the reason. */
    private static String refused(String reason) {
        return Xml.el("Retorno", "1") + Xml.el("Mensagem", reason);
    }

    private static String received(Holder holder, String message) {
        holder.messages.add(message);
        return Xml.el("Retorno", "0") + Xml.el("Mensagem", "Mensagem recebida. Protocolo " + holder.messages.size() + ".");
    }
}
