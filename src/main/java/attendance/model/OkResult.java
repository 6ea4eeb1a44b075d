package attendance.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class OkResult {
    public static final OkResultCompanion Companion = new OkResultCompanion();
    public final boolean ok;

    public OkResult(int seen0, boolean ok) {
        if ((seen0 & 1) == 0) {
            this.ok = false;
        } else {
            this.ok = ok;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkResult)) {
            return false;
        }
        return this.ok == ((OkResult) obj).ok;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.ok);
    }

    @Override
    public final String toString() {
        return "OkResult(ok=" + this.ok + ")";
    }
}
