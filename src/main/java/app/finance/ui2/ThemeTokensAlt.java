package app.finance.ui2;

public abstract class ThemeTokensAlt {
    /**
     * One shared instance for LockState.STATE_13, created once at class load.
     */
    public static final D0.e_2 tokenAo = new D0.e_2(LockState.STATE_13, false, 508680393);
}
