/*
 * Declares an empty final class with no fields or methods.
 */
package com.meltetra.bRendimento.activity.cardservice;

public final class CardServiceUtils {
}
