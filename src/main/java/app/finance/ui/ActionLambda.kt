/*
 * Bundles the arguments for one of nine calls into a single Function2 object. Each constructor
 * stores its arguments in four generic fields plus a state code. invoke switches on that code,
 * casts the fields back to the types the chosen call expects and passes them on. Only the
 * period-submission branch reads invoke's two arguments. A field of the wrong type for its state
 * throws ClassCastException when invoke runs, not at construction.
 */
package app.finance.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.finance.actions.ActionCallbackBlock
import app.finance.api.FinanceApi
import app.finance.screens.ClaimAttachmentItem
import app.finance.screens.PayrollStaffRow
import app.finance.ui4.HouseholdItem
import app.finance.ui4.HouseholdList
import app.finance.viewmodel.FinancePeriodsViewModel
import app.finance.viewmodel.SaveCoroutine
import app.management.errors.ErrorStatePanel
import app.management.model.GovernanceRecord
import app.management.ui.GovernanceRecordContent
import app.management.ui.LabeledTextField
import app.management2.ManagementErrorState
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.PayrollStaffMember

/** Runs one of several captured calls, chosen by [state]. */
internal class ActionLambda : Function2<Any?, Any?, Unit> {

    /**
     * Picks the branch in invoke: 0 to 7 each name a call, and any other value, such as 8, falls
     * through to HouseholdItem. The last four constructors fix it at 6, 1, 4 and 5; the other
     * states come only through the first two constructors.
     */
    private val state: Int
    private val kind: Any?
    private val first: Any?
    private val flag: Boolean
    /**
     * Typed Any? because it holds a no-argument lambda in most states, a change handler in state 6
     * and a MutableState in state 4.
     */
    private val callback: Any?

    constructor(kind: Any?, first: Any?, flag: Boolean, callback: () -> Unit, extra: Int, state: Int) {
        this.state = state
        this.kind = kind
        this.first = first
        this.flag = flag
        this.callback = callback
    }

    /**
     * Like the first constructor, except that first must be a function, as states 3 and 7 need.
     */
    constructor(kind: Any?, flag: Boolean, callback: () -> Unit, first: Function<*>, extra: Int, state: Int) {
        this.state = state
        this.kind = kind
        this.flag = flag
        this.callback = callback
        this.first = first
    }

    constructor(label: String, value: String, onChange: Function1<Any?, Unit>, flag: Boolean, extra: Int) {
        this.state = 6
        this.kind = label
        this.first = value
        this.callback = onChange
        this.flag = flag
    }

    constructor(flag: Boolean, errorState: ManagementErrorState, callback: () -> Unit, second: () -> Unit, extra: Int) {
        this.state = 1
        this.flag = flag
        this.kind = errorState
        this.callback = callback
        this.first = second
    }

    constructor(flag: Boolean, viewModel: FinancePeriodsViewModel, first: MutableState<*>, second: MutableState<*>) {
        this.state = 4
        this.flag = flag
        this.kind = viewModel
        this.first = first
        this.callback = second
    }

    constructor(flag: Boolean, record: GovernanceRecord, content: Function3<Any?, Any?, Any?, Unit>, callback: () -> Unit, extra: Int) {
        this.state = 5
        this.flag = flag
        this.kind = record
        this.first = content
        this.callback = callback
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (state) {
            0 -> renderToggleRow(
                kind as String,
                first as String,
                flag,
                callback as () -> Unit,
            )

            1 -> ErrorStatePanel(
                flag,
                kind as ManagementErrorState,
                callback as () -> Unit,
                first as () -> Unit,
            )

            2 -> ClaimAttachmentItem(
                kind as FinanceApi,
                first as ClaimAttachment,
                flag,
                callback as () -> Unit,
            )

            3 -> PayrollStaffRow(
                kind as PayrollStaffMember,
                flag,
                callback as () -> Unit,
                first as Function4<Any?, Any?, Any?, Any?, Unit>,
            )

            // This is the only branch that uses the invoke arguments: p1 must be a String key and
            // p2 a String or null, or the casts throw.
            4 -> {
                val key = p1 as String
                val value = p2 as String?
                if (flag) {
                    val onDone = ActionCallbackBlock(12, first as MutableState<Any?>, callback as MutableState<Any?>)
                    val viewModel = kind as FinancePeriodsViewModel
                    // A fresh SaveCoroutine is built from the view model, key and value on every
                    // call, and key is also passed to submitPeriod itself.
                    viewModel.submitPeriod(onDone, SaveCoroutine(viewModel, key, value, null), key)
                }
            }

            5 -> GovernanceRecordContent(
                flag,
                kind as GovernanceRecord,
                first as Function3<Any?, Any?, Any?, Unit>,
                callback as () -> Unit,
            )

            6 -> LabeledTextField(
                kind as String,
                first as String,
                callback as Function1<Any?, Unit>,
                flag,
            )

            7 -> HouseholdList(
                kind as ArrayList<*>,
                flag,
                callback as () -> Unit,
                first as @Composable () -> Unit,
            )

            else -> HouseholdItem(
                kind as String,
                first as Modifier,
                flag,
                callback as () -> Unit,
            )
        }
    }
}
