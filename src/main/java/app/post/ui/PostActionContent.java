/*
 * Supplies thirty small composable bodies, one per static instance, and the instance's index picks
 * the switch case in invoke. Each body takes a Composer and a changed-flags number. It then emits
 * either an icon through r0.l2_2.a or a text through r0.k5_2.b. Labels are either fixed strings
 * formatted through StringResourceIds2 or numeric string resources looked up through
 * StringResources with the current composer. Colors come from ColorTokens. The style holder
 * classes wrap these instances in D0.e_2 values.
 */
package app.post.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.finance.ui4.ImageComposables;
import app.finance.ui4.PettyCashFundScreenKt;
import app.finance.ui4.StringResources;
import app.icons.ArrowBackIcon;
import app.ui.DeleteIcons;
import app.ui.SignUpScreens;
import app.ui.StringResourceIds2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.vectors.ImageVectors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Instances carry only the immutable index, so one static instance can be reused wherever its
 * content is needed.
 */
public final class PostActionContent implements Function2 {
    /**
     * Each field's number is the switch case it selects. Go by the case body, not the field name:
     * for example, postActionsItem (16) shows a padded footnote text, while dialogItemEight (10)
     * shows the "Post actions" icon.
     */
    public static final PostActionContent cancelItem = new PostActionContent(0);
    public static final PostActionContent dialogItemOne = new PostActionContent(1);
    public static final PostActionContent dialogItemTwo = new PostActionContent(2);
    public static final PostActionContent removeItem = new PostActionContent(3);
    public static final PostActionContent closeItem = new PostActionContent(4);
    public static final PostActionContent dialogItemThree = new PostActionContent(5);
    public static final PostActionContent dialogItemFour = new PostActionContent(6);
    public static final PostActionContent dialogItemFive = new PostActionContent(7);
    public static final PostActionContent dialogItemSix = new PostActionContent(8);
    public static final PostActionContent dialogItemSeven = new PostActionContent(9);
    public static final PostActionContent dialogItemEight = new PostActionContent(10);
    public static final PostActionContent dialogItemNine = new PostActionContent(11);
    public static final PostActionContent dialogItemTen = new PostActionContent(12);
    public static final PostActionContent dialogItemEleven = new PostActionContent(13);
    public static final PostActionContent dialogItemTwelve = new PostActionContent(14);
    public static final PostActionContent backItem = new PostActionContent(15);
    public static final PostActionContent postActionsItem = new PostActionContent(16);
    public static final PostActionContent dialogItemFourteen = new PostActionContent(17);
    public static final PostActionContent dialogItemFifteen = new PostActionContent(18);
    public static final PostActionContent hideCommentItem = new PostActionContent(19);
    public static final PostActionContent dialogItemSeventeen = new PostActionContent(20);
    public static final PostActionContent shareItem = new PostActionContent(21);
    public static final PostActionContent deleteCommentItem = new PostActionContent(22);
    public static final PostActionContent commentOptionsItem = new PostActionContent(23);
    public static final PostActionContent hideCommentConfirmItem = new PostActionContent(24);
    public static final PostActionContent dialogItemTwenty = new PostActionContent(25);
    public static final PostActionContent shareSheetItem = new PostActionContent(26);
    public static final PostActionContent dialogItemTwentyTwo = new PostActionContent(27);
    public static final PostActionContent hidePostItem = new PostActionContent(28);
    /**
     * Index 29 has no case of its own and reaches the default branch, as does any index above 28
     * or below 0.
     */
    public static final PostActionContent deletePostItem = new PostActionContent(29);

    /**
     * Selects the branch in invoke; every value outside 0 to 28 renders the "Delete post" content.
     */
    public final int index;

