/*
 * Serializable giving-type list with a manage flag; absent fields fall back to empty and false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipGivingTypeList(
    val givingTypes: List<StewardshipConfigItem> = emptyList(),
    val canManage: Boolean = false,
)
