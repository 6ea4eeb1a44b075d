package ministry.ui;

import kotlinx.serialization.Serializable;

@Serializable
public final class DepartmentReport {
    /**
     * The single shared companion; its serializer() always returns RotaOkSerializer.INSTANCE.
     */
    public static final DepartmentReportCompanion Companion = new DepartmentReportCompanion();
}
