/*
 * Holds finance settings decoded from a serialized payload: the month the fiscal year starts in
 * and a canManage flag, with value equality, hashing and a readable toString. The companion
 * supplies its serializer.
 */
package app.finance.ui2;

import kotlinx.serialization.Serializable;

@Serializable
public final class FinanceSettingsDto {
    public static final FinanceSettingsDtoCompanion Companion;
    public final int fiscalYearStartMonth;
    public final boolean canManage;

    static {
        Companion = new FinanceSettingsDtoCompanion();
    }

    @Override
    public final int hashCode() {
        // Combines the fields as month * 31 plus the boolean hash, so (1, false) gives 1 * 31 +
        // 1237 = 1268.
        return (Integer.hashCode(this.fiscalYearStartMonth) * 31) + Boolean.hashCode(this.canManage);
    }

    @Override
    public final String toString() {
        return "FinanceSettingsDto(fiscalYearStartMonth=" + this.fiscalYearStartMonth + ", canManage=" + this.canManage + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinanceSettingsDto)) {
            return false;
        }
        FinanceSettingsDto financeSettingsDto = (FinanceSettingsDto) obj;
        return this.fiscalYearStartMonth == financeSettingsDto.fiscalYearStartMonth && this.canManage == financeSettingsDto.canManage;
    }

    /**
     * presentMask marks which fields were present: bit 0 for the month, bit 1 for canManage. Missing ones
     * default to 1 and false, so mask 2 with (5, true) yields month 1 and canManage true.
     */
    public FinanceSettingsDto(int presentMask, int fiscalYearStartMonth, boolean canManage) {
        // No range check is made, so a present month of 0 or 13 is stored as given.
        if ((presentMask & 1) == 0) {
            this.fiscalYearStartMonth = 1;
        } else {
            this.fiscalYearStartMonth = fiscalYearStartMonth;
        }
        if ((presentMask & 2) == 0) {
            this.canManage = false;
        } else {
            this.canManage = canManage;
        }
    }
}
