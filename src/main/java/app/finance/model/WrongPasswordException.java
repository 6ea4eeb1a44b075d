package app.finance.model;

/** Wrong password or corrupt data (code "wrongPasswordOrCorrupt"). */
public final class WrongPasswordException extends CodedException {
    /**
     * Shared instance whose stack trace comes from its creation, not from each throw.
     */
    public static final WrongPasswordException WRONG_PASSWORD_OR_CORRUPT = new WrongPasswordException("wrongPasswordOrCorrupt");

    public WrongPasswordException(String code) {
        super(code);
    }
}
