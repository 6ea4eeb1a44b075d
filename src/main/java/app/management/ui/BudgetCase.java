/*
 * Immutable value of a budget scope and three flags, compared, hashed and printed field by field.
 * BudgetOptions pairs five of them with string resources.
 */
package app.management.ui;

import app.attendance.PdfStreamHelpers;
import com.melvaza.churchos.finance.model.CommonHelpers;

public final class BudgetCase {
   public final String scope;
   public final boolean hasUnit;
   public final boolean churchMoney;
   public final boolean approvedBudget;

   public BudgetCase(String scope, boolean hasUnit, boolean churchMoney, boolean approvedBudget) {
      super();
      this.scope = scope;
      this.hasUnit = hasUnit;
      this.churchMoney = churchMoney;
      this.approvedBudget = approvedBudget;
   }

   /**
    * The same reference returns true at once. Otherwise equality needs another BudgetCase with an
    * equal scope string and the same three flags, and a null scope here throws
    * NullPointerException.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BudgetCase) {
            BudgetCase that = (BudgetCase)other;
            if (this.scope.equals(that.scope) && this.hasUnit == that.hasUnit && this.churchMoney == that.churchMoney && this.approvedBudget == that.approvedBudget) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Built from the same four fields that equals compares, so equal cases hash alike. The scope
    * hash is multiplied by 31, hasUnit and churchMoney are folded in by
    * PdfStreamHelpers.hashBoolean with 31, and Boolean.hashCode(approvedBudget), 1231 or 1237, is
    * added last.
    */
   @Override
   public final int hashCode() {
      int hash = this.scope.hashCode();
      int multiplier = 31;
      int scaled = hash * multiplier;
      hash = PdfStreamHelpers.hashBoolean(scaled, multiplier, this.hasUnit);
      hash = PdfStreamHelpers.hashBoolean(hash, multiplier, this.churchMoney);
      return Boolean.hashCode(this.approvedBudget) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Case(scope=");
      builder.append(this.scope);
      builder.append(", hasUnit=");
      builder.append(this.hasUnit);
      builder.append(", churchMoney=");
      builder.append(this.churchMoney);
      builder.append(", approvedBudget=");
      return CommonHelpers.appendBooleanAndString(builder, this.approvedBudget, ")");
   }
}
