/*
 * Packs three unrelated behaviours into one function object and picks one by kind. Kind 0 sets
 * properties on a k_2 receiver, kind 1 adds reconciliation report rows to a LazyListScope, and any
 * other kind reacts to a Boolean save result. The five-argument constructor always produces kind 0
 * and stores its strings in the generic fields. The six-argument constructor lets the caller
 * choose both the kind and what each field holds, so every cast in invoke depends on the caller
 * matching kind to field contents.
 */
package app.finance.ui

import D0.e_2
import androidx.compose.runtime.MutableState
import ministry.ui.BooleanCallbackInvoker
import app.components.DepartmentNodeItem
import app.ministry.MinistryViewModel
import app.ui.DividerDefaults
import app.ui.MessageBannerItem
import app.ui.ReconciliationSummaryItem
import androidx.compose.foundation.lazy.LazyListScope
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import n1.k_2
import n1.r_2
import n1.t_2

class FinanceReconciliationAction : (Any?) -> Any? {
    private val kind: Int
    private val immediate: Boolean
    private val payload: Any?
    private val text: String?
    private val extra: Any?
    private val secondary: Any?

    constructor(
        immediate: Boolean,
        payload: Any?,
        text: String?,
        extra: Function<*>?,
        secondary: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.immediate = immediate
        this.payload = payload
        this.text = text
        this.extra = extra
        this.secondary = secondary
    }

    /**
     * Stores fallbackText in payload and the two description parts in extra and secondary, which
     * kind 0 reads back as strings.
     */
    constructor(
        immediate: Boolean,
        text: String?,
        fallbackText: String?,
        descriptionStart: String?,
        descriptionEnd: String?
    ) {
        this.kind = 0
        this.immediate = immediate
        this.text = text
        this.payload = fallbackText
        this.extra = descriptionStart
        this.secondary = descriptionEnd
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as k_2
                receiver.f(r_2.h, Unit)
                // When immediate is true the primary text is used, otherwise the fallback text
                // stored in payload.
                val s1 = if (!immediate) payload as String? else text
                r_2.b.a(receiver, s1)
                // Joins only the non-null description parts: ("Paid", null) gives "Paid", and two
                // parts are separated by ", ".
                t_2.d(receiver, listOfNotNull(extra as String?, secondary as String?).joinToString(", "))
                Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                // The header row is always added first, whatever the loading, banner or report
                // state.
                LazyListScope.g(scope, null, DividerDefaults.headerItem, 3)
                val report = payload as FinanceReconciliationResponse?
                // Still loading: nothing to show yet.
                if (immediate && report == null) {
                    LazyListScope.g(scope, null, DividerDefaults.loadingItem, 3)
                }

                // The banner is independent of loading and report state, so it can appear together
                // with either, and extra must then be a no-argument function.
                if (text != null) {
                    val banner = MessageBannerItem(text, extra as () -> Any?, 1)
                    LazyListScope.g(scope, null, e_2(banner, true, 439730232), 3)
                }

                if (report != null) {
                    // Summary and details use the same item type, distinguished by mode 0 or 1.
                    val summary = ReconciliationSummaryItem(report, 0)
                    LazyListScope.g(scope, null, e_2(summary, true, 528406534), 3)
                    val details = ReconciliationSummaryItem(report, 1)
                    LazyListScope.g(scope, null, e_2(details, true, -728071185), 3)

                    // With no department nodes, a single empty-state row replaces the
                    // per-department rows.
                    if (report.departmentReports.nodes.isEmpty()) {
                        LazyListScope.g(scope, null, DividerDefaults.emptyItem, 3)
                    } else {
                        val departments: List<FinanceDepartmentNode> = report.departmentReports.nodes
                        val size = departments.size
                        val accessor = ListIndexAccessor(25, departments)
                        val nodeItem = DepartmentNodeItem(5, secondary as (Any?) -> Any?, departments)
                        // Adds one row per department. Each row reaches its node through the
                        // accessor, and secondary serves as the one-argument callback handed to
                        // every row.
                        scope.h(size, null, accessor, e_2(nodeItem, true, -632812321))
                    }
                }
                Unit
            }
            else -> {
                // A false result only records an error message in the state held in secondary, and
                // the callback is not called.
                if (!(p1 as Boolean)) {
                    (secondary as MutableState<String?>).value = "Unable to save changes."
                } else {
                    val callback = extra as (Any?) -> Any?
                    if (!immediate) {
                        val onResult = BooleanCallbackInvoker(1, text, callback)
                        (payload as MinistryViewModel).rejectProposal(text, onResult)
                    } else {
                        callback.invoke(text)
                    }
                }
                Unit
            }
        }
    }
}
