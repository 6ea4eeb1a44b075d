/*
 * Serializable payload of chart nodes and links; either list decodes as empty when absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class OrgChartResponse(
    val nodes: List<OrgChartNode> = emptyList(),
    val links: List<OrgChartLink> = emptyList(),
)
