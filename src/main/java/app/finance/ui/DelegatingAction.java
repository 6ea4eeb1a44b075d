/*
 * Wraps a Function0 so that calling invoke runs it and returns kotlin.Unit.INSTANCE. caseIndex
 * picks a switch branch, but every branch, including default, does the same two things. So the
 * result never depends on caseIndex, and whatever the wrapped action returns is dropped.
 */
package app.finance.ui;

import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    /**
     * Chooses the branch in invoke. Any int is accepted: negative values and values above 28 go to
     * default, which behaves like every numbered case.
     */
    public final int caseIndex;
    /**
     * The wrapped callback, stored without a null check, so a null here makes invoke throw
     * NullPointerException when it runs.
     */
    public final Function0 action;

    /**
     * Stores both values as given; neither field can change afterwards because both are final.
     */
    public DelegatingAction(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Example: caseIndex 3 goes through case 3 and caseIndex 99 goes through default, yet both
        // call action.invoke() exactly once and return the same Unit object.
        switch (caseIndex) {
            case 0: {
                // The action's own return value is ignored, so callers always receive Unit
                // regardless of what the wrapped function produces.
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 5: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 6: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 7: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 8: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 9: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 10: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 11: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 12: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 13: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 14: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 15: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 16: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 17: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 18: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 19: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 20: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 21: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 22: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 23: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 24: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 25: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 26: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 27: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 28: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            // Catches every index without its own case, such as -1 or 29, with the same effect as
            // the numbered cases.
            default: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
