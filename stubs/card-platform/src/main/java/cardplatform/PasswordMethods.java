/*
 * Handles card password requests in two ways: SOAP-style handlers registered with the server by
 * method code, and a JSON API under /api/ served by api. The handlers find the Holder by proxy or
 * by the session, check its PIN, counter-password or password, then change those fields or add
 * "email:" or "sms:" messages to the holder's outbox. api reads a POST body as JSON and runs
 * answer while holding the server's lock. It replies with the result and sucesso true, or with
 * HTTP 400 and either the fault's message or a generic one for other runtime errors. API secrets
 * arrive as Base64 RSA PKCS#1 ciphertext and are decrypted with a 2048-bit key pair made once when
 * the class loads; /api/chave-publica returns its public half. A reset must go in order:
 * /api/token/enviar makes a six-digit code, /api/token/validar must match it, and only then does
 * /api/senha/redefinir check the PIN and clear the code.
 */
package cardplatform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Passwords: the card's e-mail and phone (210), the card password sent by e-mail or SMS (221), a
 * new card PIN (240), the counter-password changed (287) or sent by e-mail (286), a forgotten electronic password defined with the PIN (Autenticacao
 * SenhaEsqueceu), and the password API under /api/: the public key, the electronic-password
 * change, and the reset with a verification code. The API's secrets come encrypted with the
 * public key; this stand-in keeps the private half.
 */
final class PasswordMethods {

    private static final KeyPair KEYS = keyPair();
    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordMethods() {
    }

    static void register(CardPlatformServer server) {
        server.register("210", PasswordMethods::emailPhone);
        server.register("221", PasswordMethods::sendCardPassword);
        server.register("240", PasswordMethods::changePin);
        server.register("287", PasswordMethods::changeCounterPassword);
        server.register("286", PasswordMethods::sendCounterPassword);
        server.register("Autenticacao/SenhaEsqueceu", PasswordMethods::definePassword);
    }

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Holder card(CardPlatformServer server, String proxy) throws SoapFault {
        Holder holder = server.holderByProxy(proxy);
        if (holder == null) {
            throw new SoapFault("Cartão não encontrado.");
        }
        return holder;
    }

    /** ConsultaEmailCelular{Proxy}: the card's e-mail and its mobile number, masked. */
    static String emailPhone(Call call) throws SoapFault {
        Holder holder = card(call.server(), call.field("Proxy"));
        String phone = holder.phone == null ? null
                : "*".repeat(Math.max(0, holder.phone.length() - 4)) + holder.phone.substring(Math.max(0, holder.phone.length() - 4));
        return "<EmailCelular>" + Xml.el("Email", holder.email) + Xml.el("NrCelular", phone) + "</EmailCelular>";
    }

    /** ResgatarSenhaCartao{Proxy, ResgatarPorEmail, ResgatarPorSMS}: sends the card password. */
    static String sendCardPassword(Call call) throws SoapFault {
        Holder holder = card(call.server(), call.field("Proxy"));
        boolean byEmail = Boolean.parseBoolean(call.field("ResgatarPorEmail"));
        boolean bySms = Boolean.parseBoolean(call.field("ResgatarPorSMS"));
        if (!byEmail && !bySms) {
            throw new SoapFault("Escolha e-mail ou SMS.");
        }
        if (byEmail) {
            holder.outbox.add("email:" + holder.pin);
        }
        if (bySms) {
            holder.outbox.add("sms:" + holder.pin);
        }
        return "<SenhaResgatada>" + Xml.el("ResgateEfetuado", "true") + "</SenhaResgatada>";
    }

    /** AlterarPinPorProxy{Proxy, Pin | Contrasenha, NovoPin, NovoPinConfirma}: the card's new PIN. */
    static String changePin(Call call) throws SoapFault {
        Holder holder = call.holder();
        if (holder.counterPassword != null ? !holder.counterPassword.equals(call.field("Contrasenha"))
                : !holder.pin.equals(call.field("Pin"))) {
            throw new SoapFault(holder.counterPassword != null ? "Contrassenha incorreta." : "Senha atual do cartão incorreta.");
        }
        if (call.field("NovoPin").isEmpty() || !call.field("NovoPin").equals(call.field("NovoPinConfirma"))) {
            throw new SoapFault("A nova senha e a confirmação não conferem.");
        }
        holder.pin = call.field("NovoPin");
        return "<PinAlterado>true</PinAlterado>";
    }

    /** The session's holder, when the card has a counter-password. */
    private static Holder counterPasswordHolder(Call call) throws SoapFault {
        Holder holder = call.holder();
        if (holder.counterPassword == null) {
            throw new SoapFault("O cartão não tem contrassenha.");
        }
        return holder;
    }

