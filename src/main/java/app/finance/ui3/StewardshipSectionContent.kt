/*
 * Composable lambda that renders one stewardship fragment chosen by mode. It reads an untyped
 * value from state and an integer from dataSource, and ignores the argument passed to invoke. Each
 * mode casts state.value to the type it expects: a message string, a campaign list, a statement
 * response or a config-item list. The caller must store the matching type, or the cast fails.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.navigation.StepAction
import app.ui.StringResourceIds
import app.ui.TitledHeader
import com.melvaza.churchos.finance.model.CommonHelpers
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipStatementResponse

class StewardshipSectionContent(
    private val state: MutableState<Any?>,
    private val dataSource: MutableIntState,
    private val mode: Int,
) : @Composable (Any) -> Unit {

    /**
     * Fixes mode to 2, the giving-statement header, and takes the two state holders in swapped
     * order.
     */
    constructor(
        dataSource: MutableIntState,
        state: MutableState<Any?>,
    ) : this(state, dataSource, 2)

    @Composable
    override fun invoke(scope: Any) {
        val composer = currentComposer
        when (mode) { 
            0 -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Mode 0 needs a non-null String in state; a null value fails this cast.
                    FinanceScreens.EmptyStateText(
                        text = state.value as String,
                    )
                    // remember keeps a single StepAction, built from dataSource and 9, across
                    // recompositions; the click behaviour is whatever StepAction does.
                    Button(onClick = remember { StepAction(dataSource, 9) }, content = FinanceLambdas.emptyStateButtonContent)
                }
            }
            1 -> {
                // dataSource serves as the selected index; getOrNull yields null for an
                // out-of-range index such as -1 or the list size, so the fallback label shows
                // instead.
                Text(
                    text = (state.value as List<StewardshipCampaignRow>).getOrNull(
                        dataSource.intValue,
                    )?.name ?: StringResourceIds.formatIntegerString("No active campaign", composer),
                )
            }
            2 -> {
                // dataSource goes to CommonHelpers with a text prefix rather than serving as an
                // index, and a null response or member name falls back to a string resource.
                TitledHeader(
                    StringResourceIds.formatIntegerString("Giving Statement", composer),
                    CommonHelpers.invoke(dataSource.intValue, "PRIVATE · "),
                    (state.value as StewardshipStatementResponse?)?.member?.name ?: StringResources.getString(
                        2131690488,
                        composer,
                    ),
                )
            }
            // Mode 3 and the else branch both read config-item lists by index and differ only in
            // their fallback text.
            3 -> {
                Text(
                    text = (state.value as List<StewardshipConfigItem>).getOrNull(
                        dataSource.intValue,
                    )?.name ?: StringResourceIds.formatIntegerString("No giving type", composer),
                )
            }
            else -> {
                // Negative modes and any mode above 3 land here.
                Text(
                    text = (state.value as List<StewardshipConfigItem>).getOrNull(
                        dataSource.intValue,
                    )?.name ?: StringResourceIds.formatIntegerString(
                        "General / no fund",
                        composer,
                    ),
                )
            }
        }
    }
}
