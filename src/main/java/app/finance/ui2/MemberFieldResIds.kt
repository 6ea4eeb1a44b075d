package app.finance.ui2

import com.melvaza.churchos.R
import kotlinx.serialization.KSerializer

object MemberFieldResIds {
    /**
     * The keys below match the element names in this serializer's descriptor.
     */
    fun serializer(): KSerializer<MemberDirectoryPrivacy> = MemberDirectoryPrivacySerializer

    /** Maps a profile field key to the string res id of its label; any other key gets the emergency contact label. */
    @JvmStatic
    fun getResourceIdForKey(key: String): Int = when (key) {
        "phone" -> R.string.profile_field_phone
        "email" -> R.string.profile_field_email
        "gender" -> R.string.profile_field_gender
        "dateOfBirth" -> R.string.profile_field_date_of_birth
        "maritalStatus" -> R.string.profile_field_marital_status
        "joinDate" -> R.string.profile_field_join_date
        "address" -> R.string.profile_field_address
        else -> R.string.profile_field_emergency_contact
    }
}
