package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PendingApprovalsFeedResponseSerializerHolder {

   /**
    * Always returns the single shared PendingApprovalsFeedResponse serializer.
    */
   public final KSerializer<PendingApprovalsFeedResponse> serializer() {
      return PendingApprovalsFeedResponseSerializer.INSTANCE;
   }
}
