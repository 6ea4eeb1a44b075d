/*
 * Two-argument callback that captures every input of GovernanceScreens.renderPositionEditor at
 * construction and replays them on each invoke. The first argument is cast to v0.o_2 and passed as
 * composer, and the second must be a Number. All fields are final, so each invoke draws the editor
 * with the same captured values. Showing different data needs a new instance.
 */
package app.management.ui;

import app.management2.ManagementErrorState;
import com.melvaza.churchos.management.model.EffectiveAccessPreview;
import com.melvaza.churchos.management.model.PermissionRegistry;
import com.melvaza.churchos.management.model.PositionItem;
import java.util.List;

public final class PermissionsPanelContent implements J6.e_2 {
    public final PositionItem item;
    public final List positions;
    public final PermissionRegistry registry;
    public final List list1;
    public final List list2;
    public final List list3;
    public final boolean flag;
    public final ManagementErrorState callback;
    public final String text;
    public final EffectiveAccessPreview preview;
    /**
     * The field is typed Object, but the constructor assigns it only a List parameter, so the cast
     * back to List in invoke holds.
     */
    public final Object extraList;
    public final boolean flagA;
    public final boolean flagB;
    public final J6.f_2 onSelectA;
    public final J6.c_2 onSelectB;
    public final J6.c_2 onSelectC;
    public final J6.c_2 onSelectD;
    public final J6.e_2 contentSlot;
    public final boolean flagC;
    public final J6.e_2 slot;
    public final String title;
    public final J6.a_2 onConfirm;
    public final J6.a_2 onDismiss;

    /**
     * Several parameters share a type: four Lists, three J6.c_2 callbacks, two J6.e_2 slots, two
     * J6.a_2 actions and two Strings. If they are swapped at a call site, they still compile but
     * feed the editor the wrong values.
     */
    public PermissionsPanelContent(PositionItem positionItem, List list, PermissionRegistry permissionRegistry, List list2, List list3, List list4, boolean z, ManagementErrorState managementErrorState, String str, EffectiveAccessPreview effectiveAccessPreview, List list5, boolean z2, boolean z3, J6.f_2 function3, J6.c_2 function1, J6.c_2 function12, J6.c_2 function13, J6.e_2 function2, boolean z4, J6.e_2 function22, String str2, J6.a_2 actionCallback, J6.a_2 actionCallback2, int i) {
        this.item = positionItem;
        this.positions = list;
        this.registry = permissionRegistry;
        this.list1 = list2;
        this.list2 = list3;
        this.list3 = list4;
        this.flag = z;
        this.callback = managementErrorState;
        this.text = str;
        this.preview = effectiveAccessPreview;
        this.extraList = list5;
        this.flagA = z2;
        this.flagB = z3;
        this.onSelectA = function3;
        this.onSelectB = function1;
        this.onSelectC = function12;
        this.onSelectD = function13;
        this.contentSlot = function2;
        this.flagC = z4;
        this.slot = function22;
        this.title = str2;
        this.onConfirm = actionCallback;
        this.onDismiss = actionCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // Arguments go out in field declaration order, which must line up with
        // renderPositionEditor's parameter order.
        GovernanceScreens.renderPositionEditor(this.item, this.positions, this.registry, this.list1, this.list2, this.list3, this.flag, this.callback, this.text, this.preview, (List) this.extraList, this.flagA, this.flagB, this.onSelectA, this.onSelectB, this.onSelectC, this.onSelectD, this.contentSlot, this.flagC, this.slot, this.title, this.onConfirm, this.onDismiss, composer, v0.d_2.a0(1));
        return v6.E_2.a;
    }
}
