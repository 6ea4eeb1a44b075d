/*
 * Callback that passes a post to onSelect: index 0 through 5 hands over post.getId(), and any
 * other index hands over the whole OnePost object.
 */
package app.post.ui;

import com.melvaza.churchos.one.model.OnePost;

public final class PostIdAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final OnePost post;

    /**
     * The parameter order differs from the field order, with index last, so callers must pass it
     * third.
     */
    public PostIdAction(kotlin.jvm.functions.Function1 onSelect, OnePost post, int index) {
        this.index = index;
        this.onSelect = onSelect;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 5 behave the same: index 3 and index 5 both send the id. Index 6 or -1 falls
        // to default and sends the post itself, so onSelect must accept both kinds of argument if
        // both ranges are used.
        switch (index) {
            case 0:
                this.onSelect.invoke(this.post.getId());
                return kotlin.Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.post.getId());
                return kotlin.Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(this.post.getId());
                return kotlin.Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(this.post.getId());
                return kotlin.Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(this.post.getId());
                return kotlin.Unit.INSTANCE;
            case 5:
                this.onSelect.invoke(this.post.getId());
                return kotlin.Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.post);
                return kotlin.Unit.INSTANCE;
        }
    }
}
