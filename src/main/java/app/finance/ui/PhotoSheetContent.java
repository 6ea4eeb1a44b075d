/*
 * Supplies sixteen fixed pieces of content as one Function2, dispatched on kind. The sixteen
 * singletons are the blocks that FormLambdas, PhotoActionLambdas, PhotoPickerLambdas and
 * PhotoSheetLambdas wrap in composable lambdas. Compose calls invoke with a Composer and a Number
 * holding change flags. Kinds 0, 2, 3, 4, 6, 8, 10, 12 and 14 pass a string to k5_2.b. Kinds 1, 5,
 * 7, 9, 11, 13 and 15 pass an icon to l2_2.a. No state is kept between calls apart from kind.
 */
package app.finance.ui;

import app.finance.ui4.ChartIcons;
import app.finance.ui4.ReportHelpers;
import app.finance.ui4.StringResources;
import app.ui.AttendanceScreen;
import app.ui.DashboardContent;
import app.ui.DeleteIcons;
import app.ui.ImageIcon;
import app.ui.PhotoIcons;
import app.ui.StringResourceIds2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import r0.k5_2;
import r0.l2_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class PhotoSheetContent implements Function2 {
    /**
     * Kinds 0 to 15 each have exactly one shared instance, and each of them is wrapped by one of
     * the lambda holder classes.
     */
    public static final PhotoSheetContent photoHeaderText = new PhotoSheetContent(0);
    public static final PhotoSheetContent photoCameraIcon = new PhotoSheetContent(1);
    public static final PhotoSheetContent photoTitleSecondary = new PhotoSheetContent(2);
    public static final PhotoSheetContent photoTitleTertiary = new PhotoSheetContent(3);
    public static final PhotoSheetContent takePhotoButton = new PhotoSheetContent(4);
    public static final PhotoSheetContent galleryIcon = new PhotoSheetContent(5);
    public static final PhotoSheetContent galleryButton = new PhotoSheetContent(6);
    public static final PhotoSheetContent photoIcon = new PhotoSheetContent(7);
    public static final PhotoSheetContent removePhotoButton = new PhotoSheetContent(8);
    public static final PhotoSheetContent removeIcon = new PhotoSheetContent(9);
    public static final PhotoSheetContent photoTextOne = new PhotoSheetContent(10);
    public static final PhotoSheetContent photoMediaOne = new PhotoSheetContent(11);
    public static final PhotoSheetContent photoTextTwo = new PhotoSheetContent(12);
    public static final PhotoSheetContent photoMediaTwo = new PhotoSheetContent(13);
    public static final PhotoSheetContent photoTextThree = new PhotoSheetContent(14);
    public static final PhotoSheetContent photoFallbackIcon = new PhotoSheetContent(15);

    /**
     * Selects the branch in invoke. Any value above 15 or below 0 falls into the default branch,
     * the same branch kind 15 uses.
     */
    public final int kind;

    public PhotoSheetContent(int i) {
        this.kind = i;
    }

    // Each kind skips its content when the composer reports nothing changed.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)obj;
                // Worked flags: 2 or 6 masked with 3 give 2, so the body is skipped only if the
                // composer also reports skipping. Flags 0, 1 or 3 never skip. The first argument
                // must be a Composer and the second a Number, or the casts throw.
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The text is looked up by resource id and styled with footnoteStyle. The last
                    // argument is 65534 here, where the unstyled cases pass 131070.
                    k5_2.b(StringResources.stringResource(2131690361, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Icon cases 1, 5, 7 and 9 pass a ColorTokens color and 4 as the last
                    // argument. Cases 11, 13 and the default pass 0L and 12 instead.
                    l2_2.a(ReportHelpers.getSearchIcon(), null, null, ColorTokens.getInkFaint(composer), composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 2 and 3 differ only in resource id. Both pass null where case 0 passes
                    // a style.
                    k5_2.b(StringResources.stringResource(2131691464, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    k5_2.b(StringResources.stringResource(2131691465, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 4, 6 and 8 pass literal English labels through
                    // StringResourceIds2.formatIntegerString instead of a resource id, and all
                    // three use buttonAliasStyle.
                    k5_2.b(StringResourceIds2.formatIntegerString("Take Photo", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonAliasStyle, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    l2_2.a(DashboardContent.getCameraAltIcon(), null, null, ColorTokens.getAccent(composer), composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    k5_2.b(StringResourceIds2.formatIntegerString("Choose from Gallery", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonAliasStyle, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    l2_2.a(ImageIcon.getIcon(), null, null, ColorTokens.getAccent(composer), composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The only text case that passes a color. The critical color goes in the third
                    // argument, and the last int drops from 65534 to 65530.
                    k5_2.b(StringResourceIds2.formatIntegerString("Remove Photo", composer), null, ColorTokens.getCritical(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonAliasStyle, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Matches kind 8: the remove icon is also drawn with the critical color.
                    l2_2.a(DeleteIcons.getRemoveIcon(), null, null, ColorTokens.getCritical(composer), composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 10, 12 and 14 have the same shape as case 2 with different resource
                    // ids. FormLambdas places each of them before an icon case.
                    k5_2.b(StringResources.stringResource(2131695173, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // No tint is given: 0L goes in the color slot, with 12 as the last argument.
                    l2_2.a(PhotoIcons.getPhotoMedia(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    k5_2.b(StringResources.stringResource(2131695174, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    l2_2.a(ChartIcons.getChartIcon(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    k5_2.b(StringResources.stringResource(2131695170, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 15 and any unlisted kind draw AttendanceScreen's image icon with no
                    // tint.
                    l2_2.a(AttendanceScreen.getImageIcon(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
