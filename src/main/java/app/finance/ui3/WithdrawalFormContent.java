/*
 * Draws the submit button of a withdrawal form. On invoke it either only calls composer.Q() or
 * computes button colors, checks the current reason text with
 * ShortFundRefusal.Companion.reasonIsValid, and obtains an onClick FormSubmitAction. That action
 * is rebuilt only when a composer.i or composer.g check returns true or composer.M() returns
 * v0.l_2.a; otherwise the stored one is reused. The captured callbacks, FinanceApi, form host,
 * scope, details, payload and all ten form states are handed to the action, and the validity
 * result goes to r0.G2_2.k beside it.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.finance.ui2.FormSubmitAction;
import com.melvaza.churchos.finance.model.ShortFundRefusal;
import com.melvaza.churchos.finance.model.WithdrawalDetailData;
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload;

public final class WithdrawalFormContent implements J6.e_2 {
    public final U6.w $effectScope;
    public final WithdrawalDetailData $details;
    public final FinanceApi $stateHolder;
    public final J6.a_2 $firstCallback;
    public final J6.a_2 $secondCallback;
    public final WithdrawalFormHost $formHost;
    public final J6.a_2 $thirdCallback;
    public final WithdrawalSubmitPayload $payload;
    public final v0.U_2 $reason$delegate;
    public final v0.U_2 $amountText$delegate;
    public final v0.U_2 $purpose$delegate;
    public final v0.U_2 $note$delegate;
    public final v0.U_2 $unitId$delegate;
    public final v0.U_2 $budgetLineId$delegate;
    public final v0.U_2 $submitting$delegate;
    public final v0.U_2 $errorMessage$delegate;
    public final v0.U_2 $confirmOpen$delegate;
    public final v0.U_2 $submitted$delegate;

    /**
     * Parameters arrive callbacks first, then FinanceApi, host, scope, details, payload and the
     * states. This differs from the field order, so callers must follow the parameter order.
     */
    public WithdrawalFormContent(J6.a_2 firstCallback, J6.a_2 secondCallback, J6.a_2 thirdCallback, FinanceApi financeApi,
            WithdrawalFormHost formHost, U6.w coroutineScope, WithdrawalDetailData withdrawalDetailData,
            WithdrawalSubmitPayload withdrawalSubmitPayload, v0.U_2 reason, v0.U_2 amountText, v0.U_2 purpose,
            v0.U_2 note, v0.U_2 unitId, v0.U_2 budgetLineId, v0.U_2 submitting, v0.U_2 errorMessage,
            v0.U_2 confirmOpen, v0.U_2 submitted) {
        this.$effectScope = coroutineScope;
        this.$details = withdrawalDetailData;
        this.$stateHolder = financeApi;
        this.$firstCallback = firstCallback;
        this.$secondCallback = secondCallback;
        this.$formHost = formHost;
        this.$thirdCallback = thirdCallback;
        this.$payload = withdrawalSubmitPayload;
        this.$reason$delegate = reason;
        this.$amountText$delegate = amountText;
        this.$purpose$delegate = purpose;
        this.$note$delegate = note;
        this.$unitId$delegate = unitId;
        this.$budgetLineId$delegate = budgetLineId;
        this.$submitting$delegate = submitting;
        this.$errorMessage$delegate = errorMessage;
        this.$confirmOpen$delegate = confirmOpen;
        this.$submitted$delegate = submitted;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of the second argument equal 2 and composer.D() returns true,
        // nothing else runs, so reason validity is not re-checked on that call.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            r0.E_2 buttonColors = p3.r_2.c(composer);
            // Validity is read from the reason state on every full pass, so the third argument to
            // r0.G2_2.k follows the latest reason text even when onClick is reused.
            boolean zIsValid = ShortFundRefusal.Companion.reasonIsValid((String) this.$reason$delegate.getValue());
            composer.W(-1396110643);
            // The checks are joined with the non-short-circuit | operator, so every composer.i and
            // composer.g call runs even after one returns true. Switching to || would skip the
            // later ones.
            boolean zChanged = composer.i(this.$effectScope) | composer.g(this.$details) | composer.i(this.$stateHolder)
                    | composer.g(this.$firstCallback) | composer.g(this.$secondCallback) | composer.g(this.$formHost)
                    | composer.g(this.$thirdCallback);
            WithdrawalSubmitPayload payload = this.$payload;
            boolean zChangedAll = zChanged | composer.i(payload);
            Object objRememberedValue = composer.M();
            if (zChangedAll || objRememberedValue == v0.l_2.a) {
                // amountText is passed before reason here, the reverse of this class's own order,
                // so this argument order must stay in step with FormSubmitAction's constructor.
                FormSubmitAction submitAction = new FormSubmitAction(this.$firstCallback, this.$secondCallback,
                        this.$thirdCallback, this.$stateHolder, this.$formHost, this.$effectScope, this.$details,
                        payload, this.$amountText$delegate, this.$reason$delegate, this.$purpose$delegate,
                        this.$note$delegate, this.$unitId$delegate, this.$budgetLineId$delegate,
                        this.$submitting$delegate, this.$errorMessage$delegate, this.$confirmOpen$delegate,
                        this.$submitted$delegate);
                composer.g0(submitAction);
                objRememberedValue = submitAction;
            }
            J6.a_2 onClick = (J6.a_2) objRememberedValue;
            composer.q(false);
            r0.G2_2.k(onClick, null, zIsValid, null, buttonColors, null, CardModel.defaultStyle, composer, 805306368, 490);
        }
        return v6.E_2.a;
    }
}
