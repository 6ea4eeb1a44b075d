/*
 * Value pairing a byte array payload with a Priority; equality and hashing use the payload's bytes
 * and the priority.
 */
package events.model;

import java.util.Arrays;

public final class Event {
    public final byte[] payload;
    public final Priority priority;

    public Event(Object obj, Priority priority) {
        if (obj == null) {
            throw new NullPointerException("Null payload");
        }
        // A non-null payload that is not a byte array throws ClassCastException here.
        this.payload = (byte[]) obj;
        this.priority = priority;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            return Arrays.equals(this.payload, ((Event) obj).payload)
                    && this.priority.equals(((Event) obj).priority);
        }
        return false;
    }

    public final int hashCode() {
        // The product 1000003 * 1000003 wraps in int arithmetic before the payload's content hash
        // is XORed in.
        return ((1000003 * 1000003 ^ Arrays.hashCode(this.payload)) * 1000003) ^ this.priority.hashCode();
    }

    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
