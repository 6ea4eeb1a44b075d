/*
 * Serializable request body that activates a delegation to one member; start and end times are
 * kept as unparsed strings.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ActivateDelegationPayload(
    val delegateMemberId: String,
    val startAt: String,
    val endAt: String,
    val reason: String,
    val treasurerUnavailableConfirmed: Boolean,
    val assistantTreasurerUnavailableConfirmed: Boolean
)
