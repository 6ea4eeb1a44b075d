/*
 * Converts AttendanceHouseholdMember to and from a structure of four elements, using
 * kotlinx.serialization by hand. serialize writes the elements by index. deserialize reads them
 * into nullable locals, either in one fixed pass or by looping over the indices, and then builds
 * the object. Both methods and the descriptor rely on the same index order: memberId is 0,
 * memberName 1, role 2, status 3. Reordering or inserting an element means changing all three
 * together.
 */
package attendance.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for [AttendanceHouseholdMember].
 *
 * `memberId` and `memberName` are always written and required on read. `role` is
 * omitted while it equals its default `""` and `status` while it is `null`, unless
 * the format asks for defaults; on read they fall back to those defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
object AttendanceHouseholdMemberSerializer : KSerializer<AttendanceHouseholdMember> {

    /**
     * The serial name given here is the one MissingFieldException reports. Marking role and status
     * as isOptional lets formats accept input that lacks them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.melvaza.churchos.attendance.model.AttendanceHouseholdMember") {
        element("memberId", String.serializer().descriptor)
        element("memberName", String.serializer().descriptor)
        element("role", String.serializer().descriptor, isOptional = true)
        element("status", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: AttendanceHouseholdMember) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.memberId)
            encodeStringElement(descriptor, 1, value.memberName)
            // For example, a member with role "" and status null is written as memberId and
            // memberName only.
            if (shouldEncodeElementDefault(descriptor, 2) || value.role != "") encodeStringElement(descriptor, 2, value.role)
            if (shouldEncodeElementDefault(descriptor, 3) || value.status != null) encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.status)
        }
    }

    override fun deserialize(decoder: Decoder): AttendanceHouseholdMember {
        var memberId: String? = null
        var memberName: String? = null
        var role: String? = null
        var status: String? = null

        decoder.decodeStructure(descriptor) {
            // Formats that report decodeSequentially promise that all elements arrive in
            // descriptor order. This branch therefore reads role and status without checking
            // whether they are present.
            if (decodeSequentially()) {
                memberId = decodeStringElement(descriptor, 0)
                memberName = decodeStringElement(descriptor, 1)
                role = decodeStringElement(descriptor, 2)
                status = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            } else {
                // Elements may arrive in any order, and the loop runs until DECODE_DONE. If a key
                // repeats, the later value overwrites the earlier one.
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> memberId = decodeStringElement(descriptor, 0)
                        1 -> memberName = decodeStringElement(descriptor, 1)
                        2 -> role = decodeStringElement(descriptor, 2)
                        3 -> status = decodeNullableSerializableElement(descriptor, 3, String.serializer(), status)
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }

        // The required fields are checked only after the whole structure has been consumed. A
        // missing memberId therefore throws even when every other element decoded cleanly.
        return AttendanceHouseholdMember(
            memberId = memberId ?: throw MissingFieldException("memberId", descriptor.serialName),
            memberName = memberName ?: throw MissingFieldException("memberName", descriptor.serialName),
            role = role ?: "",
            status = status,
        )
    }
}
