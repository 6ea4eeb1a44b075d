/*
 * A no-argument action that edits one Compose state using a stored index, with the variant
 * choosing the edit. Some variants treat the state as an integer: they store the index, the index
 * plus or minus one, or a capped increment. Others treat it as a list: they toggle a widget's
 * visibility or move or drop an element, then set the state to the resulting list. Each call sets
 * the state at most once.
 */
package app.finance.ui2;

import app.growth.ui.ImportReviewAction;
import app.growth.ui.CalmeVikScreensKt;
import app.management.ui.GovernanceScreens;
import dashboard.model.DashboardWidget;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ministry.ui.ReportComposablesKt;

import java.util.ArrayList;
import java.util.List;

public final class ListMutationAction implements Function0 {
    public final int variant;
    public final int index;
    public final androidx.compose.runtime.MutableState state;

    /**
     * Both constructors take the variant last; they differ only in the order of the state and
     * index arguments.
     */
    public ListMutationAction(androidx.compose.runtime.MutableState mutableState, int i, int i2) {
        this.variant = i2;
        this.state = mutableState;
        this.index = i;
    }

    public ListMutationAction(int i, androidx.compose.runtime.MutableState mutableState, int i2) {
        this.variant = i2;
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i2 = this.index;
        androidx.compose.runtime.MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 ignore the current value: with index 3 they store 2 and 4
                // respectively.
                mutableState.setValue(Integer.valueOf(i2 - 1));
                return unit;
            case 1:
                mutableState.setValue(Integer.valueOf(i2 + 1));
                return unit;
            case 2: {
                ArrayList copyToArrayList = w6.n_2.d0((List) mutableState.getValue());
                // Replaces the widget at the index with the result of
                // DashboardWidget.withVisibility(..., false); variant 3 does the same with true.
                // The index must be in range, or ArrayList.set throws.
                copyToArrayList.set(i2, DashboardWidget.withVisibility((DashboardWidget) copyToArrayList.get(i2), false));
                mutableState.setValue(copyToArrayList);
                return unit;
            }
            case 3: {
                ArrayList copyToArrayList = w6.n_2.d0((List) mutableState.getValue());
                copyToArrayList.set(i2, DashboardWidget.withVisibility((DashboardWidget) copyToArrayList.get(i2), true));
                mutableState.setValue(copyToArrayList);
                return unit;
            }
            case 4:
                mutableState.setValue(Integer.valueOf(i2));
                return unit;
            case 5:
                mutableState.setValue(Integer.valueOf(i2));
                return unit;
            case 6:
                // Move the day one position up.
                if (i2 > 0) {
                    ImportReviewAction importReviewAction = CalmeVikScreensKt.importSentinel;
                    ArrayList copyToArrayList = w6.n_2.d0((List) mutableState.getValue());
                    copyToArrayList.add(i2 - 1, copyToArrayList.remove(i2));
                    mutableState.setValue(CalmeVikScreensKt.renumberDays(copyToArrayList));
                }
                return unit;
            case 7: {
                // Move the day one position down.
                ImportReviewAction importReviewAction2 = CalmeVikScreensKt.importSentinel;
                // The last position is skipped: with three days, index 2 does nothing, while index
                // 1 turns [A, B, C] into [A, C, B].
                if (i2 < ((List) mutableState.getValue()).size() - 1) {
                    ArrayList copyToArrayList2 = w6.n_2.d0((List) mutableState.getValue());
                    copyToArrayList2.add(i2 + 1, copyToArrayList2.remove(i2));
                    mutableState.setValue(CalmeVikScreensKt.renumberDays(copyToArrayList2));
                }
                return unit;
            }
            case 8: {
                ImportReviewAction importReviewAction3 = CalmeVikScreensKt.importSentinel;
                Iterable iterable = (List) mutableState.getValue();
                ArrayList arrayList = new ArrayList();
                int i3 = 0;
                for (Object next : iterable) {
                    int i4 = i3 + 1;
                    if (i3 < 0) {
                        w6.o_2.r();
                        throw null;
                    }
                    // Keeps every element whose position differs from the index, so an index
                    // outside the list drops nothing. The result goes through renumberDays before
                    // it is stored.
                    if (i3 != i2) {
                        arrayList.add(next);
                    }
                    i3 = i4;
                }
                mutableState.setValue(CalmeVikScreensKt.renumberDays(arrayList));
                return unit;
            }
            case 9:
                // Increments only while the current value is below the index, so the index acts as
                // an inclusive upper bound. From 2 with index 3 it stores 3, and later calls leave
                // it at 3.
                if (GovernanceScreens.getStateInt(mutableState) < i2) {
                    mutableState.setValue(Integer.valueOf(GovernanceScreens.getStateInt(mutableState) + 1));
                }
                return unit;
            case 10: {
                Iterable iterable = (List) mutableState.getValue();
                ArrayList arrayList2 = new ArrayList();
                int i5 = 0;
                for (Object next2 : iterable) {
                    int i6 = i5 + 1;
                    if (i5 < 0) {
                        w6.o_2.r();
                        throw null;
                    }
                    if (i5 != i2) {
                        arrayList2.add(next2);
                    }
                    i5 = i6;
                }
                // Same filtering as variant 8 but without renumbering; variant 15 repeats this
                // exactly.
                mutableState.setValue(arrayList2);
                return unit;
            }
            case 11:
                mutableState.setValue(Integer.valueOf(i2));
                return unit;
            case 12: {
                List proposalTypeOptions = ReportComposablesKt.proposalTypeOptions;
                ArrayList copyToArrayList3 = w6.n_2.d0((List) mutableState.getValue());
                // Unlike the filtering variants, ArrayList.remove throws when the index lies
                // outside the list.
                copyToArrayList3.remove(i2);
                mutableState.setValue(copyToArrayList3);
                return unit;
            }
            case 13: {
                List proposalTypeOptions = ReportComposablesKt.proposalTypeOptions;
                ArrayList copyToArrayList4 = w6.n_2.d0((List) mutableState.getValue());
                copyToArrayList4.remove(i2);
                mutableState.setValue(copyToArrayList4);
                return unit;
            }
            case 14:
                mutableState.setValue(Integer.valueOf(i2));
                return unit;
            case 15: {
                Iterable iterable = (List) mutableState.getValue();
                ArrayList arrayList3 = new ArrayList();
                int i8 = 0;
                for (Object next3 : iterable) {
                    int i9 = i8 + 1;
                    if (i8 < 0) {
                        w6.o_2.r();
                        throw null;
                    }
                    if (i8 != i2) {
                        arrayList3.add(next3);
                    }
                    i8 = i9;
                }
                mutableState.setValue(arrayList3);
                return unit;
            }
            default:
                // Variants 4, 5, 11, 14 and any unlisted value all store the index itself.
                mutableState.setValue(Integer.valueOf(i2));
                return unit;
        }
    }
}
