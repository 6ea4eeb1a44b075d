/*
 * Renders a sheet body as a Compose content lambda that takes padding. It fills the screen, paints
 * the paper background, applies the given padding, and places BudgetScreenContent inside
 * ButtonComposable with 16dp content padding and 12dp vertical spacing. Every constructor value
 * and mutable state is forwarded unchanged, so the class holds no state of its own; the states it
 * passes on are the caller's own objects.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui4.ButtonComposable
import app.ui.theme.ColorTokens
import com.melvaza.churchos.finance.model.FinanceOrgUnit

class PickerSheetContent(
    private val amount: Double,
    private val onSelect: (FinancePickerOption) -> Unit,
    private val financeApi: FinanceApi,
    private val style: AttachmentMapper,
    private val weight: CoroutineScopeHolder,
    private val label: String,
    private val searchState: String,
    private val pickerState: MutableState<FinanceSource?>,
    private val parentState: MutableState<Map<Double, FileKey>>,
    private val selectedState: MutableState<String>,
    private val errorState: MutableState<AttachmentCategory?>,
    private val loadingState: MutableState<Boolean>,
    private val selectionState: MutableState<String?>,
    private val amountState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val dateState: MutableState<Boolean>,
    private val statusState: MutableState<String>,
    private val unitState: MutableState<FinanceOrgUnit?>,
    private val nameState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val messageState: MutableState<String?>,
) : Function3<PaddingValues, Composer?, Int, Unit> {
    /**
     * Implements Function3 over padding, composer and changed flags so an instance can be passed
     * where a padding-taking composable lambda is expected; composer and changed are not used
     * directly here.
     */
    @Composable
    override fun invoke(
        values: PaddingValues,
        composer: Composer?,
        changed: Int,
    ) {
        // Padding is applied after background, so the paper color also fills the padded area
        // rather than only the inner content.
        ButtonComposable(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorTokens.getPaper())
                .padding(values),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BudgetScreenContent(
                amount = amount,
                label = label,
                onSelect = onSelect,
                financeApi = financeApi,
                style = style,
                weight = weight,
                searchState = searchState,
                pickerState = pickerState,
                parentState = parentState,
                selectedState = selectedState,
                errorState = errorState,
                loadingState = loadingState,
                selectionState = selectionState,
                amountState = amountState,
                noteState = noteState,
                dateState = dateState,
                statusState = statusState,
                unitState = unitState,
                nameState = nameState,
                codeState = codeState,
                messageState = messageState,
            )
        }
    }
}
