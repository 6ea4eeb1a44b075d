/*
 * Action carrying one planId. equals and hashCode use only that id, and toString prints it under
 * the label Edit.
 */
package app.growth.ui

class EditPlanAction(val planId: String) : CalmeVikAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditPlanAction) return false
        if (planId != other.planId) return false
        return true
    }

    override fun hashCode(): Int = planId.hashCode()

    override fun toString(): String {
        return "Edit(planId=$planId)"
    }
}
