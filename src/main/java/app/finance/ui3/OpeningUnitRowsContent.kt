/*
 * Renders screen content for scaffold padding: it fills the screen with the theme background,
 * insets by the given padding, and passes an OpeningUnitRowsListContent built from the shared
 * states to ButtonComposable with 16dp content padding and 12dp spacing between items.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.coroutines.CoroutineScopeHolder
import app.finance.api.FinanceApi
import app.finance.ui4.ButtonComposable
import app.ui.theme.ColorTokens

internal class OpeningUnitRowsContent(
    private val rowIndex: Int,
    private val service: FinanceApi,
    private val onChange: CoroutineScopeHolder,
    private val context: Context,
    private val label: String,
    private val errorState: MutableState<String?>,
    private val reloadState: MutableState<Int>,
    private val loadingState: MutableState<Boolean>,
    private val selectedState: MutableState<OpeningUnitRow?>,
    private val noteState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val setState: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(pad: PaddingValues) {
        // Padding comes after background in the chain, so the background also covers the inset
        // area.
        val modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.backgroundColor(), RectangleShape)
            .padding(pad)
        val contentPadding = PaddingValues(16.dp)
        val arrangement = Arrangement.spacedBy(12.dp)
        // The remember keys are rowIndex, onChange, service, context and label, so the list
        // content is rebuilt only when one of these changes. The MutableState holders are not
        // keys, so new holder instances passed on a later recomposition are not picked up until a
        // key changes.
        val content = remember(rowIndex, onChange, service, context, label) {
            OpeningUnitRowsListContent(
                rowIndex, service, onChange, context, label,
                errorState, reloadState, loadingState, selectedState, noteState, amountState, setState
            )
        }
        ButtonComposable(modifier, null, contentPadding, arrangement, null, null, false, content)
    }
}
