package app.finance.model;

/** Thrown when key derivation fails (code "keyDerivationFailed"). */
public final class KeyDerivationException extends CodedException {
    /**
     * Shared instance whose stack trace comes from its creation, not from each throw.
     */
    public static final KeyDerivationException KEY_DERIVATION_FAILED = new KeyDerivationException("keyDerivationFailed");

    public KeyDerivationException(String code) {
        super(code);
    }
}
