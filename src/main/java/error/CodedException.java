package error;

import com.google.android.gms.common.internal.Preconditions;

/**
 * An exception that carries a status code.
 */
public class CodedException extends Exception {

    /**
     * Fixed per instance: the value passed in, or always 13 when the exception wraps a cause.
     */
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        this.code = code;
    }

    public CodedException(String message, Exception cause) {
        super(message, cause);
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        // default code for an exception that wraps a cause
        this.code = 13;
    }
}
