/*
 * One verse number and its text; neither has a default, so both are required when decoding.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BiblePassageVerse(
    val verse: Int,
    val text: String,
)
