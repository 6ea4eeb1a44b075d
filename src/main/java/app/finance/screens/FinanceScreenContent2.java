/*
 * Supplies thirty stateless Composable bodies for the finance screens as one Function2 whose int,
 * fixed per instance, picks what invoke draws: a plain text label, a footnote-styled message, a
 * sized and tinted edit or delete icon, or a back-arrow icon. Every case first checks the changed
 * argument against the composer and may skip. Otherwise it resolves its English text through
 * StringResourceIds2.formatIntegerString with the composer; the literal percent sign is the one
 * exception. The public constants cover indexes 0 to 29.
 */
package app.finance.screens;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import app.compose.icons.ArrowBackIcon;
import app.compose.material.Icon;
import app.compose.material.Text;
import app.ui.DeleteIcons;
import app.ui.EditIcons;
import app.ui.StringResourceIds2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinanceScreenContent2 implements Function2 {
   /**
    * Each constant's argument equals its position in this list and is the case invoke runs;
    * CANCEL_BUTTON at 29 has no case of its own and reaches the default branch.
    */
   public static final FinanceScreenContent2 SUBCATEGORY_NAME_LABEL = new FinanceScreenContent2(0);
   public static final FinanceScreenContent2 RENAME_SUBCATEGORY_DIALOG = new FinanceScreenContent2(1);
   /**
    * Renders the same Subcategory name text as SUBCATEGORY_NAME_LABEL; the two are separate
    * instances with separate case indexes.
    */
   public static final FinanceScreenContent2 SUBCATEGORY_NAME_FIELD = new FinanceScreenContent2(2);
   public static final FinanceScreenContent2 RENAME_CATEGORY_BAR = new FinanceScreenContent2(3);
   public static final FinanceScreenContent2 REMOVE_CATEGORY_BAR = new FinanceScreenContent2(4);
   public static final FinanceScreenContent2 RENAME_SUBCATEGORY_BAR = new FinanceScreenContent2(5);
   public static final FinanceScreenContent2 REMOVE_SUBCATEGORY_BAR = new FinanceScreenContent2(6);
   public static final FinanceScreenContent2 NEW_CATEGORY_LABEL = new FinanceScreenContent2(7);
   public static final FinanceScreenContent2 CATEGORY_NAME_LABEL = new FinanceScreenContent2(8);
   public static final FinanceScreenContent2 RENAME_CATEGORY_DIALOG = new FinanceScreenContent2(9);
   public static final FinanceScreenContent2 CATEGORY_NAME_FIELD = new FinanceScreenContent2(10);
   /**
    * BACK_BUTTON, BACK_BUTTON_2 and BACK_BUTTON_3 (cases 11, 14 and 26) draw identical back-arrow
    * icons with the text Back.
    */
   public static final FinanceScreenContent2 BACK_BUTTON = new FinanceScreenContent2(11);
   public static final FinanceScreenContent2 NO_RULES_TEXT = new FinanceScreenContent2(12);
   public static final FinanceScreenContent2 DELETE_RULE_BAR = new FinanceScreenContent2(13);
   public static final FinanceScreenContent2 BACK_BUTTON_2 = new FinanceScreenContent2(14);
   public static final FinanceScreenContent2 UPDATE_BALANCE_LABEL = new FinanceScreenContent2(15);
   public static final FinanceScreenContent2 BALANCE_NOW_LABEL = new FinanceScreenContent2(16);
   public static final FinanceScreenContent2 IMPORT_STATEMENT_TEXT = new FinanceScreenContent2(17);
   public static final FinanceScreenContent2 NO_PLANS_TEXT = new FinanceScreenContent2(18);
   public static final FinanceScreenContent2 DEBT_NAME_LABEL = new FinanceScreenContent2(19);
   public static final FinanceScreenContent2 AMOUNT_OWED_LABEL = new FinanceScreenContent2(20);
   public static final FinanceScreenContent2 INTEREST_RATE_LABEL = new FinanceScreenContent2(21);
   public static final FinanceScreenContent2 PERCENT_SIGN = new FinanceScreenContent2(22);
   public static final FinanceScreenContent2 MIN_PAYMENT_LABEL = new FinanceScreenContent2(23);
   public static final FinanceScreenContent2 DELETE_DEBT_PROMPT = new FinanceScreenContent2(24);
   public static final FinanceScreenContent2 NO_DEBTS_TEXT = new FinanceScreenContent2(25);
   public static final FinanceScreenContent2 BACK_BUTTON_3 = new FinanceScreenContent2(26);
   public static final FinanceScreenContent2 MONTHLY_PAYMENT_LABEL = new FinanceScreenContent2(27);
   public static final FinanceScreenContent2 NO_PAYMENTS_TEXT = new FinanceScreenContent2(28);
   /**
    * Although named as a button, index 29 draws the back-arrow icon with the text Cancel through
    * the default case.
    */
   public static final FinanceScreenContent2 CANCEL_BUTTON = new FinanceScreenContent2(29);
   /**
    * Read only by invoke; since the constructor accepts any int, an index outside 0 to 28,
    * negative ones included, renders the Cancel arrow of the default case.
    */
   public final int caseIndex;

   /**
    * Stores the index unchecked; nothing else is kept, so an instance holds no state beyond it.
    */
   public FinanceScreenContent2(final int caseIndex) {
      this.caseIndex = caseIndex;
   }

   // Each case renders one fixed piece of content; when the changed bits say nothing changed
   // and the composer is skipping, the group is skipped instead.
   @Override
   public final Object invoke(final Object composerArg, final Object changed) {
      // composerArg must be a Composer and changed a Number; a wrong type throws
      // ClassCastException before anything is drawn. Example of the skip test: changed 6 gives 6 &
      // 3 = 2, so the group is skipped when composer.getSkipping() is true, while changed 0, 1 or
      // 3 always draws.
      switch (this.caseIndex) {
         case 0: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               // Skipping still returns Unit.INSTANCE, the same value as a drawn case, so a caller
               // cannot tell the two paths apart by the result.
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Plain labels pass only the text and the composer, leaving every other slot null or
            // zero; the same argument list repeats in each plain-label case below except the
            // percent sign.
            Text.Text(StringResourceIds2.formatIntegerString("Subcategory name", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            Text.Text(StringResourceIds2.formatIntegerString("Rename subcategory", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            // Same skip test and label as case 0; the two differ only in their constant name.
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            Text.Text(StringResourceIds2.formatIntegerString("Subcategory name", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Icon cases pair a vector with its text, a color token and a number given to d_2.p:
            // rename icons get 14 and the InkFaint tint, while removal and delete icons get 18, or
            // 16 for subcategory removal, and the Critical tint.
            ImageVector icon = EditIcons.getIcon();
            String description = StringResourceIds2.formatIntegerString("Rename category", composer);
            long tint = ColorTokens.getInkFaint(composer);
            // 14 is the value shared with the other rename icon, in case 5.
            Modifier modifier = d_2.p(Modifier.Companion, 14);
            Icon.Icon(icon, description, modifier, tint, composer, '\u0180', 0);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            ImageVector icon = DeleteIcons.getIcon();
            String description = StringResourceIds2.formatIntegerString("Remove category", composer);
            long tint = ColorTokens.getCritical(composer);
            Modifier modifier = d_2.p(Modifier.Companion, 18);
            Icon.Icon(icon, description, modifier, tint, composer, '\u0180', 0);
            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            ImageVector icon = EditIcons.getIcon();
            String description = StringResourceIds2.formatIntegerString("Rename subcategory", composer);
            long tint = ColorTokens.getInkFaint(composer);
            Modifier modifier = d_2.p(Modifier.Companion, 14);
            Icon.Icon(icon, description, modifier, tint, composer, '\u0180', 0);
            return Unit.INSTANCE;
         }
         case 6: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            ImageVector icon = DeleteIcons.getIcon();
            String description = StringResourceIds2.formatIntegerString("Remove subcategory", composer);
            long tint = ColorTokens.getCritical(composer);
            // Subcategory removal uses 16, two below the 18 of category removal in case 4 and rule
            // deletion in case 13.
            Modifier modifier = d_2.p(Modifier.Companion, 16);
            Icon.Icon(icon, description, modifier, tint, composer, '\u0180', 0);
            return Unit.INSTANCE;
         }
         case 7: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            Text.Text(StringResourceIds2.formatIntegerString("New category", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
         }
         case 8: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Same text as case 10; each case resolves Category name on its own, so editing one
            // string leaves the other unchanged.
            Text.Text(StringResourceIds2.formatIntegerString("Category name", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
         }
         case 9: {
            Composer composer = (Composer)composerArg;
            // The rename-category icon in case 3 resolves this same text for its label.
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            Text.Text(StringResourceIds2.formatIntegerString("Rename category", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
         }
         case 10: {
            Composer composer = (Composer)composerArg;
            // This case and cases 12, 19, 20, 21, 23, 24 and 27 use if/else with one return
            // instead of an early return; the outcome is the same in both shapes.
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               Text.Text(StringResourceIds2.formatIntegerString("Category name", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
         case 11: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Back arrows pass null for the modifier and the plain Ink token for the color, and
            // their trailing arguments 0 and 4 differ from those of the sized icon cases.
            Icon.Icon(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4);
            return Unit.INSTANCE;
         }
         case 12: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Footnote messages take the InkSoft color, TextStyles.footnoteStyle and a modifier
               // from a_2.m with ThemeSpacing.screenPadding; cases 17, 18, 25 and 28 repeat this
               // exact shape with other text.
               String label = StringResourceIds2.formatIntegerString("No rules yet. When you choose a category for a merchant, it is remembered here.", composer);
               long color = ColorTokens.getInkSoft(composer);
               TextStyle style = TextStyles.footnoteStyle;
               Text.Text(label, a_2.m(Modifier.Companion, ThemeSpacing.screenPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65528);
            }

            return Unit.INSTANCE;
         }
         case 13: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            ImageVector icon = DeleteIcons.getIcon();
            // Same vector, tint and size value 18 as the remove-category icon in case 4; only the
            // text differs.
            String description = StringResourceIds2.formatIntegerString("Delete rule", composer);
            long tint = ColorTokens.getCritical(composer);
            Modifier modifier = d_2.p(Modifier.Companion, 18);
            Icon.Icon(icon, description, modifier, tint, composer, '\u0180', 0);
            return Unit.INSTANCE;
         }
         case 14: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            Icon.Icon(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4);
            return Unit.INSTANCE;
         }
         case 15: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Update balance here and Balance now in case 16 are plain labels built like case 0.
            Text.Text(StringResourceIds2.formatIntegerString("Update balance", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
         }
         case 16: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            Text.Text(StringResourceIds2.formatIntegerString("Balance now", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return Unit.INSTANCE;
         }
         case 17: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            String label = StringResourceIds2.formatIntegerString("Import this card's statement to see its instalment plans, interest and what the charges were for.", composer);
            long color = ColorTokens.getInkSoft(composer);
            TextStyle style = TextStyles.footnoteStyle;
            Text.Text(label, a_2.m(Modifier.Companion, ThemeSpacing.screenPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65528);
            return Unit.INSTANCE;
         }
         case 18: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Footnote for an empty list of instalment plans, laid out like case 17 above it.
            String label = StringResourceIds2.formatIntegerString("No instalment plans were found in the imported lines.", composer);
            long color = ColorTokens.getInkSoft(composer);
            TextStyle style = TextStyles.footnoteStyle;
            Text.Text(label, a_2.m(Modifier.Companion, ThemeSpacing.screenPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65528);
            return Unit.INSTANCE;
         }
         case 19: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The example in parentheses is part of the label text itself.
               Text.Text(StringResourceIds2.formatIntegerString("Name (e.g. Car loan)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
         case 20: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               Text.Text(StringResourceIds2.formatIntegerString("Amount you owe now", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
         case 21: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Case 22 supplies the matching percent sign as separate content.
               Text.Text(StringResourceIds2.formatIntegerString("Interest rate (APR)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
         case 22: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // The only case that shows a fixed literal without calling formatIntegerString, and
            // the only plain label passing 6 instead of 0 as its first trailing integer.
            Text.Text("%", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            return Unit.INSTANCE;
         }
         case 23: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               Text.Text(StringResourceIds2.formatIntegerString("Minimum monthly payment", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
         case 24: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Draws the question text only; no delete action is taken in this case.
               Text.Text(StringResourceIds2.formatIntegerString("Delete this debt?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
         case 25: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            String label = StringResourceIds2.formatIntegerString("No debts tracked. Add a loan or card balance to see a payoff plan.", composer);
            long color = ColorTokens.getInkSoft(composer);
            TextStyle style = TextStyles.footnoteStyle;
            Text.Text(label, a_2.m(Modifier.Companion, ThemeSpacing.screenPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65528);
            return Unit.INSTANCE;
         }
         case 26: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            Icon.Icon(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4);
            return Unit.INSTANCE;
         }
         case 27: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               Text.Text(StringResourceIds2.formatIntegerString("Monthly payment", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
         case 28: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            String label = StringResourceIds2.formatIntegerString("No payments recorded yet.", composer);
            long color = ColorTokens.getInkSoft(composer);
            TextStyle style = TextStyles.footnoteStyle;
            // Cases 12, 17, 18, 25 and 28 are the only Text calls here with a non-null modifier
            // and style.
            Text.Text(label, a_2.m(Modifier.Companion, ThemeSpacing.screenPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65528);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            if (((((Number)changed).intValue() & 3) == 2) && composer.getSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Reached by index 29 and by any other index without its own case; draws the same
            // arrow as the Back cases but with Cancel as its text.
            Icon.Icon(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Cancel", composer), null, ColorTokens.getInk(composer), composer, 0, 4);
            return Unit.INSTANCE;
         }
      }
   }
}
