package app.post.ui;

import com.melvaza.churchos.one.model.OnePost;

/**
 * Indexes 0 to 5 send the post's id to onSelect. Any other index sends the whole OnePost, so
 * onSelect must accept whichever form its index implies.
 */
public final class PostIdAction implements J6.a_2 {
    public final int index;
    public final J6.c_2 onSelect;
    public final OnePost post;

    public PostIdAction(J6.c_2 onSelect, OnePost post, int i) {
        this.index = i;
        this.onSelect = onSelect;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                this.onSelect.invoke(this.post.getId());
                return v6.E_2.a;
            case 1:
                this.onSelect.invoke(this.post.getId());
                return v6.E_2.a;
            case 2:
                this.onSelect.invoke(this.post.getId());
                return v6.E_2.a;
            case 3:
                this.onSelect.invoke(this.post.getId());
                return v6.E_2.a;
            case 4:
                this.onSelect.invoke(this.post.getId());
                return v6.E_2.a;
            case 5:
                this.onSelect.invoke(this.post.getId());
                return v6.E_2.a;
            default:
                // Reached for negative indexes and for any index above 5.
                this.onSelect.invoke(this.post);
                return v6.E_2.a;
        }
    }
}
