/*
 * Carries per-proposal permission flags and the current step name, serialized with
 * kotlinx.serialization.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from input decode as null, except decide, which falls
 * back to false.
 */
@Serializable
data class ProposalPermissions(
    val edit: Boolean? = null,
    val submit: Boolean? = null,
    val recall: Boolean? = null,
    val decide: Boolean = false,
    val canDecideInGovernance: Boolean? = null,
    val isPengerusiSignOff: Boolean? = null,
    val isPengerusiAcknowledgement: Boolean? = null,
    val isTied: Boolean? = null,
    val escalatedToGovernance: Boolean? = null,
    val addPhoto: Boolean? = null,
    val currentStepName: String? = null,
    val discard: Boolean? = null,
    val restore: Boolean? = null,
    val seeMoney: Boolean? = null,
    val editMoney: Boolean? = null
)
