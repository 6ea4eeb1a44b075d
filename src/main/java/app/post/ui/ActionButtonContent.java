/*
 * Composable content lambda that holds one action button's label, count, active flag, colour and
 * click handler. When Compose calls it with a Composer, it renders them through
 * FeedComposablesKt.showCountBadge.
 */
package app.post.ui;

import app.finance.ui4.FeedComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v0.d_2;
import androidx.compose.runtime.Composer;

public final class ActionButtonContent implements Function2 {
    public final String label;
    public final int count;
    public final boolean active;
    public final long color;
    public final Function0 onClick;

    public ActionButtonContent(String label, int count, boolean active, long color, Function0 onClick, int changed) {
        this.label = label;
        this.count = count;
        this.active = active;
        this.color = color;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only obj is read, as the Composer; obj2 is ignored, and the call always returns Unit.
        FeedComposablesKt.showCountBadge(label, count, active, color, onClick, (Composer) obj, d_2.a0(7));
        return Unit.INSTANCE;
    }
}
