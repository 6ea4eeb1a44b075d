package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/** Reply of approving or rejecting a governance document version; no field is read. */
@Serializable
class PastorReviewResponse

/** Reply of setting or revoking a treasurer delegation; no field is read. */
@Serializable
class GovernanceRevokedResponse

/** Body of PATCH /api/leadership/succession for a succession record's readiness. */
@Serializable
data class LeadershipReadinessUpdatePayload(
    val id: String,
    val readiness: String
)
