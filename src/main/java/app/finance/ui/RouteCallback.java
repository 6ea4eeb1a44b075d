/*
 * Carries up to seven captured objects and one int, and when invoked renders one of five
 * composables chosen by the tag. Each slot is cast to the parameter type that target expects. Each
 * constructor fixes its own tag and spreads its arguments over the slots in an order its branch
 * reads back. As a result the target gets the arguments in constructor order, with tag 3 adding a
 * Modifier. Slot names do not follow argument position, so any change to a constructor's
 * assignments must be mirrored in its branch.
 */
package app.finance.ui;

import app.environment.ServerEnvironmentOptions;
import app.finance.api.FinanceApi;
import app.finance.ui3.BudgetRowsKt;
import app.finance.ui3.ClaimDataHolder;
import app.finance.ui3.PaymentVoucherScreens;
import app.management.ui.MpgWorkspaceScreens;
import app.notifications.SessionViewModel;
import app.ui.MembershipCardScreens;
import app.ui.SectionDispatcher;

import com.melvaza.churchos.finance.model.RequestBudgetLive;
import com.melvaza.churchos.management.model.MpgWorkspaceResponse;

import java.util.List;

// Composable lambda; the tag picks which screen is rendered with the captured arguments.
public final class RouteCallback implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors, to a value from 0 to 4; any value outside 0 to 3 reaches the
     * workspace sections branch.
     */
    public final int tag;
    /**
     * The slot names are only labels. second holds cardNumber for tag 0, viewType for tag 1,
     * subtitle for tag 3 and the response for tag 4.
     */
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    public final Object first;
    public final Object third;
    public final Object sixth;
    public final Object seventh;
    /**
     * For tags 0, 2 and 4 it is ORed with 1 into the changed mask. For tags 1 and 3 it is passed
     * whole as the last argument while the mask is updateChangedFlags(1).
     */
    public final int flags;

    /**
     * Tag 2 is the one constructor whose arguments land in slots named after their position.
     */
    public RouteCallback(FinanceApi api, String text, ClaimDataHolder holder, String subtitle, String label, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onConfirm, int changedFlags) {
        this.tag = 2;
        this.first = api;
        this.second = text;
        this.third = holder;
        this.fourth = subtitle;
        this.fifth = label;
        this.sixth = onCancel;
        this.seventh = onConfirm;
        this.flags = changedFlags;
    }

    /**
     * The Function1 callbacks named fifth and first stay in those slots, so the default branch
     * passes them fifth then first, matching this parameter order.
     */
    public RouteCallback(MpgWorkspaceResponse response, List list, kotlin.jvm.functions.Function1 fifthCallback, kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function0 thirdCallback, kotlin.jvm.functions.Function1 sixthCallback, kotlin.jvm.functions.Function1 seventhCallback, int changedFlags) {
        this.tag = 4;
        this.second = response;
        this.fourth = list;
        this.fifth = fifthCallback;
        this.first = firstCallback;
        this.third = thirdCallback;
        this.sixth = sixthCallback;
        this.seventh = seventhCallback;
        this.flags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.tag) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String cardNumber = (String) this.second;
                String holderName = (String) this.fourth;
                String memberId = (String) this.fifth;
                String membershipStatus = (String) this.first;
                String qrData = (String) this.third;
                ServerEnvironmentOptions environment = (ServerEnvironmentOptions) this.seventh;
                String memberGroupLabel = (String) this.sixth;
                MembershipCardScreens.showMembershipCardWithQr(cardNumber, holderName, memberId, membershipStatus, qrData, environment, memberGroupLabel, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The mask is fixed at 1 because the captured int goes to ShowSection as its final
                // argument.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String viewType = (String) this.second;
                SessionViewModel sessionViewModel = (SessionViewModel) this.first;
                String selectedValue = (String) this.fourth;
                kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) this.third;
                kotlin.jvm.functions.Function1 onSelectionChange = (kotlin.jvm.functions.Function1) this.sixth;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.seventh;
                String memberId = (String) this.fifth;
                SectionDispatcher.ShowSection(viewType, sessionViewModel, selectedValue, onConfirm, onSelectionChange, modifier, memberId, composer, changed, this.flags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaymentVoucherScreens.UndoPaymentDialog((FinanceApi) this.first, (String) this.second, (ClaimDataHolder) this.third, (String) this.fourth, (String) this.fifth, (kotlin.jvm.functions.Function0) this.sixth, (kotlin.jvm.functions.Function0) this.seventh, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // This Modifier is not captured; the empty Modifier.Companion is always supplied,
                // placed between subtitle and amountLabel.
                androidx.compose.ui.Modifier otherComponent = androidx.compose.ui.Modifier.Companion;
                String amountLabel = (String) this.fourth;
                RequestBudgetLive budget = (RequestBudgetLive) this.seventh;
                String subtitle = (String) this.second;
                // Trace: built with amounts 1.0, 2.0, 3.0 and 4.0, they sit in fifth, first, third
                // and sixth. They are read back in that order, so BudgetLiveRow receives 1.0, 2.0,
                // 3.0, 4.0.
                BudgetRowsKt.BudgetLiveRow((Double) this.fifth, (Double) this.first, (Double) this.third, (Double) this.sixth, budget, subtitle, otherComponent, amountLabel, composer, changed, this.flags);
                return kotlin.Unit.INSTANCE;
            }
            // Handles tag 4 and any tag outside 0 to 3.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MpgWorkspaceScreens.sections((MpgWorkspaceResponse) this.second, (List) this.fourth, (kotlin.jvm.functions.Function1) this.fifth, (kotlin.jvm.functions.Function1) this.first, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function1) this.sixth, (kotlin.jvm.functions.Function1) this.seventh, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * extraFlags is discarded. changedFlags is stored but reaches BudgetLiveRow as its trailing
     * int, not through updateChangedFlags.
     */
    public RouteCallback(Double firstAmount, Double secondAmount, Double thirdAmount, Double fourthAmount, RequestBudgetLive budget, String subtitle, String amountLabel, int extraFlags, int changedFlags) {
        this.tag = 3;
        this.fifth = firstAmount;
        this.first = secondAmount;
        this.third = thirdAmount;
        this.sixth = fourthAmount;
        this.seventh = budget;
        this.second = subtitle;
        this.fourth = amountLabel;
        this.flags = changedFlags;
    }

    /**
     * Same split as tag 3: extraFlags is dropped and changedFlags is kept as the trailing int for
     * ShowSection.
     */
    public RouteCallback(String viewType, SessionViewModel sessionViewModel, String selectedValue, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onSelectionChange, androidx.compose.ui.Modifier modifier, String memberId, int extraFlags, int changedFlags) {
        this.tag = 1;
        this.second = viewType;
        this.first = sessionViewModel;
        this.fourth = selectedValue;
        this.third = onConfirm;
        this.sixth = onSelectionChange;
        this.seventh = modifier;
        this.fifth = memberId;
        this.flags = changedFlags;
    }

    /**
     * memberGroupLabel goes to sixth and environment to seventh, the reverse of their parameter
     * order, and the tag-0 branch reads them back to match.
     */
    public RouteCallback(String cardNumber, String holderName, String memberId, String membershipStatus, String qrData, ServerEnvironmentOptions environment, String memberGroupLabel, int changedFlags) {
        this.tag = 0;
        this.second = cardNumber;
        this.fourth = holderName;
        this.fifth = memberId;
        this.first = membershipStatus;
        this.third = qrData;
        this.seventh = environment;
        this.sixth = memberGroupLabel;
        this.flags = changedFlags;
    }
}
