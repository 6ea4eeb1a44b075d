/*
 * Serializable book record; a missing testament defaults to "OT" and missing chapters to 1.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BibleBook(
    val id: String,
    val name: String,
    val testament: String = "OT",
    val chapters: Int = 1
)
