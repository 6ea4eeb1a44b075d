/*
 * A serializable set of eight visibility flags for member directory fields, from phone through
 * emergency contact. The constructor reads a presence mask with one bit per field. toFieldPairs,
 * equals, hashCode and toString all cover the same eight flags in declaration order. The Companion
 * field refers to MemberFieldResIds.INSTANCE.
 */
package app.finance.ui2;

import app.attendance.PdfStreamHelpers;
import com.melvaza.churchos.finance.model.CommonHelpers;
import java.util.List;
import kotlin.Pair;
import kotlinx.serialization.Serializable;

@Serializable
public final class MemberDirectoryPrivacy {
    public static final MemberFieldResIds Companion = MemberFieldResIds.INSTANCE;

    /**
     * Every flag is final and ends up false when its mask bit is clear.
     */
    public final boolean phone;

    public final boolean email;

    public final boolean gender;

    public final boolean dateOfBirth;

    public final boolean maritalStatus;

    public final boolean joinDate;

    public final boolean address;

    public final boolean emergencyContact;

    // Each bit of the mask marks a field that was present; absent fields default to false.
    public MemberDirectoryPrivacy(int presentMask, boolean phone, boolean email, boolean gender, boolean dateOfBirth, boolean maritalStatus, boolean joinDate, boolean address, boolean emergencyContact) {
        // Bits map in declaration order: 1 phone, 2 email, 4 gender, 8 dateOfBirth, 16
        // maritalStatus, 32 joinDate, 64 address, 128 emergencyContact. With mask 5, only phone
        // and gender keep the passed values; the other six are false whatever was passed.
        if ((presentMask & 1) == 0) {
            this.phone = false;
        } else {
            this.phone = phone;
        }
        if ((presentMask & 2) == 0) {
            this.email = false;
        } else {
            this.email = email;
        }
        if ((presentMask & 4) == 0) {
            this.gender = false;
        } else {
            this.gender = gender;
        }
        if ((presentMask & 8) == 0) {
            this.dateOfBirth = false;
        } else {
            this.dateOfBirth = dateOfBirth;
        }
        if ((presentMask & 16) == 0) {
            this.maritalStatus = false;
        } else {
            this.maritalStatus = maritalStatus;
        }
        if ((presentMask & 32) == 0) {
            this.joinDate = false;
        } else {
            this.joinDate = joinDate;
        }
        if ((presentMask & 64) == 0) {
            this.address = false;
        } else {
            this.address = address;
        }
        if ((presentMask & 128) == 0) {
            this.emergencyContact = false;
        } else {
            this.emergencyContact = emergencyContact;
        }
    }

    /**
     * Returns eight name-and-flag pairs in declaration order, for example ("phone", true) first
     * and ("emergencyContact", false) last. The names are literal strings, so renaming a field
     * does not change them.
     */
    public final List toFieldPairs() {
        return kotlin.collections.CollectionsKt.listOf(new Pair[]{new Pair("phone", Boolean.valueOf(this.phone)), new Pair("email", Boolean.valueOf(this.email)), new Pair("gender", Boolean.valueOf(this.gender)), new Pair("dateOfBirth", Boolean.valueOf(this.dateOfBirth)), new Pair("maritalStatus", Boolean.valueOf(this.maritalStatus)), new Pair("joinDate", Boolean.valueOf(this.joinDate)), new Pair("address", Boolean.valueOf(this.address)), new Pair("emergencyContact", Boolean.valueOf(this.emergencyContact))});
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberDirectoryPrivacy)) {
            return false;
        }
        MemberDirectoryPrivacy memberDirectoryPrivacy = (MemberDirectoryPrivacy) obj;
        if (this.phone != memberDirectoryPrivacy.phone) {
            return false;
        }
        if (this.email != memberDirectoryPrivacy.email) {
            return false;
        }
        if (this.gender != memberDirectoryPrivacy.gender) {
            return false;
        }
        if (this.dateOfBirth != memberDirectoryPrivacy.dateOfBirth) {
            return false;
        }
        if (this.maritalStatus != memberDirectoryPrivacy.maritalStatus) {
            return false;
        }
        if (this.joinDate != memberDirectoryPrivacy.joinDate) {
            return false;
        }
        if (this.address != memberDirectoryPrivacy.address) {
            return false;
        }
        return this.emergencyContact == memberDirectoryPrivacy.emergencyContact;
    }

    @Override
    public final int hashCode() {
        // Starts from phone's hash times 31 and feeds email through address, in order, into nested
        // PdfStreamHelpers.hashBoolean calls with 31. emergencyContact's hash is added last, so
        // every flag compared in equals contributes.
        return Boolean.hashCode(this.emergencyContact) + PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(Boolean.hashCode(this.phone) * 31, 31, this.email), 31, this.gender), 31, this.dateOfBirth), 31, this.maritalStatus), 31, this.joinDate), 31, this.address);
    }

    @Override
    public final String toString() {
        // Builds text of the form MemberDirectoryPrivacy(phone=true, email=false, ...,
        // emergencyContact=. The last flag and ")" are handed to
        // CommonHelpers.appendBooleanAndString, whose result is returned.
        StringBuilder sb = new StringBuilder("MemberDirectoryPrivacy(phone=");
        sb.append(this.phone);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", dateOfBirth=");
        sb.append(this.dateOfBirth);
        sb.append(", maritalStatus=");
        sb.append(this.maritalStatus);
        sb.append(", joinDate=");
        sb.append(this.joinDate);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", emergencyContact=");
        return CommonHelpers.appendBooleanAndString(sb, this.emergencyContact, ")");
    }
}
