package app.finance.model;

/**
 * A failure carrying a symbolic [code] as its message.
 */
public abstract class CodedException extends Exception {
    /**
     * The code becomes the exception message, so getMessage() returns it.
     */
    public CodedException(String code) {
        super(code);
    }
}
