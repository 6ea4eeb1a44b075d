/*
 * Renders a stewardship import result as Compose content behind a three-argument function. invoke
 * ignores its first and third arguments, casts the second to Composer and calls the body with 1.
 * Kind 0 draws labeled rows for imported, skipped and the total formatted in MYR. Any other kind
 * wraps a kind-0 instance in a Section.
 */
package app.finance.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.finance.ui4.formatCurrency
import com.melvaza.churchos.finance.model.StewardshipQrResult

class StewardshipQrSummary(val result: StewardshipQrResult, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    private val content: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (content as (Composer, Int) -> Unit).invoke(p2 as Composer, 1)
    }

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // Rows inside the form card
                LabeledRow("Imported", result.imported.toString())
                LabeledRow("Skipped", result.skipped.toString())
                LabeledRow("Total", formatCurrency(result.totalAmount, "MYR"))
            }
            else -> {
                // List item wrapping the form card
                Section { StewardshipQrSummary(result, 0).Content() }
            }
        }
    }
}
