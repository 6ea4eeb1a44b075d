/*
 * Draws one full-width surface for a lazy list item, with a HeaderPlaceholder built from amount
 * and a variant number as its content. Kinds 0, 1 and 2 pass their own number, and any other kind
 * uses variant 3. Each branch has its own composable key and first checks whether Compose may skip
 * it.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.ArrowUpSurface
import app.compose.lambdas.ComposableLambdas

/**
 * amount is passed unchanged to the placeholder content. kind is fixed at construction and only
 * picks the branch.
 */
class PlaceholderItemLambda(
    val amount: Double,
    val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, intValue: Int): Unit {
        when (kind) {
            0 -> {
                // Skips only when bit 0x10 is set, bit 0x01 is clear and the composer is skipping.
                // For example, intValue 16 masks to 16 and skips, while 17 masks to 17 and draws.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ArrowUpSurface.iconSurface(
                        Modifier.fillMaxWidth(),
                        0.0f,
                        null,
                        ComposableLambdas.composable(1620107587, HeaderPlaceholder(amount, 0), composer),
                        composer, 3078, 6
                    )
                }
            }
            1 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ArrowUpSurface.iconSurface(
                        Modifier.fillMaxWidth(),
                        0.0f,
                        null,
                        ComposableLambdas.composable(606894856, HeaderPlaceholder(amount, 1), composer),
                        composer, 3078, 6
                    )
                }
            }
            2 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ArrowUpSurface.iconSurface(
                        Modifier.fillMaxWidth(),
                        0.0f,
                        null,
                        ComposableLambdas.composable(-1917174271, HeaderPlaceholder(amount, 2), composer),
                        composer, 3078, 6
                    )
                }
            }
            else -> {
                // Any kind outside 0 to 2, including negative values, lands here and renders
                // variant 3.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ArrowUpSurface.iconSurface(
                        Modifier.fillMaxWidth(),
                        0.0f,
                        null,
                        ComposableLambdas.composable(1955889463, HeaderPlaceholder(amount, 3), composer),
                        composer, 3078, 6
                    )
                }
            }
        }
        return Unit
    }
}
