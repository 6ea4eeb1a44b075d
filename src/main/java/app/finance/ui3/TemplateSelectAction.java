/*
 * A click action that writes the stored recurring-payment template into the given state. Both kind
 * values take the same steps, so kind does not change the result.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.RecurringPaymentTemplate;

import java.util.List;

public final class TemplateSelectAction implements J6.a_2 {

    public final int kind;
    public final RecurringPaymentTemplate template;
    public final v0.U_2 state;

    public TemplateSelectAction(RecurringPaymentTemplate template, v0.U_2 state, int kind) {
        this.kind = kind;
        this.template = template;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List answers = AnswerStore.answers;
                // setValue replaces whatever template the state held, even if it is the same one.
                this.state.setValue(this.template);
                return v6.E_2.a;
            default:
                List answers2 = AnswerStore.answers;
                this.state.setValue(this.template);
                return v6.E_2.a;
        }
    }
}
