/*
 * Renders one row of a lazy list in one of four layouts, chosen once by the case index given at
 * construction. The item list, a mutable state and an extra value are stored untyped and cast
 * differently in each case. When invoked, the row position or element is used to pick the item.
 * Case 0 shows an auto-match candidate, case 1 a subcategory header, case 2 a request card with an
 * open action, and any other index an element that is re-resolved against a state-held list.
 */
package app.finance.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.finance.ui.ScreenContent
import app.finance.ui2.DeferredAction
import app.finance.ui2.SetValueAction
import app.finance.ui4.BudgetScreens
import app.finance.ui4.FinanceRequestScreens
import app.finance.viewmodel.ReconciliationViewModel
import app.navigation.DeepLink
import app.navigation.DeepLinkRouter
import app.navigation.Proposal
import app.navigation.Report
import app.ui.ArrowUpSurface
import app.ui.StringResourceIds2
import com.melvaza.churchos.finance.model.AutoMatchCandidate
import com.melvaza.churchos.finance.model.MyOtherRequestItem
import kotlin.jvm.internal.Lambda

internal class FinanceListLambda
private constructor(
    val caseIndex: Int,
    val items: Any?,
    val searchState: MutableState<*>,
    val extra: Any?
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    // Lets callers pass a State as the extra value; the arguments are reordered into the private
    // primary constructor.
    constructor(items: Any?, searchState: MutableState<*>, extra: State<*>, caseIndex: Int) :
        this(caseIndex, items, searchState, extra)

    // Same forwarding as the other constructor, for callers that pass a List and an untyped extra
    // value.
    constructor(items: List<*>, extra: Any?, searchState: MutableState<*>, caseIndex: Int) :
        this(caseIndex, items, searchState, extra)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? = (@Composable { when(caseIndex){
        0->{
            val i = index as Int
            val item = (items as List<AutoMatchCandidate>)[i]
            // The extra value must be the reconciliation view model here, and it is handed with
            // the search state to the content callback.
            ArrowUpSurface.iconSurface(androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), callback = ScreenContent(item, (extra as (ReconciliationViewModel)),   searchState,7))
            Unit
        }
        1->{
            val i: Int = index as Int
            val item: String? = (items as ArrayList<String?>).get(i)
            // A null subcategory is still listed, with a label built from the "No subcategory"
            // text.
            val resolvedSubcategory = item ?: StringResourceIds2.formatIntegerString("No subcategory")
            // The header is expanded when its name equals the shared selection, e.g. item "Rent"
            // and searchState.value "Rent" gives true.
            val isExpanded = item == searchState.value
            // The extra state holds a Boolean, and expansion is allowed only while it is false.
            val canExpand = !((extra as MutableState<*>).value as Boolean)
            // Keyed on the state and the item, so the same select action is reused across
            // recompositions of this row.
            val onSelect = remember(searchState, item) { SetValueAction(item, searchState, 1) }
            BudgetScreens.SectionLabel(title =resolvedSubcategory,showDot = false, isExpanded,canExpand, action =  onSelect)
            Unit
        }
        2->{
            val item: MyOtherRequestItem = (items as List<MyOtherRequestItem>).get(index as Int)
            val hosts = DeepLinkRouter.hosts
            val type = item.type
            val legacyLink: DeepLink? =   when (type) {
                "ministry_report"-> {
                    // A blank or empty id gives no report link, so the lookup falls through to the
                    // web path below.
                    val reportID = item.id.takeIf { it.isNotBlank() } ?: null
                    if (reportID != null) Report(reportID) else null
                }
                "ministry_proposal"-> {
                    val proposalId = item.id.takeIf  { it.isNotBlank() } ?:null
                    if (proposalId != null) Proposal (proposalId) else null
                }
                "baptism"-> DeepLinkRouter.baptismTarget
                else -> null
            }
            // A typed link takes priority, and webPath is resolved only when the item type gives
            // no link.
            val deeLink = legacyLink?: item.webPath?.let { DeepLinkRouter.resolveUri(it) }
            // The refund type is checked first and gets its own action even when a link exists;
            // otherwise an action needs both a link and a non-null callback in extra, else the
            // card gets null.
            val action = if(item.type=="wrong_transfer_refund") remember(item) { DeferredAction(item, 14, searchState) } else if(deeLink != null) (extra as ((DeepLink) -> Unit)?)?.let { remember(it, deeLink) { DeferredAction(it, 15, deeLink) } } else null
            FinanceRequestScreens.renderOtherRequestCard(item,onOpenItem = action )
            Unit
        }
        else->{
            val animatedScope = scope as U.k_2
            val element = index as k2.h_2?
            val entry = if((searchState.value as Boolean)) element else  (extra as State<List<k2.h_2>>).value.findLast { candidate: k2.h_2? -> element == candidate }
            if(entry != null){val content = F1.q_2(entry,16, animatedScope)
                B.e_2.a(entry,  items as E0.l_2,content)}
            Unit
        }
    } } as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}
