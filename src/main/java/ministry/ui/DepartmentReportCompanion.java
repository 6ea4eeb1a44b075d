/*
 * Returns RotaOkSerializer.INSTANCE as the kotlinx serializer for DepartmentReport.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class DepartmentReportCompanion {
    public final KSerializer<DepartmentReport> serializer() {
        return RotaOkSerializer.INSTANCE;
    }
}
