/*
 * Composable content lambda for an icon button with a label, modifier and click handler. Variant 0
 * renders FeedComposablesKt.ActionIconButton and any other variant renders
 * BibleStudyScreens.ActionButton, both with the same argument order.
 */
package app.post.ui;

import app.finance.ui4.BibleStudyScreens;
import app.finance.ui4.FeedComposablesKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;

import v0.d_2;
import androidx.compose.runtime.Composer;

public final class ToggleContent implements Function2 {
    public final int variant;
    public final ImageVector icon;
    public final String label;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * This overload takes modifier before onClick and selects variant 1, the ActionButton
     * renderer.
     */
    public ToggleContent(ImageVector icon, String label, Modifier modifier, Function0 onClick, int changed) {
        this.variant = 1;
        this.icon = icon;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    /**
     * This overload takes onClick before modifier and selects variant 0; parameter order alone
     * decides which renderer is used.
     */
    public ToggleContent(ImageVector icon, String label, Function0 onClick, Modifier modifier, int changed) {
        this.variant = 0;
        this.icon = icon;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is ignored; only obj is used, as the Composer.
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                FeedComposablesKt.ActionIconButton(d_2.a0(49), modifier, onClick, icon, label, composer);
                return Unit.INSTANCE;
            default:
                BibleStudyScreens.ActionButton(d_2.a0(49), modifier, onClick, icon, label, composer);
                return Unit.INSTANCE;
        }
    }
}
