/*
 * Content lambda with two variants. Each builds or reuses a SubmitAction callback and passes it as
 * the first argument to G2_2.k, along with a shared content lambda. Variant 0 builds SubmitAction
 * with last argument 1 and passes ComposableSingletonsSub.lambdaC. Any other variant uses last
 * argument 2 and ComposableSingletonsSettings.lambdaE. The callback captures viewModel, route and
 * routeState.
 */
package app.post.ui;

import app.feed.PostFeedViewModel;
import r0.G2_2;

public final class PostLinkContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final PostFeedViewModel viewModel;
    public final String route;
    public final androidx.compose.runtime.MutableState routeState;

    public PostLinkContent(PostFeedViewModel viewModel, String route, androidx.compose.runtime.MutableState routeState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.route = route;
        this.routeState = routeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the second argument equal 2 (e.g. 6 & 3 = 2) and
                // composer.D() returns true, only composer.Q() runs. Any other bit pattern, e.g. 3
                // or 0, goes to the else branch.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    composer.W(-1132461040);
                    boolean changedViewModel = composer.i(viewModel);
                    // The non-short-circuit | means composer.i and composer.g are each called on
                    // every pass; with || the second call would be skipped whenever the first
                    // returned true.
                    boolean changed = composer.g(route) | changedViewModel;
                    Object updater = composer.M();
                    // A new SubmitAction is made when either check is true or composer.M() returns
                    // Composer.Companion.getEmpty(); otherwise the object from composer.M() is
                    // reused. routeState is not checked, so a new routeState with the same
                    // viewModel and route does not rebuild the callback.
                    if (changed || updater == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        updater = new SubmitAction(viewModel, route, routeState, 1);
                        composer.g0(updater);
                    }
                    // The cast assumes the object from composer.M() is a Function0, which holds
                    // when it was a SubmitAction stored by the branch above.
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) updater;
                    composer.q(false);
                    G2_2.k(onClick, null, false, null, null, null, ComposableSingletonsSub.lambdaC, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    // Mirrors case 0 but with its own composer.W constant, SubmitAction last
                    // argument 2 and ComposableSingletonsSettings.lambdaE as content.
                    composer2.W(792271202);
                    boolean changedViewModel2 = composer2.i(viewModel);
                    boolean changed2 = composer2.g(route) | changedViewModel2;
                    Object updater2 = composer2.M();
                    if (changed2 || updater2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        updater2 = new SubmitAction(viewModel, route, routeState, 2);
                        composer2.g0(updater2);
                    }
                    kotlin.jvm.functions.Function0 onClick2 = (kotlin.jvm.functions.Function0) updater2;
                    composer2.q(false);
                    G2_2.k(onClick2, null, false, null, null, null, ComposableSingletonsSettings.lambdaE, composer2, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
