/*
 * Replays one of four composable calls with captured arguments, chosen by caseIndex:
 * showMembershipCard for 0, ShowSection for 1, PayslipContent for 2, and the default branch's call
 * for anything else. The six Object fields hold different types per case, and invoke casts them to
 * whatever its branch expects. The two typed constructors fix caseIndex at 1 and 3, so cases 0 and
 * 2 can only be reached through the generic constructor. Cases 0 and 2 derive changed flags from
 * flags | 1; case 1 and default feed updateChangedFlags a fixed constant and hand flags on
 * separately.
 */
package app.finance.ui;

import androidx.compose.runtime.Composer;
import app.finance.api.FinanceApi;
import app.finance.ui3.PayrollHelpers;
import app.notifications.SessionViewModel;
import app.server.ServerEnvironmentOptions;
import app.ui.MembershipCardScreens;
import app.ui.SectionDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.serialization.json.JsonObject;

public final class MultiTaskLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * In cases 0 and 2 its lowest bit is set before updateChangedFlags. Case 1 passes it unchanged
     * as the final argument, and default runs it through updateChangedFlags on its own.
     */
    public final int flags;

    /**
     * The caller supplies caseIndex and no types are checked, so a mismatch appears only as a
     * ClassCastException inside invoke. For case 0, first through fifth must be Strings and sixth
     * a ServerEnvironmentOptions.
     */
    public MultiTaskLambda(Object first, Object second, Object third, Object fourth, Object fifth,
                           Object sixth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex 1. The parameter order differs from the field order: fourth holds the
     * SessionViewModel, and first, second and third hold Strings.
     */
    public MultiTaskLambda(String first, SessionViewModel fourth, String second, Function0 fifth,
                           kotlin.jvm.functions.Function1 sixth, String third, int extra, int flags) {
        this.caseIndex = 1;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex 3, which invoke handles in default. second holds the u2.q_2 value, first a
     * String and third a Modifier.
     */
    public MultiTaskLambda(u2.q_2 second, String first, androidx.compose.ui.Modifier third, kotlin.jvm.functions.Function1 fourth,
                           androidx.compose.ui.Alignment fifth, androidx.compose.ui.layout.ContentScale sixth, int extra, int flags) {
        this.caseIndex = 3;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0: {
                // A wrong Composer type throws ClassCastException. The unboxing on the next line
                // throws on a null or non-Integer changed, whose value is otherwise unused.
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MembershipCardScreens.showMembershipCard((String) first, (String) second,
                        (String) third, (String) fourth, (String) fifth,
                        (ServerEnvironmentOptions) sixth, composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                // Uses the constant 1 here. flags is passed as the last argument instead, and the
                // modifier is always androidx.compose.ui.Modifier.Companion, not a captured field.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String firstText = (String) first;
                String secondText = (String) second;
                androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
                String thirdText = (String) third;
                int flagsCopy = flags;
                SectionDispatcher.ShowSection(firstText, (SessionViewModel) fourth,
                        secondText, (Function0) fifth, (kotlin.jvm.functions.Function1) sixth,
                        modifierCompanion, thirdText, composerInstance, changedFlags, flagsCopy);
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).intValue();
                // Example: flags 0 becomes 1 and flags 2 becomes 3 before updateChangedFlags.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PayrollHelpers.PayslipContent((FinanceApi) first, (List) second, (List) third,
                        (JsonObject) fourth, (Function0) fifth, (kotlin.jvm.functions.Function1) sixth,
                        composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                // The first flags argument comes from a fixed constant rather than a field. The
                // captured flags go through updateChangedFlags separately to form the second flags
                // argument.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865);
                int changedFlagsOther = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
                u2.q_2 actionSheet = (u2.q_2) second;
                androidx.compose.ui.Alignment alignment = (androidx.compose.ui.Alignment) fifth;
                androidx.compose.ui.layout.ContentScale style = (androidx.compose.ui.layout.ContentScale) sixth;
                u2.p_2.a(actionSheet, (String) first,
                        (androidx.compose.ui.Modifier) third, (kotlin.jvm.functions.Function1) fourth, alignment, style,
                        composerInstance, changedFlags, changedFlagsOther);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
