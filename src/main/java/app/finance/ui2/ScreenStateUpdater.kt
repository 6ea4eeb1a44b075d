/*
 * Applies a callback value to a pair of Compose states, with switchIndex choosing one of 29 fixed
 * behaviours plus a fallback. Each branch first casts the incoming value to the type it expects,
 * so a value of the wrong type throws ClassCastException before any state changes. Most branches
 * store the value in one state and reset or set the other. Some branches instead edit the list or
 * row already held in a state. Only branch 21 returns something other than Unit: the WebView it
 * builds.
 */
package app.finance.ui2

import attendance.model.AttendanceRosterMember
import app.compose.lambdas.ComposableLambda
import app.finance.api.EncodedPayload
import app.finance.ui3.CATEGORIES
import app.finance.ui3.IndexAccessLambda
import app.finance.ui3.ItemBody
import app.finance.ui3.ItemKeySelector
import app.finance.ui3.LoadingWebViewClient
import app.finance.ui3.LocalWeeklyCashData
import app.finance.ui3.StateCacheKeys
import app.finance.ui3.TransactionType
import app.finance.ui3.denominations
import app.finance.ui3.setFinanceFlagL
import app.finance.ui3.statusFilters
import app.finance.ui4.setEnabledState
import app.growth.ui.DayFilter
import app.management.ui.ChurchAssetDetail
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.membership.model.BaptismApplicationRecord
import com.melvaza.churchos.ministry.model.BudgetCompare

