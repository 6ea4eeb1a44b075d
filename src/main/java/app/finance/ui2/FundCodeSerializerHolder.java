package app.finance.ui2;

import kotlinx.serialization.KSerializer;

/**
 * Always returns the single shared FundCode serializer.
 */
public final class FundCodeSerializerHolder {

   public final KSerializer<FundCode> serializer() {
      return FundCode.Companion.serializer();
   }
}
