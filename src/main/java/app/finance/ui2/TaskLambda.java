/*
 * Composable wrapper with eleven branches, kinds 0 to 9 and a default that kind 10 reaches. Each
 * branch renders a different screen or card with the Composer passed to invoke. The constructors
 * fix kind and fill the untyped target, payload and callback fields with what that screen needs,
 * and each branch casts them back. The int fields versionCode and flags swap roles between kinds.
 * An instance built with the wrong types for its kind fails with a ClassCastException only when it
 * is invoked.
 */
package app.finance.ui2;

import app.ui.DashboardContent;
import app.ui.RequestScreensKt;
import app.finance.ui4.BudgetScreens;
import app.finance.ui4.FormComponentsKt;
import app.finance.ui4.PettyCashScreens;
import app.finance.ui4.RefundScreens;
import app.finance.ui4.BibleScreensKt;
import app.management.ui.AssetUi;
import app.management.ui.ChurchAssetsApi;
import app.management.ui.AnnualPlanningLetterKt;
import ministry.ui.BudgetCompareKt;
import app.notifications.SessionViewModel;
import app.finance.viewmodel.ChurchBudgetViewModel;
import app.finance.viewmodel.PettyCashViewModel;
import app.calmevik.DevotionViewModel;
import com.melvaza.churchos.finance.model.PettyCashDetailData;
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction;
import com.melvaza.churchos.ministry.model.BudgetCompare;
import com.melvaza.churchos.network.APIClient;

import java.util.List;

