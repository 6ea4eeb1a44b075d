/*
 * Renders one of three status fragments selected by kind. Kind 0 is a line joining the unreviewed
 * and starred counts, kind 1 a title for an import review, and any other kind a filled or outline
 * star. The same countState field holds a Number for kinds 0 and 2 and a List for kind 1, so
 * callers must pair each kind with the matching state type or get a ClassCastException. Each
 * branch applies the usual low-bits skip check on the flags before drawing.
 */
package app.finance.ui3;

import com.melvaza.churchos.R;

import app.compose.runtime.Composer;
import app.compose.runtime.MutableState;
import app.compose.material.Text;
import app.compose.ui.ModifierCompanion;
import app.compose.util.GroupedResources;
import app.finance.ui4.ReceiptDialogs;
import app.finance.ui4.ReceiptUtilsKt;
import app.finance.ui4.StringResources;
import app.functions.Function2;
import app.graphics.Color2;
import app.graphics.SolidColor;
import app.graphics.paths.PathSteps;
import app.graphics.ImageVector;
import app.graphics.ImageVectorBuilder;
import app.graphics.ImageVectorDefaults;
import app.graphics.PathBuilder;
import app.collections.ArrayBuilder;
import app.collections.CollectionUtils;
import app.compose.material.Icon;
import app.ui.text.TextStyle2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import androidx.compose.foundation.layout.a_2;
import java.util.List;
import kotlin.Unit;

public final class StatusContent implements Function2 {
    public final int kind;
    public final int count;
    public final MutableState countState;

    /**
     * The first int is count and the last is kind. For example, StatusContent(3, state, 0) draws
     * the counts line with an unreviewed count of 3.
     */
    public StatusContent(int i, MutableState mutableState, int i2) {
        this.kind = i2;
        this.count = i;
        this.countState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each conditional resource lookup sits in its own replace group, so the
                    // composer sees a matching start and end pair here whether or not the string
                    // is requested.
                    composer.startReplaceGroup(38857840);
                    // count is fixed at construction, so this part changes only when a new
                    // StatusContent is created. The starred part below follows countState instead.
                    String string = this.count > 0 ? StringResources.stringResource(R.string.unreviewed_count, new Object[]{Integer.valueOf(this.count)}, composer) : null;
                    composer.endGroup(false);
                    composer.startReplaceGroup(38861094);
                    // Here countState must hold a Number. It is read once for the test and again
                    // as the format argument.
                    String string2 = ((Number) this.countState.getValue()).intValue() > 0 ? StringResources.stringResource(R.string.starred_count, new Object[]{Integer.valueOf(((Number) this.countState.getValue()).intValue())}, composer) : null;
                    composer.endGroup(false);
                    // The non-null parts are joined with a single space. A part is null whenever its
                    // count is zero or negative.
                    String[] parts = string == null ? (string2 == null ? new String[0] : new String[]{string2}) : (string2 == null ? new String[]{string} : new String[]{string, string2});
                    // For example, count 2 with a starred value of 0 renders just the unreviewed
                    // text. When both are zero, an empty list reaches joinToString.
                    Text.render(CollectionUtils.joinToString(ArrayBuilder.listOf(parts), " ", null, null, null, 62), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    String title;
                    // Here countState must hold a List. Its emptiness, not count, picks the title,
                    // and count is used only as the format argument of the done title.
                    if (((List) this.countState.getValue()).isEmpty()) {
                        composer2.startReplaceGroup(-807544327);
                        title = StringResources.stringResource(R.string.import_review_done_title, new Object[]{Integer.valueOf(this.count)}, composer2);
                        composer2.endGroup(false);
                    } else {
                        // The non-empty case calls groupedStringResource with the group key
                        // -807542070 and the resource id, instead of an explicit start and end
                        // group pair here.
                        title = GroupedResources.groupedStringResource(composer2, -807542070, R.string.import_review_empty_title, composer2, false);
                    }
                    TextStyle2 textStyle2 = TextStyles.counterStyle;
                    long inkSoft = ColorTokens.getInkSoft(composer2);
                    // Both titles share the counter style, the soft ink colour and a modifier from
                    // a_2.m with ThemeSpacing.rowSpacing.
                    Text.render(title, a_2.m(ModifierCompanion.instance, ThemeSpacing.rowSpacing), inkSoft, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer2, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    ImageVector icon;
                    // The filled star is drawn when the state value reaches count. With count 3, a
                    // state of 3 or 4 gives the filled icon and a state of 2 the outline.
                    if (((Number) this.countState.getValue()).intValue() >= this.count) {
                        icon = ReceiptUtilsKt.getStarIcon();
                    } else {
                        // Outline star, built once and cached
                        icon = ReceiptDialogs.starBorderIcon;
                        // ReceiptDialogs.starBorderIcon is a shared static. The vector is built on
                        // the first outline request, and each later request that finds it non-null
                        // reuses it.
                        if (icon == null) {
                            // The vector is named Filled.StarBorder, with 24 by 24 size and
                            // viewport, and one path filled with a SolidColor of Color2.black.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.StarBorder", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = ImageVectorDefaults.defaultFillType;
                            SolidColor fill = new SolidColor(Color2.black);
                            PathBuilder path = new PathBuilder(0);
                            // The path has two subpaths. Each ends with PathSteps.finish, whose
                            // last two arguments repeat that subpath's starting point: 22, 9.24
                            // for the first and 12, 15.4 for the second.
                            path.moveTo(22.0F, 9.24F);
                            path.lineToRelative(-7.19F, -0.62F);
                            path.lineTo(12.0F, 2.0F);
                            path.lineTo(9.19F, 8.63F);
                            path.lineTo(2.0F, 9.24F);
                            path.lineToRelative(5.46F, 4.73F);
                            path.lineTo(5.82F, 21.0F);
                            path.lineTo(12.0F, 17.27F);
                            path.lineTo(18.18F, 21.0F);
                            PathSteps.finish(path, -1.63F, -7.03F, 22.0F, 9.24F);
                            path.moveTo(12.0F, 15.4F);
                            path.lineToRelative(-3.76F, 2.27F);
                            path.lineToRelative(1.0F, -4.28F);
                            path.lineToRelative(-3.32F, -2.88F);
                            path.lineToRelative(4.38F, -0.38F);
                            path.lineTo(12.0F, 6.1F);
                            path.lineToRelative(1.71F, 4.04F);
                            path.lineToRelative(4.38F, 0.38F);
                            path.lineToRelative(-3.32F, 2.88F);
                            PathSteps.finish(path, 1.0F, 4.28F, 12.0F, 15.4F);
                            // The path's nodes are added to the builder, the vector is built, and
                            // the result is stored in the static before it is drawn.
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                            icon = builder.build();
                            ReceiptDialogs.starBorderIcon = icon;
                        }
                    }
                    // Both icons are drawn with no description and the warning colour, so the
                    // filled and outline stars differ only in shape.
                    Icon.render(icon, null, null, ColorTokens.getWarning(composer3), composer3, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
