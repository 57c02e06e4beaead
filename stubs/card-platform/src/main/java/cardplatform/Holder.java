package cardplatform;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A card holder of the stand-in: login, card, session, balance and statement. The areas of the
 * platform keep their own data about the holder here too.
 */
public final class Holder {

    /** One statement entry; a negative amount is a debit. */
    public static final class Entry {
        public final LocalDateTime date;
        public final String establishment;
        public final BigDecimal amount;
        public final String type;
        public final String place;
        public final String authorizationCode;
        public final String transactionNumber;

        Entry(LocalDateTime date, String establishment, BigDecimal amount, String type, String place,
              String authorizationCode, String transactionNumber) {
            this.date = date;
            this.establishment = establishment;
            this.amount = amount;
            this.type = type;
            this.place = place;
            this.authorizationCode = authorizationCode;
            this.transactionNumber = transactionNumber;
        }
    }

    public final String user;
    public String password;
    public final String proxy;
    public BigDecimal balance;
    public String currency = "BRL";
    public String token;
    public final List<Entry> statement = new ArrayList<>();

    public Holder(String user, String password, String proxy, String balance) {
        this.user = user;
        this.password = password;
        this.proxy = proxy;
        this.balance = new BigDecimal(balance);
    }

    /** Adds a statement entry dated now and moves the balance by amount. */
    public Entry post(String establishment, BigDecimal amount, String type, String place) {
        return post(LocalDateTime.now().withNano(0), establishment, amount, type, place);
    }

    /** Adds a statement entry and moves the balance by amount. */
    public Entry post(LocalDateTime date, String establishment, BigDecimal amount, String type, String place) {
        int number = statement.size() + 1;
        Entry entry = new Entry(date, establishment, amount, type, place,
                String.format("%06d", (proxy.hashCode() & 0xffff) * 10 + number),
                proxy.substring(Math.max(0, proxy.length() - 4)) + String.format("%06d", number));
        statement.add(entry);
        balance = balance.add(amount);
        return entry;
    }

    // Financial services: the enabled service ids (172) and the card's top-up boletos (181-184);
    // the login gives the holder's e-mail (below), which top-up boletos go to.
    public final Set<Integer> services = new TreeSet<>(Arrays.asList(1, 2, 3, 4, 5));
    public final List<FinancialMethods.Boleto> boletos = new ArrayList<>();

    // Passwords: the card PIN and counter-password (null: the card has none), where rescues go, what
    // was sent there ("email:..." / "sms:..."), and the password API's verification code.
    public String pin = "1234";
    public String counterPassword;
    public String email = "titular@example.com";
    public String phone = "11987654321";
    public final List<String> outbox = new ArrayList<>();
    public String resetToken;
    public boolean resetTokenValid;

    // Help: card status (187/233), the client data of 288 and the messages sent through FaleConosco.
    public String cardStatus = "0001";
    public String name = "Maria da Silva";
    public String cpf = "12345678909";
    public final List<String> messages = new ArrayList<>();

    // Bill payment: the bills paid with the card (164), each with the addresses its receipt went to (166).
    public final List<PaymentMethods.Payment> payments = new ArrayList<>();

    // Transfers: the card's beneficiaries, bank accounts and other cards (a card beneficiary shows
    // the holder's name and CPF above; null name: the user name).
    public final List<TransferMethods.Beneficiary> beneficiaries = new ArrayList<>();

    // Phone recharge: the phones saved for the card's recharges (136, 138, 139) and the card's
    // recharges (139, 142).
    public final List<RechargeMethods.Phone> rechargePhones = new ArrayList<>();
    public final List<RechargeMethods.Recharge> recharges = new ArrayList<>();
}
