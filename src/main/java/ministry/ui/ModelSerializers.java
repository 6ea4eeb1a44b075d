/*
 * Returns the generated kotlinx serializer singleton for ApBudgetModel.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class ModelSerializers {
    public final KSerializer<ApBudgetModel> serializer() {
        return ApBudgetModel.$serializer.INSTANCE;
    }
}
