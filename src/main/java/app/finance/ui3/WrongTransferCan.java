/*
 * Serializable set of nine boolean flags, each false unless set. One constructor takes a presence
 * mask and keeps an argument only when that argument's bit is set; the no-argument constructor
 * sets all nine to false. equals, hashCode and toString each cover every flag.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.CommonHelpers;
import app.attendance.PdfStreamHelpers;
import kotlinx.serialization.Serializable;

@Serializable
public final class WrongTransferCan {
    /**
     * Fields are declared in alphabetical order, but the constructors, equals, hashCode and
     * toString all use the order decide, edit, withdraw, link, pay, uploadSlip, addProof,
     * removeProof, removeSlip.
     */
    public final boolean addProof;
    public final boolean decide;
    public final boolean edit;
    public final boolean link;
    public final boolean pay;
    public final boolean removeProof;
    public final boolean removeSlip;
    public final boolean uploadSlip;
    public final boolean withdraw;

    // Each bit of the mask marks a field that was present; absent fields default to false.
    public WrongTransferCan(int mask, boolean decide, boolean edit, boolean withdraw, boolean link, boolean pay, boolean uploadSlip, boolean addProof, boolean removeProof, boolean removeSlip) {
        // Bits follow that order: 1 decide, 2 edit, 4 withdraw, 8 link, 16 pay, 32 uploadSlip, 64
        // addProof, 128 removeProof, 256 removeSlip. For mask 5 only decide and withdraw keep
        // their arguments; mask 511 keeps all nine, and bits above 256 have no effect.
        if ((mask & 1) == 0) {
            this.decide = false;
        } else {
            this.decide = decide;
        }
        if ((mask & 2) == 0) {
            this.edit = false;
        } else {
            this.edit = edit;
        }
        if ((mask & 4) == 0) {
            this.withdraw = false;
        } else {
            this.withdraw = withdraw;
        }
        if ((mask & 8) == 0) {
            this.link = false;
        } else {
            this.link = link;
        }
        if ((mask & 16) == 0) {
            this.pay = false;
        } else {
            this.pay = pay;
        }
        if ((mask & 32) == 0) {
            this.uploadSlip = false;
        } else {
            this.uploadSlip = uploadSlip;
        }
        if ((mask & 64) == 0) {
            this.addProof = false;
        } else {
            this.addProof = addProof;
        }
        if ((mask & 128) == 0) {
            this.removeProof = false;
        } else {
            this.removeProof = removeProof;
        }
        if ((mask & 256) == 0) {
            this.removeSlip = false;
        } else {
            this.removeSlip = removeSlip;
        }
    }

    /**
     * Produces the same object as the mask constructor with mask 0, whatever flags would be passed
     * to it.
     */
    public WrongTransferCan() {
        this.decide = false;
        this.edit = false;
        this.withdraw = false;
        this.link = false;
        this.pay = false;
        this.uploadSlip = false;
        this.addProof = false;
        this.removeProof = false;
        this.removeSlip = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WrongTransferCan)) {
            return false;
        }
        WrongTransferCan wrongTransferCan = (WrongTransferCan) obj;
        // Compares all nine flags in constructor order; the first mismatch returns false.
        if (this.decide == wrongTransferCan.decide) {
            if (this.edit == wrongTransferCan.edit) {
                if (this.withdraw == wrongTransferCan.withdraw) {
                    if (this.link == wrongTransferCan.link) {
                        if (this.pay == wrongTransferCan.pay) {
                            if (this.uploadSlip == wrongTransferCan.uploadSlip) {
                                if (this.addProof == wrongTransferCan.addProof) {
                                    if (this.removeProof == wrongTransferCan.removeProof) {
                                        if (this.removeSlip == wrongTransferCan.removeSlip) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from decide's hash times 31, folds edit through removeProof in order with
        // PdfStreamHelpers.hashBoolean and a factor of 31, then adds removeSlip's
        // Boolean.hashCode. Reordering the folds changes the hash values.
        return Boolean.hashCode(this.removeSlip) + PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(PdfStreamHelpers.hashBoolean(Boolean.hashCode(this.decide) * 31, 31, this.edit), 31, this.withdraw), 31, this.link), 31, this.pay), 31, this.uploadSlip), 31, this.addProof), 31, this.removeProof);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WrongTransferCan(decide=");
        sb.append(this.decide);
        sb.append(", edit=");
        sb.append(this.edit);
        sb.append(", withdraw=");
        sb.append(this.withdraw);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", pay=");
        sb.append(this.pay);
        sb.append(", uploadSlip=");
        sb.append(this.uploadSlip);
        sb.append(", addProof=");
        sb.append(this.addProof);
        sb.append(", removeProof=");
        sb.append(this.removeProof);
        sb.append(", removeSlip=");
        // The last flag and the closing text go through CommonHelpers.appendBooleanAndString,
        // whose return value is the string handed back.
        return CommonHelpers.appendBooleanAndString(sb, this.removeSlip, ")");
    }
}