    /** AlterarContraSenhaPorProxy{Proxy, ContraSenhaAntiga, ContraSenhaNova, ConfirmacaoContraSenhaNova}. */
    static String changeCounterPassword(Call call) throws SoapFault {
        Holder holder = counterPasswordHolder(call);
        if (!holder.counterPassword.equals(call.field("ContraSenhaAntiga"))) {
            throw new SoapFault("Contrassenha atual incorreta.");
        }
        String next = call.field("ContraSenhaNova");
        if (next.isEmpty() || !next.equals(call.field("ConfirmacaoContraSenhaNova"))) {
            throw new SoapFault("A nova contrassenha e a confirmação não conferem.");
        }
        holder.counterPassword = next;
        return "";
    }

    /** ResgatarContraSenhaPorProxy{Proxy}: the counter-password sent to the holder's e-mail. */
    static String sendCounterPassword(Call call) throws SoapFault {
        Holder holder = counterPasswordHolder(call);
        if (holder.email == null || holder.email.isEmpty()) {
            throw new SoapFault("Não há e-mail cadastrado para este cartão.");
        }
        holder.outbox.add("email:" + holder.counterPassword);
        return "<ResgateContrassenha>" + Xml.el("Email", holder.email) + Xml.el("NrCelular", holder.phone)
                + Xml.el("MsgRetorno", "Contrassenha enviada para " + holder.email + ".") + "</ResgateContrassenha>";
    }

    /** SenhaEsqueceu{Proxy, Pin, SenhaNova, SenhaNovaConfirma}: Retorno 0, or 1 with the reason. */
    static String definePassword(Call call) {
        Holder holder = call.server().holderByProxy(call.field("Proxy"));
        String error = holder == null ? "Cartão não encontrado."
                : !holder.pin.equals(call.field("Pin")) ? "Senha do cartão incorreta."
                : call.field("SenhaNova").isEmpty() ? "Informe a nova senha."
                : !call.field("SenhaNova").equals(call.field("SenhaNovaConfirma")) ? "A nova senha e a confirmação não conferem."
                : null;
        if (error != null) {
            return Xml.el("Retorno", "1") + Xml.el("Mensagem", error);
        }
        holder.password = call.field("SenhaNova");
        return Xml.el("Retorno", "0") + Xml.el("Mensagem", "Senha definida.");
    }

    /** The password API: JSON in and out; an error is HTTP 400 with {"sucesso":false,"erros":[...]}. */
    static void api(CardPlatformServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject answer = new JsonObject();
        try {
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject();
            synchronized (server) {
                answer(server, path, body, answer);
            }
            answer.addProperty("sucesso", true);
        } catch (SoapFault | RuntimeException error) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("sucesso", false);
            JsonArray errors = new JsonArray();
            errors.add(error instanceof SoapFault ? error.getMessage() : "Requisição inválida.");
            answer.add("erros", errors);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void answer(CardPlatformServer server, String path, JsonObject body, JsonObject answer) throws SoapFault {
        switch (path) {
            case "/api/chave-publica": {
                JsonObject content = new JsonObject();
                content.addProperty("chavePublica", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
                answer.add("conteudo", content);
                return;
            }
            case "/api/senha/trocar": {
                JsonObject request = body.getAsJsonObject("corpo");
                Holder holder = card(server, text(request, "proxy"));
                if (!holder.password.equals(decrypt(text(request, "senha")))) {
                    throw new SoapFault("Senha atual incorreta.");
                }
                holder.password = decrypt(text(request, "novaSenha"));
                return;
            }
            case "/api/token/enviar": {
                Holder holder = card(server, text(body, "proxy"));
                String channel = text(body, "canal");
                if (!channel.equals("email") && !channel.equals("sms")) {
                    throw new SoapFault("Escolha e-mail ou SMS.");
                }
                holder.resetToken = String.format("%06d", RANDOM.nextInt(1_000_000));
                holder.resetTokenValid = false;
                holder.outbox.add(channel + ":" + holder.resetToken);
                return;
            }
            case "/api/token/validar": {
                JsonObject token = body.getAsJsonObject("token");
                Holder holder = card(server, text(token, "proxy"));
                holder.resetTokenValid = holder.resetToken != null && holder.resetToken.equals(decrypt(text(token, "token")));
                answer.addProperty("resultado", holder.resetTokenValid);
                return;
            }
            case "/api/senha/redefinir": {
                JsonObject request = body.getAsJsonObject("corpo");
                Holder holder = card(server, text(request, "proxy"));
                if (!holder.resetTokenValid) {
                    throw new SoapFault("Código de verificação não validado.");
                }
                if (!holder.pin.equals(decrypt(text(request, "pin")))) {
                    throw new SoapFault("Senha do cartão incorreta.");
                }
                holder.password = decrypt(text(request, "novaSenha"));
                holder.resetToken = null;
                holder.resetTokenValid = false;
                return;
            }
            default:
                throw new SoapFault("Caminho não suportado: " + path);
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A secret that the app encrypted with the public key (RSA PKCS#1, Base64). */
    private static String decrypt(String encrypted) throws SoapFault {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SoapFault("Dados criptografados inválidos.");
        }
    }
}
