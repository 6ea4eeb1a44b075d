/*
 * Describes a yearly theme record with title, mandate, anchor scripture and focus areas; every
 * field has a default, so kotlinx decoding accepts input missing any field.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Only publishedOnePostId is nullable and defaults to null; the other strings default to empty.
 */
@Serializable
data class ChurchAnnualTheme(
    val id: String = "",
    val year: Int = 0,
    val isActive: Boolean = false,
    val themeTitle: String = "",
    val themeSubtitle: String = "",
    val pastoralMandate: String = "",
    val anchorScriptureRef: String = "",
    val anchorScriptureText: String = "",
    val focusAreas: List<String> = emptyList(),
    val publishedOnePostId: String? = null
)
