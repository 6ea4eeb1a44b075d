package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class HouseholdCodeSerializerHolder {
    /**
     * Always returns the shared HouseholdCode serializer instance.
     */
    public final KSerializer<HouseholdCode> serializer() {
        return HouseholdCodeSerializer.INSTANCE;
    }
}
