package app.finance.api;

public abstract class WorkspaceHolder {
    public static final v0.b0_2 workspaceLazy = v0.d_2.N(ChurchFinanceRules.DEFAULT, v0.O_2.S);

    /**
     * Every caller reads the one static workspaceLazy, which is seeded with
     * ChurchFinanceRules.DEFAULT.
     */
    public static ChurchFinanceRules workspace() {
        return (ChurchFinanceRules) workspaceLazy.getValue();
    }
}
