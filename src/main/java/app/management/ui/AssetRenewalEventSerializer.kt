/*
 * Holds one serializable asset renewal record, with its cost kept as whole cents in a Long.
 */
package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be left out of the input when decoding.
 */
@Serializable
@SerialName("com.melvaza.churchos.management.ui.ChurchAssetRenewalEvent")
data class ChurchAssetRenewalEvent(
    val id: String,
    val renewedOn: String,
    val costCents: Long? = null,
    val dueDateWas: String,
    val nextDueDate: String? = null,
    val note: String? = null,
    val byName: String? = null,
)
