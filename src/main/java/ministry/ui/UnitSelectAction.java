/*
 * Forwards the id and name of a MinistryDetailResponse's unit to an onSelect callback when
 * invoked. It ignores the callback's return value and returns Unit. All three branches make the
 * same call, so variant does not change the result.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.MinistryDetailResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Passes the selected unit's id and name to {@code onSelect}. */
public final class UnitSelectAction implements Function0 {
    public final int variant;
    public final MinistryDetailResponse response;
    public final Function2 onSelect;

    public UnitSelectAction(Function2 onSelect, MinistryDetailResponse response, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // getUnit() is called twice, once for the id and once for the name. A null
                // response or a null unit throws NullPointerException before onSelect runs.
                this.onSelect.invoke(this.response.getUnit().getId(), this.response.getUnit().getName());
                break;
            case 1:
                this.onSelect.invoke(this.response.getUnit().getId(), this.response.getUnit().getName());
                break;
            default:
                this.onSelect.invoke(this.response.getUnit().getId(), this.response.getUnit().getName());
                break;
        }
        return Unit.INSTANCE;
    }
}
