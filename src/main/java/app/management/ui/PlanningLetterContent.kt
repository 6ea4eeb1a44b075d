/*
 * Renders a centred column holding a language switch, a flow row built by
 * GetWithdrawalContinuation, an optional author hint and an optional body line. The same state
 * holds the selected language. It is read as a String for the switch and written back through
 * StateSetterLambda index 20, which stores the chosen value unchanged as a String. titleState and
 * bodyState go to the row builder, and bodyState is also read here to show its text.
 */
package app.management.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

class PlanningLetterContent(
    private val state: MutableState<Any?>,
    private val showEditor: Boolean,
    private val navigator: CoroutineScopeHolder,
    private val client: APIClient,
    private val context: Context,
    private val letterId: String,
    private val pageIndex: Int,
    private val title: String,
    private val titleState: MutableState<Any?>,
    private val bodyState: MutableState<Any?>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier,
        ) {
            // state.value must already be a String; null or any other type fails the cast and
            // throws during composition.
            BudgetScreens.LanguageSwitch(language = state.value as String, select = StateSetterLambda(20, state))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The object is built and invoked at once inside FlowRow, so its content is laid
                // out with 8 dp horizontal and 2 dp vertical spacing.
                GetWithdrawalContinuation(pageIndex, navigator, context, client, letterId, title, state, titleState, bodyState, showEditor)()
            }
            // The hint appears only in editor mode, below the row.
            if (showEditor) {
                Text(
                    text = stringResource(R.string.letter_author_hint),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.getInkSoft(),
                )
            }
            (bodyState.value as String?)?.let {
                // Shown only when bodyState is non-null; a non-null value that is not a String
                // fails the cast.
                Text(
                    text = it,
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium),
                    color = ColorTokens.getAccent(),
                )
            }
        }
    }
}
