/*
 * Returns UnbankedWeeklyReportSerializer.INSTANCE as the KSerializer for UnbankedWeeklyReport.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class MatchRuleSerializers {
    public final KSerializer<UnbankedWeeklyReport> serializer() {
        return UnbankedWeeklyReportSerializer.INSTANCE;
    }
}
