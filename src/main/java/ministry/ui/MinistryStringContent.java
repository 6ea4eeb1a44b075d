/*
 * Draws one small piece of text or one icon inside a composition, chosen by variant. The thirty
 * static instances carry variants 0 to 29 and are shared, so the same object is reused wherever
 * that content is needed, including by ComposableHolders. invoke takes the Composer and the
 * changed flags and applies the common skip check. It then emits one Text or Icon whose string
 * comes from a string resource, from StringResourceIds2.formatIntegerString, or is a literal,
 * styled with TextStyles, ColorTokens and ThemeSpacing values. The only state is variant, and
 * every branch returns Unit.
 */
package ministry.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.finance.ui4.StringResources;
import app.ui.MoveDownIcons;
import app.ui.MoveUpIcons;
import app.ui.PlanScreens;
import app.ui.StringResourceIds2;
import app.ui.font.FontWeights;
import app.ui.text.TextStyle2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import com.melvaza.churchos.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable text and icon lambdas; {@code variant} selects which one is drawn. */
public final class MinistryStringContent implements Function2 {
    /**
     * Each constant carries the number of the case it draws in invoke. The constant's name plays
     * no part in the output, so read the matching case before reusing a constant elsewhere. All
     * thirty are created when the class loads and are shared by every caller.
     */
    public static final MinistryStringContent BackText = new MinistryStringContent(0);
    public static final MinistryStringContent ReleaseNotFoundText = new MinistryStringContent(1);
    public static final MinistryStringContent EmptyTitleText = new MinistryStringContent(2);
    public static final MinistryStringContent FootnoteText = new MinistryStringContent(3);
    public static final MinistryStringContent ChurchSubtitleText = new MinistryStringContent(4);
    public static final MinistryStringContent ConfirmText = new MinistryStringContent(5);
    public static final MinistryStringContent CancelText = new MinistryStringContent(6);
    public static final MinistryStringContent SaveText = new MinistryStringContent(7);
    public static final MinistryStringContent DeleteText = new MinistryStringContent(8);
    public static final MinistryStringContent EditText = new MinistryStringContent(9);
    public static final MinistryStringContent AddText = new MinistryStringContent(10);
    public static final MinistryStringContent SearchText = new MinistryStringContent(11);
    public static final MinistryStringContent FilterText = new MinistryStringContent(12);
    public static final MinistryStringContent SortText = new MinistryStringContent(13);
    public static final MinistryStringContent RefreshText = new MinistryStringContent(14);
    public static final MinistryStringContent RetryText = new MinistryStringContent(15);
    public static final MinistryStringContent LoadingText = new MinistryStringContent(16);
    public static final MinistryStringContent BackLabelText = new MinistryStringContent(17);
    public static final MinistryStringContent BudgetTitleText = new MinistryStringContent(18);
    public static final MinistryStringContent BudgetAmountText = new MinistryStringContent(19);
    public static final MinistryStringContent CycleTitleText = new MinistryStringContent(20);
    public static final MinistryStringContent RowTitleText = new MinistryStringContent(21);
    public static final MinistryStringContent MinistryNameText = new MinistryStringContent(22);
    public static final MinistryStringContent MinistryDetailText = new MinistryStringContent(23);
    public static final MinistryStringContent MemberCountText = new MinistryStringContent(24);
    public static final MinistryStringContent ReleaseDateText = new MinistryStringContent(25);
    public static final MinistryStringContent ReleaseStatusText = new MinistryStringContent(26);
    public static final MinistryStringContent ReleaseNotesText = new MinistryStringContent(27);
    public static final MinistryStringContent ReleaseErrorText = new MinistryStringContent(28);
    public static final MinistryStringContent ReleaseEmptyText = new MinistryStringContent(29);
    /**
     * Fixed at construction. Values 0 to 28 select their own case, and any other value, including
     * 29, falls to the default branch.
     */
    public final int variant;

    public MinistryStringContent(int i) {
        this.variant = i;
    }

