/*
 * Bulk renewal outcome with confirmed member ids and skipped members; fields missing from the
 * input decode to their defaults.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class RenewalBulkResult(
    val ok: Boolean = false,
    val confirmed: List<String> = emptyList(),
    val skipped: List<Skipped> = emptyList(),
) {
    /**
     * A skipped member, whose error text may be absent.
     */
    @Serializable
    data class Skipped(
        val memberId: String,
        val error: String = "",
    )
}
