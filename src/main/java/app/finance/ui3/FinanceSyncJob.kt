/*
 * Captures a unit id, an active flag and seven form states, from accounts through the error
 * message, and hands them to loadList when run is called.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

class FinanceSyncJob(
    private val repository: FinanceApi,
    private val unitId: String,
    private val isActive: Boolean,
    private val accountsState: MutableState<Any?>,
    private val accountCodeState: MutableState<Any?>,
    private val bankState: MutableState<Any?>,
    private val currencyState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val saveFlagState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
) {
    /**
     * The states are positional and all typed MutableState<Any?>, so reordering them compiles but
     * fills the wrong field.
     */
    suspend fun run() {
        loadList(
            repository,
            unitId,
            isActive,
            accountsState,
            accountCodeState,
            bankState,
            currencyState,
            statusState,
            saveFlagState,
            errorState,
        )
    }
}
