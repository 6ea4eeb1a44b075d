/*
 * Converts MemberDirectoryPrivacy to and from kotlinx.serialization formats as a structure of
 * eight optional booleans, one per profile field. The descriptor fixes the field names and their
 * indices 0 to 7, and deserialize and serialize both address fields by those indices. The
 * addElement order, the when branches and the encode calls must therefore stay in step. Decoding
 * records which fields arrived in a bit mask passed to the model constructor, and encoding omits
 * false fields unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MemberDirectoryPrivacySerializer : GeneratedSerializer<MemberDirectoryPrivacy> {
    /**
     * Every element is registered as optional, so input may omit any of them. Formats see the
     * given serial name, not this object's package.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.MemberDirectoryPrivacy", this, 8).apply {
            addElement("phone", true)
            addElement("email", true)
            addElement("gender", true)
            addElement("dateOfBirth", true)
            addElement("maritalStatus", true)
            addElement("joinDate", true)
            addElement("address", true)
            addElement("emergencyContact", true)
        }

    /**
     * One Boolean serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val boolSer = Boolean.serializer()
        return arrayOf(boolSer, boolSer, boolSer, boolSer, boolSer, boolSer, boolSer, boolSer)
    }

    override fun deserialize(decoder: Decoder): MemberDirectoryPrivacy {
        val descriptor = this.descriptor
        val dec = decoder.beginStructure(descriptor)
        var phone = false; var email = false; var gender = false; var dob = false
        var marital = false; var joinDate = false; var address = false; var emergency = false
        // Bit mask of the elements that were present in the input.
        var i = 0
        // Formats that decode sequentially supply all eight values in order, so every bit of the
        // mask is set.
        if (dec.decodeSequentially()) {
            phone = dec.decodeBooleanElement(descriptor, 0); email = dec.decodeBooleanElement(descriptor, 1)
            gender = dec.decodeBooleanElement(descriptor, 2); dob = dec.decodeBooleanElement(descriptor, 3)
            marital = dec.decodeBooleanElement(descriptor, 4); joinDate = dec.decodeBooleanElement(descriptor, 5)
            address = dec.decodeBooleanElement(descriptor, 6); emergency = dec.decodeBooleanElement(descriptor, 7)
            i = 0xFF
        } else {
            // For unordered input, each index sets its field and its bit. E.g. input with only
            // email and address gives a mask of 0x2 or 0x40 = 0x42 and leaves the other six false.
            // An index outside 0 to 7 throws UnknownFieldException.
            while (true) { when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { phone = dec.decodeBooleanElement(descriptor, 0); i = i or 0x1 }
                1 -> { email = dec.decodeBooleanElement(descriptor, 1); i = i or 0x2 }
                2 -> { gender = dec.decodeBooleanElement(descriptor, 2); i = i or 0x4 }
                3 -> { dob = dec.decodeBooleanElement(descriptor, 3); i = i or 0x8 }
                4 -> { marital = dec.decodeBooleanElement(descriptor, 4); i = i or 0x10 }
                5 -> { joinDate = dec.decodeBooleanElement(descriptor, 5); i = i or 0x20 }
                6 -> { address = dec.decodeBooleanElement(descriptor, 6); i = i or 0x40 }
                7 -> { emergency = dec.decodeBooleanElement(descriptor, 7); i = i or 0x80 }
                else -> throw UnknownFieldException(index)
            } }
        }
        dec.endStructure(descriptor)
        // The mask goes first, then the eight values in descriptor order.
        return MemberDirectoryPrivacy(i, phone, email, gender, dob, marital, joinDate, address, emergency)
    }

    /**
     * A field is written if the encoder wants defaults or the value is true. With defaults off, a
     * value with only phone true writes just phone, and decoding that output restores the other
     * seven as false.
     */
    override fun serialize(encoder: Encoder, value: MemberDirectoryPrivacy) {
        val descriptor = this.descriptor
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.phone) enc.encodeBooleanElement(descriptor, 0, value.phone)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.email) enc.encodeBooleanElement(descriptor, 1, value.email)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.gender) enc.encodeBooleanElement(descriptor, 2, value.gender)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.dateOfBirth) enc.encodeBooleanElement(descriptor, 3, value.dateOfBirth)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.maritalStatus) enc.encodeBooleanElement(descriptor, 4, value.maritalStatus)
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.joinDate) enc.encodeBooleanElement(descriptor, 5, value.joinDate)
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.address) enc.encodeBooleanElement(descriptor, 6, value.address)
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.emergencyContact) enc.encodeBooleanElement(descriptor, 7, value.emergencyContact)
        enc.endStructure(descriptor)
    }
}
