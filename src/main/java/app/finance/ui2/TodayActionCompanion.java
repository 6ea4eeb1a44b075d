/*
 * Returns the one shared TodayActionSerializer instance as the KSerializer for TodayAction.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayActionCompanion {
    public final KSerializer<TodayAction> serializer() {
        return TodayActionSerializer.INSTANCE;
    }
}
