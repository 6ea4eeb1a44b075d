package app.finance.ui2;

import app.compose.material.Text;
import app.compose.runtime.Composer;
import app.finance.ui4.StringResources;
import app.functions.Function2;

import kotlin.Unit;

/**
 * One class serves three text slots: the id fixed at construction picks which string resource is
 * shown, so each shared instance keeps its own id.
 */
public final class ActionContentLambda implements Function2 {
    public static final ActionContentLambda titleAction = new ActionContentLambda(0);
    public static final ActionContentLambda subtitleAction = new ActionContentLambda(1);
    public static final ActionContentLambda bodyAction = new ActionContentLambda(2);
    public final int id;

    public ActionContentLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each id shows a different string resource as text
        switch (id) {
            case 0:
                Composer h = (Composer) obj;
                // The group is skipped only when the low two bits of the changed flags equal 2 and
                // the composer is skipping; otherwise the text is emitted again.
                if ((((Number) obj2).intValue() & 3) == 2 && h.isSkipping()) {
                    h.skipCurrentGroup();
                } else {
                    // Only the string and composer are given; every other Text argument is null or
                    // zero.
                    Text.Text(StringResources.stringResource(2131695863, h), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, h, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer h2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && h2.isSkipping()) {
                    h2.skipCurrentGroup();
                } else {
                    Text.Text(StringResources.stringResource(2131695858, h2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, h2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer h3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && h3.isSkipping()) {
                    h3.skipCurrentGroup();
                } else {
                    Text.Text(StringResources.stringResource(2131695859, h3), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, h3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