class ScreenStateUpdater(val switchIndex: Int, val flagState: MutableState<Any?>, val valueState: MutableState<Any?>) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Indices 0 to 28 each have their own branch. Any other index, negative ones included,
        // takes the last branch. That branch still requires a Boolean but ignores it, sets
        // flagState to false and sets valueState to an empty string.
        when (switchIndex) {
        0 -> { flagState.value = false
            valueState.value = value as String }
        // Like branch 0, except that flagState becomes null rather than false.
        1 -> {  val s = value as String
            flagState.value = null
            valueState.value = s
        }
        2 -> { flagState.value = false
            valueState.value = value as AttendanceRosterMember }
        3 -> {
            // This branch acts only on true, clearing both states; false leaves them unchanged.
            // Branches 5 and 12 follow the same rule.
            if (value as Boolean) { flagState.value = null; valueState.value = null }
        }
        4 -> {val message = value as String
            val categories = CATEGORIES
            flagState.value = false
            valueState.value = message }
        5 -> {
            if (value as Boolean) { flagState.value = null; valueState.value = null }
        }
        6 -> {
            // Branches 6, 11, 14, 18, 19 and 20 share this shape: the string goes to flagState and
            // valueState is cleared.
            val s = value as String; flagState.value = s; valueState.value = null }
        7 -> {
            val voidedId = value as String
            // Drops every record whose id equals voidedId from the list held in flagState. For
            // example, ids [a, b, c] with voidedId b leave [a, c]. If no id matches, the list is
            // reassigned with the same contents.
            val remaining = (flagState.value as List<StewardshipRecord>).filter { it.id != voidedId }
             flagState.value = (remaining)
             valueState.value = (null)
        }
        // The flag is reset through setFinanceFlagL instead of by direct assignment, and then the
        // tab string is stored.
        8 -> { val tab = value as String; setFinanceFlagL(flagState, false)
            valueState.value = tab }
        9 -> { val category = value as String
            // Choosing a category also forces the transaction type to EXPENSES.
            flagState.value = (TransactionType.EXPENSES); valueState.value = category }
        10 -> { val file = value as EncodedPayload
            flagState.value = null; valueState.value = file }
        11 -> {
            val s = value as String
            val filters = statusFilters
            flagState.value = s
            valueState.value = null
        }
        12 -> {
            // On true, the flag is turned off through setEnabledState and the value is cleared.
            if (value as Boolean) { setEnabledState(flagState, false); valueState.value = null }
        }
        // Builds a grid with one leading item spanned by ItemKeySelector(13), followed by one cell
        // per element of the list held in flagState. Each cell is rendered by ChildItem with
        // valueState in mode 12.
        13 -> {val scope = value as LazyGridScope
            scope.item(span = ItemKeySelector(13), content = StateCacheKeys.contentKey)
             val list = flagState.value as List<Any?>
             val keySelector = ItemKeySelector(14)
             val size = list.size
             val body = ItemBody(19, keySelector, list)
             val getter = IndexAccessLambda(18, list)
             val child = ChildItem(list, valueState, 12)
            scope.items(size, body, getter, ComposableLambda(child, true, 699646206)) }
        14 -> {  val s = value as String
            flagState.value = s; valueState.value = null }
        15 -> {
            val name = value as String
            val denoms = denominations
            flagState.value = null
            // Copy of the row with only its 27th property replaced
            val row = valueState.value as WeeklyReportRow
            // Positional copy arguments follow WeeklyReportRow's constructor order. Name lands in
            // the 27th slot, so adding or reordering a constructor parameter would write it into a
            // different property.
            valueState.value = row.copy(
                row.component1(), row.component2(), row.component3(), row.component4(),
                row.component5(), row.component6(), row.component7(), row.component8(),
                row.component9(), row.component10(), row.component11(), row.component12(),
                row.component13(), row.component14(), row.component15(), row.component16(),
                row.component17(), row.component18(), row.component19(), row.component20(),
                row.component21(), row.component22(), row.component23(), row.component24(),
                row.component25(), row.component26(), name
            )
        }
        16 -> {
            val name = value as String
            val denoms = denominations
            flagState.value = null
            // Copy of the row with only its 15th property replaced
            val row = valueState.value as WeeklyReportRow
            // Only 15 arguments are passed, and copy fills every later parameter with the row's
            // current value. The result therefore equals the original except for the 15th
            // property.
            valueState.value = row.copy(
                row.component1(), row.component2(), row.component3(), row.component4(),
                row.component5(), row.component6(), row.component7(), row.component8(),
                row.component9(), row.component10(), row.component11(), row.component12(),
                row.component13(), row.component14(), name
            )
        }
        17 -> {
            val name = value as String
            val denoms = denominations
            flagState.value = null
            // Copy of the row with only its 21st property replaced
            val row = valueState.value as WeeklyReportRow
            // With 21 arguments, every parameter after the 21st keeps the row's current value.
            valueState.value = row.copy(
                row.component1(), row.component2(), row.component3(), row.component4(),
                row.component5(), row.component6(), row.component7(), row.component8(),
                row.component9(), row.component10(), row.component11(), row.component12(),
                row.component13(), row.component14(), row.component15(), row.component16(),
                row.component17(), row.component18(), row.component19(), row.component20(),
                name
            )
        }
        18 -> {val s = value as String; flagState.value = s; valueState.value = null }
        19 -> {val s = value as String; flagState.value = s; valueState.value = null }
        20 -> {
            val s = value as String
             flagState.value = s
             valueState.value = null
        }
        // Creates a WebView with JavaScript and file access off. It uses wide-viewport,
        // overview-mode rendering, and built-in zoom stays enabled while the on-screen zoom
        // buttons are hidden.
        21 -> {  val ctx = value as Context
            val view = WebView(ctx)
            view.settings.javaScriptEnabled = false
            view.settings.allowFileAccess = false
            view.settings.loadWithOverviewMode = true
            view.settings.useWideViewPort = true
            view.settings.builtInZoomControls = true
            view.settings.displayZoomControls = false
            // The client is handed flagState, and valueState keeps a reference to the new view.
            view.webViewClient = LoadingWebViewClient(flagState)
            val weeklyCashData = LocalWeeklyCashData
            valueState.value = view
            // This branch returns the view instead of Unit, so the caller receives the constructed
            // WebView. Every other branch falls through to return Unit.
            return view }
        22 -> { val d = value as CalmeVikDay
            val items = flagState.value as List<CalmeVikDay>
            // Upserts by id: a day whose id matches replaces that entry, and otherwise the day is
            // appended. For example, ids [x, y] with d.id y replace index 1, while d.id z gives
            // [x, y, z] before sorting. The two paths sort with different DayFilter comparators.
            val i = items.indexOfFirst { it.id == d.id }
            val list = if (i >= 0) items.toMutableList().apply { set(i, d) }.sortedWith(DayFilter(1))
            else (items + d).sortedWith(DayFilter(2))
            flagState.value = list
            valueState.value = null
        }
        23 -> {
            flagState.value =
                BudgetCompare.clampReason(value as String)
            valueState.value = true
        }
        24 -> {
            // Only the type is checked. The detail itself is discarded, and the states become null
            // and true.
            value as ChurchAssetDetail
            flagState.value = null
            valueState.value = true
        }
        25 -> {
            // Success and failure write to different states. True stores the status in flagState.
            // False stores an error message in valueState and leaves flagState as it was. Branch
            // 26 follows the same pattern.
            if (value as Boolean) flagState.value = "approved"
            else valueState.value = "Unable to approve this request. Please try again."
        }
        26 -> {
            if (value as Boolean) flagState.value = "rejected"
            else valueState.value = "Unable to reject this request. Please try again."
        }
        27 -> {
            val s = value as String
            flagState.value = s; valueState.value = true }
        28 -> {
            val record = value as BaptismApplicationRecord
            // The record goes to valueState and flagState is cleared to null.
            flagState.value = null; valueState.value = record
        }
        else -> { value as Boolean; flagState.value = false; valueState.value = "" }
        }
        return Unit
    }
}
