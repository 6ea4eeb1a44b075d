/*
 * Serializable request body that carries one renewal decision as unvalidated free text.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipRenewalDecidePayload(val decision: String)
