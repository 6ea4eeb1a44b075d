/*
 * Immutable value type wrapping a non-null name string, with equality, hashing and a readable form
 * all based on that name.
 */
package events.model;


public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Encoding) {
            return this.name.equals(((Encoding) obj).name);
        }
        return false;
    }

    public final int hashCode() {
        // XOR keeps equal names on equal hashes; for example, name "a" (hash 97) gives 97 ^
        // 1000003 = 999970.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return new StringBuilder("Encoding{name=\"").append(this.name).append("\"}").toString();
    }
}
