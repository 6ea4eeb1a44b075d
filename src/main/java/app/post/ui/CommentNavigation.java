/*
 * Click handler for a comment that writes a navigation target into a shared MutableState. Variant
 * 0 points the target at the comment itself; any other variant points it at the comment's author.
 * Whatever reads targetState then decides what to show.
 */
package app.post.ui;

import androidx.compose.runtime.MutableState;

import com.melvaza.churchos.one.model.OneComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentNavigation implements Function0 {
    public final int variant;
    public final OneComment comment;
    public final MutableState targetState;

    public CommentNavigation(OneComment comment, MutableState targetState, int variant) {
        this.variant = variant;
        this.comment = comment;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The target pairs the "comment" tag with the comment's id, while the author
                    // branch passes the author's id and display name instead.
                    PostTarget target = new PostTarget("comment", comment.getId());
                    targetState.setValue(target);
                    return Unit.INSTANCE;
                }
            default:
                {
                    OneBlockTarget target = new OneBlockTarget(comment.getAuthor().getId(), comment.getAuthor().getName());
                    targetState.setValue(target);
                    return Unit.INSTANCE;
                }
        }
    }
}