    /**
     * obj must be the Composer and obj2 a Number holding the changed bits; other argument types
     * fail at the casts with ClassCastException. Each branch emits at most one Text or one Icon.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Variant 0 draws the arrow-back icon from PlanScreens, tinted with the ink color. Its
            // content description is the string formatIntegerString returns for "Back".
            case 0:
                Composer composer = (Composer) obj;
                // Every case repeats this check: when obj2 masked with 3 equals 2 and the composer
                // is skipping, the group is skipped and the earlier output is kept. For example,
                // flags 6 give 6 & 3 = 2 and may skip, while flags 0 give 0 and always draw.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IconKt.Icon(PlanScreens.getArrowBackIcon(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4);
                }
                return Unit.INSTANCE;
            // Variant 1 draws a fixed sentence passed through formatIntegerString, in the critical
            // color with counterStyle. The padding modifier is rebuilt from Modifier.Companion
            // with contentPadding on each composition.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    String formatIntegerString = StringResourceIds2.formatIntegerString("This release request could not be found.", composer2);
                    TextStyle2 textStyle2 = TextStyles.counterStyle;
                    long critical = ColorTokens.getCritical(composer2);
                    Modifier modifierN = Modifier.Companion;
                    Modifier modifierPadding = PaddingKt.padding(modifierN, ThemeSpacing.contentPadding);
                    TextKt.Text(formatIntegerString, modifierPadding, critical, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer2, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            // Variant 2 emits a Text whose string is empty, with every styling argument left at
            // its default, so it shows no characters.
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextKt.Text("", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 3 shows the ministry_footnote resource. It uses a copy of footnoteStyle with
            // FontWeights.emphasis as its font weight, and that copy is made again on every
            // composition.
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.ministry_footnote, composer4), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle2.copy$default(TextStyles.footnoteStyle, 0L, 0L, FontWeights.emphasis, null, null, 0L, null, 0, 0L, null, 16777211), composer4, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            // Variant 4 shows the app_name resource with default style, color and modifier, looked
            // up through StringResources on each composition.
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.app_name, composer5), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variants 5 to 13 share one form: a single Text with one action_ resource and default
            // style, color and modifier. Only the resource differs, and variant 5 uses
            // action_select.
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_select, composer6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 6 shows action_cancel in the same plain form.
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_cancel, composer7), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 7 shows action_save in the same plain form.
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_save, composer8), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 8 shows action_delete in the same plain form.
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_delete, composer9), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 9 shows action_edit in the same plain form.
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_edit, composer10), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 10 shows action_add in the same plain form.
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_add, composer11), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 11 shows action_search in the same plain form.
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_search, composer12), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 12 shows action_filter in the same plain form.
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_filter, composer13), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 13 shows action_sort in the same plain form.
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_sort, composer14), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 14 draws exactly what variant 11 draws, the action_search text. Each case
            // has its own call, so editing one of them leaves the other unchanged.
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_search, composer15), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 15 repeats variant 12's output, the action_filter text with default styling.
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.action_filter, composer16), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 16 shows the common_loading resource in the same plain form.
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.common_loading, composer17), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 17 repeats variant 0: the same back icon, the same "Back" description and
            // the same ink tint.
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    IconKt.Icon(PlanScreens.getArrowBackIcon(), StringResourceIds2.formatIntegerString("Back", composer18), null, ColorTokens.getInk(composer18), composer18, 0, 4);
                }
                return Unit.INSTANCE;
            // Variant 18 shows ministry_budgets in overlineStyle with the default color and
            // modifier.
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.ministry_budgets, composer19), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overlineStyle, composer19, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            // Variant 19 shows the me_budgyek_amount_placeholder resource with default styling.
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.me_budgyek_amount_placeholder, composer20), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 20 looks its string up by a literal numeric id rather than an R.string
            // field, so no build-time symbol links it to a resource. It is drawn in inkSoft with
            // counterStyle and rowPadding, the same layout as variants 27 to 29.
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    String cycleTitle = StringResources.stringResource(2131694038, composer21);
                    TextStyle2 textStyle22 = TextStyles.counterStyle;
                    long inkSoft = ColorTokens.getInkSoft(composer21);
                    Modifier modifierN2 = Modifier.Companion;
                    Modifier modifierPadding2 = PaddingKt.padding(modifierN2, ThemeSpacing.rowPadding);
                    TextKt.Text(cycleTitle, modifierPadding2, inkSoft, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle22, composer21, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            // Variant 21 shows common_no_data in overlineStyle, matching the style of variant 18.
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.common_no_data, composer22), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overlineStyle, composer22, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            // Variant 22 shows plan_title with default styling.
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.plan_title, composer23), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 23 also resolves its string from a literal numeric id and draws it with
            // default style, color and modifier.
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(2131693752, composer24), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 24 shows plan_member_role with default styling.
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.plan_member_role, composer25), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Variant 25 draws the icon from MoveUpIcons, tinted inkSoft, with the action_move_up
            // resource as its content description.
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    IconKt.Icon(MoveUpIcons.getMoveUpIcon(), StringResources.stringResource(R.string.action_move_up, composer26), null, ColorTokens.getInkSoft(composer26), composer26, 0, 4);
                }
                return Unit.INSTANCE;
            // Variant 26 mirrors variant 25 with the MoveDownIcons icon and the action_move_down
            // description.
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    IconKt.Icon(MoveDownIcons.getMoveDownIcon(), StringResources.stringResource(R.string.action_move_down, composer27), null, ColorTokens.getInkSoft(composer27), composer27, 0, 4);
                }
                return Unit.INSTANCE;
            // Variants 27, 28 and the default branch share one layout: inkSoft text in
            // counterStyle with rowPadding. Variant 27 shows release_release_notes.
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.release_release_notes, composer28), PaddingKt.padding(Modifier.Companion, ThemeSpacing.rowPadding), ColorTokens.getInkSoft(composer28), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer28, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            // Variant 28 shows release_status in the same row layout.
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.release_status, composer29), PaddingKt.padding(Modifier.Companion, ThemeSpacing.rowPadding), ColorTokens.getInkSoft(composer29), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer29, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            // Reached by variant 29 and by any variant outside 0 to 28. It shows
            // release_release_date in the same row layout as variants 27 and 28.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.release_release_date, composer30), PaddingKt.padding(Modifier.Companion, ThemeSpacing.rowPadding), ColorTokens.getInkSoft(composer30), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer30, 0, 0, 65528);
                }
                return Unit.INSTANCE;
        }
    }
}
