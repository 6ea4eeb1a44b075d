/*
 * Works as a no-argument callback that copies one Account's id into a held MutableState and then
 * sets a second MutableState to false. The int fixed at construction picks the form of the write:
 * 0 through 3 store the id string itself, while any other value rebuilds a PFFilter held in the
 * same state. Each call returns Unit.INSTANCE.
 */
package app.finance.screens;

import androidx.compose.runtime.MutableState;
import app.finance.model.Account;
import app.finance.model.PFFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApplyRenameAction implements Function0 {
   /**
    * Holds a String for case indexes 0 to 3 but a PFFilter for every other index; the default
    * branch casts its value and throws ClassCastException if it holds anything else.
    */
   public final MutableState newName;
   public final Account current;
   public final MutableState showRenameDialog;
   public final int caseIndex;

   public ApplyRenameAction(final Account current, final MutableState newName, final MutableState showRenameDialog, final int caseIndex) {
      this.caseIndex = caseIndex;
      this.current = current;
      this.newName = newName;
      this.showRenameDialog = showRenameDialog;
   }

   // Cases 0-3 store the current id directly; the default case puts it into the held filter.
   @Override
   public final Object invoke() {
      switch (this.caseIndex) {
         case 0: {
            String id = this.current.id;
            this.newName.setValue(id);
            this.showRenameDialog.setValue(false);
            break;
         }
         case 1: {
            String id = this.current.id;
            this.newName.setValue(id);
            this.showRenameDialog.setValue(false);
            break;
         }
         case 2: {
            String id = this.current.id;
            this.newName.setValue(id);
            this.showRenameDialog.setValue(false);
            break;
         }
         case 3: {
            String id = this.current.id;
            this.newName.setValue(id);
            this.showRenameDialog.setValue(false);
            break;
         }
         default: {
            MutableState filterState = this.newName;
            PFFilter oldFilter = (PFFilter)filterState.getValue();
            String id = this.current.id;
            // Mask 3 sets the low two bits, so the first two filter fields keep oldFilter's values
            // and only the third takes the id.
            PFFilter newFilter = PFFilter.copy$default(oldFilter, null, null, id, 3);
            filterState.setValue(newFilter);
            this.showRenameDialog.setValue(false);
         }
      }

      return Unit.INSTANCE;
   }
}
