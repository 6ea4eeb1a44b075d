/*
 * Composable content lambda for one post card that carries the post, viewer id, image loader,
 * three flags and eight callbacks. Variant 0 renders OnePostComponents.PostCard and any other
 * variant renders FeedComposablesKt.FeedPostCard, with identical arguments. The two constructors
 * differ only in parameter order, and that order is how a caller selects the variant.
 */
package app.post.ui;

import app.finance.ui4.FeedComposablesKt;
import app.finance.ui4.OnePostComponents;

import com.melvaza.churchos.one.model.OnePost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t2.j_2;

import v0.d_2;
import androidx.compose.runtime.Composer;

public final class PostCardContent implements Function2 {
    public final int variant;
    public final OnePost post;
    public final String currentUserId;
    public final j_2 imageLoader;
    public final boolean isLiked;
    public final Function0 onClick;
    public final boolean isOwner;
    public final boolean showActions;
    public final Function0 onLikeClick;
    public final Function1 onReact;
    public final Function0 onCommentClick;
    public final Function0 onShareClick;
    public final Function0 onAuthorClick;
    public final Function0 onMenuClick;
    public final Function0 onDismiss;
    /**
     * Changed bits from the caller; invoke ORs in 1 before forwarding them, so 6 becomes 7 and 7
     * stays 7.
     */
    public final int changed;

    /**
     * This overload takes isOwner before onClick and onReact before onLikeClick; that parameter
     * order alone selects variant 0 and the PostCard renderer.
     */
    public PostCardContent(OnePost post, String currentUserId, j_2 imageLoader, boolean isLiked, boolean isOwner, Function0 onClick, Function1 onReact, Function0 onLikeClick, boolean showActions, Function0 onCommentClick, Function0 onShareClick, Function0 onAuthorClick, Function0 onMenuClick, Function0 onDismiss, int changed) {
        this.variant = 0;
        this.post = post;
        this.currentUserId = currentUserId;
        this.imageLoader = imageLoader;
        this.isLiked = isLiked;
        this.isOwner = isOwner;
        this.onClick = onClick;
        this.onReact = onReact;
        this.onLikeClick = onLikeClick;
        this.showActions = showActions;
        this.onCommentClick = onCommentClick;
        this.onShareClick = onShareClick;
        this.onAuthorClick = onAuthorClick;
        this.onMenuClick = onMenuClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    /**
     * This overload takes onClick before isOwner, with both flags ahead of onLikeClick and
     * onReact; it selects variant 1, the feed renderer.
     */
    public PostCardContent(OnePost post, String currentUserId, j_2 imageLoader, boolean isLiked, Function0 onClick, boolean isOwner, boolean showActions, Function0 onLikeClick, Function1 onReact, Function0 onCommentClick, Function0 onShareClick, Function0 onAuthorClick, Function0 onMenuClick, Function0 onDismiss, int changed) {
        this.variant = 1;
        this.post = post;
        this.currentUserId = currentUserId;
        this.imageLoader = imageLoader;
        this.isLiked = isLiked;
        this.onClick = onClick;
        this.isOwner = isOwner;
        this.showActions = showActions;
        this.onLikeClick = onLikeClick;
        this.onReact = onReact;
        this.onCommentClick = onCommentClick;
        this.onShareClick = onShareClick;
        this.onAuthorClick = onAuthorClick;
        this.onMenuClick = onMenuClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is never read; only obj is used, as the Composer.
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                // Both renderers take the changed bits first, then the eight callbacks, the post,
                // viewer id, image loader and Composer, and the three flags last. Both calls must
                // stay in step if either signature changes.
                OnePostComponents.PostCard(d_2.a0(changed | 1), onClick, onLikeClick, onCommentClick, onShareClick, onAuthorClick, onMenuClick, onDismiss, onReact, post, currentUserId, imageLoader, composer, isLiked, isOwner, showActions);
                return Unit.INSTANCE;
            default:
                FeedComposablesKt.FeedPostCard(d_2.a0(changed | 1), onClick, onLikeClick, onCommentClick, onShareClick, onAuthorClick, onMenuClick, onDismiss, onReact, post, currentUserId, imageLoader, composer, isLiked, isOwner, showActions);
                return Unit.INSTANCE;
        }
    }
}
