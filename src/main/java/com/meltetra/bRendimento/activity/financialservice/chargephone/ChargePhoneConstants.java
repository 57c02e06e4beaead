/*
 * Declares an empty final class that has no members.
 */
package com.meltetra.bRendimento.activity.financialservice.chargephone;

public final class ChargePhoneConstants {
}
