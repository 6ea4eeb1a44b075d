package app.management.ui;

import kotlinx.serialization.Serializable;
import app.attendance.PdfStreamHelpers;
import com.melvaza.churchos.finance.model.CommonHelpers;

@Serializable
public final class ChurchAssetRenewalCan {
   public static final ChurchAssetRenewalCanCompanion Companion = new ChurchAssetRenewalCanCompanion();
   public final boolean edit;
   public final boolean renew;
   public final boolean archive;

   public ChurchAssetRenewalCan() {
      this.edit = false;
      this.renew = false;
      this.archive = false;
   }

   // Each bit of the mask tells whether the matching property was present.
   public ChurchAssetRenewalCan(int mask, boolean edit, boolean renew, boolean archive) {
      // Bit 0 is edit, bit 1 is renew and bit 2 is archive. A cleared bit forces false whatever
      // argument was passed. Example: mask 5 (binary 101) keeps edit and archive and sets renew to
      // false.
      if ((mask & 1) == 0) {
         this.edit = false;
      } else {
         this.edit = edit;
      }

      if ((mask & 2) == 0) {
         this.renew = false;
      } else {
         this.renew = renew;
      }

      if ((mask & 4) == 0) {
         this.archive = false;
         return;
      }

      this.archive = archive;
   }

   @Override
   public final boolean equals(Object other) {
      // equals compares all three flags, matching the fields that hashCode uses.
      if (this == other) {
         return true;
      } else if (!(other instanceof ChurchAssetRenewalCan)) {
         return false;
      } else {
         ChurchAssetRenewalCan that = (ChurchAssetRenewalCan)other;
         boolean ownEdit = this.edit;
         boolean otherEdit = that.edit;
         if (ownEdit != otherEdit) {
            return false;
         } else if (this.renew != that.renew) {
            return false;
         } else {
            return this.archive == that.archive;
         }
      }
   }

   @Override
   public final int hashCode() {
      // edit's hash is multiplied by 31 before renew is folded in, and archive's hash is added
      // last.
      int hash = Boolean.hashCode(this.edit);
      int multiplier = 31;
      int scaled = hash * multiplier;
      hash = PdfStreamHelpers.hashBoolean(scaled, multiplier, this.renew);
      return Boolean.hashCode(this.archive) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ChurchAssetRenewalCan(edit=");
      builder.append(this.edit);
      builder.append(", renew=");
      builder.append(this.renew);
      builder.append(", archive=");
      return CommonHelpers.appendBooleanAndString(builder, this.archive, ")");
   }
}
