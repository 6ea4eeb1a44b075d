/*
 * Holds a decoded petty cash entries reply; defaults let missing keys decode as empty lists, a
 * null summary, or false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashFundEntriesResponse(
    val entries: List<PettyCashFundEntry> = emptyList(),
    val summary: PettyCashFundTotals? = null,
    val canConfirmTopUps: Boolean = false,
    val topUpsToConfirm: List<PettyCashTopUpToConfirm> = emptyList(),
)
