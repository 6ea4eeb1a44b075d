package app.finance.ui3;

public final class SettingsSaveContinuation extends B6.c_2 {
    public v0.U_2 L$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        return SettingsActions.saveSettings(null, null, this);
    }

    /**
     * The completion goes to the superclass, and this object is passed back into saveSettings on
     * each resume.
     */
    public SettingsSaveContinuation(z6.c_2 completion) {
        super(completion);
    }
}
