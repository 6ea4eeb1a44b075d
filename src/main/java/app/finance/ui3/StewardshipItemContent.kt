/*
 * Renders one row of a lazy list of stewardship config items. For the given index it fetches the
 * item and remembers a click action tied to that item and the four shared state holders. It then
 * shows the item's content inside a full-width clickable surface. The two variants differ only in
 * the variant number passed to SelectConfigItemAction and StewardshipConfigItemContent.
 */
package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.ArrowUpSurface
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

// Lazy-list row content: a full-width clickable surface for one stewardship config item.
class StewardshipItemContent(
    private val items: List<StewardshipConfigItem>,
    private val selected: MutableState<Any?>,
    private val isFund: MutableState<Any?>,
    private val nameInput: MutableState<Any?>,
    private val descriptionInput: MutableState<Any?>,
    private val variant: Int,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Wrapping Content in a composable lambda lets invoke pass the Composer and change flags
     * through the calling convention that the Compose compiler gives composable lambdas.
     */
    private val content: @Composable (LazyItemScope, Int) -> Unit = { scope, index -> Content(scope, index) }

    /**
     * The lazy list calls this with the item scope, the row index, and Compose's composer and
     * change flags, which are passed on unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as (LazyItemScope, Int, Composer, Int) -> Unit).invoke(scope, index, composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                // The index must lie within items, or this lookup throws.
                val item = items[index]
                val modifier = Modifier.fillMaxWidth(1.0f)
                // A new action is built only when item differs. Otherwise the stored action is
                // reused across recompositions.
                val onClick = remember(item) {
                    SelectConfigItemAction(
                        item,
                        selected,
                        isFund,
                        nameInput,
                        descriptionInput,
                        0
                    )
                }
                ArrowUpSurface.iconSurface(
                    modifier.clickable(onClick = onClick as () -> Unit),
                ) { StewardshipConfigItemContent(item, 0)() }
                return
            }

            else -> {
                // Every variant other than 0 takes this branch and passes 1 onward.
                val item = items[index]
                val modifier = Modifier.fillMaxWidth(1.0f)
                val onClick = remember(item) {
                    SelectConfigItemAction(
                        item,
                        selected,
                        isFund,
                        nameInput,
                        descriptionInput,
                        1
                    )
                }
                ArrowUpSurface.iconSurface(
                    modifier.clickable(onClick = onClick as () -> Unit),
                ) { StewardshipConfigItemContent(item, 1)() }
                return
            }
        }
    }
}
