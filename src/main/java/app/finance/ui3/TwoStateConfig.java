package app.finance.ui3;

/**
 * Two shared instances of this type, Primary and Secondary, created once at class load.
 */
public final class TwoStateConfig extends ReviewAction {
    public static final TwoStateConfig Primary = new TwoStateConfig();
    public static final TwoStateConfig Secondary = new TwoStateConfig();
}
