/*
 * Returns AgmNoticeReadOnlySerializer.INSTANCE as the KSerializer for AgmNoticeReadOnly values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ElementCompanion {
   public final KSerializer<AgmNoticeReadOnly> serializer() {
      return AgmNoticeReadOnlySerializer.INSTANCE;
   }
}
