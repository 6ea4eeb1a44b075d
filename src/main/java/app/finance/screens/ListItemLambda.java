/*
 * Captures every argument needed to draw one statement section, so drawing can wait until a
 * Composer invokes this two-argument function. The fields are set once in the constructor and are
 * never reassigned. On each invocation they are handed unchanged, in declaration order, to
 * StatementImportScreens.renderStatementSection, followed by the composer and a fixed change mask.
 */
package app.finance.screens;

import java.util.List;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.finance.model.Account;
import app.finance.model.ParsedStatement;
import app.finance.ui4.StatementImportScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ListItemLambda implements Function2 {
   public final ParsedStatement statement;
   public final int sectionIndex;
   public final int selectedIndex;
   public final Function1 onSelect;
   public final Account account;
   public final String title;
   public final int mode;
   public final Function1 onToggle;
   public final Function3 onAction;
   public final Function2 content;
   public final List items;

   public ListItemLambda(
      ParsedStatement statement,
      int sectionIndex,
      int selectedIndex,
      Function1 onSelect,
      Account account,
      String title,
      int mode,
      Function1 onToggle,
      Function3 onAction,
      Function2 content,
      List items,
      int defaults
   ) {
      this.statement = statement;
      this.sectionIndex = sectionIndex;
      this.selectedIndex = selectedIndex;
      this.onSelect = onSelect;
      this.account = account;
      this.title = title;
      this.mode = mode;
      this.onToggle = onToggle;
      this.onAction = onAction;
      this.content = content;
      this.items = items;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The first argument must be a Composer, or the cast throws ClassCastException. The second
      // argument is ignored in favour of the mask built below.
      Composer composer = (Composer)composerArg;
      StatementImportScreens.renderStatementSection(
         this.statement,
         this.sectionIndex,
         this.selectedIndex,
         this.onSelect,
         this.account,
         this.title,
         this.mode,
         this.onToggle,
         this.onAction,
         this.content,
         this.items,
         composer,
         ComposerUtils.changedMask(1)
      );
      // The render call is made only for its drawing effect, so Unit is the sole result.
      return Unit.INSTANCE;
   }
}
