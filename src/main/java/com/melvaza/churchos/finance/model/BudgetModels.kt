/*
 * Builds the budget-line delete path and checks that a trimmed reason meets the five-character
 * minimum.
 */
package com.melvaza.churchos.finance.model

import java.net.URLEncoder

fun budgetLineDeletePath(id: String, reason: String?): String {
    // Null or whitespace-only reasons add no query, so "  " gives just /api/budget-lines/{id}.
    var t = reason?.trim()?.let { if (it.isNotEmpty()) it else null }
    if (t != null) {
        return "/api/budget-lines/$id?reason=${URLEncoder.encode(t, "UTF-8")}"
    }
    return "/api/budget-lines/$id"
}

fun isValidActivatedLineReason(reason: String): Boolean =
    reason.trim().length >= ACTIVATED_LINE_REASON_MIN

const val ACTIVATED_LINE_REASON_REQUIRED = "activated_line_reason_required"

const val ACTIVATED_LINE_REASON_MIN = 5
