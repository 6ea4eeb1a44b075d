/*
 * Serializable chart node that points to its parent through parentKey; every field except key has
 * a default, so sparse input still decodes.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class OrgChartNode(
    val key: String,
    val kind: String = "unit",
    val parentKey: String? = null,
    val title: String = "",
    val holders: List<String> = emptyList(),
    val unitType: String? = null,
    val x: Double = 0.0,
    val y: Double = 0.0,
)
