/*
 * Serves as a pointer-input block: for each gesture in the scope, it runs a
 * PettyCashGestureHandler built around the held view model.
 */
package app.finance.ui3

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

class PettyCashFlowCollector(
    val viewModel: F0.x_2
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitEachGesture(PettyCashGestureHandler(viewModel))
    }
}
