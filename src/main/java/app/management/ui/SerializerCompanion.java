/*
 * Returns the AuditLogResponseSerializer singleton as the KSerializer for AuditLogResponse; every
 * call gives the same INSTANCE.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
  public SerializerCompanion() {
  }

  public final KSerializer<AuditLogResponse> serializer() {
    return AuditLogResponseSerializer.INSTANCE;
  }
}
