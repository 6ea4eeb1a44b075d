package com.melvaza.churchos.ministry.model

import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * Parses an ISO-8601 timestamp (instant, offset date-time, or local date-time taken as UTC)
 * into epoch milliseconds, or returns null when it is blank or cannot be parsed.
 */
fun budgetPollInstantMillis(closeOnIso: String?): Long? {
    val t = closeOnIso?.trim() ?: return null
    if (t.isEmpty()) return null
    return runCatching { java.time.Instant.parse(t).toEpochMilli() }
        .recoverCatching { OffsetDateTime.parse(t).toInstant().toEpochMilli() }
        .recoverCatching {
            LocalDateTime.parse(t).atZone(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
        }
        .getOrNull()
}

/**
 * " 48 " gives 48; "0", negatives and non-numbers give null.
 */
fun parseBudgetPollWindowHours(text: String): Int? = text.trim().toIntOrNull()?.takeIf { it > 0 }

/**
 * Null outsideBudget counts as false, so only explicitly outside-budget pending proposals show the
 * poll.
 */
fun ProposalDetailResponse.showsBudgetPoll(): Boolean =
    proposal.outsideBudget == true && proposal.status == "pending"
