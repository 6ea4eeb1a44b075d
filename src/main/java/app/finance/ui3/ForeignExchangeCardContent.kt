/*
 * Renders the foreign exchange section of a finance card: a heading, a lock badge when read-only,
 * the recent record history, a match button for each suggestion on an unmatched record, a refresh
 * button for managers, and any error text. All state lives in MutableState objects owned by the
 * caller and is only read here. A click either sets refreshState or sets isLoading and starts
 * ForeignExchangeMatchAction in the given scope. That action is handed the same loading, accounts
 * and error states.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.finance.api.FinanceApi
import app.ui.FeatureLockedBadge
import app.ui.primaryButtonColors
import app.finance.ui4.formatCurrency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.ForeignAccountsResponse
import com.melvaza.churchos.finance.model.ForeignExchangeRecord
import java.util.ArrayList

class ForeignExchangeCardContent(
    private val readOnly: Boolean,
    private val records: ArrayList<ForeignExchangeRecord>,
    private val isMalayLocale: Boolean,
    private val scope: CoroutineScope,
    private val repository: FinanceApi,
    private val onReject: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val accountsState: MutableState<ForeignAccountsResponse?>,
    private val errorState: MutableState<String?>,
    private val refreshState: MutableState<Boolean>,
) {
    /**
     * Emits its elements straight into the caller's layout with no container of its own, so their
     * arrangement depends on where invoke is called.
     */
    @Composable
    operator fun invoke() {
            Text(
                text = stringResource(R.string.finance_section_fx),
                color = ColorTokens.inkSoft,
                style = TextStyles.counterStyle
            )
            // Read-only mode shows the badge but keeps the rest of the section visible, with its
            // buttons disabled.
            if (readOnly) {
                FeatureLockedBadge(null)
            }
            // An empty record list shows neither the history heading nor any rows.
            if (records.isNotEmpty()) {
                Text(text = stringResource(R.string.finance_fx_recent_history), color = ColorTokens.inkFaint, style = TextStyles.bodyStrongStyle)
                records.forEach { record ->
                    Text(text = "${record.date} · ${if (isMalayLocale) record.historyMs else record.historyEn}", style = TextStyles.footnoteStyle)
                    // Unmatched records offer their suggestions as actions
                    if (record.matched == null) {
                        /**
                         * A record with no suggestions shows no buttons. isLoading is set before
                         * the launch, so every suggestion button disables on the next
                         * recomposition, before the match finishes. A match also needs
                         * accountsState loaded with canManage true; a null accounts value keeps
                         * the buttons disabled.
                         */
                        record.suggestions.forEach { suggestion ->
                            Button(
                                onClick = {
                                    isLoading.value = true
                                    scope.launch { ForeignExchangeMatchAction(repository, record, suggestion, onReject, errorState, accountsState, isLoading)() }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !isLoading.value && !readOnly && accountsState.value?.canManage == true,
                                colors = primaryButtonColors()
                            ) { Text(text = "${suggestion.date} · ${formatCurrency(suggestion.amount, "MYR")}") }
                        }
                    }
                }
            }
            // Reading the state once into a local lets the null check smart-cast accounts for the
            // canManage test.
            val accounts = accountsState.value
            // The refresh button ignores isLoading, so it stays enabled while a match is running
            // unless the card is read-only.
            if (accounts != null && accounts.canManage) {
                Button(
                    onClick = { refreshState.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !readOnly,
                    colors = primaryButtonColors()
                ) { Text(text = stringResource(R.string.finance_fx_refresh_accounts)) }
            }
            // A null errorState shows nothing; any non-null string is shown as-is.
            errorState.value?.let {
                Text(text = it, color = ColorTokens.accentOn, style = TextStyles.counterStyle)
            }
        }
}
