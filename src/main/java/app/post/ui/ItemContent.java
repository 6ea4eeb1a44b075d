/*
 * Forwards the captured title, navController, subtitle, both modifiers, elevation and enabled flag
 * to MediaImageComposables.MediaImage when invoked with a Composer. flags is passed with its
 * lowest bit set and flags2 unchanged.
 */
package app.post.ui;

import app.finance.ui4.MediaImageComposables;

public final class ItemContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final t2.j_2 navController;
    public final String subtitle;
    public final e1.j_2 modifier;
    public final androidx.compose.ui.Modifier contentModifier;
    public final float elevation;
    public final boolean enabled;
    public final int flags;
    public final int flags2;

    /**
     * The constructor stores every argument as given, in the same order it is later forwarded.
     */
    public ItemContent(String title, t2.j_2 navController, String subtitle, e1.j_2 modifier, androidx.compose.ui.Modifier contentModifier, float elevation, boolean enabled, int flags, int flags2) {
        this.title = title;
        this.navController = navController;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.elevation = elevation;
        this.enabled = enabled;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // title and subtitle are both Strings, so swapping them here would compile but show the
        // wrong text. Keep the order in step with MediaImage's parameters; e.g. flags 2 goes in as
        // 3.
        MediaImageComposables.MediaImage(title, navController, subtitle, modifier, contentModifier, elevation, enabled, (androidx.compose.runtime.Composer) obj, v0.d_2.a0(flags | 1), flags2);
        return kotlin.Unit.INSTANCE;
    }
}
