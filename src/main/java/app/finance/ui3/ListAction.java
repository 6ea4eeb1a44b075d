/*
 * Replays one of two composables with saved arguments when invoked with a Composer. Kinds 0, 1 and
 * 2 all call BudgetScreens.BudgetScreen with the view model, position, callback, list, modifier
 * and enabled flag. Any other kind calls AppScreens.TextInput with a value, callback, text,
 * modifier, position and enabled flag. subject, items and modifier hold different types per kind
 * and are cast back in each branch. Every branch sets the lowest bit of changed before
 * updateChangedFlags and passes defaults as saved.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.ui4.BudgetScreens;
import app.finance.viewmodel.ChurchBudgetViewModel;
import app.screens.AppScreens;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListAction implements Function2 {
    public final int kind;

    /**
     * Holds the ChurchBudgetViewModel for BudgetScreen and the input's String value for TextInput.
     */
    public final Object subject;
    public final int position;
    public final Function1 onChange;

    /**
     * Holds the List for BudgetScreen and the text String for TextInput.
     */
    public final Object items;
    /**
     * For kind 3 this holds the H0.n_2 from the second constructor, which the default branch casts
     * back.
     */
    public final H0.q_2 modifier;

    public final boolean enabled;
    public final int changed;

    public final int defaults;

    /**
     * kind comes from the last parameter i. Only 0, 1 and 2 reach BudgetScreen; other values fall
     * to the TextInput branch and its String casts.
     */
    public ListAction(ChurchBudgetViewModel viewModel,
                      int position,
                      Function1 onChange,
                      List items,
                      H0.q_2 modifier,
                      boolean enabled,
                      int changed,
                      int defaults, int i) {
        this.kind = i;
        this.subject = viewModel;
        this.position = position;
        this.onChange = onChange;
        this.items = items;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always yields kind 3, so subject and items hold Strings.
     */
    public ListAction(String value,
                      Function1 onChange,
                      String text,
                      H0.n_2 modifier,
                      int position,
                      boolean enabled,
                      int changed,
                      int defaults) {
        this.kind = 3;
        this.subject = value;
        this.onChange = onChange;
        this.items = text;
        this.modifier = modifier;
        this.position = position;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj,
                               Object obj2) {
        switch (this.kind) {
            case 0: {
                // The Int argument is unboxed and ignored; only the Composer is used.
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BudgetScreens.BudgetScreen((ChurchBudgetViewModel) this.subject,this.position,this.onChange,(List) this.items,this.modifier,this.enabled,$composer,$changed,this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BudgetScreens.BudgetScreen((ChurchBudgetViewModel) this.subject,this.position,this.onChange,(List) this.items,this.modifier,this.enabled,$composer,$changed,this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

                BudgetScreens.BudgetScreen((ChurchBudgetViewModel) this.subject,this.position,this.onChange,(List) this.items,this.modifier,this.enabled,$composer,$changed,this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // items holds the text only when the object was built by the second constructor.
                final String text = (String) this.items;

                AppScreens.TextInput((String) this.subject,this.onChange,text,(H0.n_2) this.modifier,this.position,this.enabled,$composer,$changed,this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
