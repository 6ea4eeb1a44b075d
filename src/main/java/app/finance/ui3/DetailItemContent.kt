/*
 * Renders one lazy-list row of a detail screen, choosing its content by the kind fixed at
 * construction: kind 0 wraps a DetailCardContent lambda in a full-width ArrowUpSurface.Panel, kind
 * 1 feeds ProgressComposables.LoadingContent, and every other kind feeds RecheckButton. The two
 * loading branches each remember a suspend loader and a DeferredCallAction across recompositions,
 * so the child receives the same instances until the view model or index changes. The remember
 * steps run in a fixed order on every composition that is not skipped, because their slots are
 * matched by position inside their groups.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.lambdas.ComposableLambdas
import app.finance.ui.DetailCardContent
import app.finance.viewmodel.BankTransactionService
import app.ui.ArrowUpSurface
import app.finance.ui4.ProgressComposables
import app.finance.ui4.RecheckButton

internal class DetailItemContent(
    private val viewModel: BankTransactionService,
    private val index: Int,
    private val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // When the masked flag bits equal 16 and the composer allows skipping, the whole body is
        // skipped and the previous output is kept.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> ArrowUpSurface.Panel(
                Modifier.fillMaxWidth(1.0f),
                0.0f,
                null,
                ComposableLambdas.rememberComposableLambda(1605402296, DetailCardContent(viewModel, index, 2), composer),
                composer,
                3078,
                6
            )
            1 -> {
                composer.startReplaceGroup(1571931709)
                // The loader depends only on the view model, so it survives index changes;
                // Composer.Empty marks the first composition, when nothing has been stored yet.
                val loaderChanged = composer.changedInstance(viewModel)
                var loader = composer.rememberedValue()
                if (loaderChanged || loader === Composer.Empty) {
                    loader = LoadAccountsCoroutine(viewModel, null)
                    composer.updateRememberedValue(loader)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1571933209)
                // The non-short-circuit or makes both keys be checked and stored each time; for
                // example, if the index goes from 3 to 4 with the same view model, the loader is
                // kept and the action is rebuilt with index 4.
                val actionChanged = composer.changedInstance(viewModel) or composer.changed(index)
                var action = composer.rememberedValue()
                if (actionChanged || action === Composer.Empty) {
                    action = DeferredCallAction(viewModel, index, 1)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceGroup()
                ProgressComposables.LoadingContent(0, action as () -> Unit, loader as suspend () -> Unit, composer)
            }
            else -> {
                composer.startReplaceGroup(1571937979)
                val loaderChanged = composer.changedInstance(viewModel)
                var loader = composer.rememberedValue()
                if (loaderChanged || loader === Composer.Empty) {
                    loader = LoadBatchCoroutine(viewModel, null)
                    composer.updateRememberedValue(loader)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1571939417)
                val actionChanged = composer.changedInstance(viewModel) or composer.changed(index)
                var action = composer.rememberedValue()
                if (actionChanged || action === Composer.Empty) {
                    action = DeferredCallAction(viewModel, index, 2)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceGroup()
                RecheckButton(0, action as () -> Unit, loader as suspend () -> Unit, composer)
            }
        }
    }
}
