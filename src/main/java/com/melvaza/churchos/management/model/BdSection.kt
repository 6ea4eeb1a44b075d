/*
 * Serializable holder pairing a section string with its BdCode list; defaults let decoding omit
 * either field.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BdSection(
    val section: String = "",
    val codes: List<BdCode> = emptyList()
)
