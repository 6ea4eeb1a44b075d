/*
 * Serializable template row where only id and perkara are required, and every other field falls
 * back to its default when absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class AturcaraTemplateRow(
    val id: String,
    val section: String = "latihan",
    val time: String? = null,
    val perkara: String,
    val pic: String? = null,
    val suasanaLampu: String? = null,
    val catatan: String? = null,
    val sortOrder: Int = 0,
    val status: String = "active",
)
