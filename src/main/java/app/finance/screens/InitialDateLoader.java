/*
 * Prefills an empty text state with the formatted minimum payment of a debt record, written as a
 * two-argument suspending block whose invoke builds a fresh copy through create and runs
 * invokeSuspend on it at once.
 */
package app.finance.screens;

import app.finance.model.DebtRecord;
import app.finance.model.PFExporter;
import app.finance.ui4.J6_2;

public final class InitialDateLoader extends B6.j_2 implements J6.e_2 {
    public final DebtRecord state;
    public final v0.U_2 dateText;

    public InitialDateLoader(DebtRecord debtRecord, v0.U_2 dateText, z6.c_2 continuation) {
        super(2, continuation);
        this.state = debtRecord;
        this.dateText = dateText;
    }

    @Override
    public final z6.c_2 create(Object value, z6.c_2 continuation) {
        return new InitialDateLoader(this.state, this.dateText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The result of invokeSuspend is discarded; invoke always returns unit.
        InitialDateLoader loader = (InitialDateLoader) create((U6.w) scope, (z6.c_2) continuation);
        v6.E_2 unit = v6.E_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        J6_2.b(result);
        h0.d_2 content = DebtScreens.composableContent;
        String text = (String)dateText.getValue();
        // The value is written only when the field is empty and minPaymentMinor is positive, so
        // text already entered is kept and a zero or negative payment leaves the field blank; the
        // state must hold a non-null String or length() fails.
        if (text.length() == 0 && state.minPaymentMinor > 0) {
            dateText.setValue(PFExporter.formatMinor(state.minPaymentMinor));
        }
        return v6.E_2.a;
    }
}
