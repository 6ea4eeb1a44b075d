/*
 * Callback that writes a value derived from the post into one MutableState, with kind choosing
 * what is written: a toggled id set, the post id, a PostTarget, or a OneBlockTarget built from the
 * author. The caller must pair each kind with a state holding the matching value type, because
 * kind 0 casts the current value to Set.
 */
package app.post.ui;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.one.model.OnePost;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class PostStateAction implements Function0 {
    public final MutableState state;
    public final OnePost post;
    /**
     * 0 toggles, 1 to 3 store the id, 4 stores a PostTarget, and any other value takes the default
     * branch.
     */
    public final int kind;

    public PostStateAction(OnePost post, MutableState state, int kind) {
        this.kind = kind;
        this.post = post;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Toggle the post's id in the set.
                MutableState states = state;
                Set set = (Set) states.getValue();
                OnePost posts = post;
                // Example: with {"a"} and post id "a", the state becomes {}; with post id "b", it
                // becomes {"a", "b"}. A new set is stored each time rather than the old one being
                // changed.
                states.setValue(set.contains(posts.getId()) ? SetsKt.minus((Set) states.getValue(), posts.getId()) : SetsKt.plus((Set) states.getValue(), posts.getId()));
                return Unit.INSTANCE;
            }
            case 1: {
                String id = post.getId();
                state.setValue(id);
                return Unit.INSTANCE;
            }
            case 2: {
                String id = post.getId();
                state.setValue(id);
                return Unit.INSTANCE;
            }
            case 3: {
                String id = post.getId();
                state.setValue(id);
                return Unit.INSTANCE;
            }
            case 4: {
                PostTarget target = new PostTarget("post", post.getId());
                state.setValue(target);
                return Unit.INSTANCE;
            }
            default: {
                // Kinds 5 and up, and negative kinds, land here and store the author's id and
                // name.
                OneBlockTarget target = new OneBlockTarget(post.getAuthor().getId(), post.getAuthor().getName());
                state.setValue(target);
                return Unit.INSTANCE;
            }
        }
    }
}
