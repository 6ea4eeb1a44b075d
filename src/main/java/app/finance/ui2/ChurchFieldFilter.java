/*
 * Picks, from a fixed list of four optional profile fields, those that a HomeNudges report lists
 * as missing.
 */
package app.finance.ui2;

import dashboard.model.HomeNudges;
import java.util.ArrayList;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ChurchFieldFilter {
    /**
     * Sets both which fields can ever be returned and the order they come back in.
     */
    public static final java.util.List optionalFields = CollectionsKt.listOf(new String[]{"photo", "phone", "dateOfBirth", "emergencyContact"});

    // Returns the optional fields that are missing from the profile, in the order of optionalFields.
    public static java.util.List filterOptionalFields(HomeNudges homeNudges) {
        java.util.List<String> list;
        // A null nudges object or a null missing list both give an empty list. Names outside the
        // four fields are dropped.
        if (homeNudges != null && (list = homeNudges.getProfileMissing()) != null) {
            // The set turns each lookup into a hash check and merges duplicates. For example,
            // missing [phone, photo, phone, x] yields [photo, phone].
            Set missingSet = CollectionsKt.toSet(list);
            ArrayList result = new ArrayList();
            for (Object element : optionalFields) {
                if (missingSet.contains((String) element)) {
                    result.add(element);
                }
            }
            return result;
        }
        return EmptyList.INSTANCE;
    }
}
