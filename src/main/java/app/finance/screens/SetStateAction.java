/*
 * Performs one fixed write to a captured state holder, chosen by the id given at construction, so
 * one class serves many no-argument callbacks. Ids 0, 6 to 9, 11 to 20 and 28 set the state to
 * null. Ids 2, 4, 21, 22 and 25 set TRUE, while 1, 3, 5, 26, 27 and any other id set FALSE. Id 10
 * flips the current boolean, and 23 and 24 pass the state with true or false to
 * com.google.crypto.tink.shaded.protobuf.o0.b. The holder must accept the kind of value its id
 * writes.
 */
package app.finance.screens;

import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    /**
     * Fixed for the life of the instance, so each call repeats the same action.
     */
    public final int $id;
    public final v0.U_2 $state;

    public SetStateAction(int id, v0.U_2 mutableState) {
        this.$id = id;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Repeating a null, TRUE or FALSE write gives the same result; id 10 flips the value on
        // every call.
        switch (this.$id) {
            case 0:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 10: {
                // Toggles the boolean held by the state
                v0.U_2 mutableState = this.$state;
                // The state must hold a non-null Boolean: unboxing null throws
                // NullPointerException, and any other type fails the cast. Example: FALSE becomes
                // TRUE, and a second call brings back FALSE.
                mutableState.setValue(!(Boolean) mutableState.getValue());
                return kotlin.Unit.INSTANCE;
            }
            case 11:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 19:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 23:
                // Unlike the TRUE and FALSE cases, this write is handed on together with a
                // primitive flag instead of going through setValue here.
                com.google.crypto.tink.shaded.protobuf.o0.b(this.$state, true);
                return kotlin.Unit.INSTANCE;
            case 24:
                com.google.crypto.tink.shaded.protobuf.o0.b(this.$state, false);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 26:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 27:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 28:
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                // Any id not matched above, including negative ids, ends here and sets FALSE.
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
