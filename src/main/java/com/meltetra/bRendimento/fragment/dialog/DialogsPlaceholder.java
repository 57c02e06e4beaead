/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.meltetra.bRendimento.fragment.dialog;

public final class DialogsPlaceholder {
}
