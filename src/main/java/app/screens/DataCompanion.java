/*
 * Supplies the shared ManifestSerializer instance as the KSerializer for Manifest.
 */
package app.screens;

import kotlinx.serialization.KSerializer;

public final class DataCompanion {
  public final KSerializer<Manifest> serializer() {
    return ManifestSerializer.INSTANCE;
  }
}
