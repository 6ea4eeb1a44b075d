/*
 * Provides a no-argument action whose kind, fixed by the secondary constructor used, picks one of
 * two jobs. Kind 0 opens or closes a finance menu group, shows the new open set through inputState
 * and saves it in shared preferences. Kind 1 turns the typed amount and a share choice into a
 * budget payload and sends it through MinistryViewModel.fillBudget. The private constructor keeps
 * untyped slots whose meaning depends on kind, and invoke casts them back, so each slot must be
 * filled by the matching constructor.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ministry.MinistryViewModel
import com.melvaza.churchos.ministry.model.ProposalBudgetFillPayload
import ministry.ui.ValueUpdateLambda

class SaveMenuOrBudgetAction private constructor(
    val kind: Int,
    val subject: Any,
    val proposalId: String?,
    val isChurch: Boolean,
    val inputState: MutableState<Any?>,
    val stateOrPrefs: Any,
    val contextOrState: Any,
) : () -> Unit {
    /**
     * Kind 1: subject is the view model, stateOrPrefs the share choice state, and contextOrState
     * the state that the save callback updates.
     */
    constructor(
        viewModel: MinistryViewModel,
        proposalId: String,
        isChurch: Boolean,
        inputState: MutableState<Any?>,
        shareState: MutableState<Any?>,
        resultState: MutableState<Any?>,
    ) : this(1, viewModel, proposalId, isChurch, inputState, shareState, resultState)

    /**
     * Kind 0: subject is the currently open group ids, stateOrPrefs the group and contextOrState
     * the Context; isChurch true adds the group's id and false removes it.
     */
    constructor(
        isChurch: Boolean,
        openGroups: Set<String>,
        group: FinanceMenuGroup,
        context: Context,
        proposalId: String?,
        inputState: MutableState<Any?>,
    ) : this(0, openGroups, proposalId, isChurch, inputState, group, context)

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val set = subject as Set<String>
                val finGroup = stateOrPrefs as FinanceMenuGroup
                val set2 = if (isChurch) {
                    set + finGroup.groupId
                } else {
                    set - finGroup.groupId
                }
                inputState.value = set2
                val context = contextOrState as Context
                // Mode 0 is Context.MODE_PRIVATE.
                val editor = context.getSharedPreferences("com.melvaza.churchos.finance_menu_groups", 0).edit()
                // A null proposalId gives the key "open:anon", so every screen without a proposal
                // shares one saved entry.
                val key = "open:" + (proposalId ?: "anon")
                // Open groups are stored in menu order.
                val openIds = FinanceSectionRegistry.sections.map { it.groupId }.filter { set2.contains(it) }
                // Example: if the registry order is A, B, C and the set is {C, A}, the saved
                // string is "A,C"; ids not in the registry are dropped.
                editor.putString(key, openIds.joinToString(","))
                editor.apply()
            }
            else -> {
                // Blank or non-numeric input becomes 0.0, while a non-String value in inputState
                // fails the cast.
                val d = (inputState.value as String).trim().toDoubleOrNull() ?: 0.0
                val shareState = stateOrPrefs as MutableState<*>

                // When isChurch is true, pct2, proj and dept are all null. Otherwise "church" puts
                // the whole amount in proj and "department" puts it in dept. "mixed" splits it, so
                // 100.0 gives 50.0 to each. Any other value gives 0.0 to both.
                val pct2 = if (isChurch) null else shareState.value as String?
                val proj = if (isChurch) {
                    null
                } else if (shareState.value == "church") {
                    d
                } else if (shareState.value == "mixed") {
                    d / 2
                } else {
                    0.0
                }
                val dept = if (isChurch) {
                    null
                } else if (shareState.value == "department") {
                    d
                } else if (shareState.value == "mixed") {
                    d / 2
                } else {
                    0.0
                }
                val payload = ProposalBudgetFillPayload("save", d, pct2, proj, dept)
                @Suppress("UNCHECKED_CAST")
                val onSaved = ValueUpdateLambda(24, contextOrState as MutableState<Any?>)
                val viewmodel = subject as MinistryViewModel
                // The kind-1 constructor takes a non-null proposalId, so this assertion holds for
                // actions built through it.
                val id = proposalId!!

                // A tap made while a proposal request is busy is dropped, not queued.
                if (!viewmodel.proposalBusy.value) {
                    viewmodel.fillBudget(id, payload, onSaved)
                }
            }
        }
    }
}
