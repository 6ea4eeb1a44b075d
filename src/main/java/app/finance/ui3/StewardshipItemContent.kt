package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.compose.lambdas.ComposableLambdas
import app.ui.ArrowUpSurface
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

// Lazy-list row content: a full-width clickable surface for one stewardship config item.
class StewardshipItemContent(
    private val items: List<StewardshipConfigItem>,
    private val firstSelectionState: MutableState<Any?>,
    private val secondSelectionState: MutableState<Any?>,
    private val thirdSelectionState: MutableState<Any?>,
    private val fourthSelectionState: MutableState<Any?>,
    private val variant: Int,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, v0.o_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: v0.o_2, changed: Int) {
        when (variant) {
            0 -> {
                var dirty = changed
                // Bits 2 and 4 describe scope; they are computed only when the caller passed
                // neither.
                if (changed and 6 == 0) {
                    dirty = changed or if (composer.g(scope)) 4 else 2
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or if (composer.e(index)) 32 else 16
                }
                // 0x93 is 147 and 146 is 128+16+2. Skipping requires bit 0 clear and bits 1, 4 and
                // 7 set, which means scope and index were not flagged as changed.
                if (dirty and 0x93 == 146 && composer.D()) {
                    composer.Q()
                    return
                }
                val item = items[index]
                composer.W(-612960336)
                val modifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
                composer.W(1227154254)
                val itemChanged = composer.g(item)
                var onClick = composer.M()
                // A new action is built only when item differs or the stored value equals
                // v0.l_2.a. Otherwise the stored action is reused across recompositions.
                if (itemChanged || onClick == v0.l_2.a) {
                    val action = SelectConfigItemAction(
                        item,
                        firstSelectionState,
                        secondSelectionState,
                        thirdSelectionState,
                        fourthSelectionState,
                        0
                    )
                    composer.g0(action)
                    onClick = action
                }
                composer.q(false)
                ArrowUpSurface.iconSurface(
                    modifier.clickable(onClick = onClick as () -> Unit), 0.0f,
                    null,
                    ComposableLambdas.composableLambda(-618645602, StewardshipConfigItemContent(item, 0), composer),
                    composer, 3072, 6
                )
                composer.q(false)
                return
            }

            else -> {
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or if (composer.g(scope)) 4 else 2
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or if (composer.e(index)) 32 else 16
                }
                if (dirty and 0x93 == 146 && composer.D()) {
                    composer.Q()
                    return
                }
                val item = items[index]
                composer.W(-612688869)
                val modifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
                composer.W(1227162914)
                val itemChanged = composer.g(item)
                var onClick = composer.M()
                if (itemChanged || onClick == v0.l_2.a) {
                    val action = SelectConfigItemAction(
                        item,
                        firstSelectionState,
                        secondSelectionState,
                        thirdSelectionState,
                        fourthSelectionState,
                        1
                    )
                    composer.g0(action)
                    onClick = action
                }
                composer.q(false)
                ArrowUpSurface.iconSurface(
                    modifier.clickable(onClick = onClick as () -> Unit), 0.0f,
                    null,
                    ComposableLambdas.composableLambda(-1607345835, StewardshipConfigItemContent(item, 1), composer),
                    composer, 3072, 6
                )
                composer.q(false)
                return
            }
        }
    }
}
