/*
 * Returns ChurchAssetDetailSerializer.instance as the KSerializer for ChurchAssetDetail values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class CompanionC3 {
   public final KSerializer<ChurchAssetDetail> serializer() {
      return ChurchAssetDetailSerializer.instance;
   }
}
