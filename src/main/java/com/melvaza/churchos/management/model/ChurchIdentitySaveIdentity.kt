/*
 * Bundles church identity texts and DNA items into one serializable object.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every field must be present when decoded.
 */
@Serializable
data class ChurchIdentitySaveIdentity(
    val mottoTagline: String,
    val visionStatement: String,
    val missionStatement: String,
    val pastorName: String,
    val pastorTitle: String,
    val pastorWelcomeMessage: String,
    val churchDna: List<ChurchDnaItem>
)
