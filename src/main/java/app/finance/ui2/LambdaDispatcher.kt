/*
 * A single callable object stands in for many two-argument callbacks, and the kind fixed at
 * construction picks which one each call runs. Depending on the kind, a call renders a composable,
 * builds a string key, writes bytes to a file, or combines coroutine context elements. Rendering
 * branches take the Composer from the first argument and return Unit, while key branches read only
 * the second argument.
 */
package app.finance.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.PlaceholderContent
import app.finance.ui3.StatusContent
import app.screens.DetailContent
import app.screens.ListEntry
import app.finance.ui4.OverviewContent
import app.ui.PrimaryContent
import app.ui.SecondaryContent
import app.ui.SummaryContent
import com.melvaza.churchos.finance.model.BankTransactionRow
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext

/** Several two-argument callbacks sharing one class; [kind] selects which one runs. */
internal class LambdaDispatcher(val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The first integer is discarded, so this builds the same dispatcher as the primary
     * constructor.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Every cast is unchecked, so an argument of the wrong type makes the call throw
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            PrimaryContent(updateChangedFlags(1), first as Composer)
            Unit
        }
        1 -> {
            SecondaryContent(updateChangedFlags(1), first as Composer)
            Unit
        }
        2 -> {
            SummaryContent(updateChangedFlags(1), first as Composer)
            Unit
        }
        // A null second argument gives just "sub-", and "abc" gives "sub-abc".
        3 -> "sub-" + ((second as String?) ?: "")
        // Unlike kind 3, a null second argument makes this cast throw instead of producing an
        // empty suffix.
        4 -> "code-" + (second as String)
        5 -> "cat-" + (second as String)
        // Three kinds share one rule, returning the entry's id as its key.
        6, 7, 8 -> (second as ListEntry).id
        9 -> {
            OverviewContent(updateChangedFlags(1), first as Composer)
            Unit
        }
        10 -> (second as BankTransactionRow).id
        11 -> {
            DetailContent(updateChangedFlags(1), first as Composer)
            Unit
        }
        // Callbacks that ignore both strings.
        12, 13, 14, 15, 16, 17, 18, 19 -> Unit
        20 -> {
            val target = first as File
            val bytes = second as ByteArray
            // Flush the bytes to the device before closing.
            FileOutputStream(target).use { stream ->
                stream.write(bytes)
                stream.fd.sync()
            }
            Unit
        }
        21 -> {
            StatusContent(updateChangedFlags(1), first as Composer)
            Unit
        }
        22, 23 -> {
            PlaceholderContent(updateChangedFlags(1), first as Composer)
            Unit
        }
        24 -> {
            val acc = first as String
            val element = second as CoroutineContext.Element
            // Builds the comma-separated text one element at a time: "" with A gives "A", then "A"
            // with B gives "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        else -> {
            // Merges one element into the accumulated context, keeping the interceptor last.
            (first as CoroutineContext) + (second as CoroutineContext.Element)
        }
    }
}
