/*
 * Returns MgDecisionSerializer.INSTANCE as the KSerializer used for MgDecision values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class MgDecisionCompanion {
    public final KSerializer<MgDecision> serializer() {
        return MgDecisionSerializer.INSTANCE;
    }
}
