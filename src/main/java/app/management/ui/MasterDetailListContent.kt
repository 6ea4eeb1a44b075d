/*
 * Lists master-detail lines in a column: a heading; then, when detailLines is non-empty, a count
 * caption and one row per line; then a toggle showing the extraLines count that expands to render
 * those lines as well. Every row is built by masterLineRow with the same editable flag, scope, API
 * client, token, saving flag, pending-delete holder, row-state map keyed by string pairs, and
 * refresh flag. As a result, rows from both lists share one saving state and one map. The
 * expansion flag lives in the caller's holder, not in this composable.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjMasterDetail
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import theme.accentTextColor
import theme.bodyStyle
import theme.captionStyle
import ui.linkButtonColors
import java.util.LinkedHashMap

@Composable
fun MasterDetailListContent(
    detailLines: List<BjMasterDetail.Line>,
    extraLines: List<BjMasterDetail.Line>,
    editable: Boolean,
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    api: APIClient,
    token: String,
    pendingDeleteLine: MutableState<BjMasterDetail.Line?>,
    mdState: LinkedHashMap<Pair<String, String>, MasterDetailRowState>,
    refresh: MutableState<Boolean>,
    isExpanded: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            stringResource(R.string.package_master_detail),
            style = bodyStyle.copy(fontWeight = FontWeight.SemiBold),
        )
        // With no detail lines, both the count caption and the rows are skipped, and only the
        // heading and toggle appear.
        if (detailLines.isNotEmpty()) {
            Text(
                stringResource(R.string.package_master_codes_lines, detailLines.size),
                color = accentTextColor(),
                style = captionStyle.copy(fontWeight = FontWeight.Medium),
            )
            detailLines.forEach { line ->
                masterLineRow(
                    editable,
                    scope,
                    saving,
                    api,
                    token,
                    pendingDeleteLine,
                    mdState,
                    refresh,
                    line,
                )
            }
        }
        // The toggle always shows, even for an empty extraLines; it then shows a count of zero and
        // expanding adds nothing. Zero padding makes it sit flush with the text above.
        TextButton(
            onClick = { isExpanded.value = !isExpanded.value },
            colors = linkButtonColors(),
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
        ) {
            ItemCountButtonContent(extraLines)
        }
        // Extra lines are composed only while expanded; collapsing removes their rows from
        // composition.
        if (isExpanded.value) {
            extraLines.forEach { line ->
                masterLineRow(
                    editable,
                    scope,
                    saving,
                    api,
                    token,
                    pendingDeleteLine,
                    mdState,
                    refresh,
                    line,
                )
            }
        }
    }
}
