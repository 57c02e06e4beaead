/*
 * Declares an empty final class with no members or state.
 */
package com.meltetra.bRendimento.activity.financialservice.transferbank;

public final class TransferBankHolder {
}
