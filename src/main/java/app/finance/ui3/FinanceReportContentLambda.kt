/*
 * Chooses between two composable bodies at call time, using the constructor's kind. Only kind 0
 * reads the receiver. Both branches pass itemIndex and state on to other builders.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui4.ButtonComposable
import app.ui.theme.ColorTokens
import app.ui.ArrowUpSurface

/** Content of the finance report screen: [kind] 0 draws the padded list body,
 *  any other kind the full-width status item. */
class FinanceReportContentLambda(
   private val itemIndex: Int,
   private val state: MutableState<Any>,
   private val kind: Int
) {
   @Composable
   operator fun invoke(receiver: Any) {
      when (kind) {
         0 -> {
            // The cast is unchecked, so kind 0 must be called with PaddingValues; any other
            // receiver throws ClassCastException.
            val padding = receiver as PaddingValues
            // The background comes before the padding, so the paper colour also fills the inset
            // area and only the content is moved inward.
            val modifier = Modifier.fillMaxSize().background(ColorTokens.getPaper()).padding(padding)
            val contentPadding = PaddingValues(16.dp)
            val arrangement = Arrangement.spacedBy(12.dp)
            // Keyed on itemIndex alone, so the content lambda is rebuilt only when the index
            // changes; a new state with the same index keeps the earlier lambda.
            val content = remember(itemIndex) { reportBudgetLambda(itemIndex, state) }
            ButtonComposable(modifier = modifier, contentPadding = contentPadding, verticalArrangement = arrangement, content = content)
         }
         else -> {
            // The receiver is ignored on this branch.
            ArrowUpSurface.iconSurface(Modifier.fillMaxWidth(1.0f)) { statusContent(itemIndex, state, 1) }
         }
      }
   }
}
