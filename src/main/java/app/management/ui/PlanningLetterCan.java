/*
 * Immutable pair of edit and publish flags, marked @Serializable for kotlinx.serialization, with
 * equality over both flags. The no-argument constructor sets both flags to false. The
 * three-argument constructor takes a presence mask and uses false for any flag whose bit is clear.
 */
package app.management.ui;

import kotlinx.serialization.Serializable;

@Serializable
public final class PlanningLetterCan {

    public static final PlanningLetterCanCompanion Companion = new PlanningLetterCanCompanion();
    public final boolean edit;
    public final boolean publish;

    public PlanningLetterCan() {
        this.edit = false;
        this.publish = false;
    }

    /**
     * Bit 1 of seen0 guards edit and bit 2 guards publish. With seen0 = 2, edit is false even if
     * true is passed, and publish takes the given value.
     */
    public PlanningLetterCan(int seen0, boolean edit, boolean publish) {
        if ((seen0 & 1) == 0) {
            this.edit = false;
        } else {
            this.edit = edit;
        }
        if ((seen0 & 2) == 0) {
            this.publish = false;
        } else {
            this.publish = publish;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanningLetterCan)) {
            return false;
        }
        PlanningLetterCan planningLetterCan = (PlanningLetterCan) obj;
        return this.edit == planningLetterCan.edit && this.publish == planningLetterCan.publish;
    }

    @Override
    public final int hashCode() {
        // Equal objects get equal codes. For edit true and publish false the result is 1231 * 31 +
        // 1237 = 39398.
        return Boolean.hashCode(this.publish) + (Boolean.hashCode(this.edit) * 31);
    }

    @Override
    public final String toString() {
        return "Can(edit=" + this.edit + ", publish=" + this.publish + ")";
    }
}
