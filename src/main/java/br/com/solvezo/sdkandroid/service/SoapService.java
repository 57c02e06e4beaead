package br.com.solvezo.sdkandroid.service;

import android.os.Handler;
import android.os.Looper;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the SDK's SOAP services. A service builds its envelope with the helpers below and hands
 * it to sendRequest, which posts it off the main thread; the answer (a SOAP fault included) is
 * left in response, any error text in errorMessage, and the callback is told on the main thread.
 */
public abstract class SoapService {

    /** Service.svc (Integrar, IntegrarNaoAutenticado); set through SoapEndpoints. */
    public static String integrationUrl = "";
    /** Autenticacao.asmx; set through SoapEndpoints. */
    public static String authenticationUrl = "";
    /** Cartao.asmx; set through SoapEndpoints. */
    public static String cardUrl = "";

    protected static final String integrarAction = "http://tempuri.org/IMobileService/Integrar";

    private static final String ISSUER = "4";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Body of the last answer, null when none arrived. */
    public String response;
    /** Transport or HTTP error of the last request, null when there was none. */
    public String errorMessage;

    private ResponseCallback callback;

    public void setResponseCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    protected String integrarNaoAutenticadoAction() {
        return "http://tempuri.org/IMobileService/IntegrarNaoAutenticado";
    }

    /** The issuer code sent as Emissor in the Autenticacao and Cartao requests. */
    protected String issuer() {
        return ISSUER;
    }

    /** Opens the envelope, the operation and its request wrapper, e.g. tem:Integrar / tem:request. */
    protected String openEnvelope(String operation, String request) {
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:tem=\"http://tempuri.org/\""
                + " xmlns:agil=\"http://schemas.datacontract.org/2004/07/Agil.Mobile\""
                + " xmlns:aut=\"http://www.cardservice.example/mobile/autenticacao\""
                + " xmlns:car=\"http://www.cardservice.example/mobile/cartao\""
                + " xmlns:ent=\"http://www.cardservice.example/mobile/entidades\">"
                + "<soapenv:Header/><soapenv:Body>" + openTag(operation) + openTag(request);
    }

    protected String closeEnvelope(String operation, String request) {
        return closeTag(request) + closeTag(operation) + "</soapenv:Body></soapenv:Envelope>";
    }

    protected String openTag(String tag) {
        return "<" + tag + ">";
    }

    protected String closeTag(String tag) {
        return "</" + tag + ">";
    }

    /** Opens the body element and the typed element inside it, e.g. agil:Corpo / ConsultarSaldo. */
    protected String openBody(String tag, String type) {
        return openTag(tag) + openTag(type);
    }

    protected String closeBody(String tag, String type) {
        return closeTag(type) + closeTag(tag);
    }

    /** One leaf element; prefix is "agil:", "ent:" or "". A null value gives an empty element. */
    protected String element(String prefix, String name, String value) {
        String tag = prefix + name;
        if (value == null) {
            return "<" + tag + "/>";
        }
        String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
        return openTag(tag) + escaped + closeTag(tag);
    }

    /**
     * Posts xml to url with its SOAPAction off the main thread, then tells the service's callback
     * on the main thread.
     */
    protected void sendRequest(final SoapService service, final String url, final String soapAction,
                               final String xml, final String tag) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                service.post(url, soapAction, xml);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (service.callback != null) {
                            service.callback.onResponse(tag, service.response != null);
                        }
                    }
                });
            }
        });
    }

    private void post(String url, String soapAction, String xml) {
        response = null;
        errorMessage = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // A SOAP fault comes with HTTP 500: its body is kept so the parsers read its message.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            response = in != null ? read(in) : null;
            if (code >= 400) {
                errorMessage = "HTTP " + code + " " + connection.getResponseMessage();
            }
        } catch (IOException e) {
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        }
    }
}
