/*
 * Renders a transaction kind's label as Compose text, passing it through
 * StringResourceIds2.formatIntegerString.
 */
package app.finance.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.finance.model.TransactionKind
import app.ui.StringResourceIds2
import app.ui.theme.ComposableContent

class ContentLambda(
   @JvmField val kind: TransactionKind,
   @JvmField val variant: Int,
) : ComposableContent() {

   @Composable
   override fun Content() {
      // Variant 0, variant 1 and any other value all make the same call, so the variant does not
      // change what is shown.
      when (this.variant) {
         0 -> {
            Text(StringResourceIds2.formatIntegerString(this.kind.label))
         }
         1 -> {
            Text(StringResourceIds2.formatIntegerString(this.kind.label))
         }
         else -> {
            Text(StringResourceIds2.formatIntegerString(this.kind.label))
         }
      }
   }
}
