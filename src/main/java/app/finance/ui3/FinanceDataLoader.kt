/*
 * Holds the API client, a payload source, an approvals repository and six Compose states, and
 * passes them all unchanged to parseImport when load is called.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.EncodedPayload
import app.finance.ui4.parseImport
import com.melvaza.churchos.network.APIClient

class FinanceDataLoader(
    private val client: APIClient,
    private val repository: EncodedPayload,
    private val overviewState: MutableState<Any?>,
    private val scrollState: MutableState<Any?>,
    private val approvalsRepository: F0.A_2,
    private val campaignsState: MutableState<Any?>,
    private val pledgesState: MutableState<Any?>,
    private val statementsState: MutableState<Any?>,
    private val reconcileState: MutableState<Any?>,
) {
    /**
     * Most arguments share the MutableState<Any?> type, so this order must match parseImport's
     * parameters: a swap still compiles but wires the wrong state.
     */
    suspend fun load() {
        parseImport(
            client,
            repository,
            overviewState,
            scrollState,
            approvalsRepository,
            campaignsState,
            pledgesState,
            statementsState,
            reconcileState,
        )
    }
}
