package cardplatform;

/** A business error of the card platform, answered as a SOAP fault with this message. */
public class SoapFault extends Exception {
    public SoapFault(String message) {
        super(message);
    }
}
