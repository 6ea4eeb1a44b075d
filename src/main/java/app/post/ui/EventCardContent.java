/*
 * Forwards nine captured values and both flag words to PostDialogKt.showCreatePostDialog, together
 * with the Composer passed as the first argument. The Number second argument is read and dropped.
 * flags gets its lowest bit forced on by flags | 1 before going through v0.d_2.a0, while flags2 is
 * passed unchanged.
 */
package app.post.ui;

import app.feed.PostFeedViewModel;
import app.finance.ui4.PostDialogKt;
import com.melvaza.churchos.one.model.OneLinkedEvent;

public final class EventCardContent implements kotlin.jvm.functions.Function2 {
    public final PostFeedViewModel viewModel;
    public final String route;
    public final t2.j_2 navController;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final String title;
    public final String subtitle;
    public final OneLinkedEvent event;
    public final boolean showActions;
    public final int flags;
    public final int flags2;

    /**
     * Arguments are stored as given with no null checks, so any null reaches showCreatePostDialog
     * as is.
     */
    public EventCardContent(PostFeedViewModel viewModel, String route, t2.j_2 navController, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onDismiss, String title, String subtitle, OneLinkedEvent event, boolean showActions, int flags, int flags2) {
        this.viewModel = viewModel;
        this.route = route;
        this.navController = navController;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.title = title;
        this.subtitle = subtitle;
        this.event = event;
        this.showActions = showActions;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Argument order must match showCreatePostDialog's parameters. route, title and subtitle
        // are all Strings, so swapping them still compiles; the same holds for onBack and
        // onDismiss.
        PostDialogKt.showCreatePostDialog(viewModel, route, navController, onBack, onDismiss, title, subtitle, event, showActions, (androidx.compose.runtime.Composer) obj, v0.d_2.a0(flags | 1), flags2);
        return kotlin.Unit.INSTANCE;
    }
}
