/*
 * Converts CheckInResponse to and from any kotlinx.serialization format, mapping its seven
 * properties to element indices 0 to 6 in descriptor order. Decoding reads the elements either in
 * one fixed pass or by index until the decoder reports the end. It builds a bitmask of the indices
 * it saw and passes the mask with the values to CheckInResponse's mask-taking constructor.
 * Encoding writes each element only when it differs from its default or the format asks for
 * defaults. The descriptor elements, the childSerializers entries and the indices used in both
 * directions must stay in the same order.
 */
package attendance.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The unchecked casts narrow the untyped entries of CheckInResponse.$childSerializers to the list
 * serializer types each element needs. Indices 2, 5 and 6 are read from that array.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CheckInResponseSerializer : GeneratedSerializer<CheckInResponse> {
    override val descriptor: SerialDescriptor

    init {
        // Every element is added as optional, so input that lacks any key still decodes, and the
        // mask tells the constructor which values were actually read. The count 7 must match the
        // number of addElement calls.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.attendance.model.CheckInResponse", this, 7)
        pluginGeneratedSerialDescriptor.addElement("ok", true)
        pluginGeneratedSerialDescriptor.addElement("sessionId", true)
        pluginGeneratedSerialDescriptor.addElement("recordedMemberIds", true)
        pluginGeneratedSerialDescriptor.addElement("status", true)
        pluginGeneratedSerialDescriptor.addElement("verificationMethod", true)
        pluginGeneratedSerialDescriptor.addElement("members", true)
        pluginGeneratedSerialDescriptor.addElement("alreadyRecordedMemberIds", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * Entries line up with descriptor indices: 0 is Boolean; 1, 3 and 4 are nullable strings; 2
     * and 6 use the shared list serializers as they are; and 5 wraps its list serializer as
     * nullable because members may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializerArr = CheckInResponse.`$childSerializers`
        val stringSerializer = String.serializer()
        return arrayOf(
            Boolean.serializer(),
            stringSerializer.nullable,
            kSerializerArr[2] as KSerializer<*>,
            stringSerializer.nullable,
            stringSerializer.nullable,
            (kSerializerArr[5] as KSerializer<Any>).nullable,
            kSerializerArr[6] as KSerializer<*>
        )
    }

    override fun deserialize(decoder: Decoder): CheckInResponse {
        val serialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(serialDescriptor)
        val kSerializerArr = CheckInResponse.`$childSerializers`
        var ok: Boolean
        var sessionId: String?
        var recordedMemberIds: List<String>?
        var status: String?
        var verificationMethod: String?
        // element type of the members list is given by the serializer stored in CheckInResponse
        var members: List<Nothing>?
        var alreadyRecordedMemberIds: List<String>?
        var mask: Int
        // The sequential path runs only when the format promises all elements in index order, so
        // each index is read once and mask 127 (binary 1111111) marks all seven as present.
        if (beginStructure.decodeSequentially()) {
            ok = beginStructure.decodeBooleanElement(serialDescriptor, 0)
            val stringSerializer = String.serializer()
            sessionId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null)
            recordedMemberIds = beginStructure.decodeSerializableElement(serialDescriptor, 2, kSerializerArr[2] as KSerializer<List<String>>, null)
            status = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null)
            verificationMethod = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, null)
            members = beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, kSerializerArr[5] as KSerializer<List<Nothing>>, null)
            alreadyRecordedMemberIds = beginStructure.decodeSerializableElement(serialDescriptor, 6, kSerializerArr[6] as KSerializer<List<String>>, null)
            mask = 127
        } else {
            var decoding = true
            // These are placeholders for elements the input may omit; the mask, not these values,
            // tells the constructor which elements were supplied.
            ok = false
            alreadyRecordedMemberIds = null
            sessionId = null
            recordedMemberIds = null
            status = null
            verificationMethod = null
            mask = 0
            members = null
            while (decoding) {
                // Each index sets its own bit, 1 shl index, so input with only ok and status
                // yields mask 1 or 8 = 9. The current value is passed as the previous value, so a
                // key seen twice hands the earlier result to the element serializer. Index -1 ends
                // the loop, and any index outside 0 to 6 throws UnknownFieldException.
                when (val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)) {
                    -1 -> decoding = false
                    0 -> {
                        ok = beginStructure.decodeBooleanElement(serialDescriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        sessionId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), sessionId)
                        mask = mask or 2
                    }
                    2 -> {
                        recordedMemberIds = beginStructure.decodeSerializableElement(serialDescriptor, 2, kSerializerArr[2] as KSerializer<List<String>>, recordedMemberIds)
                        mask = mask or 4
                    }
                    3 -> {
                        status = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), status)
                        mask = mask or 8
                    }
                    4 -> {
                        verificationMethod = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), verificationMethod)
                        mask = mask or 16
                    }
                    5 -> {
                        members = beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, kSerializerArr[5] as KSerializer<List<Nothing>>, members)
                        mask = mask or 32
                    }
                    6 -> {
                        alreadyRecordedMemberIds = beginStructure.decodeSerializableElement(serialDescriptor, 6, kSerializerArr[6] as KSerializer<List<String>>, alreadyRecordedMemberIds)
                        mask = mask or 64
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // endStructure must follow the last element read so the decoder can finish the object
        // before the result is built.
        beginStructure.endStructure(serialDescriptor)
        return CheckInResponse(mask, ok, sessionId, recordedMemberIds, status, verificationMethod, members, alreadyRecordedMemberIds)
    }

    override fun serialize(encoder: Encoder, value: CheckInResponse) {
        val checkInResponse = value
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        // Each element is skipped when it equals the value compared here (false, null or an empty
        // list), unless the format asks for defaults. For example, ok = false with default
        // encoding off writes no ok key, and decoding that output leaves bit 1 unset.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || checkInResponse.ok) {
            beginStructure.encodeBooleanElement(serialDescriptor, 0, checkInResponse.ok)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || checkInResponse.sessionId != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), checkInResponse.sessionId)
        }
        val kSerializerArr = CheckInResponse.`$childSerializers`
        // Lists are compared by content with emptyList, so any empty list counts as the default
        // and is left out.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || checkInResponse.recordedMemberIds != emptyList<Any>()) {
            beginStructure.encodeSerializableElement(serialDescriptor, 2, kSerializerArr[2] as KSerializer<Any?>, checkInResponse.recordedMemberIds)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || checkInResponse.status != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), checkInResponse.status)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || checkInResponse.verificationMethod != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), checkInResponse.verificationMethod)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || checkInResponse.members != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, kSerializerArr[5] as KSerializer<Any>, checkInResponse.members)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || checkInResponse.alreadyRecordedMemberIds != emptyList<Any>()) {
            beginStructure.encodeSerializableElement(serialDescriptor, 6, kSerializerArr[6] as KSerializer<Any?>, checkInResponse.alreadyRecordedMemberIds)
        }
        beginStructure.endStructure(serialDescriptor)
    }

    /**
     * Returns the inherited default from GeneratedSerializer.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
