/*
 * Maps HouseholdCode to and from a three-string structure for any kotlinx.serialization format.
 * The descriptor fixes the element indices, marks code as required and marks householdName and
 * status as optional. Serialize and deserialize use those same indices. On write, the two optional
 * strings are left out when empty unless the format asks for defaults. On read, absent ones come
 * back as empty strings, so an empty value round-trips.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object HouseholdCodeSerializer : GeneratedSerializer<HouseholdCode> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ui.screens.MyGivingData.HouseholdCode", this, 3
    ).apply {
        // Indices follow call order: code is 0, householdName is 1 and status is 2. The boolean
        // marks the element optional.
        addElement("code", false)
        addElement("householdName", true)
        addElement("status", true)
    }
    /**
     * One serializer per element in index order; all three are strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializer = String.serializer()
        return arrayOf(serializer, serializer, serializer)
    }
    override fun serialize(encoder: Encoder, value: HouseholdCode) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.code)
            // Skips an empty name unless the format's settings require default values to be
            // written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.householdName != "") {
                encodeStringElement(descriptor, 1, value.householdName)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.status != "") {
                encodeStringElement(descriptor, 2, value.status)
            }
        }
    }
    override fun deserialize(decoder: Decoder): HouseholdCode {
        return decoder.decodeStructure(descriptor) {
            var code: String? = null
            var householdName: String? = null
            var status: String? = null
            // Bit mask of the elements that were read
            var seen = 0
            // The sequential path reads all three in index order, so every bit is set: 1 or 2 or 4
            // gives 7.
            if (decodeSequentially()) {
                code = decodeStringElement(descriptor, 0)
                householdName = decodeStringElement(descriptor, 1)
                status = decodeStringElement(descriptor, 2)
                seen = 7
            } else {
                while (true) {
                    // Formats that return keys in any order report each element's index here until
                    // DECODE_DONE. An index outside 0 to 2 throws.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            code = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            householdName = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            status = decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Only code is required. With seen = 6, name and status were read but code was not, so
            // this throws before code!! is reached.
            if (seen and 1 == 0) kotlinx.serialization.internal.throwMissingFieldException(seen, 1, descriptor)
            HouseholdCode(code!!, householdName ?: "", status ?: "")
        }
    }
}
