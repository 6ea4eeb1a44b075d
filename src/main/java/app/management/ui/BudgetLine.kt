/*
 * A serializable budget line in which every field but id has a default, with money held as Long
 * cents.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class Line(
    val id: String,
    val kind: String = "CUSTOM",
    val label: String = "",
    val financeCategory: String? = null,
    val estimateCents: Long = 0,
    val note: String? = null,
    val previousActualCents: Long? = null,
    val beforePreviousActualCents: Long? = null,
)
