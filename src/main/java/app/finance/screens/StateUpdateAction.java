/*
 * Zero-argument action that writes one fixed change into a single MutableState, with the change
 * chosen by index. Most indices store TRUE, FALSE or null. Two rebuild a list of ImportCandidate
 * with one boolean set the same way on every item, and two move a number by 0.5 within 1 to 24.
 * The holder's value must suit the index: a List of candidates for 5 and 6, and a Number for 18
 * and 19.
 */
package app.finance.screens;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionsKt;
import app.ui.CoerceUtils;
import functions.ActionCallback;
import kotlin.Unit;
import app.finance.model.ImportCandidate;
import runtime.MutableState;

public final class StateUpdateAction implements ActionCallback {
    /**
     * TRUE for 0 to 2, 7, 9, 12, 14 and 16. FALSE for 3, 8, 10, 13, 15, 17 and 27. null for 4, 11,
     * 20 to 26, 28 and every other value.
     */
    public final int index;
    public final MutableState state;

    public StateUpdateAction(int i, MutableState state) {
        this.index = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        switch (i) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                {
                    // Mark every candidate.
                    MutableState candidatesState = this.state;
                    Iterable value = (List) candidatesState.getValue();
                    // A new list is built instead of changing the old one, so setValue receives a
                    // different object from the one the holder had. An empty list gives an empty
                    // new list.
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
                    for (ImportCandidate candidate : (Iterable<ImportCandidate>) value) {
                        // Each candidate is copied with the boolean argument set to true. Case 6
                        // passes the same null arguments and trailing number and differs only in
                        // using false.
                        list.add(ImportCandidate.copy(candidate, null, null, null, true, 32255));
                    }
                    // Replaces the whole list in one write, so observers see every candidate
                    // change at once rather than one at a time.
                    candidatesState.setValue(list);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Unmark every candidate.
                    MutableState candidatesState = this.state;
                    Iterable value = (List) candidatesState.getValue();
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
                    for (ImportCandidate candidate : (Iterable<ImportCandidate>) value) {
                        list.add(ImportCandidate.copy(candidate, null, null, null, false, 32255));
                    }
                    candidatesState.setValue(list);
                    return Unit.INSTANCE;
                }
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                {
                    // Step down by half, kept within 1..24.
                    MutableState valueState = this.state;
                    // The result is kept within 1.0 to 24.0. 3.0 becomes 2.5, while 1.0 - 0.5 =
                    // 0.5 is brought back to 1.0, so repeated presses stop at the lower bound.
                    valueState.setValue(CoerceUtils.coerceIn(((Number) valueState.getValue()).doubleValue() - 0.5, 1.0, 24.0));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    // Step up by half, kept within 1..24.
                    MutableState valueState = this.state;
                    // From 24.0, the sum 24.5 is brought back to 24.0. A stored 23.8 gives 24.3
                    // and also lands on 24.0.
                    valueState.setValue(CoerceUtils.coerceIn(((Number) valueState.getValue()).doubleValue() + 0.5, 1.0, 24.0));
                    return Unit.INSTANCE;
                }
            case 20:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(null);
                return Unit.INSTANCE;
            // Any index above 28 or below 0 reaches here and stores null.
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
