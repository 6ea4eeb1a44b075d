/*
 * Acts as a no-argument callback that rebuilds one v0.U_2 state from a captured List. The variant
 * decides both the element type expected in the list and the value type kept in the state. Variant
 * 0 steps a String budget code through the options, 1 stores the original ids of rows needing
 * review, 2 and 3 rebuild a Map keyed by permission id, and any other variant fills or clears a
 * Set of month starts.
 */
package app.finance.ui3;

import app.finance.model.MonthGroup;
import com.melvaza.churchos.finance.model.BankTransactionRow;
import com.melvaza.churchos.finance.model.DepartmentFundBudgetCodeRow;
import com.melvaza.churchos.management.model.RegistryPermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WithdrawalSelectionAction implements J6.a_2 {
    public final int variant;
    /**
     * Its element type must match the variant: DepartmentFundBudgetCodeRow for 0,
     * BankTransactionRow for 1, RegistryPermission for 2 and 3, and MonthGroup otherwise. A
     * mismatch throws ClassCastException inside the loop.
     */
    public final List $this_clickable;
    public final v0.U_2 $unmatchedIds$delegate;

    public WithdrawalSelectionAction(List list, v0.U_2 mutableState, int variant) {
        this.variant = variant;
        this.$this_clickable = list;
        this.$unmatchedIds$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Cycles through "no code" followed by every budget code.
                    List list = app.finance.ui4.W6_2.h(null);
                    Iterable iterable;
                    ArrayList codes = new ArrayList<>(w6.p_2.s(iterable = this.$this_clickable, 10));
                    for (DepartmentFundBudgetCodeRow row : (Iterable<DepartmentFundBudgetCodeRow>) iterable) {
                        codes.add(row.getBudgetCode());
                    }
                    ArrayList options = w6.n_2.Q(list, codes);
                    v0.U_2 mutableState = this.$unmatchedIds$delegate;
                    // The next option is found by position. With options x0, x1, x2, a current
                    // value equal to x2 gives (2 + 1) % 3 = 0 and wraps to x0. A value not in the
                    // list gives indexOf -1, so (-1 + 1) % 3 = 0 also picks x0.
                    mutableState.setValue((String) options.get((options.indexOf((String) mutableState.getValue()) + 1) % options.size()));
                    return v6.E_2.a;
                }
            case 1:
                {
                    ArrayList needsReview = new ArrayList<>();
                    Iterator iterator = this.$this_clickable.iterator();
                    while (iterator.hasNext()) {
                        Object obj = iterator.next();
                        if (((BankTransactionRow) obj).getNeedsReview()) {
                            needsReview.add(obj);
                        }
                    }
                    ArrayList originalIds = new ArrayList<>(w6.p_2.s(needsReview, 10));
                    int size = needsReview.size();
                    int index = 0;
                    while (index < size) {
                        Object obj = needsReview.get(index);
                        index++;
                        originalIds.add(((BankTransactionRow) obj).getOriginalId());
                    }
                    // The ids are held as a Set, so an original id shared by several flagged rows
                    // counts once.
                    Set ids = w6.n_2.g0(originalIds);
                    this.$unmatchedIds$delegate.setValue(ids);
                    return v6.E_2.a;
                }
            case 2:
                {
                    Iterable iterable = this.$this_clickable;
                    int capacity = app.collections.C_2.b(w6.p_2.s(iterable, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    // A LinkedHashMap keeps the permissions in list order. Because it is built
                    // only from the list, ids present in the old map but absent from the list are
                    // dropped.
                    Map linkedHashMap = new LinkedHashMap<>(initialCapacity);
                    v0.U_2 mutableState = this.$unmatchedIds$delegate;
                    for (Object element : iterable) {
                        RegistryPermission item = (RegistryPermission) element;
                        String id = item.getId();
                        String scope = (String) ((Map) mutableState.getValue()).get(item.getId());
                        if (scope == null) {
                            // A permission with no entry in the current map, or one mapped to
                            // null, gets "assigned_unit", while an existing scope is kept. If two
                            // permissions share an id, the later put wins.
                            scope = "assigned_unit";
                        }
                        linkedHashMap.put(id, scope);
                    }
                    mutableState.setValue(linkedHashMap);
                    return v6.E_2.a;
                }
            case 3:
                {
                    v0.U_2 mutableState = this.$unmatchedIds$delegate;
                    Map scopes = (Map) mutableState.getValue();
                    Iterable iterable;
                    ArrayList ids = new ArrayList<>(w6.p_2.s(iterable = this.$this_clickable, 10));
                    for (RegistryPermission permission : (Iterable<RegistryPermission>) iterable) {
                        ids.add(permission.getId());
                    }
                    // The current map and the permission ids, collected through w6.n_2.g0, go to
                    // app.collections.B_2.h, and its result becomes the new map.
                    mutableState.setValue(app.collections.B_2.h(scopes, (Iterable) w6.n_2.g0(ids)));
                    return v6.E_2.a;
                }
            default:
                {
                    // Toggles between all month starts selected and none selected.
                    v0.U_2 mutableState = this.$unmatchedIds$delegate;
                    Set selection;
                    // Any non-empty selection, even one covering only some months, takes the else
                    // branch, so the next call fills it again.
                    if (((Set) mutableState.getValue()).isEmpty()) {
                        Iterable iterable;
                        ArrayList monthStarts = new ArrayList<>(w6.p_2.s(iterable = this.$this_clickable, 10));
                        for (MonthGroup group : (Iterable<MonthGroup>) iterable) {
                            monthStarts.add(Long.valueOf(group.monthStart));
                        }
                        selection = w6.n_2.g0(monthStarts);
                    } else {
                        selection = w6.x_2.N;
                    }
                    mutableState.setValue(selection);
                    return v6.E_2.a;
                }
        }
    }
}
