/*
 * Serializable pledge list with a manage flag, defaulting to empty and false when keys are absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipPledgeList(
    val pledges: List<StewardshipPledge> = emptyList(),
    val canManage: Boolean = false
)
