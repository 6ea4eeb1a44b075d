/*
 * Serializable pair of strings, ms and en, each empty when missing from input.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class PlanLocalized(
    val ms: String = "",
    val en: String = "",
)
