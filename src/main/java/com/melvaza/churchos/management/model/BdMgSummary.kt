/*
 * Holds a kotlinx.serialization record that pairs planning-year and version metadata with a nested
 * BdSummary, optional BdMajlis data and an untyped labels object.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so absent keys decode to those defaults; an empty object gives
 * available false, draft true and empty labels.
 */
@Serializable
data class BdMgSummary(
    val available: Boolean = false,
    val planningYear: Int = 0,
    val cycleStatus: String = "",
    val versionLabel: String = "",
    val draft: Boolean = true,
    val year: Int = 0,
    val previousYear: Int? = null,
    val preparedAt: String? = null,
    val summary: BdSummary = BdSummary(),
    val majlis: BdMajlis? = null,
    val labels: JsonObject = JsonObject(emptyMap()),
)
