/*
 * Lists AGM records, empty when absent; canManage stays null when the payload omits it.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AgmListResponse(
    val agms: List<AgmRecord> = emptyList(),
    val canManage: Boolean? = null,
)
