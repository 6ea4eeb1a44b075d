/*
 * Optional fields default to null, so payloads without them still decode; id, status, counts and
 * createdAt must always be present.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable data class PollDetail(
    val id: String,
    val entityType: String,
    val entityId: String,
    val status: String,
    val majorityRule: String,
    val minParticipation: Int? = null,
    val totalVoters: Int,
    val requiredYes: Int,
    val closesAt: String? = null,
    val createdAt: String,
    val closedAt: String? = null,
    val note: String? = null,
    val quorum: Int? = null,
)
