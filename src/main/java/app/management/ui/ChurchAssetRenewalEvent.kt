/*
 * Serializable renewal record: id, renewedOn and dueDateWas are required, while cost, next due
 * date, note and byName default to null.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetRenewalEvent(
    val id: String,
    val renewedOn: String,
    val costCents: Long? = null,
    val dueDateWas: String,
    val nextDueDate: String? = null,
    val note: String? = null,
    val byName: String? = null,
)
