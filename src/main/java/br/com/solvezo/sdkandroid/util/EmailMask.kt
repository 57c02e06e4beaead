package br.com.solvezo.sdkandroid.util

fun String.maskEmail(): String {
    val parts = this.split("@")
    if (parts.size != 2) throw IllegalArgumentException("A string provided is not a valid email address.")

    val local = parts[0]

    if (local.length < 2) throw IllegalArgumentException("The local part of the email address is too short.")

    // A two-character local part gets no stars.
    val maskedLocal = local[0] + "*".repeat(local.length - 2) + local.last()

    return "$maskedLocal@${parts[1]}"
}
