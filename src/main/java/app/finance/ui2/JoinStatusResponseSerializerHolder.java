package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class JoinStatusResponseSerializerHolder {

   /**
    * Always returns the single shared JoinStatusResponse serializer.
    */
   public final KSerializer<JoinStatusResponse> serializer() {
      return JoinStatusResponse.Companion.serializer();
   }
}
