package app.management.ui;

import com.melvaza.churchos.management.model.BjTakwim;

/**
 * Shows one item label built by A.e_2.p from the title, " · " and the proposed start date
 * formatted by MpgWorkspaceScreens.formatDate.
 */
public final class ItemTitleContent implements J6.e_2 {
   public final BjTakwim.Item item;

   public ItemTitleContent(BjTakwim.Item item) {
      super();
      this.item = item;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      v0.o_2 composer = (v0.o_2)composerArg;
      int changedFlags = ((Number)changedArg).intValue();
      // When the low two flag bits equal 2 and composer.D() is true, only composer.Q() runs and no
      // text is shown.
      if ((changedFlags & 3) != 2 || !composer.D()) {
         String title = this.item.getTitle();
         BjTakwim.Item current = this.item;
         String startDate = MpgWorkspaceScreens.formatDate(current.getProposedStartAt());
         String label = A.e_2.p(title, " · ", startDate);
         r0.k5_2.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
      } else {
         composer.Q();
      }

      return v6.E_2.a;
   }
}
