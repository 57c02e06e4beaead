package com.meltetra.bRendimento.commons

/**
 * A view that a presenter reports to.
 */
interface BaseCallback
