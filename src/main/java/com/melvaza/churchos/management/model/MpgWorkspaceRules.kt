package com.melvaza.churchos.management.model

import java.net.URLEncoder

object MpgWorkspaceRules {

    /** Seat keys, in tab order. */
    val seats = listOf("pengerusi", "timbalan_pengerusi", "setiausaha", "bendahari")

    /** Pending items for a seat, only when the caller holds that seat. */
    fun pendingFor(workspace: MpgWorkspaceResponse, seat: String) =
        (if (seat in workspace.mySeats) workspace.pending[seat] else null) ?: emptyList()

    /** The annual-planning page, pinned to the MPG's cycle when one is given. */
    fun planningPath(mpg: MpgWorkspaceResponse.BajetMpg?, extra: String = ""): String = buildString {
        append("/?module=governance&section=")
        append("annual-planning")
        mpg?.let {
            append("&cycle=")
            // URLEncoder turns spaces into "+", so "cycle a" becomes "cycle%20a" instead.
            append(URLEncoder.encode(it.cycleId, "UTF-8").replace("+", "%20"))
            // extra is appended only when an MPG is given; otherwise it is dropped.
            append(extra)
        }
    }

    /**
     * Filtering the fixed seat list keeps tab order whatever order mySeats has.
     */
    fun seatTabs(workspace: MpgWorkspaceResponse): List<String> =
        seats.filter { it in workspace.mySeats }
}
