/*
 * Holds one year's theme: an active flag, titles, an anchor scripture reference and text, a
 * pastoral mandate and focus areas, all serializable.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ChurchIdentitySaveTheme(
    val year: Int,
    val isActive: Boolean,
    val themeTitle: String,
    val themeSubtitle: String,
    val anchorScriptureRef: String,
    val anchorScriptureText: String,
    val pastoralMandate: String,
    val focusAreas: List<String>,
)
