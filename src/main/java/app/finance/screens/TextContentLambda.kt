package app.finance.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.finance.model.FinanceSnapshot2

/**
 * Shows the snapshot's currency code as plain text. variant selects a branch, yet every branch
 * renders identically.
 */
class TextContentLambda(
   @JvmField val snapshot: FinanceSnapshot2,
   @JvmField val variant: Int,
) : (Composer, Int) -> Unit {

   private val content: @Composable () -> Unit = { Content() }

   override fun invoke(composerArg: Composer, changedArg: Int) {
      @Suppress("UNCHECKED_CAST")
      (content as (Composer, Int) -> Unit).invoke(composerArg, changedArg)
   }

   @Composable
   fun Content() {
      when (this.variant) {
         0 -> {
            // currencyCode is read at render time, so the shown text follows the field's value
            // at that call, not at construction.
            Text(this.snapshot.currencyCode)
         }
         1 -> {
            Text(this.snapshot.currencyCode)
         }
         else -> {
            Text(this.snapshot.currencyCode)
         }
      }
   }
}
