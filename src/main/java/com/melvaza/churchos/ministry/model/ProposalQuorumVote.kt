package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * KR: 유저가 낸 투표 결과 한 건.
 * EN: One member's vote result.
 * UZ: Bitta foydalanuvchining ovoz natijasi.
 */
@Serializable
data class ProposalQuorumVote(
    /** KO: 유권자 이름. EN: Voter name. UZ: Ovozchi ismi. */
    val memberName: String,
    /** KO: 그 유권자의 직분명. EN: Voter's position. UZ: Ovozchining lavozimi. */
    val positionName: String,
    /** KO: 결과. EN: Decision. UZ: Natija. */
    val decision: String,
    /** KO: 결정 시각. EN: When the decision was made. UZ: Qaror vaqti. */
    val decidedAt: String,
    /** KO: 메모 (선택). EN: Note (optional). UZ: Izoh (ixtiyoriy). */
    val note: String? = null,
)
