/*
 * Handles a single move of a dashboard widget by one place. Kind 0 takes the item before index and
 * kind 1 the item after it. Either kind hands target, state and that neighbour's id to
 * DashboardSettingsContent.swapWidgets. At either end of the list the action does nothing.
 */
package app.budget;

import java.util.ArrayList;

import app.collections.IconPainters;
import app.ui.DashboardSettingsContent;

import composition.MutableState;

import lang.Unit;

import functions.ActionCallback;

public final class WidgetMoveAction implements ActionCallback {
    public final int kind;
    public final int index;

    /**
     * Passed as the first argument to swapWidgets, ahead of the state and the neighbour id.
     */
    public final int target;

    public final ArrayList items;

    public final MutableState state;

    /**
     * The argument order picks the direction. This constructor takes (index, target, list, state)
     * and gives kind 0. The next takes (index, list, target, state) and gives kind 1.
     */
    public WidgetMoveAction(int i, int i2, ArrayList arrayList, MutableState mutableState) {
        this.kind = 0;
        this.index = i;
        this.target = i2;
        this.items = arrayList;
        this.state = mutableState;
    }

    public WidgetMoveAction(int i, ArrayList arrayList, int i2, MutableState mutableState) {
        this.kind = 1;
        this.index = i;
        this.items = arrayList;
        this.target = i2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int indexOij = kind;

        int current = index;

        switch (indexOij) {
            case 0:
                // With index 0 nothing happens. With index 3 the id of item 2 is passed on.
                if (current > 0) {
                    int i = current - 1;
                    DashboardSettingsContent.swapWidgets(target, state, ((IconPainters) items.get(i)).id);
                }
                break;
            default:
                // With 5 items, index 4 does nothing and index 1 uses item 2. For an empty list,
                // size - 1 is -1, so no non-negative index passes this test.
                if (current < items.size() - 1) {
                    int i2 = current + 1;
                    DashboardSettingsContent.swapWidgets(target, state, ((IconPainters) items.get(i2)).id);
                }
                break;
        }

        return Unit.INSTANCE;
    }
}
