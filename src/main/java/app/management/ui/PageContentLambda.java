/*
 * Supplies small pieces of Compose content, back icons, form labels, hint texts, empty-state
 * messages and arrow glyphs, as shared instances, one for each kind. invoke casts the first
 * argument to the composer, reads the second as an int, and draws the branch picked by $id, always
 * returning Unit. Every branch starts with the same guard: when the low two bits of the second
 * argument equal 2 and composer.D() is true, it calls composer.Q() and draws nothing. Text
 * branches draw through r0.k5_2.b and icon branches through r0.l2_2.a.
 */
package app.management.ui;

import app.ui.AppIcons;
import app.ui.PlanScreens;
import app.ui.StringResourceIds2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable content slots, the slot drawn is chosen by $id.
public final class PageContentLambda implements Function2 {
    /**
     * Thirty shared instances, ids 0 to 29, each holding only its id; adding a slot means a new
     * constant here and a matching case in invoke, or the new id lands in the default branch.
     */
    public static final PageContentLambda backButton = new PageContentLambda(0);
    public static final PageContentLambda backButtonSecondary = new PageContentLambda(1);
    public static final PageContentLambda treasurerSubstitutionLabel = new PageContentLambda(2);
    public static final PageContentLambda reasonLabel = new PageContentLambda(3);
    public static final PageContentLambda leaveExampleHint = new PageContentLambda(4);
    /**
     * Its name carries the integer that case 5 passes to app.finance.ui4.R7_2.b, so the name and
     * that case change together; the other resourceLabel constants follow the same pattern.
     */
    public static final PageContentLambda resourceLabel2131694642 = new PageContentLambda(5);
    public static final PageContentLambda navigationIconSlot = new PageContentLambda(6);
    /**
     * Ids 7 and 8 pair up: case 7 draws the format label and case 8 the sample value.
     */
    public static final PageContentLambda SERVICE_TIME_LABEL = new PageContentLambda(7);
    public static final PageContentLambda SERVICE_TIME_DEFAULT = new PageContentLambda(8);
    public static final PageContentLambda resourceLabel2131691442 = new PageContentLambda(9);
    public static final PageContentLambda resourceLabel2131691440 = new PageContentLambda(10);
    public static final PageContentLambda eventTitleLabel = new PageContentLambda(11);
    public static final PageContentLambda sundayServiceLabel = new PageContentLambda(12);
    public static final PageContentLambda backButtonTertiary = new PageContentLambda(13);
    public static final PageContentLambda emptyDecisionMessage = new PageContentLambda(14);
    public static final PageContentLambda requestNotFoundMessage = new PageContentLambda(15);
    public static final PageContentLambda backButtonWithIcon = new PageContentLambda(16);
    public static final PageContentLambda newBroadcastLabel = new PageContentLambda(17);
    public static final PageContentLambda resourceLabel2131695195 = new PageContentLambda(18);
    public static final PageContentLambda broadcastTitleLabel = new PageContentLambda(19);
    public static final PageContentLambda announcementContentLabel = new PageContentLambda(20);
    public static final PageContentLambda noCouncilMessage = new PageContentLambda(21);
    public static final PageContentLambda previousArrow = new PageContentLambda(22);
    public static final PageContentLambda nextArrow = new PageContentLambda(23);
    public static final PageContentLambda resourceLabel2131691961 = new PageContentLambda(24);
    public static final PageContentLambda resourceLabel2131691975 = new PageContentLambda(25);
    public static final PageContentLambda resourceLabel2131695199 = new PageContentLambda(26);
    public static final PageContentLambda resourceLabel2131691993 = new PageContentLambda(27);
    public static final PageContentLambda resourceLabel2131691980 = new PageContentLambda(28);
    /**
     * Id 29 has no case of its own and is drawn by the default branch.
     */
    public static final PageContentLambda resourceLabel2131691974 = new PageContentLambda(29);
    /**
     * The constructor is public and accepts any int; values outside 0 to 28 draw the same as id
     * 29.
     */
    public final int $id;

