/*
 * Replays one of three composable calls chosen by caseIndex: showMembershipDialog for 0,
 * AttendanceList for 1 and KindSection for any other index. Every branch feeds updateChangedFlags
 * a fixed constant rather than a stored value. The generic constructor takes caseIndex from its
 * caller and is the only way to reach case 1 or default; the other constructor fixes 0. The Object
 * fields change type by case, so each branch casts them to what its call expects.
 */
package app.finance.ui;

import androidx.compose.runtime.Composer;
import app.attendance.AttendanceUiKt;
import app.attendance2.CheckInViewModel;
import app.finance.model.PFSnapshot;
import app.finance.model.TransactionKind;
import app.finance.ui4.CategoriesScreenKt;
import app.server.ServerEnvironmentOptions;
import app.ui.MembershipCardScreens;
import attendance.model.AttendanceSessionDetail;
import com.melvaza.churchos.network.APIClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SyncLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    /**
     * The one field with the same type in every case: the eighth argument of showMembershipDialog
     * and the third of both AttendanceList and KindSection.
     */
    public final Function0 callback;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * third, fourth, sixth and seventh are typed as kotlin.Function, so any arity is accepted
     * here; invoke narrows them per case. In case 1, third, fourth and seventh are Function0 and
     * sixth is Function1. In default, third and fourth are Function1 and sixth and seventh are
     * Function2.
     */
    public SyncLambda(Object first, Object second, Function0 callback, kotlin.Function third,
                      kotlin.Function fourth, kotlin.jvm.functions.Function1 fifth, kotlin.Function sixth,
                      kotlin.Function seventh, int extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Fixes caseIndex 0: sixth holds the ServerEnvironmentOptions, seventh the APIClient, and
     * first through fifth are Strings.
     */
    public SyncLambda(String first, String second, String third, String fourth, String fifth,
                      ServerEnvironmentOptions sixth, APIClient seventh, Function0 callback,
                      int extra) {
        this.caseIndex = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0: {
                // A wrong Composer type or a null or non-Integer changed argument throws here;
                // changed's value is otherwise unused.
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12845057);
                String firstText = (String) first;
                APIClient apiClient = (APIClient) seventh;
                Function0 actionCallback = callback;
                MembershipCardScreens.showMembershipDialog(firstText, (String) second, (String) third,
                        (String) fourth, (String) fifth, (ServerEnvironmentOptions) sixth,
                        apiClient, actionCallback, composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                // Case 1 needs first to be an AttendanceSessionDetail and second a
                // CheckInViewModel; otherwise the casts below throw ClassCastException.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(14380489);
                AttendanceSessionDetail detail = (AttendanceSessionDetail) first;
                CheckInViewModel viewModel = (CheckInViewModel) second;
                kotlin.jvm.functions.Function1 sixthFn = (kotlin.jvm.functions.Function1) sixth;
                Function0 seventhAction = (Function0) seventh;
                AttendanceUiKt.AttendanceList(detail, viewModel, callback,
                        (Function0) third, (Function0) fourth,
                        (kotlin.jvm.functions.Function1) fifth, sixthFn, seventhAction, composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            // Example: an object built with caseIndex 2 lands here, so first must be a
            // TransactionKind and second a PFSnapshot for the casts to succeed.
            default: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(27649);
                Function2 sixthFn = (Function2) sixth;
                Function2 seventhFn = (Function2) seventh;
                CategoriesScreenKt.KindSection((TransactionKind) first,
                        (PFSnapshot) second, callback,
                        (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function1) fourth,
                        (kotlin.jvm.functions.Function1) fifth, sixthFn, seventhFn,
                        composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
