/*
 * Stateless helpers with no shared state, so calls can come in any order. dialogRoomPx fits a
 * width between paddings under a cap. header folds fixed amounts into the base total and line
 * count. showReturnReason shows a return note only for editable statuses.
 */
package com.melvaza.churchos.ministry.model

import kotlin.math.max

object BudgetBuildRules {
    // Room left after negative paddings are clamped to zero, capped at maxPx; maxPx when unknown or non-positive.
    fun dialogRoomPx(maxPx: Int, availablePx: Int?, paddingStartPx: Int, paddingEndPx: Int): Int {
        if(availablePx == null) {
            return maxPx
        }
        val startPx = max(0, paddingStartPx)
        val endPx = max(0, paddingEndPx)
        // E.g. available 400 with paddings -8 and 16 gives start 0, end 16, rawAvail 384, then
        // min(maxPx, 384).
        val rawAvail = availablePx - startPx - endPx
        if(!(rawAvail > 0)) {
            return maxPx
        }
        return minOf(maxPx, rawAvail)
    }

    fun header(baseTotalCents: Long, baseLineCount: Int, fixedAmountsCents: List<Long>): Header {
        // Each fixed amount adds its cents to the total and one line to the count; an empty list
        // leaves hasFixed false.
        val fixedCents = fixedAmountsCents.sum()
        return Header(
            totalCents = baseTotalCents + fixedCents,
            lineCount = baseLineCount + fixedAmountsCents.size,
            fixedCents = fixedCents,
            hasFixed = fixedAmountsCents.isNotEmpty(),
        )
    }

    data class Header(
        val totalCents: Long,
        val lineCount: Int,
        val fixedCents: Long,
        val hasFixed: Boolean,
    )

    // Statuses in which a request can be edited again.
    private val EDITABLE_AGAIN = setOf("DRAFT", "DEPARTMENT_REVIEW", "RETURNED_FOR_REVISION")

    fun showReturnReason(status: String?, returnNote: String?): Boolean =
        status != null && status in EDITABLE_AGAIN && !returnNote.isNullOrBlank()
}
