/*
 * Continuation for FinanceApi.getRecurringPaymentTemplates. Each resume saves the passed value and
 * turns on label's top bit while keeping its lower bits. It then calls the method with this
 * continuation alone.
 */
package app.finance.api;

import com.melvaza.churchos.network.APIClient;

public final class GetRecurringPaymentTemplatesContinuation extends B6.c_2 {
    public APIClient client;
    public Object result;
    public int label;
    public final FinanceApi financeApi;

    public GetRecurringPaymentTemplatesContinuation(FinanceApi financeApi, B6.c_2 continuation) {
        super(continuation);
        this.financeApi = financeApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.financeApi.getRecurringPaymentTemplates(this);
    }
}
