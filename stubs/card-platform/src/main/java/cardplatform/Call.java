package cardplatform;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One SOAP request as the stand-in reads it: which method, its header and body fields by local
 * name, and the card holder whose session it carries.
 */
public final class Call {

    static final String SESSION_EXPIRED = "Sessão expirada. Faça o login novamente.";

    private final CardPlatformServer server;
    private final String path;
    private final String operation;
    final Map<String, String> header = new HashMap<>();
    final Map<String, String> body = new HashMap<>();
    String bodyType = "";

    private Call(CardPlatformServer server, String path, String operation) {
        this.server = server;
        this.path = path;
        this.operation = operation;
    }

    static Call parse(CardPlatformServer server, String path, String xml) throws SoapFault {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new SoapFault("Requisição inválida");
        }
        Element soapBody = firstChild(document.getDocumentElement(), "Body");
        Element operation = firstElement(soapBody);
        if (operation == null) {
            throw new SoapFault("Requisição inválida");
        }
        Call call = new Call(server, path, local(operation));
        Element request = firstElement(operation);
        for (Node node = request == null ? null : request.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            String name = local(node);
            if (name.equals("Cabecalho")) {
                fields((Element) node, call.header);
            } else if (name.equals("Corpo")) {
                Element type = firstElement((Element) node);
                if (type != null) {
                    call.bodyType = local(type);
                    fields(type, call.body);
                }
            } else {
                call.body.put(name, node.getTextContent());
            }
        }
        return call;
    }

    /** The registry key: the Metodo id on Service.svc, else "Autenticacao/Op" or "Cartao/Op". */
    String key() {
        if (path.endsWith("Autenticacao.asmx")) {
            return "Autenticacao/" + operation;
        }
        if (path.endsWith("Cartao.asmx")) {
            return "Cartao/" + operation;
        }
        return header.getOrDefault("Metodo", "");
    }

    /** A request field from the body, else from the header; "" when absent. */
    public String field(String name) {
        String value = body.get(name);
        if (value == null) {
            value = header.get(name);
        }
        return value == null ? "" : value;
    }

    /** The holder whose card and session token the request carries, or a session fault. */
    public Holder holder() throws SoapFault {
        String proxy = header.containsKey("Proxy") ? header.get("Proxy") : field("Proxy");
        String token = header.containsKey("Token") ? header.get("Token") : field("Token");
        Holder holder = server.holderByProxy(proxy);
        if (holder == null || holder.token == null || !holder.token.equals(token)) {
            throw new SoapFault(SESSION_EXPIRED);
        }
        return holder;
    }

    /** The period that two date fields (yyyy-MM-dd) give, as a test of a day; faults when invalid. */
    public Predicate<LocalDate> period(String startField, String endField) throws SoapFault {
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(field(startField));
            end = LocalDate.parse(field(endField));
        } catch (DateTimeParseException e) {
            throw new SoapFault("Período inválido.");
        }
        if (end.isBefore(start)) {
            throw new SoapFault("A data final é anterior à data inicial.");
        }
        return day -> !day.isBefore(start) && !day.isAfter(end);
    }

    CardPlatformServer server() {
        return server;
    }

    /** Wraps an answer: Integrar results get the header with a:Status Sucesso. */
    String respond(String content) {
        if (path.endsWith(".asmx")) {
            return Xml.envelope("<" + operation + "Response xmlns=\"http://www.cardservice.example/mobile\"><"
                    + operation + "Result>" + content + "</" + operation + "Result></" + operation + "Response>");
        }
        return Xml.envelope("<" + operation + "Response xmlns=\"http://tempuri.org/\"><" + operation + "Result"
                + " xmlns:a=\"http://schemas.datacontract.org/2004/07/Agil.Mobile\""
                + " xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<a:Cabecalho>" + Xml.el("a:Metodo", key()) + Xml.el("a:Status", "Sucesso") + "</a:Cabecalho>"
                + "<a:Corpo>" + content + "</a:Corpo></" + operation + "Result></" + operation + "Response>");
    }

    private static void fields(Element parent, Map<String, String> into) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                into.put(local(node), node.getTextContent());
            }
        }
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && local(node).equals(localName)) {
                return (Element) node;
            }
        }
        return null;
    }

    private static Element firstElement(Element parent) {
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String local(Node node) {
        String name = node.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }
}
