/*
 * Acts as one click-handler type that holds a kind code and two untyped values; invoke dispatches
 * on the kind to write into a Compose MutableState, call a supplied callback with a field taken
 * from a model record, or call a view-model action. Which of value and target is the state, the
 * callback or the record depends on the kind, so the caller must pair each kind with matching
 * types.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.management.model.MpgWorkspaceRules
import com.melvaza.churchos.management.model.PendingTablingRecord
import com.melvaza.churchos.management.model.PositionItem
import com.melvaza.churchos.management.model.PositionMember
import com.melvaza.churchos.membership.model.BaptismClassRecord
import com.melvaza.churchos.membership.model.CareRequestKindOption
import com.melvaza.churchos.membership.model.HouseholdMemberRecord
import com.melvaza.churchos.membership.model.HouseholdMineInfo
import com.melvaza.churchos.membership.model.JoinableUnitRecord
import com.melvaza.churchos.membership.model.MemberFullProfileResponse
import com.melvaza.churchos.membership.model.MembershipRenewalRow
import com.melvaza.churchos.membership.model.NewcomerRecord
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApBudgetParts
import com.melvaza.churchos.ministry.model.ApPlanText
import com.melvaza.churchos.ministry.model.DepartmentMeetingRow
import com.melvaza.churchos.ministry.model.DepartmentNewcomerRow
import com.melvaza.churchos.ministry.model.MinistryAssignablePosition
import com.melvaza.churchos.ministry.model.MinistryTeamSeat
import com.melvaza.churchos.ministry.model.VolunteerCrossRelease
import com.melvaza.churchos.ministry.model.VolunteerServingSlot

// Click handlers: `kind` selects the action, `value` and `target` are its captured values.
class ActionCallback(
    val value: Any?,
    val kind: Int,
    val target: Any?,
) : Function0<Unit> {
    /**
     * Generic arguments aren't checked at runtime, so a wrong element type inside a state or
     * callback passes the cast unnoticed, while a wrong outer type throws ClassCastException only
     * when the handler runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind)
        {
            // Kinds 0, 1, 11 and 28 store the record itself, null included, as the current
            // selection.
            0 -> (target as MutableState<PendingTablingRecord?>).value = value as PendingTablingRecord?
            1 -> (target as MutableState<MpgWorkspaceResponse.RenewalRow?>).value = value as MpgWorkspaceResponse.RenewalRow?
            2 -> { val path2 = MpgWorkspaceRules.planningPath(target as MpgWorkspaceResponse.BajetMpg, "&tab=takwim")
                (value as (String) -> Unit).invoke(path2) }
            // Kinds 3 to 7, 10, 14, 18, 19, 24 and 26 forward to the callback held in value; most
            // pass only the id or memberId of the record in target, while 4 and 5 pass the whole
            // object.
            3 -> { (value as (String) -> Unit).invoke((target as MpgWorkspaceResponse.Meeting).id) }
            4 -> (value as (MpgWorkspaceResponse.Letter) -> Unit).invoke(target as MpgWorkspaceResponse.Letter)
            5 -> (value as (PositionItem) -> Unit).invoke(target as PositionItem)
            6 -> (value as (String) -> Unit).invoke((target as PositionMember).memberId)
            7 -> (value as (String) -> Unit).invoke((target as BaptismClassRecord).id)
            // Kinds 8, 9, 20, 21 and 27 swap the roles: value is the picked option and its id
            // (assignmentId for 27) goes into the string state in target.
            8 -> (target as MutableState<String?>).value = (value as CareRequestKindOption).id
            9 ->  { (target as MutableState<String?>).value = (value as JoinableUnitRecord).id }
            10 -> (value as (String) -> Unit).invoke((target as HouseholdMemberRecord).memberId)
            11 -> (target as MutableState<HouseholdMemberRecord?>).value = value as HouseholdMemberRecord?
            12 -> { (value as MemberFullProfileResponse).household.id?.let { (target as ((String) -> Unit)?)?.invoke(it) } }
            // Sends action "confirm" for the renewal row's member with an empty completion, so
            // nothing further runs here once it finishes.
            13 -> { val vm2 = value as MembershipViewModel
                    vm2.updateMember(memberId = (target as MembershipRenewalRow).memberId, action = "confirm", then = { }) }
            14 -> (value as (String) -> Unit).invoke((target as HouseholdMineInfo).id)
            15 -> { val vm2 = value as MembershipViewModel
                    val id2 = (target as NewcomerRecord).id
                    vm2.reloadNewcomers(id = id2) }
            16 -> { val vm2 = value as MinistryViewModel
                    val id2 = (target as VolunteerCrossRelease).id
                    // Approves the cross-release by id with action "approve", a null third
                    // argument and a no-op completion.
                    vm2.approveProposal(id2, "approve", null) { } }
            17 -> { val plan2 = target as SnapshotStateMap<String, String>
                    // Each of the eight plan fields is read from the map under the same key name,
                    // and a missing key becomes an empty string; a map holding only
                    // objective="Grow" yields objective "Grow" and seven empty fields.
                    val body2 = ApPlanText(objective = plan2["objective"] ?: "", strategyPrevious = plan2["strategyPrevious"] ?: "", strategyCurrent = plan2["strategyCurrent"] ?: "", strategyBudget = plan2["strategyBudget"] ?: "", problems = plan2["problems"] ?: "", solutions = plan2["solutions"] ?: "", objectiveChanges = plan2["objectiveChanges"] ?: "", financialImplication = plan2["financialImplication"] ?: "")
                    (value as (ApPlanText) -> Unit).invoke(body2) }
            18 -> { (value as (String) -> Unit).invoke((target as ApBudgetParts.ChurchEvent).id) }
            19 -> { (value as (String) -> Unit).invoke((target as ApBudgetParts.Event).id) }
            20 -> { (target as MutableState<String?>).value = (value as ApBudgetParts.Event).id }
            21 -> { (target as MutableState<String?>).value = (value as ApAbm.SubUnit).id }
            // Kinds 22, 23 and any unlisted kind store value unchanged into target.
            22 -> (target as MutableState<Any?>).value = value
            23 -> (target as MutableState<Any?>).value = value
            24 -> (value as (String) -> Unit).invoke((target as DepartmentMeetingRow).id)
            25 -> { val state2 = target as MutableState<String?>
                    // With state "a", tapping row "a" gives null and tapping row "b" gives "b", so
                    // at most one row is expanded.
                    val newId = (value as DepartmentNewcomerRow).id
                    // Tapping the expanded row collapses it again.
                    state2.value = if (state2.value == newId)
                    { null }
                    else
                    { newId }
            }
            26 -> { (value as (String) -> Unit).invoke((target as MinistryAssignablePosition).id) }
            27 -> { (target as MutableState<String?>).value = (value as MinistryTeamSeat).assignmentId }
            28 -> (target as MutableState<VolunteerServingSlot?>).value = value as VolunteerServingSlot?
            else -> (target as MutableState<Any?>).value = value
        }
    }
}
