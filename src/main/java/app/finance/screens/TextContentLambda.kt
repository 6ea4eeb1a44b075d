/*
 * Draws the snapshot's currency code as a single Text. Variant 0, variant 1 and any other value
 * all show the same string, so variant only selects the branch.
 */
package app.finance.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.finance.model.PFSnapshot
import app.ui.theme.ComposableContent

class TextContentLambda(
   @JvmField val snapshot: PFSnapshot,
   @JvmField val variant: Int,
) : ComposableContent() {

   @Composable
   override fun Content() {
      when (this.variant) {
         0 -> {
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
