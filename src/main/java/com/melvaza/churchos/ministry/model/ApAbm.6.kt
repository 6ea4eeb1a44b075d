/*
 * Serializable model grouping meta, page1, page2 and a list of missing id-and-title entries.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
class ApAbm(
    val meta: Meta,
    val page1: Page1,
    val page2: Page2,
    val missing: List<Missing> = emptyList()
) {
    @Serializable
    data class Page2(
        val sections: List<Section> = emptyList(),
        val grandTotal: Figures
    )

    @Serializable
    data class Missing(val id: String, val title: String)
}