    public PageContentLambda(int i) {
        super();
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.$id) {
            case 0: {
                // Each branch repeats this cast, which fails if the first argument is not a
                // v0.o_2.
                v0.o_2 composer = (v0.o_2) arg1;
                // Worked guard example for every case: a second argument of 6 is binary 110 and 6
                // & 3 = 2, so composer.Q() runs when composer.D() is true; 7 gives 3 and always
                // draws.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Passes PlanScreens.getArrowBackIcon(), the formatIntegerString result for
                    // the literal Back, and ColorTokens.iconTint into r0.l2_2.a.
                    r0.l2_2.a(PlanScreens.getArrowBackIcon(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.iconTint(composer), composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Same output as case 0; backButton and backButtonSecondary differ only in
                    // their id.
                    r0.l2_2.a(PlanScreens.getArrowBackIcon(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.iconTint(composer), composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // The only plain label that passes a style, TextStyles.overlineStyle, where
                    // the other labels pass null; its trailing integer also differs from theirs.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Treasurer Substitution", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overlineStyle, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Reason", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // The hint is a literal run through formatIntegerString like the other labels,
                    // so changing its wording means editing this line.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("e.g. Treasurer and Assistant Treasurer both on approved leave", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Text here comes from app.finance.ui4.R7_2.b given an integer, not from a
                    // literal; cases 9, 10, 18, 24 to 28 and the default work the same way.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131694642, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Unlike the back branches, passes null where they pass the Back text and
                    // passes no ColorTokens tint, with its own trailing integers.
                    r0.l2_2.a(q3.k0_2.c(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // The label spells out the expected 24-hour format; case 8 draws the sample
                    // 10:00.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Service time (24h, e.g. 10:00)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // The literal goes straight to r0.k5_2.b without formatIntegerString and with
                    // 6 where formatted labels pass 0; cases 22 and 23 do the same.
                    r0.k5_2.b("10:00", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131691442, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131691440, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Cases 11 and 12 are plain labels that differ only in their literal text.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Event title (optional)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Sunday Service", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Same as cases 0 and 1 except the icon comes from AppIcons.arrowBack(); case
                    // 16 is identical to this one.
                    r0.l2_2.a(AppIcons.arrowBack(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.iconTint(composer), composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Message branches 14, 15 and 21 share this shape: text from
                    // formatIntegerString, a modifier from
                    // androidx.compose.foundation.layout.a_2.m over H0.n_2.N and
                    // ThemeSpacing.contentPadding, a color, and TextStyles.counterStyle.
                    String text = StringResourceIds2.formatIntegerString("Nothing waiting for your decision.", composer);
                    p1.H_2 style = TextStyles.counterStyle;
                    long color = ColorTokens.mutedText(composer);
                    r0.k5_2.b(text, androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    String text = StringResourceIds2.formatIntegerString("This request could not be found (it may already be decided).", composer);
                    p1.H_2 style = TextStyles.counterStyle;
                    // Uses ColorTokens.alertText where cases 14 and 21 use ColorTokens.mutedText;
                    // otherwise the three message branches differ only in text.
                    long color = ColorTokens.alertText(composer);
                    r0.k5_2.b(text, androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Identical to case 13, drawn under the name backButtonWithIcon.
                    r0.l2_2.a(AppIcons.arrowBack(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.iconTint(composer), composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Cases 17, 19 and 20 are plain labels that differ only in their literal text.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("New Broadcast", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Same resource-number pattern as case 5; the integer matches the name
                    // resourceLabel2131695195.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131695195, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Broadcast Title", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Announcement Content", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    String text = StringResourceIds2.formatIntegerString("No governance council unit is configured for this church yet.", composer);
                    p1.H_2 style = TextStyles.counterStyle;
                    long color = ColorTokens.mutedText(composer);
                    r0.k5_2.b(text, androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Draws a single ‹ character as given, with no formatIntegerString lookup.
                    r0.k5_2.b("‹", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // The › counterpart of case 22, drawn the same way.
                    r0.k5_2.b("›", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131691961, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131691975, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131695199, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131691993, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131691980, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Serves id 29 and every id without a case, so an unknown id shows the text
                    // that R7_2.b returns for 2131691974 instead of failing.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131691974, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
