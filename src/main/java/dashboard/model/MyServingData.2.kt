package dashboard.model

import kotlinx.serialization.Serializable

/**
 * A missing assignments field decodes to null, distinct from an empty list.
 */
@Serializable
data class MyServingData(
    val assignments: List<MyServingItem>? = null,
)
