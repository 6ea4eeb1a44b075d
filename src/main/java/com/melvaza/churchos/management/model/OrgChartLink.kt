/*
 * Serializable link record; omitted id, from and to decode as empty strings, label as null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class OrgChartLink(
    val id: String = "",
    val from: String = "",
    val to: String = "",
    val label: String? = null,
)
