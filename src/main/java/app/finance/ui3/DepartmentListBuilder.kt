/*
 * Fills a lazy list in a fixed order: first one header item built from the department list, node
 * and query, then one placeholder item showing amount, then one row per list entry rendered by
 * FinanceListContent with stateA. Row keys come from IndexAccessLambda over the same list, so each
 * key matches its row by position.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import app.compose.lambdas.ComposableLambda
import app.navigation.FinanceScreenLambda
import app.finance.ui2.FinanceListContent

class DepartmentListBuilder(
    val departments: List<Any?>,
    val node: FinanceDepartmentNode,
    val query: String,
    val amount: Double,
    val stateA: MutableState<SignatureState>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope): Unit {
        val list = departments
        lazyColumn
            .item(
                null,
                null,
                ComposableLambda(
                    FinanceScreenLambda(
                        list,
                        node,
                        false,
                        query,
                        13
                    ), true, 1154975008
                )
            )
        lazyColumn
            .item(null, null, ComposableLambda(PlaceholderItemLambda(amount, 3), true, -2037832233))
        // The row count is read once here. An empty list still gets the header and placeholder
        // items but no rows.
        val size = list.size
        val keyFn = IndexAccessLambda(9, list)
        val itemContent = FinanceListContent(list, stateA, 10)
        lazyColumn
            .items(size, null, keyFn, ComposableLambda(itemContent, true, -632812321))
        return Unit
    }
}
