/*
 * Calls MinistryViewModel.removeRow for one template row, passing the captured view model, the
 * template id, the row's id and a direction word chosen by kind.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import com.melvaza.churchos.ministry.model.AturcaraTemplateRow;
import kotlin.jvm.functions.Function0;

public final class MoveTemplateRowAction implements Function0 {
    public final int kind;
    public final MinistryViewModel repository;
    public final String templateId;
    public final AturcaraTemplateRow row;

    public MoveTemplateRowAction(MinistryViewModel repository, String templateId, AturcaraTemplateRow row, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.templateId = templateId;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        // kind 0 sends "up"; every other value sends "down". The null and 4 arguments are passed
        // unchanged in both branches, and the row id is read at invoke time.
        switch (kind) {
            case 0: {
                String id = row.getId();
                MinistryViewModel.removeRow(repository, templateId, id, null, "up", 4);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String id = row.getId();
                MinistryViewModel.removeRow(repository, templateId, id, null, "down", 4);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
