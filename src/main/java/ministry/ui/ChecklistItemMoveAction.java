/*
 * Click handler that calls MinistryViewModel.removeItem$default with ministryId, the item's id,
 * null and the string "up" when mode is 0, or "down" for any other mode. Under Kotlin's $default
 * convention, the mask 4 makes the parameter given as null take its declared default.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import com.melvaza.churchos.ministry.model.ChecklistTemplateItem;

public final class ChecklistItemMoveAction implements J6.a_2 {
    public final ChecklistTemplateItem item;
    public final MinistryViewModel viewModel;
    public final String ministryId;
    public final int mode;

    public ChecklistItemMoveAction(final MinistryViewModel viewModel, final String ministryId, final ChecklistTemplateItem item, final int mode) {
        this.item = item;
        this.viewModel = viewModel;
        this.ministryId = ministryId;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            MinistryViewModel.removeItem$default(this.viewModel, this.ministryId, this.item.getId(), null, "up", 4);
        } else {
            MinistryViewModel.removeItem$default(this.viewModel, this.ministryId, this.item.getId(), null, "down", 4);
        }
        return v6.E_2.a;
    }
}
