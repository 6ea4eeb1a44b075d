/*
 * Wraps one of four composable UI calls in a single Function2 that a Composer can invoke, and
 * picks the call by kind. The three constructors fill the same shared fields, and what each field
 * holds depends on kind. invoke casts those fields back to the types that branch expects before
 * forwarding them. Kind 0 draws a dashboard widget row, 1 a church admin list section, 2 meeting
 * minutes, and every other kind a household member row. Every branch returns Unit.
 */
package app.budget;

import dashboard.model.DashboardWidget;

import com.melvaza.churchos.management.model.MeetingMinutes;
import com.melvaza.churchos.membership.model.HouseholdMemberRecord;

import app.management.ui.ChurchAdminScreens2;
import app.management.ui.GovernanceScreens;

import app.finance.ui4.HouseholdComposablesKt;

import app.ui.DashboardSettingsContent;

import java.util.List;

import composition.Composer;
import composition.ComposerUtils;

import lang.Function;
import lang.Unit;

import functions.ActionCallback;
import functions.Function1;
import functions.Function2;
import functions.Function3;

public final class SettingsDialogContent implements Function2 {

    /**
     * Selects the branch in invoke. The first constructor sets it to 1 and the third sets it to 3.
     * The second copies it from its last argument, and that argument feeds the layouts of branches
     * 0 and 2.
     */
    public final int kind;
    public final Object widget;
    public final boolean enabled;
    public final boolean isLoading;
    public final ActionCallback onCancel;
    public final Function callback;
    public final Object primary;

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer2 = (Composer) o;
        switch (this.kind) {
            case 0: {
                // Each branch passes its own constant through ComposerUtils.updateChangedFlags,
                // and the result becomes the changed argument of the callee.
                int changed = ComposerUtils.updateChangedFlags(1);
                ActionCallback onEdit = (ActionCallback) primary;
                ActionCallback onConfirm = (ActionCallback) callback;
                DashboardSettingsContent.activeWidgetRow((DashboardWidget) widget, enabled, isLoading, onCancel, onEdit, onConfirm, composer2, changed);
                break;
            }
            case 1: {
                // For kind 1, widget holds the section's String and primary holds the List, as the
                // first constructor stores them. onCancel is reused as the action callback and
                // callback as the Function3 selection handler.
                int changed = ComposerUtils.updateChangedFlags(24577);
                ActionCallback onAction = onCancel;
                Function3 onSelect = (Function3) callback;
                ChurchAdminScreens2.listSection(enabled, (String) widget, isLoading, (List) primary, onAction, onSelect, composer2, changed);
                break;
            }
            case 2: {
                int changed = ComposerUtils.updateChangedFlags(221185);
                MeetingMinutes minutes = (MeetingMinutes) widget;
                ActionCallback onEdit = (ActionCallback) primary;
                ActionCallback onConfirm = (ActionCallback) callback;
                GovernanceScreens.showMeetingMinutes(minutes, enabled, isLoading, onCancel, onEdit, onConfirm, composer2, changed);
                break;
            }
            // Any kind other than 0, 1 or 2 lands here. This branch casts widget to
            // HouseholdMemberRecord and callback to Function1, which is how the third constructor
            // stores them.
            default: {
                int changed = ComposerUtils.updateChangedFlags(1);
                Function1 onChange = (Function1) callback;
                ActionCallback onEdit = (ActionCallback) primary;
                HouseholdComposablesKt.householdMemberRow((HouseholdMemberRecord) widget, enabled, isLoading, onCancel, onChange, onEdit, composer2, changed);
                break;
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Builds kind-1 content. The string goes into widget and the list into primary, so listSection
     * receives them in its own argument order.
     */
    public SettingsDialogContent(boolean z, String str, boolean z2, List list, ActionCallback onAction, Function3 onSelect, int i) {
        this.kind = 1;
        this.enabled = z;
        this.widget = str;
        this.isLoading = z2;
        this.primary = list;
        this.onCancel = onAction;
        this.callback = onSelect;
    }

    /**
     * The caller supplies kind through i2. This layout matches branches 0 and 2: the first
     * callback goes to onCancel, onEdit goes to primary and onConfirm goes to callback.
     */
    public SettingsDialogContent(Object obj, boolean z, boolean z2, ActionCallback widget2, ActionCallback onEdit, ActionCallback onConfirm, int i, int i2) {
        this.kind = i2;
        this.widget = obj;
        this.enabled = z;
        this.isLoading = z2;
        this.onCancel = widget2;
        this.primary = onEdit;
        this.callback = onConfirm;
    }

    /**
     * Fixes kind at 3, so invoke takes the default branch. callback holds the Function1 change
     * handler and primary holds the edit action.
     */
    public SettingsDialogContent(HouseholdMemberRecord record, boolean z, boolean z2, ActionCallback onAction, Function1 function1, ActionCallback onEdit, int i) {
        this.kind = 3;
        this.widget = record;
        this.enabled = z;
        this.isLoading = z2;
        this.onCancel = onAction;
        this.callback = function1;
        this.primary = onEdit;
    }

}
