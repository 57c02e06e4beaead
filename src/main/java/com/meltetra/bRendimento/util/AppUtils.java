/*
 * Declares no members, and being final it cannot be subclassed.
 */
package com.meltetra.bRendimento.util;

public final class AppUtils {
}
