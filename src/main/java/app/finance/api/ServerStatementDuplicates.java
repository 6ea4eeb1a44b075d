/*
 * Holds three boolean duplicate flags read by a serializer. A presence mask decides which
 * constructor arguments are used, and any field not marked as present is forced to false.
 * Equality, hashing and the text form all use the same three flags, so two instances match exactly
 * when every flag matches, whatever mask built them.
 */
package app.finance.api;

import app.attendance.PdfStreamHelpers;
import com.melvaza.churchos.finance.model.CommonHelpers;
import kotlinx.serialization.Serializable;

@Serializable
public final class ServerStatementDuplicates {
    public final boolean sameFile;
    public final boolean sameMonth;
    public final boolean sameStatement;

    // Each bit of seenMask tells whether the matching field was present; absent fields default to false.
    public ServerStatementDuplicates(int seenMask, boolean sameFile, boolean sameStatement, boolean sameMonth) {
        // For example, seenMask 5 (bits 1 and 4) keeps sameFile and sameMonth from the arguments
        // and forces sameStatement to false, even if true was passed.
        if ((seenMask & 1) == 0) {
            this.sameFile = false;
        } else {
            this.sameFile = sameFile;
        }
        if ((seenMask & 2) == 0) {
            this.sameStatement = false;
        } else {
            this.sameStatement = sameStatement;
        }
        if ((seenMask & 4) == 0) {
            this.sameMonth = false;
        } else {
            this.sameMonth = sameMonth;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerStatementDuplicates)) {
            return false;
        }
        ServerStatementDuplicates serverStatementDuplicates = (ServerStatementDuplicates) obj;
        // Compares the stored flags, not the mask, so instances built with masks 0 and 7 and
        // all-false arguments are equal.
        return this.sameFile == serverStatementDuplicates.sameFile && this.sameStatement == serverStatementDuplicates.sameStatement && this.sameMonth == serverStatementDuplicates.sameMonth;
    }

    @Override
    public final int hashCode() {
        // Reads the same three fields that equals compares.
        return Boolean.hashCode(this.sameMonth) + PdfStreamHelpers.hashBoolean(Boolean.hashCode(this.sameFile) * 31, 31, this.sameStatement);
    }

    @Override
    public final String toString() {
        // Writes the fields in the constructor's argument order: sameFile, sameStatement,
        // sameMonth.
        StringBuilder sb = new StringBuilder("ServerStatementDuplicates(sameFile=");
        sb.append(this.sameFile);
        sb.append(", sameStatement=");
        sb.append(this.sameStatement);
        sb.append(", sameMonth=");
        return CommonHelpers.appendBooleanAndString(sb, this.sameMonth, ")");
    }
}
