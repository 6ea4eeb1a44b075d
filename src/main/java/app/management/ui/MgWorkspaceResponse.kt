/*
 * Models the workspace payload decoded with kotlinx serialization.
 */
package app.management.ui

import app.finance.ui2.UnifiedApprovalItem
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes with canWorkspace false, a null cycle,
 * meeting, minutes and letters, and empty lists.
 */
@Serializable
internal data class MgWorkspaceResponse(
    val canWorkspace: Boolean = false,
    val myRoles: List<MgRole> = emptyList(),
    val cycle: MgCycle? = null,
    val myBudgets: List<MgBudget> = emptyList(),
    val nextMeeting: MgMeeting? = null,
    val latestMinutes: MeetingMinutesRecord? = null,
    val decisions: List<MgDecision> = emptyList(),
    val letters: List<MgLetter>? = null,
    val polls: List<UnifiedApprovalItem> = emptyList(),
)
