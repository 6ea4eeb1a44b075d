/*
 * Holds a label and URL string as a kotlinx-serializable value pair.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BiblePassageAttributionLink(
    val label: String,
    val url: String
)
