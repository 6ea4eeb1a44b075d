/*
 * Serializable assignment list plus a flag derived from it on every read.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class MyServingData(
    val assignments: List<MyServingItem>? = null,
) {
    /**
     * The flag has no backing field, so it is not serialized. It is true only when the list is
     * non-null with at least one item, so null and empty both give false.
     */
    val isServingAssignedToday: Boolean
        get() = !assignments.isNullOrEmpty()
}
