/*
 * Navigation destination for one plan. hashCode uses the same planId that equals compares, so
 * instances built from equal ids collapse to one entry in hash sets and map keys.
 */
package app.growth.ui

/**
 * Equal by planId alone. toString prints "CalmeVikDetail(planId=...)".
 */
class CalmeVikPlanDetail(val planId: String) : NavDestination() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalmeVikPlanDetail) return false
        if (planId != other.planId) return false
        return true
    }

    override fun hashCode(): Int {
        return planId.hashCode()
    }

    override fun toString(): String {
        return "CalmeVikDetail(planId=$planId)"
    }
}
