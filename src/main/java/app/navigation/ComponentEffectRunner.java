/*
 * Turns one SessionViewModel into a Compose two-argument content lambda that renders a single
 * screen. invoke takes a Composer and an Integer, picks a branch by id, and calls one of several
 * screen composables with the stored view model and that Composer. Every branch passes the same
 * flag value, v0.d_2.a0(1), so the branches differ only in which composable they call. The view
 * model and id are final and set once, so an instance always renders the same screen however often
 * Compose re-invokes it.
 */
package app.navigation;

import app.notifications.SessionViewModel;

import app.ui.AuthNavGraph;
import app.ui.AuthGateKt;
import app.ui.AuthStatusScreen;

import app.finance.ui4.MemberScreens;
import app.finance.ui4.FinanceScreens;
import app.finance.ui4.AuthScreenHost;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentEffectRunner implements Function2 {
    /**
     * Selects the branch in invoke. Ids 0 to 9 have their own cases; any other value, including a
     * negative one, falls to the default and calls AuthScreenHost.AuthContent, as id 9 does.
     */
    public final int id;
    /**
     * The only value, besides the Composer, that every branch hands to its composable.
     */
    public final SessionViewModel viewModel;

    public ComponentEffectRunner(SessionViewModel sessionViewModel, int changed, int id) {
        this.id = id;
        this.viewModel = sessionViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int $changed1;
        Composer composer;
        // In every branch rawComposer must be a Composer and rawChanged a non-null Integer, or the
        // cast or the unboxing throws before anything is rendered.
        switch (this.id) {
            case 0:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // The flag is built from the constant 1 alone, so it is the same on every call.
                $changed1 = v0.d_2.a0(1);
                AuthNavGraph.AuthNavigation(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                AuthGateKt.AuthGate(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                AuthStatusScreen.AuthStatusContent(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                // Ids 3, 4 and 5 all call MemberScreens.AuthRouter, so they render identically.
                MemberScreens.AuthRouter(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                MemberScreens.AuthRouter(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                MemberScreens.AuthRouter(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                FinanceScreens.AuthGate(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                // Ids 7 and 8 both render FinanceScreens.MemberScreen.
                FinanceScreens.MemberScreen(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 8:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                FinanceScreens.MemberScreen(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                // Id 9 and the default branch both call AuthScreenHost.AuthContent.
                AuthScreenHost.AuthContent(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
            default:
                composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                $changed1 = v0.d_2.a0(1);
                AuthScreenHost.AuthContent(this.viewModel, composer, $changed1);
                return Unit.INSTANCE;
        }
    }
}
