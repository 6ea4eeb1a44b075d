/*
 * Serializable budget record for one unit; absent fields decode to empty strings or a null status.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class MgBudget(
    val unitId: String = "",
    val unitName: String = "",
    val status: String? = null,
)
