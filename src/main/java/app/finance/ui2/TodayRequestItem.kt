/*
 * A serializable record of four text fields: type, id, title and status.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayRequestItem(
    val type: String,
    val id: String,
    val title: String,
    val status: String,
)
