package app.management.ui;

/**
 * One invoke for two call shapes; kind picks the branch, and the casts there rely on the matching
 * constructor having filled the fields.
 */
public final class ActionWrapper implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final boolean flag;
    public final kotlin.Function action;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionWrapper(boolean flag, kotlin.jvm.functions.Function0 action, androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableIntState second, androidx.compose.runtime.MutableState third, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ActionWrapper(boolean flag, kotlin.jvm.functions.Function2 action, String first, String second, kotlin.jvm.functions.Function2 third) {
        this.kind = 2;
        this.flag = flag;
        this.action = action;
        this.first = first;
        // Crossed: third holds the second string and second holds the function used when flag is
        // false.
        this.third = second;
        this.second = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BudgetScreens2.handleBack(flag, (kotlin.jvm.functions.Function0) action, (androidx.compose.runtime.MutableState) first, (androidx.compose.runtime.MutableIntState) second, (androidx.compose.runtime.MutableState) third);
                return kotlin.Unit.INSTANCE;
            case 1:
                BudgetScreens2.handleBack(flag, (kotlin.jvm.functions.Function0) action, (androidx.compose.runtime.MutableState) first, (androidx.compose.runtime.MutableIntState) second, (androidx.compose.runtime.MutableState) third);
                return kotlin.Unit.INSTANCE;
            default:
                boolean l = flag;
                String t = (String) first;
                String c = (String) third;

                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) (l ? action : second);
                function2.invoke(t, c);
                return kotlin.Unit.INSTANCE;
        }
    }
}
