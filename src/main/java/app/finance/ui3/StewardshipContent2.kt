/*
 * Builds the rows of a lazy stewardship list from shared screen state each time it is invoked. A
 * header row always comes first, followed by optional giving and search rows. After that, a
 * selected record shows its detail rows. Otherwise the branch state picks a section: filtered
 * giving records, one of four summary breakdowns, or the summary overview with a list of branch
 * names. Sections with no data add a single placeholder row instead of an empty list. summary is
 * read once at the start, so every section in one pass sees the same value.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.attendance.PayrollCardContent
import app.attendance.ReportSectionContent
import app.finance.api.FinanceApi
import app.finance.ui.FeatureFlags
import app.finance.ui.FinanceScreenLambda
import app.finance.ui2.ClaimListContent
import app.finance.ui2.FinanceListContent
import app.finance.ui4.RecordActionsContent
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.StewardshipSummaryResponse

class StewardshipContent2(
    private val yearIndex: Int,
    private val repository: FinanceApi,
    private val summary: MutableState<StewardshipSummaryResponse?>,
    private val selectedRecord: MutableState<StewardshipRecord?>,
    private val branch: MutableState<String?>,
    private val searchQuery: MutableState<String?>,
    private val records: MutableState<List<StewardshipRecord>>,
    private val donorFilter: MutableIntState,
    private val hideGiving: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val summaryValue = summary.value
        // This first row is added for every branch and for the record detail view alike.
        lazyColumn.item(content = composableLambdaInstance(-194335766, true, LockState(yearIndex, 1, selectedRecord, branch)))
        // hideGiving takes precedence. When it is true, the hidden variant is added whatever the
        // feature flag says; when it is false, the giving row appears only if the flag is enabled.
        if (hideGiving) {
            lazyColumn.item(content = ComposableSingletons.hiddenGivingItem)
        } else if (FeatureFlags.isEnabled("stewardship.giving")) {
            lazyColumn.item(content = ComposableSingletons.givingItem)
        }
        val query = searchQuery.value
        // A null query adds no search row, while an empty string still adds one.
        if (query != null) {
            lazyColumn.item(content = composableLambdaInstance(1385768650, true, ClaimListContent(query, 20)))
        }
        // With no record selected, the branch chooses the section, and a null or unknown branch
        // falls through to the overview.
        if (selectedRecord.value == null) {
            when (branch.value) {
                "Giving" -> {
                    lazyColumn.item(content = composableLambdaInstance(1765750850, true, FinanceScreenLambda(21, donorFilter)))
                    // Filter 1 hides anonymous gifts, filter 2 shows only anonymous ones.
                    val filtered = when (donorFilter.intValue) {
                        // Example: with three records of which one is anonymous, filter 1 leaves
                        // two, filter 2 leaves one, and any other value such as 0 leaves all
                        // three.
                        1 -> records.value.filter { it.donorType != "anonymous" }
                        2 -> records.value.filter { it.donorType == "anonymous" }
                        else -> records.value
                    }
                    // An empty result, whether from no records or from a filter that removes them
                    // all, shows one placeholder row and no report row.
                    if (filtered.isEmpty()) {
                        lazyColumn.item(content = composableLambdaInstance(-1759403427, true, PayrollCardContent(yearIndex, 6)))
                    } else {
                        // Keys, content types and row content are all built over the same filtered
                        // list, so they line up by index. The report row then follows the list.
                        lazyColumn.items(filtered.size, ListItemKey(8, KeySelector(19), filtered), StewardshipUiState(4, filtered), composableLambdaInstance(-632812321, true, FinanceListContent(filtered, selectedRecord, 7)))
                        lazyColumn.item(content = composableLambdaInstance(493866982, true, ReportSectionContent(4, filtered)))
                    }
                }
                "Categories" -> {
                    // isNullOrEmpty covers both a missing summary and an empty breakdown, so the
                    // !! below only runs on a non-null summary. The Funds, Trends and Campaigns
                    // sections follow the same pattern.
                    if (summaryValue?.givingTypeBreakdown.isNullOrEmpty()) {
                        lazyColumn.item(content = ComposableSingletons.emptyCategoriesItem)
                    } else {
                        val items2 = summaryValue!!.givingTypeBreakdown
                        lazyColumn.items(items2.size, ListItemKey(9, KeySelector(20), items2), StewardshipUiState(5, items2), composableLambdaInstance(-632812321, true, ListItemContent(5, items2)))
                    }
                }
                "Funds" -> {
                    if (summaryValue?.fundBreakdown.isNullOrEmpty()) {
                        lazyColumn.item(content = ComposableSingletons.emptyFundsItem)
                    } else {
                        val items3 = summaryValue!!.fundBreakdown
                        lazyColumn.items(items3.size, ListItemKey(5, KeySelector(21), items3), StewardshipUiState(0, items3), composableLambdaInstance(-632812321, true, ListItemContent(2, items3)))
                    }
                }
                "Trends" -> {
                    // This section reads monthlyGiving, not the trends field that the overview
                    // uses.
                    if (summaryValue?.monthlyGiving.isNullOrEmpty()) {
                        lazyColumn.item(content = ComposableSingletons.emptyTrendsItem)
                    } else {
                        val items4 = summaryValue!!.monthlyGiving
                        lazyColumn.items(items4.size, ListItemKey(6, KeySelector(22), items4), StewardshipUiState(1, items4), composableLambdaInstance(-632812321, true, ListItemContent(3, items4)))
                    }
                }
                "Campaigns" -> {
                    if (summaryValue?.campaignProgress.isNullOrEmpty()) {
                        lazyColumn.item(content = ComposableSingletons.emptyCampaignsItem)
                    } else {
                        val items = summaryValue!!.campaignProgress
                        lazyColumn.items(items.size, ListItemKey(7, KeySelector(23), items), StewardshipUiState(2, items), composableLambdaInstance(-632812321, true, ListItemContent(4, items)))
                    }
                }
                else -> {
                    // A null summary shows one placeholder row in place of the whole overview.
                    if (summaryValue == null) {
                        lazyColumn.item(content = ComposableSingletons.noSummaryItem)
                    } else {
                        lazyColumn.item(content = composableLambdaInstance(-377021470, true, BooleanCallback3(summaryValue, 0)))
                        lazyColumn.item(content = composableLambdaInstance(969375321, true, BooleanCallback3(summaryValue, 1)))
                        val trends = summaryValue.trends
                        // The trends row is optional even when a summary exists.
                        if (trends != null) {
                            lazyColumn.item(content = composableLambdaInstance(764759663, true, FinanceScreenLambda(20, trends)))
                        }
                        // Hiding giving drops "Giving" from the names, leaving four instead of
                        // five. Each name matches one of the branch cases above.
                        val listOf3 = if (hideGiving) listOf("Categories", "Funds", "Trends", "Campaigns") else listOf("Giving", "Categories", "Funds", "Trends", "Campaigns")
                        // A null key makes the lazy list fall back to position-based keys for
                        // these rows.
                        lazyColumn.items(listOf3.size, null, StewardshipUiState(3, listOf3), composableLambdaInstance(-632812321, true, FinanceListContent(listOf3, branch, 6)))
                    }
                }
            }
        } else {
            // A selected record replaces every branch section with its header. An actions row
            // follows unless the record's status is "voided".
            lazyColumn.item(content = composableLambdaInstance(1866442969, true, RecordHeader(7, selectedRecord)))
            if (selectedRecord.value!!.status != "voided") {
                lazyColumn.item(content = composableLambdaInstance(861658548, true, RecordActionsContent(repository, selectedRecord, records, 12)))
            }
        }
    }
}
