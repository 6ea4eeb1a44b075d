/*
 * A single callback object whose behaviour is chosen by an integer code fixed at construction.
 * Each call casts its one untyped argument and then writes the three shared MutableState slots.
 * All three slots are typed Any?, and every branch casts them to the type that branch expects. An
 * instance therefore works only when its argument and the current slot contents match those casts;
 * otherwise a cast exception is thrown. Codes 0 to 6 edit report and signer state, code 7 emits
 * lazy-list items, and the remaining branches store a line, a boolean outcome or a message.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.management.ui.ChurchAssetFinanceLine
import com.melvaza.churchos.finance.model.WeeklyReportListResponse
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklySignerRow
import com.melvaza.churchos.finance.model.WeeklyVerifierSigner
import com.melvaza.churchos.network.Member

/**
 * Implementing (Any?) -> Unit lets one instance be passed wherever a one-argument callback is
 * expected.
 */
class WeeklyReportActions(
    val `$reportState`: MutableState<Any?>,
    val `$selectedSignerId`: MutableState<Any?>,
    val `$draftRow`: MutableState<Any?>,
    val action: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (action) {
            // Stores the new string and clears the other two slots, so both the selection and the
            // draft reset.
            0 -> {
                var it = p1 as String
                `$reportState`.value = it
                `$selectedSignerId`.value = null
                `$draftRow`.value = null
            }

            1 -> {
                var it = p1 as WeeklyVerifierSigner
                // When the chosen signer's memberId equals the id of the Member held in the first
                // slot, the selection becomes null. Otherwise it becomes that memberId.
                `$selectedSignerId`.value = if (it.memberId == (`$reportState`.value as Member?)?.id) {
                    null
                } else {
                    it.memberId
                }
                // The cast is non-null, so this throws if no draft row is held.
                `$draftRow`.value = (`$draftRow`.value as WeeklyReportRow).copy(verifiedByName = it.name)
            }

            // Codes 2 to 4 apply the same selection rule to a WeeklySignerRow. They differ only in
            // the name they write: verifiedByName, preparedByName or reviewedByName.
            2 -> {
                var it = p1 as WeeklySignerRow
                `$selectedSignerId`.value = if (it.id == (`$reportState`.value as Member?)?.id) {
                    null
                } else {
                    it.id
                }
                `$draftRow`.value = (`$draftRow`.value as WeeklyReportRow).copy(verifiedByName = it.name)
            }

            3 -> {
                var it = p1 as WeeklySignerRow
                `$selectedSignerId`.value = if (it.id == (`$reportState`.value as Member?)?.id) {
                    null
                } else {
                    it.id
                }
                `$draftRow`.value = (`$draftRow`.value as WeeklyReportRow).copy(preparedByName = it.name)
            }

            4 -> {
                var it = p1 as WeeklySignerRow
                `$selectedSignerId`.value = if (it.id == (`$reportState`.value as Member?)?.id) {
                    null
                } else {
                    it.id
                }
                `$draftRow`.value = (`$draftRow`.value as WeeklyReportRow).copy(reviewedByName = it.name)
            }

            5 -> {
                var updated = p1 as WeeklyReportRow
                // The matching report is replaced in place, keeping list order. For ids [1,2,3]
                // and an update for 2, the result is [1, updated, 3]. A null list stays null.
                val current = `$reportState`.value as WeeklyReportListResponse?
                `$reportState`.value = current?.copy(
                    weeklyReports = current.weeklyReports.map {
                        if (it.id == updated.id) updated else it
                    }
                )
                `$selectedSignerId`.value = updated
                `$draftRow`.value = false
            }

            // Any existing entry with the saved id is removed and the row is appended at the end.
            // For ids [1,2,3] and a saved row with id 2, the result is [1,3,row]. A null list
            // stays null.
            6 -> {
                val row = p1 as WeeklyReportRow
                `$reportState`.value = false
                `$selectedSignerId`.value = row
                val current = `$draftRow`.value as WeeklyReportListResponse?
                // Replace any existing entry for this report and append the saved one
                `$draftRow`.value = current?.let { value ->
                    val filteredRows = value.weeklyReports.filter {
                        it.id != row.id
                    }
                    value.copy(weeklyReports = filteredRows + row)
                }
            }

            7 -> {
                val scope = p1 as LazyListScope
                // The header is always the first item. After it come the summary banner and then
                // exactly one of error, loading, rows or empty.
                scope.item(content = WeeklyReportComposables.header)
                // takeIf drops the summary when its count is zero, so the banner only shows for a
                // positive count.
                val summary = (`$reportState`.value as ReportListState?)?.summary?.takeIf { it.count > 0 }
                if (summary != null) {
                    scope.item { ReportSummaryBanner(summary) }
                }
                // An error appears only when the second slot holds a string and no list state
                // exists yet. Without list state and without that string, loading is shown
                // instead.
                if ((`$selectedSignerId`.value as String?) != null && (`$reportState`.value as ReportListState?) == null) {
                    scope.item { ReportErrorMessage(`$selectedSignerId`) }
                } else if ((`$reportState`.value as ReportListState?) == null) {
                    scope.item(content = WeeklyReportComposables.loading)
                } else {
                    val rows = (`$reportState`.value as ReportListState?)?.rows
                    if (rows != null && rows.isNotEmpty()) {
                        val list = (`$reportState`.value as ReportListState?)?.rows ?: emptyList()
                        // Keying rows by id lets Compose keep each row's state when the list
                        // changes. The ids must be unique within the list.
                        scope.items(list, key = { it.id }) { row ->
                            ReportListRow(row, `$draftRow`)
                        }
                    } else {
                        // Reached when list state exists but its rows are null or empty.
                        scope.item(content = WeeklyReportComposables.empty)
                    }
                }
            }

            8 -> {
                // On true the second slot becomes false. On false a message goes into the third
                // slot and the second slot is left as it was.
                val p0 = p1 as Boolean
                `$reportState`.value = false
                if (p0) {
                    `$selectedSignerId`.value = false
                } else {
                    `$draftRow`.value = "Unable to save your notes. Please try again."
                }
            }

            9 -> {
                val rows = p1 as ChurchAssetFinanceLine
                `$reportState`.value = rows
                `$selectedSignerId`.value = rows.id
                `$draftRow`.value = false
            }

            else -> {
                // The else branch handles every other code, including negative ones. On true it
                // sets the second slot, and on false it sets the third slot.
                val p02 = p1 as Boolean
                `$reportState`.value = false
                if (p02) {
                    `$selectedSignerId`.value = true
                } else {
                    `$draftRow`.value = true
                }
            }
        }
    }
}
