/*
 * Navigation destination keyed by methodId. equals, hashCode and toString use only that id, so two
 * instances with the same id are equal and hash alike.
 */
package app.growth.ui

class BibleStudyMethodDetail(
    val methodId: String
) : NavDestination() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BibleStudyMethodDetail) return false
        if (methodId != other.methodId) return false
        return true
    }

    override fun hashCode(): Int {
        return methodId.hashCode()
    }

    override fun toString(): String {
        return "BibleStudyMethodDetail(methodId=$methodId)"
    }
}
