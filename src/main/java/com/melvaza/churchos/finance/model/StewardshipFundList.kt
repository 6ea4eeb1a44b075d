/*
 * Serializable fund list with a manage flag; missing keys decode as empty and false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipFundList(
    val funds: List<StewardshipConfigItem> = emptyList(),
    val canManage: Boolean = false,
)
