/*
 * Returns the shared IncomeRuleRecheckResultSerializer instance as the KSerializer for
 * IncomeRuleRecheckResult.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class IncomeRuleRecheckResultCompanion {
    public final KSerializer<IncomeRuleRecheckResult> serializer() {
        return IncomeRuleRecheckResultSerializer.instance;
    }
}
