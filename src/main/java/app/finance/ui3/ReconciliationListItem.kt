/*
 * Renders one reconciliation entry inside a lazy list, where an integer mode chooses between the
 * full report and a departments heading.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.ArrowUpSurface
import app.ui.localizedLabel
import androidx.compose.material3.Text

internal class ReconciliationListItem(
    private val response: FinanceReconciliationResponse,
    private val mode: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Mode 0 draws ReportColumn inside a full-width ArrowUpSurface, and any other value shows
        // only a caption. With three department nodes, the text built is DEPARTMENTS (3) before
        // localizedLabel receives it.
        when (mode) {
            0 ->
                ArrowUpSurface(
                    modifier = Modifier.fillMaxWidth(1f),
                ) {
                    ReportColumn(response)
                }
            else -> {
                val title = localizedLabel("DEPARTMENTS (" + response.departmentReports.nodes.size + ")")
                Text(
                    text = title,
                    color = ColorTokens.sectionLabelColor(),
                    style = TextStyles.caption.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 0.8.sp),
                )
            }
        }
    }
}
