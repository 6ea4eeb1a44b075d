package com.melvaza.churchos.finance.model

import kotlinx.serialization.json.Json

/**
 * 이벤트 게이트 거절 응답 분류.
 *
 * 서버가 돌려주는 4가지 error code(event_choice_required / event_proposal_reason_required /
 * event_share_reason_required / event_proposal_required)를 각각의 거절 종류로 나눈다.
 */
sealed class EventGateRefusal {
    /** event_choice_required — 선택할 이벤트가 있을 때만. */
    data class ChooseEvent(
        override val message: String,
        val events: List<EventGateChoice>,
    ) : EventGateRefusal()

    /** event_proposal_reason_required / event_share_reason_required */
    data class ReasonRequired(
        override val message: String,
        val eventTitle: String,
        val proposalState: String,
        /** event_share_reason_required 일 때만 true. */
        val overShare: Boolean = false,
    ) : EventGateRefusal()

    /** event_proposal_required */
    data class ProposalRequired(
        override val message: String,
        val eventTitle: String,
        val proposalState: String,
    ) : EventGateRefusal()

    /** 사용자에게 보여줄 거절 메시지. */
    abstract val message: String

    /**
     * 이벤트 제목과 제안 상태의 쌍. ChooseEvent와 overShare인 ReasonRequired는 null.
     */
    val strip: Pair<String, String>?
        get() = when (this) {
            is ReasonRequired -> if (overShare) null else eventTitle to proposalState
            is ProposalRequired -> eventTitle to proposalState
            is ChooseEvent -> null
        }

    /**
     * reasonIsValid("  abcd  ") is false: the trimmed length of 4 is under 5. ProposalRequired
     * always counts as answered.
     */
    companion object {
        /** 앞뒤 공백을 뺀 사유가 5자 이상인지. */
        fun reasonIsValid(reason: String): Boolean = reason.trim().length >= EVENT_OVERRIDE_REASON_MIN

        /**
         * 이미 답변한 거절인지 — 선택한 이벤트 또는 사유가 채워졌는지 본다.
         */
        fun alreadyAnswered(
            refusal: EventGateRefusal,
            chosenEventId: String?,
            eventReason: String?,
        ): Boolean = when (refusal) {
            is ChooseEvent -> !chosenEventId.isNullOrBlank()
            is ReasonRequired -> !eventReason.isNullOrBlank()
            is ProposalRequired -> true
        }

        /**
         * 서버 error code + 파싱된 body에서 분류. 해당 없는 code이거나
         * 선택할 이벤트가 없으면 null.
         */
        fun from(
            errorCode: String?,
            message: String,
            rawBodyJson: String?,
            json: Json,
        ): EventGateRefusal? {
            // 공유 사유 거절은 body를 보지 않고 바로 사유 입력으로 분류한다.
            if (errorCode == "event_share_reason_required") {
                // The share-reason check runs before the code filter and never reads the body, so
                // eventTitle is always "" and proposalState "none"; strip is null because
                // overShare is true.
                return ReasonRequired(
                    message = message,
                    eventTitle = "",
                    proposalState = "none",
                    overShare = true,
                )
            }
            // Any other code, including null, is not a gate refusal.
            if (errorCode != "event_choice_required" &&
                errorCode != "event_proposal_reason_required" &&
                errorCode != "event_proposal_required"
            ) {
                return null
            }
            // A null body or one that fails to decode falls back to EventGateBody() defaults, so
            // reason and proposal refusals are still returned.
            val body = rawBodyJson?.let {
                try {
                    json.decodeFromString(EventGateBody.serializer(), it)
                } catch (e: Exception) {
                    null
                }
            } ?: EventGateBody()

            // Only the three accepted codes reach here, so else means event_proposal_required.
            return when (errorCode) {
                "event_choice_required" -> if (body.events.isNotEmpty()) {
                    ChooseEvent(message = message, events = body.events)
                } else {
                    // event_choice_required with no events gives null, the same as an unrecognised
                    // code.
                    null
                }
                "event_proposal_reason_required" -> ReasonRequired(
                    message = message,
                    eventTitle = body.eventTitle ?: "",
                    proposalState = body.proposalState ?: "none",
                )
                else -> ProposalRequired(
                    message = message,
                    eventTitle = body.eventTitle ?: "",
                    proposalState = body.proposalState ?: "none",
                )
            }
        }
    }
}
