package dashboard.model

import kotlinx.serialization.Serializable

/**
 * id, roleLabel, status, eventTitle and eventStartAt have no default, so decoding fails without
 * them.
 */
@Serializable
data class MyServingItem(
    val id: String,
    val roleLabel: String,
    val status: String,
    val slotAt: String? = null,
    val eventId: String? = null,
    val eventTitle: String,
    val eventStartAt: String,
    val eventLocation: String? = null,
    val unitName: String? = null
)