    public PostActionContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each case skips its content when the composer reports nothing changed.
        switch (index) {
            // Index 0: the close icon labelled "Cancel" in ink color, with no modifier and
            // trailing arguments 0 and 4.
            case 0: {
                Composer it = (Composer) p1;
                // Example: p2 = 6 gives 6 & 3 = 2, so the body is skipped if the composer is also
                // skipping. p2 = 1 or 3 gives a value other than 2, so the content is emitted
                // again.
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(SignUpScreens.getCloseIcon(), StringResourceIds2.formatIntegerString("Cancel", it), null, ColorTokens.getInk(it), it, 0, 4);
                }
                return Unit.INSTANCE;
            }
            // Index 1: only a looked-up string resource (2131694879) is passed, and the remaining
            // arguments are nulls, zeros and false. The same pattern repeats in the plain text
            // cases below.
            case 1: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131694879, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 2: the same plain text pattern with resource 2131695034.
            case 2: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131695034, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 3: close icon labelled "Remove", with a modifier built from Modifier.Companion
            // and 12 and the paper color. Flags 384 and 0 take the place of the 0 and 4 used when
            // no modifier is passed.
            case 3: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(SignUpScreens.getCloseIcon(), StringResourceIds2.formatIntegerString("Remove", it), androidx.compose.foundation.layout.d_2.p(Modifier.Companion, 12), ColorTokens.getPaper(it), it, 384, 0);
                }
                return Unit.INSTANCE;
            }
            // Index 4: close icon labelled "Close" with no modifier and flag 3072; its color comes
            // from O0.v_2.d instead of a ColorTokens value.
            case 4: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(SignUpScreens.getCloseIcon(), StringResourceIds2.formatIntegerString("Close", it), null, O0.v_2.d, it, 3072, 4);
                }
                return Unit.INSTANCE;
            }
            // Index 5: back arrow icon whose label comes from string resource 2131691931 rather
            // than a fixed string.
            case 5: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(ArrowBackIcon.getIcon(), StringResources.stringResource(2131691931, it), null, ColorTokens.getInk(it), it, 0, 4);
                }
                return Unit.INSTANCE;
            }
            // Indexes 6 to 9 are plain texts using resources 2131691942, 2131691941, 2131691944
            // and 2131691951, in that order.
            case 6: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131691942, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131691941, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131691944, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131691951, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 10: the ImageVectors icon with the literal, unformatted description "Post
            // actions" in the soft ink color. As in index 28, the literal label goes with flag 48.
            case 10: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(ImageVectors.getIcon(), "Post actions", null, ColorTokens.getInkSoft(it), it, 48, 4);
                }
                return Unit.INSTANCE;
            }
            // Index 11: plain text, resource 2131694574.
            case 11: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131694574, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 12: text with resource 2131693695 in the critical color. Index 17 shows the
            // same resource without a color. Colored texts pass 131066 as the last argument
            // instead of 131070.
            case 12: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131693695, it), null, ColorTokens.getCritical(it), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            // Index 13: text with resource 2131693387, also in the critical color.
            case 13: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131693387, it), null, ColorTokens.getCritical(it), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            // Index 14: plain text with resource 2131690815, the same resource that index 27 uses.
            case 14: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131690815, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 15: back arrow icon labelled "Back" through StringResourceIds2, unlike index
            // 5, which uses a resource.
            case 15: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", it), null, ColorTokens.getInk(it), it, 0, 4);
                }
                return Unit.INSTANCE;
            }
            // Index 16: the only case that passes a text style (TextStyles.footnoteStyle) along
            // with a modifier from Modifier.Companion and 16, in soft ink. Flags 48, 0 and 65528
            // go with these extra arguments.
            case 16: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131694059, it), androidx.compose.foundation.layout.a_2.m(Modifier.Companion, 16), ColorTokens.getInkSoft(it), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, it, 48, 0, 65528);
                }
                return Unit.INSTANCE;
            }
            // Index 17: the uncolored version of the index 12 text.
            case 17: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131693695, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 18: plain text with resource 2131694477, shared with index 20.
            case 18: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131694477, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 19: text "Hide Comment" with a capital C, formatted through
            // StringResourceIds2. Index 24 shows "Hide comment" in the critical color instead.
            case 19: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Hide Comment", it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 20: same output as index 18.
            case 20: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131694477, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 21: share icon from PettyCashFundScreenKt labelled "Share" in soft ink.
            case 21: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(PettyCashFundScreenKt.getShareIcon(), StringResourceIds2.formatIntegerString("Share", it), null, ColorTokens.getInkSoft(it), it, 0, 4);
                }
                return Unit.INSTANCE;
            }
            // Index 22: delete icon labelled "Delete comment" in faint ink, with a modifier from
            // Modifier.Companion and 14 and flags 384 and 0.
            case 22: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(DeleteIcons.getDeleteIcon(), StringResourceIds2.formatIntegerString("Delete comment", it), androidx.compose.foundation.layout.d_2.p(Modifier.Companion, 14), ColorTokens.getInkFaint(it), it, 384, 0);
                }
                return Unit.INSTANCE;
            }
            // Index 23: ImageVectors icon labelled "Comment options", with the same size modifier,
            // faint ink and flags as index 22.
            case 23: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(ImageVectors.getIcon(), StringResourceIds2.formatIntegerString("Comment options", it), androidx.compose.foundation.layout.d_2.p(Modifier.Companion, 14), ColorTokens.getInkFaint(it), it, 384, 0);
                }
                return Unit.INSTANCE;
            }
            // Index 24: "Hide comment" text in the critical color.
            case 24: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Hide comment", it), null, ColorTokens.getCritical(it), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            // Index 25: plain text, resource 2131690812.
            case 25: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131690812, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 26: ImageVectors icon like index 10, but its label comes from resource
            // 2131690800 and the flag is 0.
            case 26: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(ImageVectors.getIcon(), StringResources.stringResource(2131690800, it), null, ColorTokens.getInkSoft(it), it, 0, 4);
                }
                return Unit.INSTANCE;
            }
            // Index 27: same output as index 14.
            case 27: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResources.stringResource(2131690815, it), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Index 28: hide icon from ImageComposables with the literal label "Hide post" in the
            // critical color.
            case 28: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(ImageComposables.getHideIcon(), "Hide post", null, ColorTokens.getCritical(it), it, 48, 4);
                }
                return Unit.INSTANCE;
            }
            // Reached by index 29 and by any unlisted index: delete icon labelled "Delete post" in
            // the critical color.
            default: {
                Composer it = (Composer) p1;
                if (((((Number) p2).intValue() & 3) == 2) && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    r0.l2_2.a(DeleteIcons.getDeleteIcon(), StringResourceIds2.formatIntegerString("Delete post", it), null, ColorTokens.getCritical(it), it, 0, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
