/*
 * Changes the shared items list according to kind. Most kinds append an entry built from the
 * argument, kind 7 replaces the last entry, and any other kind removes the last entry.
 */
package app.growth.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.church.HouseholdDetail
import app.ui.church.MemberDetail
import app.people.ui.PhotoConsentRequest
import ministry.ui.AttendanceSession
import ministry.ui.AttendanceWorkspace
import ministry.ui.PettyCashRequestKey

class ListMutationAction(
    val items: SnapshotStateList<Any>,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The argument's type must match the kind, usually a String, or the cast throws
     * ClassCastException; kind 7 and the removing kinds need a non-empty list.
     */
    override fun invoke(id: Any?) {
        when (kind) {
            0 -> items.add(SermonDetail(id as String))
            1 -> items.add(BibleStudyMethodDetail((id as BibleStudyMethod).id))
            2 -> items.add(SermonDetail(id as String))
            3 -> items.add(SermonDetail(id as String))
            4 -> items.add(CalmeVikPlanDetail(id as String))
            // The === check compares identity, so only the importSentinel instance itself appends
            // EndAssignmentContinuation; any other CalmeVikAction is wrapped in a CalmeVikEditor.
            5 -> if (id as CalmeVikAction === importSentinel) items.add(EndAssignmentContinuation) else items.add(CalmeVikEditor(id))
            6 -> items.add(CalmeVikPlanDetail(id as String))
            // Replaces the top entry in place rather than pushing a new one.
            7 -> items.set(items.lastIndex, CalmeVikEditor(id as ImportReviewAction))
            8 -> items.add(HouseholdDetail(id as String))
            9 -> items.add(MemberDetail(id as String))
            10 -> items.add(PhotoConsentRequest(id as String))
            11 -> items.add(HouseholdDetail(id as String))
            12 -> items.add(MemberDetail(id as String))
            13 -> items.add(AttendanceWorkspace(id as String))
            14 -> items.add(AttendanceSession(id as String))
            15 -> items.add(PettyCashRequestKey(id as String))
            else -> items.removeAt(items.lastIndex)
        }
    }
}
