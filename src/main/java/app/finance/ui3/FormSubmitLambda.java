/*
 * Renders one of two upload buttons when invoke is called with composer and a number. Kind 0 calls
 * WithdrawalScreensKt.showUploadButton and any other kind calls
 * PettyCashScreens.ReceiptUploadButton. Each passes the stored flag, text and block along with a
 * flag value from v0.d_2.a0.
 */
package app.finance.ui3;

import app.finance.ui4.PettyCashScreens;

public final class FormSubmitLambda implements J6.e_2 {
    // Chooses which call invoke() makes.
    public final int kind;
    public final boolean flag;
    public final String text;
    public final J6.f_2 block;
    public final int changed;

    /**
     * Fixes kind at 0; fontStyle is kept in changed and passed through as is as the last argument
     * of showUploadButton.
     */
    public FormSubmitLambda(boolean multiple, String error, J6.f_2 parse, int value, int fontStyle) {
        this.kind = 0;
        this.flag = multiple;
        this.text = error;
        this.block = parse;
        this.changed = fontStyle;
    }

    public FormSubmitLambda(String text, boolean isError, J6.f_2 onTextChange, int content) {
        this.kind = 1;
        this.text = text;
        this.flag = isError;
        this.block = onTextChange;
        this.changed = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                Number number = (Number) obj2;
                number.getClass();
                int changedFlags = v0.d_2.a0(1);
                boolean enabled = this.flag;
                String message = this.text;
                J6.f_2 parse = this.block;
                int extra = this.changed;
                WithdrawalScreensKt.showUploadButton(enabled, message, parse, composer, changedFlags, extra);
                return v6.E_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                Number number2 = (Number) obj2;
                number2.getClass();
                // The low bit is forced on before the a0 call: changed 6 gives 7, and 7 stays 7.
                int changedFlags2 = v0.d_2.a0(this.changed | 1);
                String label = this.text;
                boolean enabled2 = this.flag;
                J6.f_2 content = this.block;
                PettyCashScreens.ReceiptUploadButton(label, enabled2, content, composer2, changedFlags2);
                return v6.E_2.a;
        }
    }
}
