/*
 * Composable content lambda for a count item that carries an icon, label, count, active flag,
 * colour and click handler. Variant 0 renders it with OnePostComponents.ActionCount, and every
 * other value renders it with PostDetailKt.CountLabel, passing the same arguments in the same
 * order.
 */
package app.post.ui;

import app.finance.ui4.OnePostComponents;
import app.finance.ui4.PostDetailKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;

import v0.d_2;
import androidx.compose.runtime.Composer;

public final class FeedItemContent implements Function2 {
    public final int variant;
    public final ImageVector icon;
    public final String label;
    public final int count;
    public final boolean active;
    public final long color;
    public final Function0 onClick;

    public FeedItemContent(ImageVector icon, String label, int count, boolean active, long color, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.label = label;
        this.count = count;
        this.active = active;
        this.color = color;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only obj is cast to the Composer; obj2 is never read.
        Composer composer = (Composer) obj;
        // Any variant other than 0, not only 1, falls through to CountLabel.
        switch (variant) {
            case 0:
                OnePostComponents.ActionCount(icon, label, count, active, color, onClick, composer, d_2.a0(49));
                return Unit.INSTANCE;
            default:
                PostDetailKt.CountLabel(icon, label, count, active, color, onClick, composer, d_2.a0(49));
                return Unit.INSTANCE;
        }
    }
}
