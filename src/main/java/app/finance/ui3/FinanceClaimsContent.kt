/*
 * Implements the finance claims screen's callbacks as one function object whose behaviour is fixed
 * by a mode number chosen in the constructor. Modes 0 and 1 clear the shared error state and start
 * a withdrawal submission, and mode 1 lets an event gate answer override the event id and override
 * reason. Mode 2 fills a LazyListScope with the claims list. Four untyped slots hold values whose
 * type depends on the mode, so each branch casts them back, and a mismatch throws
 * ClassCastException.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.EventGateExtra
import com.melvaza.churchos.finance.model.FinanceClaimsResponse
import java.util.Locale

/**
 * One of three callbacks of the finance claims screen, chosen by [mode]:
 * 0 handles a picked value, 1 handles an event gate answer, 2 builds the claims list.
 */
class FinanceClaimsContent private constructor(
    private val mode: Int,
    private val scopeId: String?,
    private val eventId: String?,
    private val overrideReason: String?,
    private val actorId: String?,
    private val errorState: MutableState<Any?>,
    private val claimsState: MutableState<Any?>,
    private val filterState: MutableState<Any?>,
    private val unitState: MutableState<Any?>,
    private val unitMenuState: MutableState<Any?>,
    private val unitQueryState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val loadErrorState: MutableState<Any?>,
    private val newClaimState: MutableState<Any?>,
    private val openClaimState: MutableState<Any?>,
    private val scopeOrUnits: Any?,
    private val repositoryOrRetry: Any?,
    private val onDoneOrLabel: Any?,
    private val stateOrLocale: Any?,
) : (Any?) -> Unit {

    /**
     * Mode 2: the units, retry, label and locale go into the four untyped slots in that order, and
     * the list-building branch reads them back from there.
     */
    constructor(
        scopeId: String?,
        eventId: String?,
        overrideReason: String?,
        actorId: String?,
        label: String?,
        units: List<*>,
        locale: Locale,
        errorState: MutableState<Any?>,
        claimsState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        unitState: MutableState<Any?>,
        unitMenuState: MutableState<Any?>,
        unitQueryState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        loadErrorState: MutableState<Any?>,
        newClaimState: MutableState<Any?>,
        openClaimState: MutableState<Any?>,
        retry: v0.Y_2,
    ) : this(
        2, scopeId, eventId, overrideReason, actorId, errorState, claimsState, filterState, unitState,
        unitMenuState, unitQueryState, loadingState, loadErrorState, newClaimState, openClaimState,
        units, retry, label, locale,
    )

    /**
     * Mode 1: scope, repository, onDone and resultState fill the untyped slots. Its parameter list
     * differs from the mode 0 constructor only by placing scope before claimsState, which is what
     * lets overload resolution tell the two apart.
     */
    constructor(
        scopeId: String?,
        eventId: String?,
        overrideReason: String?,
        errorState: MutableState<Any?>,
        scope: U6.w,
        claimsState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        unitState: MutableState<Any?>,
        unitMenuState: MutableState<Any?>,
        repository: FinanceApi,
        onDone: () -> Unit,
        actorId: String?,
        unitQueryState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        loadErrorState: MutableState<Any?>,
        newClaimState: MutableState<Any?>,
        openClaimState: MutableState<Any?>,
        resultState: MutableState<Any?>,
    ) : this(
        1, scopeId, eventId, overrideReason, actorId, errorState, claimsState, filterState, unitState,
        unitMenuState, unitQueryState, loadingState, loadErrorState, newClaimState, openClaimState,
        scope, repository, onDone, resultState,
    )

    /**
     * Mode 0: the slots hold the same contents as in mode 1, with claimsState passed before scope.
     */
    constructor(
        scopeId: String?,
        eventId: String?,
        overrideReason: String?,
        errorState: MutableState<Any?>,
        claimsState: MutableState<Any?>,
        scope: U6.w,
        filterState: MutableState<Any?>,
        unitState: MutableState<Any?>,
        unitMenuState: MutableState<Any?>,
        repository: FinanceApi,
        onDone: () -> Unit,
        actorId: String?,
        unitQueryState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        loadErrorState: MutableState<Any?>,
        newClaimState: MutableState<Any?>,
        openClaimState: MutableState<Any?>,
        resultState: MutableState<Any?>,
    ) : this(
        0, scopeId, eventId, overrideReason, actorId, errorState, claimsState, filterState, unitState,
        unitMenuState, unitQueryState, loadingState, loadErrorState, newClaimState, openClaimState,
        scope, repository, onDone, resultState,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        // invoke must receive a String in mode 0, an EventGateExtra in mode 1 and a LazyListScope
        // in mode 2; any other argument type fails at the cast.
        when (mode) {
            0 -> {
                val selected = it as String
                errorState.value = null
                // claimsState already holds the picked value when submitWithdrawal is called with
                // it.
                claimsState.value = selected
                submitWithdrawal(
                    actorId,
                    scopeId,
                    eventId,
                    filterState,
                    scopeOrUnits as U6.w,
                    unitState,
                    unitMenuState,
                    claimsState,
                    unitQueryState,
                    repositoryOrRetry as FinanceApi,
                    onDoneOrLabel as () -> Unit,
                    overrideReason,
                    errorState,
                    loadingState,
                    loadErrorState,
                    newClaimState,
                    openClaimState,
                    stateOrLocale as MutableState<Any?>,
                )
            }

            1 -> {
                val extra = it as EventGateExtra
                errorState.value = null
                // Values from the gate answer take priority, and a null falls back to the screen's
                // own value. For example, a null extra.eventId with eventId "e1" submits for "e1",
                // while an extra.overrideReason of "late" replaces any screen reason.
                val gateEventId = extra.eventId ?: eventId
                val reason = extra.overrideReason ?: overrideReason
                submitWithdrawal(
                    actorId,
                    scopeId,
                    gateEventId,
                    claimsState,
                    scopeOrUnits as U6.w,
                    filterState,
                    unitState,
                    unitMenuState,
                    unitQueryState,
                    repositoryOrRetry as FinanceApi,
                    onDoneOrLabel as () -> Unit,
                    reason,
                    loadingState,
                    errorState,
                    loadErrorState,
                    newClaimState,
                    openClaimState,
                    stateOrLocale as MutableState<Any?>,
                )
            }

            else -> {
                val scope = it as LazyListScope
                // A scoped view shows a header for that scope alone; the unscoped view shows the
                // general header and the error line from errorState.
                if (scopeId != null) {
                    scope.item { ClaimsScopeHeader(scopeId) }
                } else {
                    scope.item { ClaimsHeader() }
                    scope.item { ClaimsError(errorState) }
                }

                // claimsState must hold a FinanceClaimsResponse or null here; null means no
                // response has arrived yet and skips the access checks below.
                val response = claimsState.value as FinanceClaimsResponse?
                if (response != null && !response.canView && eventId != null) {
                    // Denied access shows the event-specific message when an event id is set,
                    // otherwise the general one; nothing else is listed in either case.
                    scope.item { ClaimsNoAccessForEvent() }
                } else if (response != null && !response.canView) {
                    scope.item { ClaimsNoAccess() }
                } else {
                    // The banner appears only when the count is above zero; a null response counts
                    // as 0.
                    if ((response?.awaitingMyDecision ?: 0) > 0) {
                        scope.item { AwaitingDecisionBanner(response) }
                    }
                    scope.item { ClaimsSummary(response, filterState) }
                    val units = scopeOrUnits as List<*>
                    val locale = stateOrLocale as Locale
                    scope.item { UnitFilter(unitState, unitMenuState, unitQueryState, locale, units) }
                    // loadingState must hold a Boolean. The spinner shows only while loading with
                    // no response yet, so a reload keeps the previous list on screen; a load error
                    // is checked next and takes precedence over any claims.
                    if (loadingState.value as Boolean && response == null) {
                        scope.item { ClaimsLoading() }
                    } else if ((loadErrorState.value as String?) != null) {
                        val retry = repositoryOrRetry as v0.Y_2
                        scope.item { ClaimsLoadError(loadErrorState, retry) }
                    } else if (response != null && response.claims.isNotEmpty()) {
                        // Each claim id becomes its row key, and Compose requires these keys to be
                        // unique within the list.
                        val claims = response.claims
                        val label = onDoneOrLabel as String?
                        scope.items(claims, key = { claim -> claim.id }) { claim ->
                            ClaimRow(claim, overrideReason, actorId, label, openClaimState, locale)
                        }
                    } else {
                        // Reached when the response is null with no loading or load error, or when
                        // it has no claims; the new-claim button is offered only in the unscoped
                        // view.
                        scope.item { NoClaims() }
                        if (scopeId == null) {
                            scope.item { NewClaimButton(newClaimState) }
                        }
                    }
                }
            }
        }
    }
}
