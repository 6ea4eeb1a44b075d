/*
 * Loads the text of a receipt attachment through ManualAccountScreens.openReceiptAttachment and
 * writes it into the given Compose state.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.viewmodel.ChurchAccountsViewModel
import com.melvaza.churchos.finance.model.AccountTransactionAttachment

suspend fun AttachmentTextLoader(
    appContext: Context,
    budgetViewModel: ChurchAccountsViewModel,
    attachment: AccountTransactionAttachment,
    state: MutableState<String?>
) {
    // The returned value replaces whatever the state held before.
    state.value = ManualAccountScreens.openReceiptAttachment(
        appContext,
        budgetViewModel,
        attachment
    )
}
