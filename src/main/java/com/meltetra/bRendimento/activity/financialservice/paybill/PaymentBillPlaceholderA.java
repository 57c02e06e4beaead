/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.meltetra.bRendimento.activity.financialservice.paybill;

public final class PaymentBillPlaceholderA { }
