/*
 * Coroutine body that maps a tab name to a FeedFilterState and selects it on the view model:
 * church to CHURCH, ministries to DEPARTMENTS, feed to FOR_YOU and saved to SAVED. create copies
 * the tab and view model into a new instance for each run. invoke runs the body at once, and it
 * does not suspend.
 */
package app.post.ui;

import app.feed.FeedFilterState;
import app.feed.PostFeedViewModel;

public final class TabSelectionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String tab;
    public final PostFeedViewModel viewModel;

    public TabSelectionEffect(String tab, PostFeedViewModel postFeedViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.tab = tab;
        this.viewModel = postFeedViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TabSelectionEffect(this.tab, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TabSelectionEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String tabName = this.tab;
        // Matching compares String.hashCode() values first and then confirms with equals, so a
        // different name with the same hash selects nothing. A null tab throws
        // NullPointerException here.
        int hashCode = tabName.hashCode();
        PostFeedViewModel postFeedViewModel = this.viewModel;
        // Unknown tab names leave the current selection unchanged
        switch (hashCode) {
            // Each case pairs a hash constant with the literal checked by equals. Renaming a tab
            // requires changing both, since a constant that no longer matches the literal's hash
            // makes that case unreachable for the new name.
            case -1361036889:
                if (tabName.equals("church")) {
                    postFeedViewModel.selectTab(FeedFilterState.CHURCH);
                }
                break;
            case -212097507:
                if (tabName.equals("ministries")) {
                    // The tab names do not match the enum names: ministries selects DEPARTMENTS
                    // and feed selects FOR_YOU. Matching is case-sensitive, so "Feed" selects
                    // nothing.
                    postFeedViewModel.selectTab(FeedFilterState.DEPARTMENTS);
                }
                break;
            case 3138974:
                if (tabName.equals("feed")) {
                    postFeedViewModel.selectTab(FeedFilterState.FOR_YOU);
                }
                break;
            case 109211271:
                if (tabName.equals("saved")) {
                    postFeedViewModel.selectTab(FeedFilterState.SAVED);
                }
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
