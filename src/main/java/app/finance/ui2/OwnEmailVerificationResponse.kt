package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * Decoding goes through the custom serializer, which passes a presence bit mask to the secondary
 * constructor.
 */
@Serializable(with = OwnEmailVerificationResponseSerializer::class)
data class OwnEmailVerificationResponse(val ok: Boolean = false, val message: String? = null) {
    // Bits of seen tell which fields were decoded; missing ones take their defaults.
    constructor(seen: Int, message: String?, ok: Boolean) : this(
        if (seen and 1 == 0) false else ok,
        if (seen and 2 == 0) null else message,
    )
}
