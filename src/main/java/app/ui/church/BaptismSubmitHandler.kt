/*
 * Turns a submitted form payload into a background job on the view model's coroutine scope, so the
 * caller returns at once. Selector 0 treats the payload as a new baptism class and runs
 * CreateBaptismClass. Any other selector treats it as an applicant update and runs
 * baptismApplicantUpdateJob. Both get a WeeklyReportUpdater built around the shared submitState,
 * with 2 or 4 as its first argument.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.ui3.WeeklyReportUpdater
import app.membership.baptismApplicantUpdateJob
import app.membership.CreateBaptismClass
import app.membership.MembershipViewModel
import com.melvaza.churchos.membership.model.BaptismApplicantUpdatePayload
import com.melvaza.churchos.membership.model.BaptismClassCreatePayload
import kotlinx.coroutines.launch

internal class BaptismSubmitHandler(
    private val memberRef: MembershipViewModel,
    private val submitState: MutableState<Any?>,
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (selector) {
            // The cast throws ClassCastException before anything is launched if the payload is the
            // wrong type for the selector.
            0 -> { val it = it as BaptismClassCreatePayload
                        memberRef.viewModelScope.launch { CreateBaptismClass(memberRef, it, WeeklyReportUpdater(2, submitState))() } }
            else -> { val it = it as BaptismApplicantUpdatePayload
                        memberRef.viewModelScope.launch { memberRef.baptismApplicantUpdateJob(it, WeeklyReportUpdater(4, submitState)) } }
        }
    }
}
