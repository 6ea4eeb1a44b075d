/*
 * Packs the arguments of one of five composable calls into a single Function2, so the call can be
 * stored and run again later with a Composer. switchId picks which screen function invoke calls
 * and how the six shared slots are cast back. The fixed-type constructors set switchId to 1, 2 or
 * 4. The general constructor takes it from i2, and only that constructor can reach cases 0 and 3.
 * invoke unboxes its second argument without using the value, so that argument must be a non-null
 * Integer.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.management.ui.AssetDisposalKt;
import app.management.ui.ChurchAssetPurchaseLink;
import app.management.ui.ChurchAssetsApi;
import app.management.ui.GovernanceScreens;
import app.finance.api.FinanceApi;
import app.finance.ui4.PostDetailKt;
import app.finance.ui4.StatementImportScreens;
import app.governance.LeadershipData;
import app.management2.LeadershipViewModel;
import com.melvaza.churchos.network.Member;
import com.melvaza.churchos.one.model.OneComment;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ActionDispatcher implements Function2 {
    public final int switchId;

    public ActionDispatcher(ChurchAssetsApi churchAssetsApi, String string, boolean z, String string2, ChurchAssetPurchaseLink churchAssetPurchaseLink, Function0 actionCallback, int i) {
        this.switchId = 1;
        this.target = churchAssetsApi;
        this.detail = string;
        this.flag = z;
        this.extra = string2;
        this.handler = churchAssetPurchaseLink;
        this.callback = actionCallback;
    }

    /**
     * The slot order differs from the parameter order: the Function1 goes into handler and the
     * second String into extra, which matches the argument order renderAccountSelector expects in
     * the default branch.
     */
    public ActionDispatcher(List list, String string, Function1 function1, String string2, boolean z, Function0 actionCallback, int i) {
        this.switchId = 4;
        this.target = list;
        this.detail = string;
        this.handler = function1;
        this.extra = string2;
        this.flag = z;
        this.callback = actionCallback;
    }

    /**
     * Here extra holds a Function0 rather than a String, and case 2 casts it back to Function0.
     */
    public ActionDispatcher(LeadershipViewModel leadershipViewModel, LeadershipData leadershipData, Function0 actionCallback, boolean z, Function0 actionCallback2, Function0 actionCallback3, int i) {
        this.switchId = 2;
        this.target = leadershipViewModel;
        this.detail = leadershipData;
        this.extra = actionCallback;
        this.flag = z;
        this.handler = actionCallback2;
        this.callback = actionCallback3;
    }

    /**
     * The caller chooses switchId through i2 and must supply slot types that match the casts in
     * that case, or invoke throws ClassCastException; for example, switchId 3 needs a OneComment
     * as length and Function0 values in builder, builder2, update and update2.
     */
    public ActionDispatcher(Object length, boolean z, Object builder, Object builder2, Function update, Function update2, int i, int i2) {
        this.switchId = i2;
        this.target = length;
        this.flag = z;
        this.detail = builder;
        this.extra = builder2;
        this.handler = update;
        this.callback = update2;
    }

    // Slots are reused by each switchId with different types
    public final Object target;
    public final Object detail;
    public final boolean flag;
    public final Object extra;
    public final Object handler;
    /**
     * Typed as Function so it can hold a Function0 or a Function1; case 0 casts it to Function1
     * and every other case casts it to Function0.
     */
    public final Function callback;

    @Override
    public final Object invoke(Object a, Object b) {
        int i = switchId;
        ((Integer) b).intValue();
        Object obj = target;
        Composer $composer = (Composer) a;
        // Any switchId other than 0 to 3 falls to the default account selector, so the value 4 set
        // by the List constructor lands there.
        switch (i) {
            case 0:
                // Each branch passes its own fixed constant through updateChangedFlags and hands
                // the result to the composable as its changed argument.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(24577);
                ChoiceComponents.SignerRow((FinanceApi) obj, flag, (String) detail, (Member) extra, (Function1) handler, (Function1) callback, $composer, $changed);
                return Unit.INSTANCE;
            case 1:
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AssetDisposalKt.showDisposalForm((ChurchAssetsApi) obj, (String) detail, flag, (String) extra, (ChurchAssetPurchaseLink) handler, (Function0) callback, $composer, $changed2);
                return Unit.INSTANCE;
            case 2:
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags(73);
                GovernanceScreens.LeadershipContent((LeadershipViewModel) obj, (LeadershipData) detail, (Function0) extra, flag, (Function0) handler, (Function0) callback, $composer, $changed3);
                return Unit.INSTANCE;
            case 3:
                int $changed4 = RecomposeScopeImplKt.updateChangedFlags(1);
                PostDetailKt.CommentRow((OneComment) obj, flag, (Function0) detail, (Function0) extra, (Function0) handler, (Function0) callback, $composer, $changed4);
                return Unit.INSTANCE;
            default:
                int $changed5 = RecomposeScopeImplKt.updateChangedFlags(1);
                StatementImportScreens.renderAccountSelector((List) obj, (String) detail, (Function1) handler, (String) extra, flag, (Function0) callback, $composer, $changed5);
                return Unit.INSTANCE;
        }
    }
}