public final class TaskLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    /**
     * For kinds 0 to 3 and 10, versionCode is an ordinary int argument of the rendered screen. For
     * kinds 4 to 9, it is ORed with 1 and passed through updateChangedFlags.
     */
    public final int versionCode;

    /**
     * target, payload and callback are untyped slots whose contents are set by the constructor
     * that built the instance, so check that constructor before changing any cast in invoke.
     */
    public final Object target;

    /**
     * For kinds 0, 2, 3 and 10, flags is ORed with 1 and passed through updateChangedFlags. For
     * kind 1 and kinds 4 to 9, it is passed unchanged as the screen's last int argument.
     */
    public final int flags;

    public final Object payload;

    public final Object callback;

    // Dispatches to the composable selected by kind, passing the captured arguments.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // Unlike the other branches, showHeader receives the composer last, after the int
                // and the changed flags; target and payload are both read as Strings.
                DashboardContent.showHeader(this.versionCode, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), (kotlin.jvm.functions.Function0) this.callback, (String) this.target, (String) this.payload, $composer);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // Kind 1 always passes updateChangedFlags(1) and forwards flags unchanged as the
                // final int.
                RequestScreensKt.requestsScreen((SessionViewModel) this.target, (kotlin.jvm.functions.Function0) this.callback, (kotlin.jvm.functions.Function1) this.payload, this.versionCode, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // These casts match the constructor taking two objects, an int and a Function0,
                // which puts the view model in target and the transaction in payload.
                BudgetScreens.UnmatchedTransactionCard((ChurchBudgetViewModel) this.target, (UnmatchedBudgetTransaction) this.payload, this.versionCode, (kotlin.jvm.functions.Function0) this.callback, $composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // Kind 3 comes from the constructor taking a Function1, a List and a Modifier, so
                // callback holds the Modifier here rather than a function.
                FormComponentsKt.YearSelector(this.versionCode, (kotlin.jvm.functions.Function1) this.target, (List) this.payload, (androidx.compose.ui.Modifier) this.callback, $composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer $composer5 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // From kind 4 to kind 9, versionCode ORed with 1 goes to updateChangedFlags and
                // flags is passed after it; for example, versionCode 8 gives
                // updateChangedFlags(9).
                PettyCashScreens.PettyCashRequestForm((PettyCashViewModel) this.target, (PettyCashDetailData) this.payload, (kotlin.jvm.functions.Function0) this.callback, $composer5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.versionCode | 1), this.flags);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer $composer6 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // Kinds 5 and 6 match the constructor taking an object, a Function0 and a
                // Function, which stores the function in payload.
                RefundScreens.TitledRow((String) this.target, (kotlin.jvm.functions.Function0) this.callback, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.payload, $composer6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.versionCode | 1), this.flags);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer $composer7 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                BibleScreensKt.showPlansScreen((DevotionViewModel) this.target, (kotlin.jvm.functions.Function0) this.callback, (kotlin.jvm.functions.Function1) this.payload, $composer7, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.versionCode | 1), this.flags);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer $composer8 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // Kinds 7 and 8 read payload as the API object and target as a String, the layout
                // stored by the constructor taking an object, a String and another object.
                AssetUi.showAssetImage((ChurchAssetsApi) this.payload, (String) this.target, (B1.e_2) this.callback, $composer8, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.versionCode | 1), this.flags);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer $composer9 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                AnnualPlanningLetterKt.LetterScreen((APIClient) this.payload, (String) this.target, (kotlin.jvm.functions.Function0) this.callback, $composer9, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.versionCode | 1), this.flags);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer $composer10 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // Kind 9 passes target as the Modifier, callback as the action and payload as the
                // content lambda.
                BudgetCompareKt.BudgetCard((androidx.compose.ui.Modifier) this.target, (kotlin.jvm.functions.Function0) this.callback, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.payload, $composer10, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.versionCode | 1), this.flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer $composer11 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                // Kind 10 and any kind without its own case land here. The Integer in callback is
                // passed on without unboxing.
                BudgetCompareKt.TotalsSection((BudgetCompare.Totals) this.payload, (Integer) this.callback, this.versionCode, (String) this.target, $composer11, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 3, with the Modifier stored in callback and i8 stored as flags.
     */
    public TaskLambda(int i7, kotlin.jvm.functions.Function1 function1, List list, androidx.compose.ui.Modifier modifier, int i8) {
        this.kind = 3;
        this.versionCode = i7;
        this.target = function1;
        this.payload = list;
        this.callback = modifier;
        this.flags = i8;
    }

    /**
     * Builds kind 1, with i7 as versionCode and i9 as flags.
     */
    public TaskLambda(SessionViewModel sessionViewModel, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function1 function1, int i7, int i8, int i9) {
        this.kind = 1;
        this.target = sessionViewModel;
        this.callback = actionCallback;
        this.payload = function1;
        this.versionCode = i7;
        this.flags = i9;
    }

    /**
     * Builds kind 4. i7 later feeds updateChangedFlags after an OR with 1, and i8 is forwarded as
     * the last int.
     */
    public TaskLambda(PettyCashViewModel pettyCashViewModel, PettyCashDetailData pettyCashDetailData, kotlin.jvm.functions.Function0 actionCallback, int i7, int i8) {
        this.kind = 4;
        this.target = pettyCashViewModel;
        this.payload = pettyCashDetailData;
        this.callback = actionCallback;
        this.versionCode = i7;
        this.flags = i8;
    }

    /**
     * Builds kind 10, which the default branch handles; the Integer is kept in callback.
     */
    public TaskLambda(BudgetCompare.Totals totals, Integer num, int i7, String str, int i8) {
        this.kind = 10;
        this.payload = totals;
        this.callback = num;
        this.versionCode = i7;
        this.target = str;
        this.flags = i8;
    }

    /**
     * Takes kind from i9 and puts the object in target and the function in payload, the layout
     * read by kinds 1, 5, 6 and 9.
     */
    public TaskLambda(Object obj, kotlin.jvm.functions.Function0 actionCallback, kotlin.Function function, int i7, int i8, int i9) {
        this.kind = i9;
        this.target = obj;
        this.callback = actionCallback;
        this.payload = function;
        this.versionCode = i7;
        this.flags = i8;
    }

    /**
     * Takes kind from i9 and puts the two objects in target and payload with a Function0 in
     * callback, the layout read by kinds 0 and 2.
     */
    public TaskLambda(Object obj, Object obj2, int i7, kotlin.jvm.functions.Function0 actionCallback, int i8, int i9) {
        this.kind = i9;
        this.target = obj;
        this.payload = obj2;
        this.versionCode = i7;
        this.callback = actionCallback;
        this.flags = i8;
    }

    /**
     * Takes kind from i9, puts the String in target and the two objects in payload and callback,
     * the layout read by kinds 0, 7 and 8.
     */
    public TaskLambda(Object obj, String str, Object obj2, int i7, int i8, int i9) {
        this.kind = i9;
        this.payload = obj;
        this.target = str;
        this.callback = obj2;
        this.versionCode = i7;
        this.flags = i8;
    }
}
