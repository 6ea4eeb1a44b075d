/*
 * Serializable record whose fields all have defaults, so decoding accepts missing keys; reason
 * stays null when absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BdLine(
    val id: String = "",
    val title: String = "",
    val unitName: String = "",
    val amountCents: Long = 0,
    val kind: String = "",
    val kindLabel: String = "",
    val reason: String? = null,
)
