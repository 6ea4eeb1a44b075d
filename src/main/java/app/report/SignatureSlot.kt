/*
 * Holds one signature's name, date, raw value, method, recorded time and on-behalf text, and any
 * of them may be null.
 */
package app.report

import com.melvaza.churchos.finance.model.SignatureMethod

public data class SignatureSlot(val name: String?, val date: String?, val raw: String?, val method: SignatureMethod?, val recordedAt: String?,
    val onBehalf: String?) {
    override fun toString(): String {
        return "SignatureSlot(name=" + name + ", date=" + date + ", raw=$raw, method=$method, recordedAt=$recordedAt, onBehalf=" + onBehalf + ")"
    }
}
