/*
 * Called with a unit id, it points the form at that org unit and resets everything else. The name,
 * reason, amount and currency fields become null, the DraftList is cleared, and all 22 Boolean
 * states passed in are set to false. No state is read, so the result does not depend on what the
 * form held before.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState

class ResetFormHandler(
    private val repository: DraftList,
    private val orgIdState: MutableState<String?>,
    private val nameState: MutableState<String?>,
    private val reasonState: MutableState<String?>,
    private val amountState: MutableState<String?>,
    private val currencyState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val accountsState: MutableState<Boolean>,
    private val rateState: MutableState<Boolean>,
    private val suggestionState: MutableState<Boolean>,
    private val dateState: MutableState<Boolean>,
    private val noteState: MutableState<Boolean>,
    private val memberState: MutableState<Boolean>,
    private val flagA0State: MutableState<Boolean>,
    private val flagB0State: MutableState<Boolean>,
    private val flagC0State: MutableState<Boolean>,
    private val flagD0State: MutableState<Boolean>,
    private val flagE0State: MutableState<Boolean>,
    private val flagF0State: MutableState<Boolean>,
    private val flagG0State: MutableState<Boolean>,
    private val flagDState: MutableState<Boolean>,
    private val flagEState: MutableState<Boolean>,
    private val flagJ0State: MutableState<Boolean>,
    private val flagK0State: MutableState<Boolean>,
    private val flagL0State: MutableState<Boolean>,
    private val flagM0State: MutableState<Boolean>,
    private val flagN0State: MutableState<Boolean>,
    private val flagO0State: MutableState<Boolean>,
) : (String) -> Unit {
    // Selecting another unit clears the form and every dependent flag
    override fun invoke(unitId: String) {
        // The id is stored without comparing it to the current one, so passing the unit that is
        // already selected still wipes the form.
        orgIdState.value = unitId
        nameState.value = null
        reasonState.value = null
        // repository here is a DraftList, not the finance API; only its clear method is used.
        repository.clear()
        amountState.value = null
        currencyState.value = null
        // loadingState is reset along with the flags, so the form does not keep showing a load
        // that belonged to the previous unit.
        loadingState.value = false
        accountsState.value = false
        rateState.value = false
        suggestionState.value = false
        dateState.value = false
        noteState.value = false
        memberState.value = false
        // The lettered flags get the same treatment as the named ones; a new flag added to the
        // constructor must also be reset here.
        flagA0State.value = false
        flagB0State.value = false
        flagC0State.value = false
        flagD0State.value = false
        flagE0State.value = false
        flagF0State.value = false
        flagG0State.value = false
        flagDState.value = false
        flagEState.value = false
        flagJ0State.value = false
        flagK0State.value = false
        flagL0State.value = false
        flagM0State.value = false
        flagN0State.value = false
        flagO0State.value = false
    }
}
