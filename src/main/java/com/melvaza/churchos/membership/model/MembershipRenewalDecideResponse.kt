/*
 * Serializable decision reply; when the field is absent, ok decodes as null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipRenewalDecideResponse(val ok: Boolean? = null)
