/*
 * Pairs a marker string with its note text, kotlinx-serializable.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BiblePassageFootnote(
    val marker: String,
    val text: String
)
