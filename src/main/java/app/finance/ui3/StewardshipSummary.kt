/*
 * Renders a stewardship statement summary as a section with two labeled rows. The outer instance
 * wraps a second StewardshipSummary of kind 0 in a remembered lambda and passes it to
 * WeeklyReportComposables.Section, and that inner instance draws the rows.
 */
package app.finance.ui3

import androidx.compose.runtime.Composer
import app.compose.lambdas.ComposableLambdas
import com.melvaza.churchos.finance.model.StewardshipStatementResponse

internal class StewardshipSummary(
    private val response: StewardshipStatementResponse,
    private val kind: Int
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                // Section content
                WeeklyReportComposables.LabeledRow(6, "Total", response.totalGiving.moneyText("MYR"), composer)
                // The total is shown as MYR money text, and the record count is the size of the
                // records list, so an empty list shows 0.
                WeeklyReportComposables.LabeledRow(6, "Records", response.records.size.toString(), composer)
            }
            else -> {
                // Top-level entry
                WeeklyReportComposables.Section(
                    6,
                    ComposableLambdas.rememberComposableLambda(477788300, StewardshipSummary(response, 0), composer),
                    composer
                )
            }
        }
    }
}
