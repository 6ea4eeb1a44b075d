/*
 * Disposable-effect result whose dispose does nothing, for effects that need no cleanup.
 */
package app.finance.ui3;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyCallback implements DisposableEffectResult {
    public EmptyCallback() {
    }

    @Override
    public final void dispose() {
    }
}
