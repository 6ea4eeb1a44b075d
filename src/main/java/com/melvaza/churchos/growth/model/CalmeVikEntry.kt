/*
 * Serializable weekly entry; decoding requires only id, other missing fields take defaults.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikEntry(
    val id: String,
    val weekStart: String = "",
    val reference: String = "",
    val title: String = "",
    val notes: String? = null,
)
