/*
 * Returns RotaOverviewSerializer.INSTANCE as the kotlinx serializer for RotaOverview.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class RotaOverviewCompanion {
    public final KSerializer<RotaOverview> serializer() {
        return RotaOverviewSerializer.INSTANCE;
    }
}
