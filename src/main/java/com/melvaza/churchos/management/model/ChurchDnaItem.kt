/*
 * Serializable record of one church DNA entry; every field defaults to empty, so decoding
 * tolerates missing keys.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ChurchDnaItem(
    val id: String = "",
    val title: String = "",
    val scriptureRef: String = "",
    val description: String = ""
)
