/*
 * Builds the content of a category form screen. The class keeps no state of its own: every
 * MutableState is owned by the caller and only passed through, so reads and writes made by the
 * content land in the caller's holders. invoke bundles all holders, flags and callbacks into one
 * remembered ConfirmCoroutine and passes it to ButtonComposable as itemsIndexed.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui4.ButtonComposable
import app.finance.ui.CoroutineScopeHolder
import app.ui.theme.ColorTokens

/**
 * Most values are held only to be forwarded; amount, onSubmit, api, formState, scope and the three
 * Boolean flags also decide when invoke rebuilds the content.
 */
internal class CategoryFormView(
    private val amount: Double,
    private val onSubmit: (ReceiveSubmission) -> Unit,
    private val api: FinanceApi,
    private val formState: ChurchAssetIncome,
    private val scope: CoroutineScopeHolder,
    private val nameState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val vendorState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val subcategoryState: MutableState<String>,
    private val parentState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val warningState: MutableState<String?>,
    private val selectionState: MutableState<Set<String>>,
    private val filterState: MutableState<String>,
    private val sortState: MutableState<String>,
    private val statusState: MutableState<String>,
    private val ownerState: MutableState<String>,
    private val dialogState: MutableState<Boolean>,
    private val progressState: MutableState<Boolean>,
    private val resultState: MutableState<AddCurrencyDialog?>,
    private val reasonState: MutableState<String>,
    private val attachmentState: MutableState<ShortRateDialog1?>,
    private val historyState: MutableState<Boolean>,
    private val listState: MutableIntState,
    private val itemsState: MutableIntState,
    private val totalsState: MutableIntState,
    private val canApprove: Boolean,
    private val canEdit: Boolean,
    private val isLoading: Boolean,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The caller's padding is appended after background, so the Paper fill also covers the
        // padded strip and only the content is inset.
        val modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.Paper, RectangleShape)
        // Added inside the caller's padding: with a caller top inset of 56 dp, for example, the
        // first item starts 72 dp below the top edge.
        val padding = androidx.compose.foundation.layout.PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 16.dp,
        )
        val arrangement = Arrangement.spacedBy(12.dp)
        // Only the listed values are keys, so the ConfirmCoroutine is rebuilt only when one of
        // them changes; the MutableState holders are not keys, so new holder objects passed in
        // without a key change leave the content bound to the ones it first captured.
        val content = remember(canApprove, canEdit, isLoading, formState, amount, scope, api, onSubmit) {
            // Arguments are positional, so their order must follow ConfirmCoroutine's parameter
            // list; many share the type MutableState<String>, so swapping two of them would still
            // compile.
            ConfirmCoroutine(
                amount,
                onSubmit,
                api,
                formState,
                scope,
                nameState,
                codeState,
                descriptionState,
                amountState,
                dateState,
                vendorState,
                noteState,
                categoryState,
                subcategoryState,
                parentState,
                errorState,
                warningState,
                selectionState,
                filterState,
                sortState,
                statusState,
                ownerState,
                dialogState,
                progressState,
                resultState,
                reasonState,
                attachmentState,
                historyState,
                listState,
                itemsState,
                totalsState,
                canEdit,
                canApprove,
                isLoading,
            )
        }

        ButtonComposable(
            modifier = modifier.padding(paddingValues),
            contentPadding = padding,
            horizontalArrangement = arrangement,
            itemsIndexed = content,
        )
    }
}
