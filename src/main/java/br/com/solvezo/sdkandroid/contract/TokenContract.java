package br.com.solvezo.sdkandroid.contract;

/** Told the verification code that the user typed in. */
public interface TokenContract {
    void checkToken(String token);
}
