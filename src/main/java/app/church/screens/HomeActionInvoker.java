/*
 * Wraps a SessionViewModel and a no-argument callback as a two-argument composable lambda that
 * calls BaptismScreens.CapturesScreen with them and returns Unit. Both branches of the index
 * switch make the same call, so every index renders the same screen.
 */
package app.church.screens;

import app.finance.ui4.BaptismScreens;
import app.notifications.SessionViewModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class HomeActionInvoker implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final SessionViewModel action;
    public final kotlin.jvm.functions.Function0 onDone;

    public HomeActionInvoker(SessionViewModel sessionViewModel, kotlin.jvm.functions.Function0 actionCallback, int i, int i2) {
        this.index = i2;
        this.action = sessionViewModel;
        this.onDone = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming int argument is unboxed but not used; the flags passed on come from
                // v0.d_2.a0(49) instead.
                int flags = v0.d_2.a0(49);
                BaptismScreens.CapturesScreen(this.action, this.onDone, composer, flags);
                return Unit.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags2 = v0.d_2.a0(49);
                BaptismScreens.CapturesScreen(this.action, this.onDone, composer2, flags2);
                return Unit.a;
        }
    }
}
