package cardplatform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the card platform: an HTTP server on loopback answering the SDK's SOAP calls
 * (Service.svc, Autenticacao.asmx, Cartao.asmx) from the card holders it was started with. Each
 * area of the platform registers its methods here; every answer is computed from the request and
 * the holders' state.
 */
public final class CardPlatformServer implements AutoCloseable {

    /** One SOAP method: answers the a:Corpo content (or a whole result) or throws a fault. */
    public interface SoapMethod {
        String answer(Call call) throws SoapFault;
    }

    public final List<Holder> holders;
    private final Map<String, SoapMethod> methods = new HashMap<>();
    private final HttpServer server;

    public CardPlatformServer(Holder... holders) throws IOException {
        this.holders = new ArrayList<>(Arrays.asList(holders));
        AccountMethods.register(this);
        FinancialMethods.register(this);
        PasswordMethods.register(this);
        FirstAccessMethods.register(this);
        HelpMethods.register(this);
        PaymentMethods.register(this);
        TransferMethods.register(this);
        RechargeMethods.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/api/", exchange -> PasswordMethods.api(this, exchange));
        server.start();
    }

    /** Registers a method: a Metodo id of Service.svc, or "Autenticacao/Op" / "Cartao/Op". */
    void register(String key, SoapMethod method) {
        methods.put(key, method);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String serviceUrl() {
        return baseUrl() + "Service.svc";
    }

    public String authenticationUrl() {
        return baseUrl() + "Autenticacao.asmx";
    }

    public String cardUrl() {
        return baseUrl() + "Cartao.asmx";
    }

    public synchronized Holder holderByUser(String user) {
        for (Holder holder : holders) {
            if (holder.user.equals(user)) {
                return holder;
            }
        }
        return null;
    }

    public synchronized Holder holderByProxy(String proxy) {
        for (Holder holder : holders) {
            if (holder.proxy.equals(proxy)) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        try {
            Call call = Call.parse(this, exchange.getRequestURI().getPath(), body);
            SoapMethod method = methods.get(call.key());
            if (method == null) {
                throw new SoapFault("Método não suportado: " + call.key());
            }
            synchronized (this) {
                answer = call.respond(method.answer(call));
            }
        } catch (SoapFault fault) {
            status = 500;
            answer = Xml.fault(fault.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // First access: cards issued without a user, pre-registrations received
    public final List<FirstAccessMethods.Card> cards = new ArrayList<>();
    public final List<Map<String, String>> preRegistrations = new ArrayList<>();
}
