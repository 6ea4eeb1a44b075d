/*
 * Serializable membership details for one member; every field is a nullable string defaulting to
 * null, so input may omit any of them.
 */
package dashboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.dashboard.model.MyMembershipData")
data class MyMembershipData(
	val memberId: String? = null,
	val memberName: String? = null,
	val memberNumber: String? = null,
	val status: String? = null,
	val memberSince: String? = null,
	val email: String? = null,
	val baptismDate: String? = null
)
