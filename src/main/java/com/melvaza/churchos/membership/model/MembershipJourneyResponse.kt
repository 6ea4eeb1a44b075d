/*
 * Wraps the detail under a required "journey" key, so decoding fails without it.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipJourneyResponse(val journey: MembershipJourneyDetail)
