package attendance.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class UndoCheckInResponse {
    public static final UndoCheckInResponseCompanion Companion = new UndoCheckInResponseCompanion();
    public final boolean ok;
    public final boolean removed;

    public UndoCheckInResponse(int seen0, boolean ok, boolean removed) {
        if ((seen0 & 1) == 0) {
            this.ok = false;
        } else {
            this.ok = ok;
        }
        if ((seen0 & 2) == 0) {
            this.removed = false;
        } else {
            this.removed = removed;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UndoCheckInResponse)) {
            return false;
        }
        UndoCheckInResponse undoCheckInResponse = (UndoCheckInResponse) obj;
        return this.ok == undoCheckInResponse.ok && this.removed == undoCheckInResponse.removed;
    }

    @Override
    public final int hashCode() {
        return (Boolean.hashCode(this.ok) * 31) + Boolean.hashCode(this.removed);
    }

    @Override
    public final String toString() {
        return "UndoCheckInResponse(ok=" + this.ok + ", removed=" + this.removed + ")";
    }
}
