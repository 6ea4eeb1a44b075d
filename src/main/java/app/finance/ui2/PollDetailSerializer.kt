/*
 * Converts PollDetail to and from any kotlinx.serialization format. The descriptor fixes thirteen
 * element names and their indices, and childSerializers gives the serializer for each index in
 * that same order. Both deserialize and serialize walk those indices. Decoding gathers each
 * element into a local and records it in a bit mask, then checks the required elements before
 * calling the PollDetail constructor. Encoding always writes the required elements, and writes the
 * five nullable ones only when they are non-null or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.finance.ui2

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
import kotlinx.serialization.internal.throwMissingFieldException

object PollDetailSerializer : GeneratedSerializer<PollDetail> {
    /**
     * Element indices 0 to 12 follow the order of the addElement calls. The true flag marks an
     * element optional, so the input may leave it out. The count of 13 passed here has to equal
     * the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        @Suppress("DEPRECATION")
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.PollDetail", this, 13).also {
            it.addElement("id", false)
            it.addElement("entityType", false)
            it.addElement("entityId", false)
            it.addElement("status", false)
            it.addElement("majorityRule", false)
            it.addElement("minParticipation", true)
            it.addElement("totalVoters", false)
            it.addElement("requiredYes", false)
            it.addElement("closesAt", true)
            it.addElement("createdAt", false)
            it.addElement("closedAt", true)
            it.addElement("note", true)
            it.addElement("quorum", true)
        }

    /**
     * The array is returned in index order, so entry i is the serializer for element i. The five
     * optional elements get nullable wrappers, matching their Int? and String? locals in
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val strType = String.serializer()
        val intType = Int.serializer()
        return arrayOf(
            strType,
            strType,
            strType,
            strType,
            strType,
            intType.nullable,
            intType,
            intType,
            strType.nullable,
            strType,
            strType.nullable,
            strType.nullable,
            intType.nullable,
        )
    }

    /**
     * Reads elements into local0 to local12, one local per descriptor index, and builds the
     * PollDetail only after every required element has been seen.
     */
    override fun deserialize(decoder: Decoder): PollDetail {
        // One bit per element index that was read from the input
        var bitMask1 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: Int? = null
        // These Int locals start at 0 rather than null. The mask check below, not this starting
        // value, is what stops a PollDetail being built with an unread totalVoters or requiredYes.
        var local6 = 0
        var local7 = 0
        var local8: String? = null
        var local9: String? = null
        var local10: String? = null
        var local11: String? = null
        var local12: Int? = null

        val input = decoder.beginStructure(descriptor)
        // Formats that supply all elements in descriptor order take this branch, which reads each
        // index once without looking up element indices.
        if (input.decodeSequentially()) {
            local0 = input.decodeStringElement(descriptor, 0)
            local1 = input.decodeStringElement(descriptor, 1)
            local2 = input.decodeStringElement(descriptor, 2)
            local3 = input.decodeStringElement(descriptor, 3)
            local4 = input.decodeStringElement(descriptor, 4)
            local5 = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), null)
            local6 = input.decodeIntElement(descriptor, 6)
            local7 = input.decodeIntElement(descriptor, 7)
            local8 = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            local9 = input.decodeStringElement(descriptor, 9)
            local10 = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
            local11 = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
            local12 = input.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), null)
            // 0x1FFF sets all thirteen bits, because every element is read in this branch.
            bitMask1 = 0x1FFF
        } else {
            var endOfInput = false
            // Here the decoder returns indices in whatever order the input holds them, so any
            // element may appear anywhere or not at all. A repeated index reassigns its local, so
            // the last value read wins.
            while (!endOfInput) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> endOfInput = true
                    0 -> {
                        local0 = input.decodeStringElement(descriptor, 0)
                        bitMask1 = bitMask1 or 0x0001
                    }
                    1 -> {
                        local1 = input.decodeStringElement(descriptor, 1)
                        bitMask1 = bitMask1 or 0x0002
                    }
                    2 -> {
                        local2 = input.decodeStringElement(descriptor, 2)
                        bitMask1 = bitMask1 or 0x0004
                    }
                    3 -> {
                        local3 = input.decodeStringElement(descriptor, 3)
                        bitMask1 = bitMask1 or 0x0008
                    }
                    4 -> {
                        local4 = input.decodeStringElement(descriptor, 4)
                        bitMask1 = bitMask1 or 0x0010
                    }
                    5 -> {
                        // Each element's bit is 1 shifted left by its index, so index 5 sets
                        // 0x0020 and index 12 sets 0x1000.
                        local5 = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), local5)
                        bitMask1 = bitMask1 or 0x0020
                    }
                    6 -> {
                        local6 = input.decodeIntElement(descriptor, 6)
                        bitMask1 = bitMask1 or 0x0040
                    }
                    7 -> {
                        local7 = input.decodeIntElement(descriptor, 7)
                        bitMask1 = bitMask1 or 0x0080
                    }
                    8 -> {
                        local8 = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), local8)
                        bitMask1 = bitMask1 or 0x0100
                    }
                    9 -> {
                        local9 = input.decodeStringElement(descriptor, 9)
                        bitMask1 = bitMask1 or 0x0200
                    }
                    10 -> {
                        local10 = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), local10)
                        bitMask1 = bitMask1 or 0x0400
                    }
                    11 -> {
                        local11 = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), local11)
                        bitMask1 = bitMask1 or 0x0800
                    }
                    12 -> {
                        local12 = input.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), local12)
                        bitMask1 = bitMask1 or 0x1000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs before the mask check, so the decoder finishes consuming the structure
        // before any missing-field error is raised.
        input.endStructure(descriptor)
        // The mask tells absent elements apart from ones that were present: the eight required
        // ones must all be there.
        if ((bitMask1 and 0x2DF) != 0x2DF) throwMissingFieldException(bitMask1, 0x2DF, descriptor)
        // The mask check guarantees that the required String locals were assigned, so these !!
        // operators do not throw. Optional elements that were absent reach the constructor as
        // null.
        return PollDetail(local0!!, local1!!, local2!!, local3!!, local4!!, local5, local6, local7, local8, local9!!, local10, local11, local12)
    }

    /**
     * Writes elements in index order, using the same indices as the descriptor. Required elements
     * are written unconditionally.
     */
    override fun serialize(encoder: Encoder, value: PollDetail) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.entityType)
        output.encodeStringElement(descriptor, 2, value.entityId)
        output.encodeStringElement(descriptor, 3, value.status)
        output.encodeStringElement(descriptor, 4, value.majorityRule)
        // A null optional element is skipped unless the format asks for default values to be
        // written. For example, with note null and defaults turned off, no note element appears in
        // the output.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.minParticipation != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.minParticipation)
        }
        output.encodeIntElement(descriptor, 6, value.totalVoters)
        output.encodeIntElement(descriptor, 7, value.requiredYes)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.closesAt != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.closesAt)
        }
        output.encodeStringElement(descriptor, 9, value.createdAt)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.closedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.closedAt)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.note != null) {
            output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.note)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.quorum != null) {
            output.encodeNullableSerializableElement(descriptor, 12, Int.serializer(), value.quorum)
        }
        output.endStructure(descriptor)
    }
}
