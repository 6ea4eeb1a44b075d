/*
 * A two-argument Compose content lambda that redraws AuthScreens.AuthTextField with the ten values
 * captured at construction.
 */
package app.finance.ui2;

import app.ui.AuthScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SaveMemberAction implements Function2 {
    public final kotlin.jvm.functions.Function1 category;
    public final boolean enabled;
    public final int extraFlags;
    public final int flags;
    public final int onClick;
    public final Function0 onSubmit;
    public final String onTertiary;
    public final String onTertiaryContainer;
    public final String onTertiaryFixed;
    public final int onTertiaryFixedVariant;

    /**
     * invoke passes the parameters in the same order they arrive: three strings, the one-argument
     * function, two ints, the submit callback, the enabled flag, then the two flag ints.
     */
    public SaveMemberAction(String str, String str2, String str3, kotlin.jvm.functions.Function1 category, int i, int i2, Function0 function0, boolean z, int i3, int i4) {
        this.onTertiaryContainer = str;
        this.onTertiary = str2;
        this.onTertiaryFixed = str3;
        this.category = category;
        this.onTertiaryFixedVariant = i;
        this.onClick = i2;
        this.onSubmit = function0;
        this.enabled = z;
        this.flags = i3;
        this.extraFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The lowest bit of flags is set before updateChangedFlags, while extraFlags goes through
        // unchanged. The second invoke argument is not read.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AuthScreens.AuthTextField(this.onTertiaryContainer, this.onTertiary, this.onTertiaryFixed, this.category, this.onTertiaryFixedVariant, this.onClick, this.onSubmit, this.enabled, composer, changedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
