/*
 * Serializable list of items where every field except id has a default, so missing keys still
 * decode.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjTakwim(
    val items: List<Item> = emptyList(),
) {
    /**
     * An item without an id fails to decode, since id has no default.
     */
    @Serializable
    data class Item(
        val id: String,
        val title: String = "",
        val proposedStartAt: String = "",
        val status: String = "",
        val changeOfItemId: String? = null,
    )
}
