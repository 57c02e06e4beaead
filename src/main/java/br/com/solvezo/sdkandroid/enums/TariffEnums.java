package br.com.solvezo.sdkandroid.enums;

/**
 * Selectors of the fee query (Metodo 160, TariffService.consultTariff): the operation charged
 * (Operacao) and the payment type (TipoPagamento).
 */
public class TariffEnums {

    public enum Operation {
        CHARGE_CARD("CargaCartao"),
        PAY_BILL("PagamentoConta"),
        TRANSFER_CARD("TransferenciaCartao"),
        TRANSFER_ACCOUNT("TransferenciaConta");

        private final String value;

        Operation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum PaymentType {
        ONE("1"),
        TWO("2");

        private final String value;

        PaymentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
