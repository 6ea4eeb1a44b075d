/*
 * Serializes TeamAssignBody as four elements: three required strings naming the member, the
 * organization unit and the position, and an optional isPrimaryLeader flag. Decoding takes either
 * the sequential path or an index loop. Both fill local variables and a presence mask, and
 * decoding then rejects input that lacks a required string before the body is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ministry.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TeamAssignBodySerializer : GeneratedSerializer<TeamAssignBody> {
    /**
     * The names and the order set here fix indices 0 to 3 in both directions. The false flags mark
     * the three strings as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ministry.ui.TeamAssignBody", this, 4).apply {
        addElement("memberId", false)
        addElement("organizationUnitId", false)
        addElement("positionId", false)
        addElement("isPrimaryLeader", true)
    }

    override fun serialize(encoder: Encoder, value: TeamAssignBody) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.memberId)
        output.encodeStringElement(descriptor, 1, value.organizationUnitId)
        output.encodeStringElement(descriptor, 2, value.positionId)
        // isPrimaryLeader is written only when true, unless the format encodes defaults. An
        // omitted flag decodes back to false.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.isPrimaryLeader) {
            output.encodeBooleanElement(descriptor, 3, value.isPrimaryLeader)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TeamAssignBody {
        var memberId: String? = null
        var organizationUnitId: String? = null
        var positionId: String? = null
        var isPrimaryLeader = false
        // Bit i is set once element i has been read.
        var bits = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential formats deliver every element in order, so all four bits are set at once.
        if (input.decodeSequentially()) {
            memberId = input.decodeStringElement(descriptor, 0)
            organizationUnitId = input.decodeStringElement(descriptor, 1)
            positionId = input.decodeStringElement(descriptor, 2)
            isPrimaryLeader = input.decodeBooleanElement(descriptor, 3)
            bits = 0b1111
        } else {
            var reading = true
            while (reading) {
                // A return of -1 ends the structure. Any other unknown index throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    0 -> { memberId = input.decodeStringElement(descriptor, 0); bits = bits or 0b0001 }
                    1 -> { organizationUnitId = input.decodeStringElement(descriptor, 1); bits = bits or 0b0010 }
                    2 -> { positionId = input.decodeStringElement(descriptor, 2); bits = bits or 0b0100 }
                    3 -> { isPrimaryLeader = input.decodeBooleanElement(descriptor, 3); bits = bits or 0b1000 }
                    -1 -> reading = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // For example, input holding only memberId and positionId leaves bits at 0b0101. Masked
        // with 0b0111 that is still 0b0101, so the check below throws.
        input.endStructure(descriptor)
        // memberId, organizationUnitId and positionId are required; a missing one fails as such.
        if ((bits and 0b0111) != 0b0111) {
            kotlinx.serialization.internal.throwMissingFieldException(bits, 0b0111, descriptor)
        }
        // The three assertions hold because the mask check passed. An absent isPrimaryLeader stays
        // false.
        return TeamAssignBody(memberId!!, organizationUnitId!!, positionId!!, isPrimaryLeader)
    }

    /**
     * The serializers are listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer(), Boolean.serializer())
}
