/*
 * Holds identity text, ChurchDnaItem entries and yearly theme fields as read-only values, so
 * updates must go through copy().
 */
package com.melvaza.churchos.management.model

data class ChurchIdentityForm(
    val mottoTagline: String = "",
    val visionStatement: String = "",
    val missionStatement: String = "",
    val pastorName: String = "",
    val pastorTitle: String = "",
    val pastorWelcomeMessage: String = "",
    
    val dna: List<ChurchDnaItem> = emptyList(),
    
    val year: Int = 0,
    val isActive: Boolean = true,
    val themeTitle: String = "",
    val themeSubtitle: String = "",
    val anchorScriptureRef: String = "",
    val anchorScriptureText: String = "",
    val pastoralMandate: String = "",
    val focusAreasText: String = ""
)
