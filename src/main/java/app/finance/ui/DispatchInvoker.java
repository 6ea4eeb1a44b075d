/*
 * Renders one of eleven composables chosen by kind. Each takes a boolean flag and two object
 * arguments, which invoke casts to the types that composable expects. Three constructors fill the
 * same fields in different orders: two take kind explicitly, while the one taking a String and a
 * List always sets kind 4 for the chip row. invoke casts p0 to Composer, checks that p1 is a
 * non-null Integer, then calls the selected composable with a fixed change mask per branch and
 * returns Unit. A kind paired with arguments of the wrong types fails with ClassCastException at
 * invoke time, not at construction.
 */
package app.finance.ui;

import app.attendance.AttendanceUiKt;
import app.attendance.ChurchScreens;
import app.attendance2.CheckInViewModel;
import app.finance.ui3.FinanceScreens;
import app.finance.ui4.MembershipComposables;
import app.management.ui.GovernanceDocumentsKt;
import app.management.ui.GovernanceScreens;
import app.ui.AuthScreenKt;
import app.ui.PlanScreens;
import attendance.model.ActiveAttendanceFamilyMember;
import com.melvaza.churchos.management.model.LeadershipSuccessionResponse;
import com.melvaza.churchos.membership.model.JoinableUnitRecord;
import ministry.ui.DepartmentScreensKt;
import java.util.List;

public final class DispatchInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Usually the composable's first data argument (a text, view model, record or list); for kind
     * 5 and the default branch it is the dismiss callback instead.
     */
    public final Object arg0;
    public final boolean flag;
    /**
     * Second argument, usually a lambda or composable content; for kind 4 it is the List of chips.
     */
    public final Object arg1;

    /**
     * Differs from the third constructor only in where flag sits in the parameter list; both store
     * the same three values plus the given kind.
     */
    public DispatchInvoker(Object arg0, boolean flag, kotlin.Function arg1, int _unused, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.flag = flag;
        this.arg1 = arg1;
    }

    /**
     * Fixes kind to 4, the chip row, so the String label and the List of chips line up with the
     * casts in that branch.
     */
    public DispatchInvoker(String arg0, List arg1, boolean flag, int _unused) {
        this.kind = 4;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.flag = flag;
    }

    public DispatchInvoker(boolean flag, Object arg0, kotlin.Function arg1, int _unused, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int selectedKind = this.kind;
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        switch (selectedKind) {
            // Kind 0 casts arg1 to ComposableLambdaImpl, so only a composable lambda instance
            // works here, not an arbitrary Function.
            case 0: {
                int changed;
                final String text = (String) this.arg0;
                final androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.arg1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
                PlanScreens.LockedFeatureGate(text, this.flag, content, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 1 needs arg0 to be a String and arg1 to be a Function1, with flag passed as the
            // checked value.
            case 1: {
                int changed;
                final boolean checked = this.flag;
                final kotlin.jvm.functions.Function1 onCheckedChange = (kotlin.jvm.functions.Function1) this.arg1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                AuthScreenKt.CheckboxRow((String) this.arg0, checked, onCheckedChange, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 2 passes flag first, then the check-in view model from arg0 and the Function1
            // from arg1.
            case 2: {
                int changed;
                final kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) this.arg1;
                final CheckInViewModel checkInViewModel = (CheckInViewModel) this.arg0;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(65);
                AttendanceUiKt.ConfirmBanner(this.flag, checkInViewModel, onAction, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                int changed;
                final kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.arg1;
                final ActiveAttendanceFamilyMember familyMember = (ActiveAttendanceFamilyMember) this.arg0;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChurchScreens.MemberCheckRow(familyMember, this.flag, onClick, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                int changed;
                final List chips = (List) this.arg1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
                FinanceScreens.ChipRow((String) this.arg0, chips, this.flag, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 5 and the default branch both read arg0 as a Function0 and pass flag first;
            // they differ in arg1's arity, Function4 for the version form and Function3 for the
            // note editor.
            case 5: {
                int changed;
                final kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.arg0;
                final kotlin.jvm.functions.Function4 onSubmit = (kotlin.jvm.functions.Function4) this.arg1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                GovernanceDocumentsKt.VersionFormDialog(this.flag, onDismiss, onSubmit, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 6 to 8 all pass flag as enabled alongside a function from arg1: kind 6 takes
            // one succession response, kind 7 a List of them, and kind 8 a List of positions with
            // a Function1.
            case 6: {
                int changed;
                final boolean enabled = this.flag;
                final kotlin.jvm.functions.Function2 onAction = (kotlin.jvm.functions.Function2) this.arg1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                GovernanceScreens.SuccessionCard((LeadershipSuccessionResponse) this.arg0, enabled, onAction, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                int changed;
                final boolean enabled = this.flag;
                final kotlin.jvm.functions.Function2 onAction = (kotlin.jvm.functions.Function2) this.arg1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                GovernanceScreens.SuccessionList((List) this.arg0, enabled, onAction, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                int changed;
                final boolean enabled = this.flag;
                final kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.arg1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                GovernanceScreens.PositionsList((List) this.arg0, enabled, onSelect, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                int changed;
                final kotlin.jvm.functions.Function0 onJoin = (kotlin.jvm.functions.Function0) this.arg1;
                final JoinableUnitRecord joinableUnitRecord = (JoinableUnitRecord) this.arg0;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                MembershipComposables.JoinableUnitItem(joinableUnitRecord, this.flag, onJoin, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // Any kind outside 0 to 9 lands here, so an unexpected kind opens the note editor
            // dialog rather than failing.
            default: {
                int changed;
                final kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.arg0;
                final kotlin.jvm.functions.Function3 onSave = (kotlin.jvm.functions.Function3) this.arg1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                DepartmentScreensKt.noteEditorDialog(this.flag, onDismiss, onSave, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
