/*
 * Keeps the inputs for one reconcile action, and run passes the given scope, a
 * ProposalUploadCallback built from the match flag and the selection, statement and ledger-entry
 * states, a null, and a KeyboardActionHandler over reconcileRepo to Y.g1_2.d.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState

class ReconcileActionRunner(
    private val matchRequested: Boolean,
    private val selectionState: v0.X_2,
    private val statementState: MutableState<Any?>,
    private val ledgerEntryState: MutableState<Any?>,
    private val reconcileRepo: M0.g_2,
) {
    suspend fun run(scope: a1.B_2) {
        Y.g1_2.d(
            scope,
            ProposalUploadCallback(
                matchRequested,
                selectionState,
                statementState,
                ledgerEntryState,
                1,
            ),
            null,
            KeyboardActionHandler(reconcileRepo, 1),
        )
    }
}
