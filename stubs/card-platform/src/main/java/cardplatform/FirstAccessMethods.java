package cardplatform;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * First access: check a card and its holder's CPF (206), create the card's user (222), the
 * countries (176), the address of a CEP (232) and the holder's pre-registration (223).
 */
public final class FirstAccessMethods {

    /**
     * A card issued without a user. cpf and name are null until its holder is registered; the PIN
     * is asked when the user is created only if the PIN letter was sent.
     */
    public static final class Card {
        public final String proxy;
        public final String pin;
        public final boolean pinLetterSent;
        public String cpf;
        public String name;

        public Card(String proxy, String pin, boolean pinLetterSent, String cpf, String name) {
            this.proxy = proxy;
            this.pin = pin;
            this.pinLetterSent = pinLetterSent;
            this.cpf = cpf;
            this.name = name;
        }
    }

    /** The countries offered (code, name). */
    static final String[][] COUNTRIES = {{"BR", "Brasil"}, {"PT", "Portugal"}, {"AR", "Argentina"}};

    /** The address book: CEP to street, neighbourhood, city and state. */
    static final Map<String, String[]> ADDRESS_BOOK = Map.of(
            "01310100", new String[]{"Avenida Paulista", "Bela Vista", "São Paulo", "SP"},
            "20040020", new String[]{"Rua da Assembleia", "Centro", "Rio de Janeiro", "RJ"});

    private FirstAccessMethods() {
    }

    static void register(CardPlatformServer server) {
        server.register("206", FirstAccessMethods::checkCard);
        server.register("222", FirstAccessMethods::createUser);
        server.register("176", FirstAccessMethods::countries);
        server.register("232", FirstAccessMethods::address);
        server.register("223", FirstAccessMethods::preRegister);
    }

    /** ConsultarPortador{Proxy, Documento}: whether the holder is registered and the PIN is asked. */
    static String checkCard(Call call) throws SoapFault {
        Card card = freeCard(call.server(), call.field("Proxy"));
        if (card.cpf != null && !card.cpf.equals(call.field("Documento"))) {
            throw new SoapFault("O CPF não confere com o do portador do cartão.");
        }
        return "<Portador>" + Xml.el("PortadorCadastrado", card.cpf != null)
                + Xml.el("EnvioCartaSenha", card.pinLetterSent) + "</Portador>";
    }

    /**
     * ClienteUsuarioRequest{proxy, pin, usuario, senha, senhaConfirmado, email, termo}: a new holder
     * with the card's CPF and name and the e-mail given.
     */
    static String createUser(Call call) throws SoapFault {
        CardPlatformServer server = call.server();
        Card card = freeCard(server, call.field("proxy"));
        String user = call.field("usuario").trim();
        String password = call.field("senha");
        if (card.cpf == null) {
            throw new SoapFault("O portador do cartão ainda não tem cadastro.");
        }
        if (card.pinLetterSent && !card.pin.equals(call.field("pin"))) {
            throw new SoapFault("Senha do cartão inválida.");
        }
        if (user.isEmpty() || password.isEmpty()) {
            throw new SoapFault("Informe o usuário e a senha.");
        }
        if (!password.equals(call.field("senhaConfirmado"))) {
            throw new SoapFault("As senhas não conferem.");
        }
        if (!call.field("termo").equals("1")) {
            throw new SoapFault("É preciso aceitar os termos de uso.");
        }
        if (server.holderByUser(user) != null) {
            throw new SoapFault("Usuário já cadastrado.");
        }
        Holder holder = new Holder(user, password, card.proxy, "0.00");
        holder.cpf = card.cpf;
        holder.name = card.name;
        holder.email = call.field("email");
        server.holders.add(holder);
        return "";
    }

    /** No body: the countries a holder can live in. */
    static String countries(Call call) {
        StringBuilder out = new StringBuilder("<ArrayOfPais>");
        for (String[] country : COUNTRIES) {
            out.append("<Pais>").append(Xml.el("Codigo", country[0])).append(Xml.el("Nome", country[1]))
                    .append("</Pais>");
        }
        return out.append("</ArrayOfPais>").toString();
    }

    /** RequestConsultarEnderecoCep{Cep}: the address of a CEP in the address book. */
    static String address(Call call) throws SoapFault {
        String cep = call.field("Cep").replaceAll("\\D", "");
        String[] address = ADDRESS_BOOK.get(cep);
        if (address == null) {
            throw new SoapFault("CEP não encontrado.");
        }
        return "<EnderecoCep>" + Xml.el("Cep", cep) + Xml.el("Logradouro", address[0])
                + Xml.el("Bairro", address[1]) + Xml.el("Cidade", address[2]) + Xml.el("Uf", address[3])
                + "</EnderecoCep>";
    }

    /**
     * PreCadastrarReseller{Proxy, Nome, Sobrenome, CPF, CEP, ...}: kept, and the card's holder is
     * registered with that CPF and name.
     */
    static String preRegister(Call call) throws SoapFault {
        Card card = freeCard(call.server(), call.field("Proxy"));
        if (card.cpf != null) {
            throw new SoapFault("O portador deste cartão já tem cadastro.");
        }
        for (String name : new String[]{"Nome", "Sobrenome", "CPF", "CEP"}) {
            if (call.field(name).isBlank()) {
                throw new SoapFault("Campo obrigatório não informado: " + name + ".");
            }
        }
        call.server().preRegistrations.add(new LinkedHashMap<>(call.body));
        card.cpf = call.field("CPF");
        card.name = call.field("Nome") + " " + call.field("Sobrenome");
        return "";
    }

    /** The issued card with this number that has no user yet, or a fault. */
    private static Card freeCard(CardPlatformServer server, String proxy) throws SoapFault {
        if (server.holderByProxy(proxy) != null) {
            throw new SoapFault("Este cartão já possui usuário cadastrado.");
        }
        for (Card card : server.cards) {
            if (card.proxy.equals(proxy)) {
                return card;
            }
        }
        throw new SoapFault("Cartão não encontrado.");
    }
}
