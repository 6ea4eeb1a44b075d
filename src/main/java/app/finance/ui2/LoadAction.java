/*
 * Acts as a no-argument callback that starts ActionDispatcher.launchSaveFinanceSettings with ten
 * captured values. These are the coroutine scope, several MutableStates, the API client, the item
 * list and two strings. The two constructors take the same values in different orders and fix the
 * mode to 0 or 1. invoke differs between modes only in the final list it passes.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;

import com.melvaza.churchos.network.APIClient;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class LoadAction implements Function0 {

   public final APIClient apiClient;

   public final androidx.compose.runtime.snapshots.SnapshotStateList items;

   public final MutableState inputState;

   public final kotlinx.coroutines.CoroutineScope scope;

   public final MutableState loadingState;

   public final MutableState messageState;

   public final String primaryText;

   public final String secondaryText;

   /**
    * The constructors only ever set 0 or 1; invoke treats every value other than 1 as the default
    * path.
    */
   public final int mode;

   public final MutableState findFocusableItemEfficiently;

   public final MutableState initialize;

   /**
    * Fixes mode 0. Several parameters share the MutableState type, so swapping two of them at a
    * call site still compiles and passes the wrong state on.
    */
   public LoadAction(androidx.compose.runtime.snapshots.SnapshotStateList items, MutableState inputState, kotlinx.coroutines.CoroutineScope scope, MutableState loadingState, MutableState messageState, APIClient apiClient, String primaryText, String secondaryText, MutableState findFocusableItemEfficiently, MutableState initialize) {
      this.mode = 0;
      this.items = items;
      this.inputState = inputState;
      this.scope = scope;
      this.loadingState = loadingState;
      this.messageState = messageState;
      this.apiClient = apiClient;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.findFocusableItemEfficiently = findFocusableItemEfficiently;
      this.initialize = initialize;
   }

   /**
    * Fixes mode 1, with a parameter order unlike the other constructor; each position must be
    * matched by meaning, not just by type.
    */
   public LoadAction(kotlinx.coroutines.CoroutineScope scope, MutableState inputState, MutableState loadingState, APIClient apiClient, androidx.compose.runtime.snapshots.SnapshotStateList items, String primaryText, String secondaryText, MutableState messageState, MutableState findFocusableItemEfficiently, MutableState initialize) {
      this.mode = 1;
      this.scope = scope;
      this.inputState = inputState;
      this.loadingState = loadingState;
      this.apiClient = apiClient;
      this.items = items;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.messageState = messageState;
      this.findFocusableItemEfficiently = findFocusableItemEfficiently;
      this.initialize = initialize;
   }

   // Mode 0 saves the items together with the entered value, mode 1 saves with an empty list.
   @Override
   public Object invoke() {
      Unit result;
      switch(this.mode) {
      case 1:
         result = Unit.INSTANCE;
         // EmptyList is a shared immutable empty list, so the callee cannot add to the list it
         // receives in this mode.
         EmptyList emptyItems = EmptyList.INSTANCE;
         ActionDispatcher.launchSaveFinanceSettings(
            this.scope,
            this.inputState,
            this.loadingState,
            this.apiClient,
            this.items,
            this.primaryText,
            this.secondaryText,
            this.messageState,
            this.findFocusableItemEfficiently,
            this.initialize,
            emptyItems
         );
         break;
      default:
         result = Unit.INSTANCE;
         // The input state is read when the callback runs, not at construction, and cast to
         // String. A null passes the cast, while any other type throws ClassCastException.
         ArrayList itemsWithValue = w6.n_2.R(this.items, (String)this.inputState.getValue());
         // The states go in the same positions as in the mode 1 call above.
         ActionDispatcher.launchSaveFinanceSettings(
            this.scope,
            this.inputState,
            this.loadingState,
            this.apiClient,
            this.items,
            this.primaryText,
            this.secondaryText,
            this.messageState,
            this.findFocusableItemEfficiently,
            this.initialize,
            itemsWithValue
         );
      }

      // Unit is assigned before the dispatcher call, but it is returned only if that call
      // completes without throwing.
      return result;
   }
}
