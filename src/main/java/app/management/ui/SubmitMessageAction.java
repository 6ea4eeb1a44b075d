/*
 * Holds three strings, a callback and a flags value. When invoked with two arguments it passes
 * them to one of two targets chosen by kind: kind 0 calls ChurchAdminScreens2.ScreenHeader and any
 * other kind calls MpgWorkspaceScreens.weightedField. kind is not a parameter; it is set by which
 * constructor is used. Both targets receive the arguments in the same order.
 */
package app.management.ui;

public final class SubmitMessageAction implements J6.e_2 {
    public final int kind;
    public final String label;
    public final String text;
    public final J6.a_2 callback;
    public final String subtitle;
    public final int flags;

    /**
     * Putting the callback before subtitle selects kind 1, and the other constructor swaps those
     * two parameters. Passing bare null as both the third and fourth arguments matches both
     * constructors and does not compile.
     */
    public SubmitMessageAction(String label, String text, J6.a_2 callback, String subtitle, int flags) {
        this.kind = 1;
        this.label = label;
        this.text = text;
        this.callback = callback;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    public SubmitMessageAction(String label, String text, String subtitle, J6.a_2 callback, int flags) {
        this.kind = 0;
        this.label = label;
        this.text = text;
        this.subtitle = subtitle;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0: {
                // The low bit is forced on before a0, so flags 2 becomes 3 and flags 3 stays 3;
                // the second invoke argument is cast to Number and discarded before the switch.
                int changedFlags = v0.d_2.a0(this.flags | 1);
                String id = this.label;
                String hint = this.text;
                String helper = this.subtitle;
                J6.a_2 onClear = this.callback;
                ChurchAdminScreens2.ScreenHeader(changedFlags, onClear, id, hint, helper, composer);
                return v6.E_2.a;
            }
            default: {
                int changedFlags = v0.d_2.a0(this.flags | 1);
                J6.a_2 onChange = this.callback;
                String label = this.label;
                String value = this.text;
                String error = this.subtitle;
                // Same argument order as ScreenHeader: the flag value, then callback, label, text,
                // subtitle and the first invoke argument.
                MpgWorkspaceScreens.weightedField(changedFlags, onChange, label, value, error, composer);
                return v6.E_2.a;
            }
        }
    }
}
