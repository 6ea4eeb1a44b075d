package app.finance.model;

/** Coded failure for malformed input (code "badFormat"). */
public final class BadFormatException extends CodedException {
    /**
     * Shared instance whose stack trace comes from its creation, not from each throw.
     */
    public static final BadFormatException BAD_FORMAT = new BadFormatException("badFormat");

    public BadFormatException(String code) {
        super(code);
    }
}
