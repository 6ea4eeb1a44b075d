/*
 * A MinistryDestination subtype that carries an event's id, title and department id. Its equality,
 * hash and text form are each built from exactly those three fields, so two rosters built with the
 * same values compare equal wherever destinations are compared.
 */
package ministry.ui

import app.finance.ui3.ToStringHelper
import com.melvaza.churchos.finance.model.CommonHelpers

internal class EventRoster(
    val eventId: String,
    val eventTitle: String,
    val departmentId: String,
) : MinistryDestination() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventRoster) return false
        if (this.eventId != other.eventId) return false
        if (this.eventTitle != other.eventTitle) return false
        if (this.departmentId != other.departmentId) return false
        return true
    }

    /**
     * Starts from eventId's hash, folds eventTitle in through CommonHelpers.hashCombine, then adds
     * departmentId's hash, so every input is one of the fields equals compares.
     */
    override fun hashCode(): Int {
        var result = this.eventId.hashCode()
        result = CommonHelpers.hashCombine(result * 31, 31, this.eventTitle)
        result = result + this.departmentId.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringHelper.appendAndClose(
            StringBuilder("EventRoster(eventId=").append(this.eventId)
                .append(", eventTitle=").append(this.eventTitle)
                .append(", departmentId="), this.departmentId,
            ")"
        )
    }
}
