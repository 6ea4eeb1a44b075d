/*
 * Chooses which receipt section a lazy list item shows, based on kind. Kind 0 shows the claim
 * reroute, 1 shows the expense receipt section, and any other value shows the payment receipt
 * section, all for memberId. Each branch builds a ReceiptItemAction tagged with the same kind
 * number and passes it to the helper as its callback.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

private class ReceiptSectionItem(
    val kind: Int,
    val onAction: () -> Unit,
    val clientHolder: FinanceApi,
    val filter: CoroutineScope,
    val memberId: String,
    val claimsState: MutableState<Any?>,
    val receiptsState: MutableState<Any?>,
    val totalState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        when (kind) {
            0 -> {
                // The state holders are not remember keys. The remembered action keeps the holders
                // it was built with until filter, clientHolder, memberId or onAction changes.
                val action = remember(filter, clientHolder, memberId, onAction) {
                    ReceiptItemAction(0, onAction, clientHolder, filter, memberId, claimsState, receiptsState, totalState, errorState)
                }
                ClaimScreens.showReroute(clientHolder, "claim", memberId, action)
            }
            1 -> {
                val action = remember(filter, clientHolder, memberId, onAction) {
                    ReceiptItemAction(1, onAction, clientHolder, filter, memberId, claimsState, receiptsState, totalState, errorState)
                }
                LoadingSetter.showReceiptSection(clientHolder, memberId, "expense_receipt", action)
            }
            else -> {
                val action = remember(filter, clientHolder, memberId, onAction) {
                    ReceiptItemAction(2, onAction, clientHolder, filter, memberId, claimsState, receiptsState, totalState, errorState)
                }
                LoadingSetter.showReceiptSection(clientHolder, memberId, "payment_receipt", action)
            }
        }
    }
}
