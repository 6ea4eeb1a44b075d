/*
 * Translates church and department role names into English or Malay labels. A name is resolved to
 * a role key, either through a built-in role identifier or through lower-cased aliases in either
 * language. The key then selects a label pair, and the shared language field chooses which half of
 * the pair is returned.
 */
package app.roles

import java.util.Locale

object RoleTranslator {

    /**
     * Marked volatile so that a value set on one thread is seen by translateRole on other threads;
     * only "ms" selects Malay.
     */
    @Volatile
    var language: String = "en"

    /**
     * Only returns a code, so callers must store it in language themselves. Any setting other than
     * the two exact words follows the device locale; for example, "auto" on a Malay locale gives
     * "ms".
     */
    fun resolveLanguage(setting: String): String = when {
        setting == "malay" -> "ms"
        setting == "english" -> "en"
        else -> if (Locale.getDefault().language == "ms") "ms" else "en"
    }

    /**
     * The role identifier is tried first, trimmed but case-sensitive, and then the trimmed,
     * lower-cased name; with no match the original untrimmed name is returned. For example, ("
     * Bendahari ", null) with language "en" resolves through "bendahari" to treasurer and returns
     * "Treasurer".
     */
    fun translateRole(rawName: String, role: String?): String {
        // Matching is exact after trimming and lower-casing, so inner spacing and punctuation must
        // match an alias; "vice  chairman" with two spaces is returned as given.
        val translatedKey = defaultRoleAliases[role?.trim()]
            ?: roleKeyAliases[rawName.trim().lowercase()]
            ?: return rawName

        // Every alias target is a key in roleEntries, so getValue does not throw once a key has
        // been found.
        val labels = roleEntries.getValue(translatedKey)
        // Any language other than "ms", such as "fr", yields the English label.
        return when (language) {
            "ms" -> labels.second
            else -> labels.first
        }
    }

    // Role key to its (English, Malay) labels.
    val roleEntries = mapOf(
        "chairman" to ("Chairman" to "Pengerusi"),
        "vice_chairman" to ("Vice Chairman" to "Timbalan Pengerusi"),
        "secretary" to ("Secretary" to "Setiausaha"),
        "treasurer" to ("Treasurer" to "Bendahari"),
        "assistant_treasurer" to ("Assistant Treasurer" to "Penolong Bendahari"),
        "deputy_treasurer" to ("Deputy Treasurer" to "Timbalan Bendahari"),
        "auditor" to ("Auditor" to "Pemeriksa Kira-kira"),
        "internal_auditor" to ("Internal Auditor" to "Juruaudit Dalaman"),
        "department_lead" to ("Department Lead" to "Ketua Jabatan"),
        "assistant_department_lead" to ("Assistant Department Lead" to "Penolong Ketua Jabatan"),
        "department_secretary" to ("Department Secretary" to "Setiausaha Jabatan"),
        "department_treasurer" to ("Department Treasurer" to "Bendahari Jabatan"),
        "deputy_department_treasurer" to ("Deputy Department Treasurer" to "Timbalan Bendahari Jabatan"),
        "committee_member" to ("Committee Member" to "Ahli Jawatankuasa"),
        "multimedia" to ("Multimedia" to "Multimedia"),
        "member" to ("Church Member" to "Ahli Gereja"),
        "department_member" to ("Department Member" to "Ahli Jabatan"),
    )

    // Lower-cased role names in either language to their role key.
    val roleKeyAliases = mapOf(
        "pengerusi" to "chairman",
        "chairman" to "chairman",
        "chairperson" to "chairman",
        "chair" to "chairman",
        "timbalan pengerusi" to "vice_chairman",
        "vice chairman" to "vice_chairman",
        "deputy chairman" to "vice_chairman",
        "vice chair" to "vice_chairman",
        "setiausaha" to "secretary",
        "secretary" to "secretary",
        "bendahari" to "treasurer",
        "treasurer" to "treasurer",
        "penolong bendahari" to "assistant_treasurer",
        "pen. bendahari" to "assistant_treasurer",
        "assistant treasurer" to "assistant_treasurer",
        "timbalan bendahari" to "deputy_treasurer",
        "deputy treasurer" to "deputy_treasurer",
        "pemeriksa kira-kira" to "auditor",
        "pemeriksa kira kira" to "auditor",
        "pemeriksa akaun" to "auditor",
        "juruaudit" to "auditor",
        "auditor" to "auditor",
        "juruaudit dalaman" to "internal_auditor",
        "internal auditor" to "internal_auditor",
        "department lead" to "department_lead",
        "ketua jabatan" to "department_lead",
        "department leader" to "department_lead",
        "head of department" to "department_lead",
        "assistant department lead" to "assistant_department_lead",
        "penolong ketua jabatan" to "assistant_department_lead",
        "department secretary" to "department_secretary",
        "setiausaha jabatan" to "department_secretary",
        "department treasurer" to "department_treasurer",
        "bendahari jabatan" to "department_treasurer",
        "deputy department treasurer" to "deputy_department_treasurer",
        "timbalan bendahari jabatan" to "deputy_department_treasurer",
        "committee member" to "committee_member",
        "ahli jawatankuasa" to "committee_member",
        "multimedia" to "multimedia",
        "member" to "member",
        "jemaat" to "member",
        "ahli" to "member",
        "church member" to "member",
        "ahli gereja" to "member",
        "department member" to "department_member",
        "ahli jabatan" to "department_member",
    )

    // Built-in role identifiers to their role key.
    val defaultRoleAliases = mapOf(
        "default:member" to "member",
        "default:department-member" to "department_member",
    )
}
