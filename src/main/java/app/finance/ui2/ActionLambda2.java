/*
 * Re-invokes one of five composable screens with captured arguments when called with a Composer
 * and an int, choosing the screen by $$kinds, which each constructor sets to a fixed value from 0
 * to 4. The constructors pack their differing arguments into the shared arg0 to arg4 slots and two
 * flags, and invoke reads them back with casts. The slot a constructor writes a value into must
 * therefore match the slot its case reads. The int argument of invoke is unboxed but otherwise
 * ignored; the change flags come from changedBits instead.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;
import app.content.ContentBlock;
import app.finance.ui3.ActionItem;
import app.finance.ui3.CategoryScreenKt;
import app.management.ui.BudgetScreens;
import app.management.ui.ChurchAssetDetail;
import app.management.ui.ChurchAssetsApi;
import app.management.ui.EditEvent;
import app.management.ui.FinanceScreens;
import app.notifications.SessionViewModel;
import app.ui.MembershipProfileScreen;
import com.melvaza.churchos.management.model.BdDocument;
import com.melvaza.churchos.network.APIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda2 implements Function2 {
    /**
     * Selects the branch of invoke; only the constructors set it, each to its own constant from 0
     * to 4.
     */
    public final int $$kinds;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final boolean flag0;
    public final boolean flag1;
    /**
     * Flags captured at construction and passed on each call; kind 0 takes them from its last
     * constructor parameter, the others from their only int parameter.
     */
    public final int changedBits;

    /**
     * Kind 3, the service record card: the callback goes to arg1 and the string to arg2, while the
     * api keeps arg0 and the three-argument function takes arg4.
     */
    public ActionLambda2(ChurchAssetsApi churchAssetsApi, String str, EditEvent editEvent, boolean z9, boolean z10, Function0 actionCallback, kotlin.jvm.functions.Function3 function3, int i10) {
        this.$$kinds = 3;
        this.arg0 = churchAssetsApi;
        this.arg2 = str;
        this.arg3 = editEvent;
        this.flag0 = z9;
        this.flag1 = z10;
        this.arg1 = actionCallback;
        this.arg4 = function3;
        this.changedBits = i10;
    }

    /**
     * Kind 4, the expense screen, which invoke reaches through its default branch; the three
     * one-argument functions fill arg2, arg3 and arg4 in order.
     */
    public ActionLambda2(ChurchAssetsApi churchAssetsApi, ChurchAssetDetail churchAssetDetail, boolean z9, boolean z10, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, int i10) {
        this.$$kinds = 4;
        this.arg0 = churchAssetsApi;
        this.arg1 = churchAssetDetail;
        this.flag0 = z9;
        this.flag1 = z10;
        this.arg2 = function1;
        this.arg3 = function12;
        this.arg4 = function13;
        this.changedBits = i10;
    }

    /**
     * Kind 0, the membership profile: of the two trailing ints only i11 is kept, and the four
     * callbacks and two flags alternate across the slots in parameter order.
     */
    public ActionLambda2(SessionViewModel sessionViewModel, Function0 actionCallback, Function0 actionCallback2, boolean z9, Function0 actionCallback3, boolean z10, Function0 actionCallback4, int i10, int i11) {
        this.$$kinds = 0;
        this.arg0 = sessionViewModel;
        this.arg1 = actionCallback;
        this.arg2 = actionCallback2;
        this.flag0 = z9;
        this.arg3 = actionCallback3;
        this.flag1 = z10;
        this.arg4 = actionCallback4;
        this.changedBits = i11;
    }

    /**
     * Kind 1, a category row: the click callback sits in arg1 while title, subtitle and content
     * block take arg2 to arg4.
     */
    public ActionLambda2(ActionItem actionItem, String str, String str2, ContentBlock contentBlock, boolean z9, boolean z10, Function0 actionCallback, int i10) {
        this.$$kinds = 1;
        this.arg0 = actionItem;
        this.arg2 = str;
        this.arg3 = str2;
        this.arg4 = contentBlock;
        this.flag0 = z9;
        this.flag1 = z10;
        this.arg1 = actionCallback;
        this.changedBits = i10;
    }

    /**
     * Kind 2, the sign dialog: the document id is stored in arg3 and the document in arg4, with
     * the signed and cancel callbacks in arg1 and arg2.
     */
    public ActionLambda2(APIClient aPIClient, String str, BdDocument bdDocument, boolean z9, boolean z10, Function0 actionCallback, Function0 actionCallback2, int i10) {
        this.$$kinds = 2;
        this.arg0 = aPIClient;
        this.arg3 = str;
        this.arg4 = bdDocument;
        this.flag0 = z9;
        this.flag1 = z10;
        this.arg1 = actionCallback;
        this.arg2 = actionCallback2;
        this.changedBits = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$kinds) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Unlike the other kinds, the first flags value here is updateChangedFlags(1) with
                // no captured bits, and changedBits travels as a separate trailing argument.
                int iA0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SessionViewModel std = (SessionViewModel) this.arg0;
                Function0 actionCallback = (Function0) this.arg1;
                Function0 actionCallback2 = (Function0) this.arg2;
                boolean outline = this.flag0;
                Function0 actionCallback3 = (Function0) this.arg3;
                boolean outline2 = this.flag1;
                Function0 actionCallback4 = (Function0) this.arg4;
                MembershipProfileScreen.renderMembershipProfile(std, actionCallback, actionCallback2, outline, actionCallback3, outline2, actionCallback4, composer, iA0, this.changedBits);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // ORs 1 into the captured flags before updateChangedFlags, so captured bits 6
                // become 7; kinds 2, 3 and 4 repeat this step.
                int iA02 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ActionItem item = (ActionItem) this.arg0;
                String title = (String) this.arg2;
                String subtitle = (String) this.arg3;
                ContentBlock contentBlock = (ContentBlock) this.arg4;
                boolean isOverdue = this.flag0;
                boolean isUnread = this.flag1;
                Function0 onClick = (Function0) this.arg1;
                CategoryScreenKt.CategoryRow(item, title, subtitle, contentBlock, isOverdue, isUnread, onClick, composer2, iA02);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int iA03 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                APIClient client = (APIClient) this.arg0;
                String documentId = (String) this.arg3;
                BdDocument document = (BdDocument) this.arg4;
                boolean clear = this.flag0;
                boolean persist = this.flag1;
                Function0 onSigned = (Function0) this.arg1;
                Function0 onCancel = (Function0) this.arg2;
                // Arguments go out in the sign dialog's own order, which differs from the slot
                // order: arg3 and arg4 come before the callbacks in arg1 and arg2.
                BudgetScreens.SignDialog(client, documentId, document, clear, persist, onSigned, onCancel, composer3, iA03);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int iA04 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChurchAssetsApi api = (ChurchAssetsApi) this.arg0;
                String churchId = (String) this.arg2;
                EditEvent editEvent = (EditEvent) this.arg3;
                boolean canEdit = this.flag0;
                boolean canDeleteRecord = this.flag1;
                Function0 onBack = (Function0) this.arg1;
                kotlin.jvm.functions.Function3 onEdit = (kotlin.jvm.functions.Function3) this.arg4;
                // The string read from arg2 is passed second, ahead of the edit event from arg3,
                // matching the order the kind 3 constructor received them in.
                FinanceScreens.ServiceRecordCard(api, churchId, editEvent, canEdit, canDeleteRecord, onBack, onEdit, composer4, iA04);
                return Unit.INSTANCE;
            // Any $$kinds outside 0 to 3 lands here, though only the kind 4 constructor sets such
            // a value; slots holding the wrong types would fail these casts with
            // ClassCastException.
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int iA05 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChurchAssetsApi api2 = (ChurchAssetsApi) this.arg0;
                ChurchAssetDetail churchAssetDetail = (ChurchAssetDetail) this.arg1;
                boolean canEdit2 = this.flag0;
                boolean canDeleteRecord2 = this.flag1;
                kotlin.jvm.functions.Function1 onBack2 = (kotlin.jvm.functions.Function1) this.arg2;
                kotlin.jvm.functions.Function1 onEdit2 = (kotlin.jvm.functions.Function1) this.arg3;
                kotlin.jvm.functions.Function1 onEdit3 = (kotlin.jvm.functions.Function1) this.arg4;
                FinanceScreens.ExpenseScreen(api2, churchAssetDetail, canEdit2, canDeleteRecord2, onBack2, onEdit2, onEdit3, composer5, iA05);
                return Unit.INSTANCE;
        }
    }
}
