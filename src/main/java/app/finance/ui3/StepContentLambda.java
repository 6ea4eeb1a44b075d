/*
 * Holds the inputs of a category list. When invoked with a v0.o_2 composer and an Integer, it
 * forwards the eight stored values, the composer and v0.d_2.a0(index | 1) to
 * CategoriesScreen.CategoryList.
 */
package app.finance.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StepContentLambda implements Function2 {
    public final CategoryType type;
    public final java.util.List list1;
    public final java.util.List list2;
    public final F4.a_2 flag;
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 action;
    public final Function1 callback;
    public final int index;

    public StepContentLambda(
            CategoryType type,
            java.util.List list1,
            java.util.List list2,
            F4.a_2 flag,
            boolean flag1,
            boolean flag2,
            Function0 action,
            Function1 callback,
            int index
    ) {
        this.type = type;
        this.list1 = list1;
        this.list2 = list2;
        this.flag = flag;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.action = action;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument is unboxed with intValue, so a null or non-Integer throws before the
        // list is drawn, but its number is not passed on.
        v0.o_2 c = (v0.o_2) composer;

        ((Integer) changed).intValue();

        // index | 1 sets the low bit before v0.d_2.a0 is applied; for example, index 8 becomes 9
        // and index 9 stays 9.
        int updatedFlags = v0.d_2.a0(index | 1);
        CategoryType categoryType = type;
        java.util.List first = list1;
        java.util.List second = list2;
        F4.a_2 option = flag;
        boolean firstFlag = flag1;
        boolean secondFlag = flag2;
        Function0 onAction = action;
        Function1 onChange = callback;
        CategoriesScreen.CategoryList(
                categoryType, first, second, option,
                firstFlag, secondFlag, onAction, onChange,
                c, updatedFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
