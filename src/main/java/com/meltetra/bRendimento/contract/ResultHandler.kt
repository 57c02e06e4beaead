/*
 * Declares a single callback that takes an optional Serializable result.
 */
package com.meltetra.bRendimento.contract

import java.io.Serializable

interface ResultHandler {

    fun handleResult(serializable: Serializable?)
}
