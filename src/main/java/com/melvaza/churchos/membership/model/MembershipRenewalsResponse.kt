/*
 * Serializable list of renewal rows; a missing members field decodes as an empty list.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipRenewalsResponse(
    val members: List<MembershipRenewalRow> = emptyList(),
)
