/*
 * A callback that passes a work item for a RecurringPaymentTemplate to
 * FinanceScreenKt.launchAction. Along with the item it passes the captured scope, the busy, error
 * and done states, a message and the FinanceApi. Variant 0 builds a RecurringPaymentLoadAction and
 * every other variant a RecurringPaymentUpdateAction. All other arguments are the same in both
 * branches and are passed in the same order.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecurringPaymentAction implements Function0 {
    // Selects which suspend action is launched.
    public final int variant;
    public final FinanceApi $viewModel;
    public final RecurringPaymentTemplate $template;
    public final Z6.d_2 $scope;
    public final MutableState $busy$delegate;
    public final MutableState $error$delegate;
    public final String $message;
    public final MutableState $done$delegate;

    public RecurringPaymentAction(FinanceApi financeApi, RecurringPaymentTemplate recurringPaymentTemplate, Z6.d_2 scope,
            MutableState busy, MutableState error, String message, MutableState done, int variant) {
        this.variant = variant;
        this.$viewModel = financeApi;
        this.$template = recurringPaymentTemplate;
        this.$scope = scope;
        this.$busy$delegate = busy;
        this.$error$delegate = error;
        this.$message = message;
        this.$done$delegate = done;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // A new action object is built on every invoke, so repeated calls never share one.
            // Both kinds are built from the same api and template, with null as the third
            // argument.
            case 0:
                {
                    RecurringPaymentLoadAction action = new RecurringPaymentLoadAction(this.$viewModel, this.$template, null);
                    FinanceScreenKt.launchAction(this.$scope, this.$busy$delegate, this.$error$delegate, this.$message,
                            this.$viewModel, this.$done$delegate, action);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0, including a negative one, takes the update path.
            default:
                {
                    RecurringPaymentUpdateAction action = new RecurringPaymentUpdateAction(this.$viewModel, this.$template, null);
                    FinanceScreenKt.launchAction(this.$scope, this.$busy$delegate, this.$error$delegate, this.$message,
                            this.$viewModel, this.$done$delegate, action);
                    return Unit.INSTANCE;
                }
        }
    }
}
