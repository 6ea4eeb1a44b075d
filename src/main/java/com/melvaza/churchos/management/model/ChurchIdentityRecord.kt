/*
 * Holds a church's motto, vision, mission, DNA items and pastor welcome details as one
 * serializable value.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when any field is absent.
 */
@Serializable
data class ChurchIdentityRecord(
    val mottoTagline: String = "",
    val visionStatement: String = "",
    val missionStatement: String = "",
    val churchDna: List<ChurchDnaItem> = emptyList(),
    val pastorWelcomeMessage: String = "",
    val pastorName: String = "",
    val pastorTitle: String = ""
)
