/*
 * Pairs heading text with an integer verse position, kotlinx-serializable.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BiblePassageSectionHeading(
    val beforeVerse: Int,
    val text: String
)
