/*
 * Comparator with three orderings chosen by kind. Each ordering derives one key from each argument
 * and returns the result of q7_2.b on the two keys.
 */
package app.finance.ui2;

import com.melvaza.churchos.network.RoleAssignment;

import java.util.Comparator;

import app.ui.AccessPermissionsScreen;
import app.finance.ui4.q7_2;
import util.StringUtils;

public final class RoleComparator implements Comparator {

    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                // Kind 0 passes p1's O value first and p0's second. Kind 1 and the default kind
                // keep p0 first.
                kotlin.Pair left = (kotlin.Pair) p1;
                kotlin.Pair right = (kotlin.Pair) p0;
                return q7_2.b((Integer) left.O, (Integer) right.O);
            }
            case 1: {
                RoleAssignment left2 = (RoleAssignment) p0;
                String $this$orEmpty$iv = left2.getDepartmentName();
                // The key is the department name, an underscore, then the position name, with a
                // null department becoming empty. Both sides build the same shape of key, this
                // side through StringUtils.concat and the other through string concatenation.
                String left3 = StringUtils.concat($this$orEmpty$iv == null ? "" : $this$orEmpty$iv, "_", left2.getPositionName());
                RoleAssignment right2 = (RoleAssignment) p1;
                String $this$orEmpty$iv2 = right2.getDepartmentName();
                String right3 = ($this$orEmpty$iv2 == null ? "" : $this$orEmpty$iv2) + "_" + right2.getPositionName();
                return q7_2.b(left3, right3);
            }
            default: {
                kotlin.Pair left4 = (kotlin.Pair) p0;
                kotlin.Pair right4 = (kotlin.Pair) p1;
                // The default kind casts each pair's N value to String and compares the
                // moduleDisplayName of each.
                return q7_2.b(AccessPermissionsScreen.moduleDisplayName((String) left4.N), AccessPermissionsScreen.moduleDisplayName((String) right4.N));
            }
        }
    }

    public RoleComparator(int i7) {
        this.kind = i7;
    }
}
