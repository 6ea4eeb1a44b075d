/*
 * Returns the shared FinanceSettingsDtoSerializer singleton for FinanceSettingsDto values.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class FinanceSettingsDtoCompanion {
    public final KSerializer<FinanceSettingsDto> serializer() {
        return FinanceSettingsDtoSerializer.INSTANCE;
    }
}
