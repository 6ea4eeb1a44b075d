/*
 * Click handler on a post detail view that first sets visibleState to false and then writes a
 * navigation target into targetState. Variant 0 targets the post itself, and any other variant
 * targets the post's author by id and name.
 */
package app.post.ui;

import androidx.compose.runtime.MutableState;

import com.melvaza.churchos.one.model.OnePostDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostDetailNavigation implements Function0 {
    public final int variant;
    public final OnePostDetail detail;
    public final MutableState visibleState;
    public final MutableState targetState;

    public PostDetailNavigation(OnePostDetail detail, MutableState visibleState, MutableState targetState, int variant) {
        this.variant = variant;
        this.detail = detail;
        this.visibleState = visibleState;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Both branches hide first and then set the target; only the kind of target
                    // differs between them.
                    visibleState.setValue(Boolean.FALSE);
                    // The "post" tag mirrors the "comment" tag used for comment targets and is
                    // paired with the detail's id.
                    PostTarget target = new PostTarget("post", detail.getId());
                    targetState.setValue(target);
                    return Unit.INSTANCE;
                }
            default:
                {
                    visibleState.setValue(Boolean.FALSE);
                    OneBlockTarget target = new OneBlockTarget(detail.getAuthor().getId(), detail.getAuthor().getName());
                    targetState.setValue(target);
                    return Unit.INSTANCE;
                }
        }
    }
}
