/*
 * Returns the one shared TodayRespondBodySerializer instance as the KSerializer for
 * TodayRespondBody.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayRespondBodyCompanion {
    public final KSerializer<TodayRespondBody> serializer() {
        return TodayRespondBodySerializer.INSTANCE;
    }
}
