/*
 * Zero-argument callback that reads the id of a captured OrgUnitItem and passes it to a
 * one-argument callback.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.OrgUnitItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrgUnitIdAction implements Function0 {
    /**
     * Both branches of invoke do the same thing, so kind does not change the result.
     */
    public final int kind;
    public final Function1 callback;
    public final OrgUnitItem item;

    public OrgUnitIdAction(Function1 callback, OrgUnitItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        Object value;
        switch (kind) {
            case 0: {
                // The id is read at invoke time, not at construction, so it reflects the item as
                // it is when the callback fires.
                String id = item.getId();
                callback.invoke(id);
                value = Unit.INSTANCE;
                break;
            }
            default: {
                String id = item.getId();
                callback.invoke(id);
                value = Unit.INSTANCE;
                break;
            }
        }
        return value;
    }
}
