package app.management.ui;

import com.melvaza.churchos.management.model.BjTakwim;

/**
 * Both classId branches do the same thing: store the item id in selectedId, then set expanded to
 * false.
 */
public final class ItemSelectAction implements J6.a_2 {
   public final int classId;
   public final BjTakwim.Item item;
   public final v0.U_2 selectedId;
   public final v0.U_2 expanded;

   public ItemSelectAction(BjTakwim.Item item, v0.U_2 selectedId, v0.U_2 expanded, int classId) {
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
      v0.U_2 target;
      switch(this.classId) {
      case 0:
         // The id is read from the item at click time and stored before expanded is cleared.
         id = this.item.getId();
         target = this.selectedId;
         target.setValue(id);
         target = this.expanded;
         result = Boolean.FALSE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      default:
         id = this.item.getId();
         target = this.selectedId;
         target.setValue(id);
         target = this.expanded;
         result = Boolean.FALSE;
         target.setValue(result);
         result = v6.E_2.a;
      }

      return result;
   }
}
