/*
 * Serializable value holding three boolean flags named phone, email and address. It has value
 * equality, hashing and a readable toString.
 */
package app.finance.ui2;

import app.attendance.PdfStreamHelpers;
import com.melvaza.churchos.finance.model.CommonHelpers;
import kotlinx.serialization.Serializable;

@Serializable
public final class DirectoryPrivacyDto {
    public static final SerializerHolder15 Companion = new SerializerHolder15();
    public final boolean phone;
    public final boolean email;
    public final boolean address;

    // Each bit of _seen1 marks a field that was present; missing fields default to false.
    public DirectoryPrivacyDto(int _seen1, boolean phone, boolean email, boolean address) {
        // For example, _seen1 = 5 (bits 1 and 4) keeps phone and address from the arguments and
        // forces email to false, whatever value was passed for it.
        if ((_seen1 & 1) == 0) {
            this.phone = false;
        } else {
            this.phone = phone;
        }
        if ((_seen1 & 2) == 0) {
            this.email = false;
        } else {
            this.email = email;
        }
        if ((_seen1 & 4) == 0) {
            this.address = false;
        } else {
            this.address = address;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirectoryPrivacyDto)) {
            return false;
        }
        DirectoryPrivacyDto o = (DirectoryPrivacyDto) obj;
        // Two instances are equal exactly when all three flags match.
        return this.phone == o.phone && this.email == o.email && this.address == o.address;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes of all three fields, starting from phone multiplied by 31, so
        // objects that are equal under equals hash alike.
        return Boolean.hashCode(this.address) + PdfStreamHelpers.hashBoolean(Boolean.hashCode(this.phone) * 31, 31, this.email);
    }

    @Override
    public final String toString() {
        // Fields appear in the order phone, email, address, each printed as true or false.
        StringBuilder sb = new StringBuilder("DirectoryPrivacyDto(phone=");
        sb.append(this.phone);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", address=");
        return CommonHelpers.appendBooleanAndString(sb, this.address, ")");
    }
}
