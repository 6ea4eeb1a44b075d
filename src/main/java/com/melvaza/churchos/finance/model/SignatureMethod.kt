package com.melvaza.churchos.finance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a signature was captured; serialized with snake_case wire values. */
@Serializable
enum class SignatureMethod {
    /**
     * Encoding and decoding use these strings, not the constant names, so renaming a constant
     * leaves the wire format unchanged.
     */
    @SerialName("signed_in_app") SIGNED_IN_APP,
    @SerialName("uploaded_signature") UPLOADED_SIGNATURE,
    @SerialName("uploaded_on_behalf") UPLOADED_ON_BEHALF,
    @SerialName("drawn_on_shared_device") DRAWN_ON_SHARED_DEVICE,
}
