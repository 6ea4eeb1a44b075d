/*
 * Forwards a query and the include-resolved flag, along with the repository and four shared
 * states, to setStatementReconciled, and returns that call's result unchanged. Implementing the
 * two-argument suspend function type lets it be passed wherever such a callback is expected.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

@Suppress("ktlint", "detekt", "NAME_SHADOWING", "VariableNaming", "LocalVariableName", "MemberNameEqualsClassName", "unused")
internal class SubmitSuspendLambda(private val repository: FinanceApi, private val matchState: MutableState<Any?>, private val loadingState: MutableState<Any?>, private val errorState: MutableState<Any?>, private val selectedState: MutableState<Any?>) :
    suspend (String, Boolean) -> Any? {
    override suspend fun invoke(query: String, includeResolved: Boolean): Any? =
        setStatementReconciled(repository, matchState, loadingState, errorState, selectedState, query, includeResolved)
}
