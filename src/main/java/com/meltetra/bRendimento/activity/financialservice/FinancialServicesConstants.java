/*
 * Declares an empty final class with no members.
 */
package com.meltetra.bRendimento.activity.financialservice;

public final class FinancialServicesConstants {
}
