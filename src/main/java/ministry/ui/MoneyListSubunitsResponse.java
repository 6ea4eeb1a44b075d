/*
 * A serializable value holding one boolean, show, whose equality, hash and text form all depend on
 * show alone.
 */
package ministry.ui;

import kotlinx.serialization.Serializable;

@Serializable
public final class MoneyListSubunitsResponse {
   public static final MoneyListSubunitsSerializerCompanion Companion = new MoneyListSubunitsSerializerCompanion();
   public final boolean show;

   /**
    * For example seen 0 or 2 gives show false whatever the argument, while seen 1 or 3 keeps the
    * argument.
    */
   public MoneyListSubunitsResponse(int seen, boolean show) {
      super();
      // Bit 0 of seen tells whether show was present in the input
      if ((seen & 1) == 0) {
         this.show = false;
      } else {
         this.show = show;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof MoneyListSubunitsResponse)) {
         return false;
      } else if (this.show != ((MoneyListSubunitsResponse)other).show) {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Follows Boolean.hashCode, so true gives 1231 and false 1237, which agrees with equals.
      return Boolean.hashCode(this.show);
   }

   @Override
   public final String toString() {
      return "MoneyListSubunitsResponse(show=" + this.show + ")";
   }
}
