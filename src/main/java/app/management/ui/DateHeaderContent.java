/*
 * Supplies three composable bodies chosen by kind, all reading one PlanningLetter. Kind 0 draws
 * one line of text: a fixed string resource when a response exists, otherwise a formatted resource
 * built from the planning year and the deadline. Kind 1 draws the letter's text in the button
 * style and ink colour with content padding. Any other kind nests a kind 1 instance inside a
 * ContentContainer. Each branch skips its work when the composer is skipping and the low two
 * change bits equal 2.
 */
package app.management.ui;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.compose.lambdas.ComposableLambdas;
import app.finance.ui4.ResultKt;
import app.finance.ui4.StringResources;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;

import components.ContentContainer;
import app.finance.ui4.Result;
import lang.Unit;
import material.Text;
import resources.StringGroups;
import strings.Strings;
import text.TextStyle2;

public final class DateHeaderContent implements functions.Function2 {
  public final int kind;
  public final PlanningLetter state;

  public DateHeaderContent(PlanningLetter planningLetter, int i) {
    this.kind = i;
    this.state = planningLetter;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (kind) {
      case 0: {
        String s;
        runtime.Composer composer = (runtime.Composer) obj;
        // Low bits equal to 2 together with getSkipping let the composer keep the previous output
        // instead of drawing again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          String c;
          if (state.response != null) {
            c = StringGroups.groupedString(composer, -1094140336, 2131689833, composer, false);
          } else {
            // This group is closed by composer.end after the string resource is built; the start
            // and the end must stay paired to keep groups balanced.
            composer.startReplaceGroup(-1094137471);
            Integer planningYear = state.planningYear;
            String deadline = state.deadline;
            // Without a deadline the date slot shows a dash.
            if (deadline != null) {
              // Only the date part (yyyy-MM-dd) is parsed; it is shown as-is if parsing fails.
              String day = Strings.take(10, deadline);
              Object fallback = day;

              Object a;
              try {
                a = DateTimeFormatter.ofPattern(
                    "d MMMM yyyy", AnnualPlanningLetterKt.getMalaysiaLocale()).format(LocalDate.parse(day));
              } catch (Throwable e) {
                a = ResultKt.createFailure(e);
              }
              // On a parse failure the ten-character cut itself is shown, so an unparsable value
              // still appears as written.
              s = (String) (!(a instanceof Result.Failure) ? a : fallback);
              if (s == null) {
                s = "—";
              }
            } else {
              s = "—";
            }
            // The planning year may be null here; it is passed unchanged as the first format
            // argument, with the date text second.
            c = StringResources.stringResource(2131689832,
                new Object[]{planningYear, s}, composer);
            composer.end(false);
          }

          Text.render(c, null, 0L, 0L, null,
              null, 0L, null, null, 0L,
              0, false, 0, 0, null,
              null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
      }
      case 1: {
        runtime.Composer composer = (runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {

          TextStyle2 textStyle = TextStyles.buttonAliasStyle;
          long ink = ColorTokens.getInk(composer);

          ui.Modifier g = androidx.compose.foundation.layout.a_2.m(ui.ModifierCompanion.INSTANCE,
              ThemeSpacing.contentPadding);
          Text.render(state.text, g, ink,
              0L, null, null, 0L,
              null, null, 0L, 0,
              false, 0, 0, null,
              textStyle, composer, 0, 0, 65528);
        }
        return Unit.INSTANCE;
      }
      default: {
        runtime.Composer composer = (runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {

          // The nested body is a new kind 1 instance over the same state, wrapped under a fixed
          // key.
          ContentContainer.render(null,
              ComposableLambdas.composableLambda(184375945, new DateHeaderContent(state, 1), composer),
              composer, 48);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
