/*
 * Renders a media collection: index 0 calls MediaImageComposables.MediaList and every other index
 * calls MediaRow. Both get the same items, title, navController and modifier, and the fixed value
 * v0.d_2.a0(3073).
 */
package app.post.ui;

import java.util.List;

import app.finance.ui4.MediaImageComposables;

public final class SectionContent implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final List items;
    public final String title;
    public final t2.j_2 navController;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The fifth argument i is ignored. The sixth, i2, becomes index: 0 selects MediaList, and any
     * other value, e.g. 1, selects MediaRow.
     */
    public SectionContent(List items, String title, t2.j_2 navController, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.index = i2;
        this.items = items;
        this.title = title;
        this.navController = navController;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                ((Number) obj2).intValue();
                MediaImageComposables.MediaList(items, title, navController, modifier, (androidx.compose.runtime.Composer) obj, v0.d_2.a0(3073));
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                MediaImageComposables.MediaRow(items, title, navController, modifier, (androidx.compose.runtime.Composer) obj, v0.d_2.a0(3073));
                return kotlin.Unit.INSTANCE;
        }
    }
}
