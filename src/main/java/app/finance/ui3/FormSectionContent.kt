/*
 * Lays out the form screen as a full-size LazyColumn on the theme background. The column is padded
 * by the incoming insets, then by 16 dp of content padding, with 12 dp between items. Every row
 * comes from a FormListContent built from the constructor values. This class adds no logic of its
 * own beyond forwarding the many state holders and formState to that builder.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.lifecycle.CoroutineScopeHolder
import app.ui.theme.ColorTokens
import kotlinx.serialization.json.JsonObject

class FormSectionContent(
    val onSubmit: (Unit) -> Unit,
    val service: FinanceApi,
    val scope: CoroutineScopeHolder,
    val details: List<*>,
    val items: List<*>,
    val json: JsonObject,
    val listState: MutableState<*>,
    val otherFundsState: MutableState<*>,
    val canChangeState: MutableState<*>,
    val canChangeNegativeState: MutableState<*>,
    val unitsState: MutableState<*>,
    val historyState: MutableState<*>,
    val loadingState: MutableState<*>,
    val dateState: MutableState<*>,
    val amountState: MutableState<*>,
    val fundState: MutableState<*>,
    val selectedState: MutableState<*>,
    val searchState: MutableState<*>,
    val pendingState: MutableState<*>,
    val confirmState: MutableState<*>,
    val errorMessage: MutableState<*>,
    val noticeState: MutableState<*>,
    val dialogState: MutableState<*>,
    val formState: MutableIntState
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // The background is applied before the padding, so it also fills the area under the
        // insets.
        val modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background(), RectangleShape)
            .padding(pad)
        val contentPadding = PaddingValues(16.dp)
        val arrangement = Arrangement.spacedBy(12.dp)
        // The row builder is kept across recompositions and rebuilt only when details, json,
        // items, scope, service or onSubmit change. The state holders and formState are not among
        // the keys, so passing in a different holder instance does not reach the builder until one
        // of those six keys changes.
        val content = remember(details, json, items, scope, service, onSubmit) {
            FormListContent(
                onSubmit, service, scope, details, items, json, listState, otherFundsState, canChangeState,
                canChangeNegativeState, unitsState, historyState, loadingState, dateState, amountState, fundState,
                selectedState, searchState, pendingState, confirmState, errorMessage, noticeState, dialogState,
                formState
            )
        }
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding,
            verticalArrangement = arrangement,
            content = content
        )
    }
}
