/*
 * Returns ChurchHealthStatsSerializer.INSTANCE as the KSerializer for ChurchHealthStats.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchHealthStatsCompanion {
    public final KSerializer<ChurchHealthStats> serializer() {
        return ChurchHealthStatsSerializer.INSTANCE;
    }
}
