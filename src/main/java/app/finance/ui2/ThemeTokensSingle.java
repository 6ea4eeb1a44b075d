package app.finance.ui2;

/**
 * One shared instance built at class load from LockState.STATE_12.
 */
public abstract class ThemeTokensSingle {
    public static final D0.e_2 tokenAn = new D0.e_2(LockState.STATE_12, false, -965557406);
}
