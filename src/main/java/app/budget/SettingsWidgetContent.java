/*
 * Supplies five shared composable bodies in one Function2 class, chosen by kind. invoke receives a
 * Composer and a changed-flags Number. When the low two bits of that number equal 2 and the
 * composer is skipping, it skips the group. Otherwise kind 0 draws a Back arrow icon, 1 the
 * empty-widgets footnote, 2 the reset title, 3 the restore message, and any other kind a
 * remove-circle icon in the critical colour. That last vector is built on first use and then
 * reused through RemoveCircleIconCache.
 */
package app.budget;

import app.finance.ui4.RemoveCircleIconCache;

import app.graphics.ImageVector;
import app.graphics.ImageVectorBuilder;
import app.graphics.ImageVectorDefaults;
import app.graphics.PathBuilder;

import app.ui.Localization;

import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;

import composition.Composer;

import functions.Function2;

import graphics.Color2;
import graphics.SolidColor;

import icons.ArrowBackIcon;

import lang.Unit;

import material.Icon;
import material.Text;

import modifiers.ModifierCompanion;

import text.TextStyle2;

import vectors.IconPaths;

public final class SettingsWidgetContent implements Function2 {
    /**
     * These names do not describe what each kind renders. restoreDialogContent (kind 0) draws the
     * Back icon, and resetDialogContent (kind 1) draws the no-active-widgets text.
     */
    public static final SettingsWidgetContent restoreDialogContent = new SettingsWidgetContent(0);
    public static final SettingsWidgetContent resetDialogContent = new SettingsWidgetContent(1);
    public static final SettingsWidgetContent resetTitleContent = new SettingsWidgetContent(2);
    public static final SettingsWidgetContent restoreMessageContent = new SettingsWidgetContent(3);
    public static final SettingsWidgetContent removeIconContent = new SettingsWidgetContent(4);


    /**
     * Read only by invoke's switch. Values 0 to 3 have their own branches, and anything else draws
     * the remove icon.
     */
    public final int kind;


    public SettingsWidgetContent(int step) {
        this.kind = step;
    }


    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        int kindBack = kind;
        switch (kindBack) {
            case 0: {
                Composer composer = (Composer) o;
                // Nothing changed and the composer may skip this group.
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The label comes from Localization and the tint from ColorTokens.getInk, both
                    // read through the composer. null is passed in the modifier position.
                    Icon.render(ArrowBackIcon.getImageVector(), Localization.text("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) o;
                // Same skip test in every branch. With o1 = 6, 6 & 3 = 2, so the group is skipped
                // if the composer is skipping. With o1 = 7, 7 & 3 = 3, so the text is always
                // rendered.
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String message = Localization.text("No active widgets. Enable widgets below to show them on your Home screen.",
                            composer);
                    TextStyle2 footnote = TextStyles.footnoteStyle;
                    long inkSoft = ColorTokens.getInkSoft(composer);
                    // The modifier chains two layout helpers over ModifierCompanion.INSTANCE, one
                    // given 1.0f and one given ThemeSpacing.medium. The text uses the soft ink
                    // colour and the footnote style.
                    Text.render(message,
                            androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.f(ModifierCompanion.INSTANCE,
                            1.0f), ThemeSpacing.medium), inkSoft, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footnote, composer,
                            48, 1572864, 65528);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the localized string is supplied. Every other argument is null or zero,
                    // so the text falls back on the callee's defaults.
                    Text.render(Localization.text("Reset to Church Defaults?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Text.render(Localization.text("This will restore the default widget set configured by your church administrators.",
                            composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131070);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon is built once and cached for later compositions.
                    ImageVector removeIcon = RemoveCircleIconCache.cached;
                    if (removeIcon == null) {
                        // The viewport is 24 by 24. The four curve calls trace a circle of radius
                        // 10 around (12, 12): from (12, 2) to (2, 12), (12, 22), (22, 12) and back
                        // to (12, 2). The relative lines after moveThenLine draw a 10 by 2 bar
                        // between y 11 and 13.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.RemoveCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = ImageVectorDefaults.fillType;
                        SolidColor fill = new SolidColor(Color2.black);
                        PathBuilder path = IconPaths.startAt(12.0f, 2.0f);
                        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        IconPaths.moveThenLine(path, 17.0f, 13.0f, 7.0f, 13.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(10.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        // The path is filled solid black. The colour shown on screen is the one
                        // passed to Icon.render below, which is ColorTokens.getCritical.
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                        removeIcon = builder.build();
                        // Stores the built vector, so the next time this kind renders it finds a
                        // non-null cache and skips the build.
                        RemoveCircleIconCache.cached = removeIcon;
                    }
                    Icon.render(removeIcon, Localization.text("Remove", composer), null, ColorTokens.getCritical(composer), composer, 0, 4);
                }
                return unit;
            }
        }
    }

}
