package app.growth.ui

/**
 * Equal by planId alone. toString prints "CalmeVikDetail" without the trailing 2.
 */
class CalmeVikDetail2(val planId: String) : NavDestination() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalmeVikDetail2) return false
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
