/*
 * Serializable reply carrying a nullable ok flag, null when absent.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayOk(val ok: Boolean? = null)
