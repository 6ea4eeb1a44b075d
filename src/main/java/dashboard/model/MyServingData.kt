package dashboard.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class MyServingData(
    val assignments: List<JsonElement>? = null,
) {
    /**
     * Null and empty both give false; assignment contents are never inspected here.
     */
    val isServingAssignedToday: Boolean
        get() = !assignments.isNullOrEmpty()
}
