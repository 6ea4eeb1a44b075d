package app.finance.ui2;

import kotlinx.serialization.Serializable;

@Serializable
public final class MyGivingCheck {
    public static final MyGivingCheckCompanion Companion = new MyGivingCheckCompanion();
    public final boolean hasCode;

    public final int hashCode() {
        return Boolean.hashCode(this.hasCode);
    }

    public final String toString() {
        return "MyGivingCheck(hasCode=" + this.hasCode + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyGivingCheck)) {
            return false;
        }
        return this.hasCode == ((MyGivingCheck) obj).hasCode;
    }

    /**
     * Bit 0 of presentMask says whether hasCode was present. Without it the value is false, so mask 0
     * gives false even when hasCode is true.
     */
    public MyGivingCheck(int presentMask, boolean hasCode) {
        if ((presentMask & 1) == 0) {
            this.hasCode = false;
        } else {
            this.hasCode = hasCode;
        }
    }
}
