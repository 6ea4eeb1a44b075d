package error;

import b3.s_2;

/**
 * An exception that carries a status code.
 */
public final class CodedException extends Exception {

    /**
     * Fixed per instance: the value passed in, or always 13 when the exception wraps a cause.
     */
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        s_2.d(message, "Provided message must not be empty.");
        this.code = code;
    }

    public CodedException(String message, Exception cause) {
        super(message, cause);
        s_2.d(message, "Provided message must not be empty.");
        // default code for an exception that wraps a cause
        this.code = 13;
    }
}
