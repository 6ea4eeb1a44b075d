/*
 * Returns the shared MyGivingCheckSerializer singleton for MyGivingCheck values.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class MyGivingCheckCompanion {
    public final KSerializer<MyGivingCheck> serializer() {
        return MyGivingCheckSerializer.INSTANCE;
    }
}
