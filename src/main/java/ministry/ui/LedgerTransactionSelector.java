/*
 * A no-argument callback that makes one captured DepartmentLedgerTransaction the current selection
 * by writing it into a shared MutableState, then returns Unit.
 */
package ministry.ui;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.ministry.model.DepartmentLedgerTransaction;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LedgerTransactionSelector implements Function0 {
   /**
    * Stored only to pick a branch in invoke; any int is accepted.
    */
   public final int kind;
   public final DepartmentLedgerTransaction transaction;
   /**
    * Shared with the caller that built this selector; each invoke overwrites whatever selection it
    * held, and Compose readers of the state see the new transaction.
    */
   public final MutableState selectedState;

   public LedgerTransactionSelector(DepartmentLedgerTransaction transaction, MutableState selectedState, int kind) {
      this.kind = kind;
      this.transaction = transaction;
      this.selectedState = selectedState;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      DepartmentLedgerTransaction selfTransaction = this.transaction;
      MutableState selfSelectedState = this.selectedState;
      // Every branch, including unknown values, stores the same transaction, so kind
      // never changes the outcome. Reading cashTransactionTypes makes DepartmentLedgerUiKt
      // initialise on first use.
      switch (this.kind) {
         case 0: {
            List transactionTypes = DepartmentLedgerUiKt.getCashTransactionTypes();
            // The write comes after the types list is read, so a failure while reading it leaves
            // the previous selection in place.
            selfSelectedState.setValue(selfTransaction);
            return unit;
         }
         case 1: {
            List transactionTypes = DepartmentLedgerUiKt.getCashTransactionTypes();
            selfSelectedState.setValue(selfTransaction);
            return unit;
         }
         default: {
            List transactionTypes = DepartmentLedgerUiKt.getCashTransactionTypes();
            selfSelectedState.setValue(selfTransaction);
            return unit;
         }
      }
   }
}
