/*
 * Click action for a BjTakwim.Item. It writes the item's id into the selectedId state, then sets
 * expanded to false, and returns Unit. The item and both states are captured at construction and
 * read only when invoke runs.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.BjTakwim;

public final class ItemSelectAction implements kotlin.jvm.functions.Function0 {
   public final int classId;
   public final BjTakwim.Item item;
   public final androidx.compose.runtime.MutableState selectedId;
   public final androidx.compose.runtime.MutableState expanded;

   public ItemSelectAction(BjTakwim.Item item, androidx.compose.runtime.MutableState selectedId, androidx.compose.runtime.MutableState expanded, int classId) {
      super();
      this.classId = classId;
      this.item = item;
      this.selectedId = selectedId;
      this.expanded = expanded;
   }

   @Override
   public final Object invoke() {
      Object result;
      String id;
      androidx.compose.runtime.MutableState target;
      // The two branches run identical steps, so every classId value gives the same result.
      switch(this.classId) {
      case 0:
         // getId is called at click time, so the stored id is whatever the item reports then.
         id = this.item.getId();
         target = this.selectedId;
         target.setValue(id);
         target = this.expanded;
         result = Boolean.FALSE;
         target.setValue(result);
         result = kotlin.Unit.INSTANCE;
         break;
      default:
         id = this.item.getId();
         target = this.selectedId;
         target.setValue(id);
         target = this.expanded;
         result = Boolean.FALSE;
         target.setValue(result);
         result = kotlin.Unit.INSTANCE;
      }

      return result;
   }
}
