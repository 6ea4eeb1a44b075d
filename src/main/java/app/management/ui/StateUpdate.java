/*
 * Zero-argument action that changes one captured state value in a way chosen by classId, which is
 * fixed at construction. Cases set true, false or null, flip a Boolean, or step a year by one.
 * Each case returns v6.E_2.a.
 */
package app.management.ui;

public final class StateUpdate implements J6.a_2 {
   public final int classId;
   public final v0.U_2 state;

   public StateUpdate(int classId, v0.U_2 state) {
      super();
      this.classId = classId;
      this.state = state;
   }

   /**
    * Cases group by effect: 0, 6, 9, 13, 18 and 20 store TRUE; 1, 5, 7, 15, 17 and 21 store FALSE;
    * 2 to 4, 8, 10, 12, 14, 16, 19, 22 to 25 and 28 store null.
    */
   @Override
   public final Object invoke() {
      Object result;
      v0.U_2 target;
      switch(this.classId) {
      case 0:
         target = this.state;
         Boolean enabled = Boolean.TRUE;
         target.setValue(enabled);
         result = v6.E_2.a;
         break;
      case 1:
         target = this.state;
         result = Boolean.FALSE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 2:
         target = this.state;
         // Storing null clears the state, so code that reads it after this action must handle
         // null.
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 3:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 4:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 5:
         target = this.state;
         result = Boolean.FALSE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 6:
         target = this.state;
         result = Boolean.TRUE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 7:
         target = this.state;
         result = Boolean.FALSE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 8:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 9:
         target = this.state;
         result = Boolean.TRUE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 10:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 11:
         // Case 11 reads the current value and stores its negation, so TRUE becomes FALSE and
         // FALSE becomes TRUE. The state must hold a Boolean: null fails unboxing with
         // NullPointerException, and any other type fails the cast.
         v0.U_2 toggled = this.state;
         result = toggled.getValue();
         boolean inverted = !((Boolean)result).booleanValue();
         toggled.setValue(Boolean.valueOf(inverted));
         result = v6.E_2.a;
         break;
      case 12:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 13:
         target = this.state;
         result = Boolean.TRUE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 14:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 15:
         target = this.state;
         result = Boolean.FALSE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 16:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 17:
         target = this.state;
         result = Boolean.FALSE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 18:
         target = this.state;
         result = Boolean.TRUE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 19:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 20:
         target = this.state;
         result = Boolean.TRUE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 21:
         target = this.state;
         result = Boolean.FALSE;
         target.setValue(result);
         result = v6.E_2.a;
         break;
      case 22:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 23:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 24:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 25:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      case 26:
         target = this.state;
         // Case 26 stores one less than the int that ChurchAdminScreens2.yearValue reads from the
         // state: if it reads 7, the state becomes 6. Integer.MIN_VALUE would wrap to
         // Integer.MAX_VALUE.
         int previousYear = ChurchAdminScreens2.yearValue(target) - 1;
         target.setValue(Integer.valueOf(previousYear));
         result = v6.E_2.a;
         break;
      case 27:
         target = this.state;
         // Case 27 is the opposite step: 7 gives 8, and Integer.MAX_VALUE wraps to
         // Integer.MIN_VALUE.
         int nextYear = ChurchAdminScreens2.yearValue(target) + 1;
         target.setValue(Integer.valueOf(nextYear));
         result = v6.E_2.a;
         break;
      case 28:
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
         break;
      default:
         // Any classId outside 0 to 28, negative ones included, falls here and stores null, the
         // same as case 28.
         target = this.state;
         target.setValue(null);
         result = v6.E_2.a;
      }

      return result;
   }
}
