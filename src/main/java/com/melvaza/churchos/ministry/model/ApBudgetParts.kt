/*
 * Serializable holder for budget parts: plain events, optional church events split into withoutPic
 * and mine lists, and optional petty cash lines, with money kept as Long cents.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes to an empty list or null instead of failing.
 */
@Serializable
data class ApBudgetParts(
    val events: List<Event> = emptyList(),
    val churchEvents: ChurchEvents? = null,
    val pettyCash: PettyCash? = null,
) {
    /**
     * A missing id, title or proposedStartAt fails decoding; other fields fall back to null or
     * zero.
     */
    @Serializable
    data class Event(
        val id: String,
        val title: String,
        val proposedStartAt: String,
        val proposedEndAt: String? = null,
        val lineCount: Int = 0,
        val amountCents: Long = 0L,
    )

    @Serializable
    data class ChurchEvent(
        val id: String,
        val title: String,
        val proposedStartAt: String,
        val proposedEndAt: String? = null,
        val budgetCode: String? = null,
        val picStatus: String? = null,
        val lineCount: Int = 0,
        val amountCents: Long = 0L,
    )

    /**
     * When absent, canTakePic decodes as false.
     */
    @Serializable
    data class ChurchEvents(
        val withoutPic: List<ChurchEvent> = emptyList(),
        val mine: List<ChurchEvent> = emptyList(),
        val canTakePic: Boolean = false,
    )

    @Serializable
    data class PettyCash(val lines: List<FixedLine> = emptyList())

    /**
     * Only code is required.
     */
    @Serializable
    data class FixedLine(
        val code: String,
        val name: String = "",
        val amountCents: Long = 0L,
    )
}
