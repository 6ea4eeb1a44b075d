/*
 * Packs a deferred call and its arguments into one object whose no-argument invoke runs it and
 * returns v6.E_2.a. The first constructor stores a caller-chosen kind plus the arguments for
 * BudgetScreens2.handleBack. The second fixes kind 2 and stores two strings with two callbacks,
 * and invoke picks one callback by flag.
 */
package app.management.ui;

public final class ActionWrapper implements J6.a_2 {
    public final int kind;
    public final boolean flag;
    public final v6.f_2 action;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionWrapper(boolean flag, J6.a_2 action, v0.U_2 first, v0.Y_2 second, v0.U_2 third, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The second string goes into third and the alternate callback into second, which is the
     * layout the default branch reads; kinds 0 and 1 both make the same handleBack call.
     */
    public ActionWrapper(boolean flag, J6.e_2 action, String first, String second, J6.e_2 third) {
        this.kind = 2;
        this.flag = flag;
        this.action = action;
        this.first = first;
        this.third = second;
        this.second = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BudgetScreens2.handleBack(flag, (J6.a_2) action, (v0.U_2) first, (v0.Y_2) second, (v0.U_2) third);
                return v6.E_2.a;
            case 1:
                BudgetScreens2.handleBack(flag, (J6.a_2) action, (v0.U_2) first, (v0.Y_2) second, (v0.U_2) third);
                return v6.E_2.a;
            default:
                boolean l = flag;
                String t = (String) first;
                String c = (String) third;

                J6.e_2 function2 = (J6.e_2) (l ? action : second);
                function2.invoke(t, c);
                return v6.E_2.a;
        }
    }
}
