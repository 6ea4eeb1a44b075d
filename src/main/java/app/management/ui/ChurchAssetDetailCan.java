package app.management.ui;

import app.attendance.PdfStreamHelpers;
import com.melvaza.churchos.finance.model.CommonHelpers;
import kotlinx.serialization.Serializable;

/**
 * Five permission flags for an asset, serialized with kotlinx.serialization. A flag that is
 * missing is false.
 */
@Serializable
public final class ChurchAssetDetailCan {
    public static final ChurchAssetDetailCanCompanion Companion = new ChurchAssetDetailCanCompanion();
    public final boolean archive;
    public final boolean dispose;
    public final boolean edit;
    public final boolean restore;
    public final boolean upload;

    /**
     * i marks which flags are present: bit 1 is edit, 2 archive, 4 restore, 8 upload and 16
     * dispose. A clear bit forces false whatever boolean is passed. For example, i = 5 keeps only
     * edit and restore.
     */
    public ChurchAssetDetailCan(int i, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        if ((i & 1) == 0) {
            this.edit = false;
        } else {
            this.edit = z;
        }
        if ((i & 2) == 0) {
            this.archive = false;
        } else {
            this.archive = z2;
        }
        if ((i & 4) == 0) {
            this.restore = false;
        } else {
            this.restore = z3;
        }
        if ((i & 8) == 0) {
            this.upload = false;
        } else {
            this.upload = z4;
        }
        if ((i & 16) == 0) {
            this.dispose = false;
        } else {
            this.dispose = z5;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChurchAssetDetailCan)) {
            return false;
        }
        ChurchAssetDetailCan churchAssetDetailCan = (ChurchAssetDetailCan) obj;
        // Equal only if all five flags match. Add any new field here and to hashCode.
        if (this.edit != churchAssetDetailCan.edit || this.archive != churchAssetDetailCan.archive || this.restore != churchAssetDetailCan.restore || this.upload != churchAssetDetailCan.upload || this.dispose != churchAssetDetailCan.dispose) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the flags in declaration order using 31. Equal objects must hash alike, so change
        // this together with equals.
        return Boolean.hashCode(this.dispose) + PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(Boolean.hashCode(this.edit) * 31, 31, this.archive), 31, this.restore), 31, this.upload);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChurchAssetDetailCan(edit=");
        sb.append(this.edit);
        sb.append(", archive=");
        sb.append(this.archive);
        sb.append(", restore=");
        sb.append(this.restore);
        sb.append(", upload=");
        sb.append(this.upload);
        sb.append(", dispose=");
        return CommonHelpers.appendBooleanAndString(sb, this.dispose, ")");
    }

    /**
     * Gives the same result as passing i = 0: every permission is false.
     */
    public ChurchAssetDetailCan() {
        this.edit = false;
        this.archive = false;
        this.restore = false;
        this.upload = false;
        this.dispose = false;
    }
}
