/*
 * Serializes PollVoteResponse by hand as six elements in a fixed index order: ok, decision, tally,
 * tallyHidden, pollStatus and result. The descriptor, childSerializers, serialize and deserialize
 * all rely on those indices matching. Serialization writes every element in order, except that
 * tallyHidden is skipped when it is false unless the format asks for defaults. Deserialization
 * reads the elements either sequentially or by index, records each index it reads as a bit, and
 * fails if any required bit is missing.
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PollVoteResponseSerializer : GeneratedSerializer<PollVoteResponse> {

    /**
     * The element count of 6 must equal the number of addElement calls below, and the order of
     * those calls fixes each element's index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ui.screens.PollVoteResponse",
        PollVoteResponseSerializer,
        6
    ).apply {
        addElement("ok", isOptional = false)
        addElement("decision", isOptional = false)
        addElement("tally", isOptional = false)
        // Only tallyHidden is optional, so input without it decodes with tallyHidden left false.
        addElement("tallyHidden", isOptional = true)
        addElement("pollStatus", isOptional = false)
        addElement("result", isOptional = false)
    }

    /**
     * Array position matches element index: Boolean, String, PollTally, Boolean, String, String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        String.serializer(),
        PollTally.serializer(),
        Boolean.serializer(),
        String.serializer(),
        String.serializer()
    )

    override fun serialize(encoder: Encoder, value: PollVoteResponse) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.ok)
        output.encodeStringElement(descriptor, 1, value.decision)
        output.encodeSerializableElement(
            descriptor,
            2,
            PollTally.serializer(),
            value.tally
        )
        // A true tallyHidden is always written. A false one is written only when the format's
        // settings request default values.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.tallyHidden) {
            output.encodeBooleanElement(descriptor, 3, value.tallyHidden)
        }
        output.encodeStringElement(descriptor, 4, value.pollStatus)
        output.encodeStringElement(descriptor, 5, value.result)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PollVoteResponse {
        val input = decoder.beginStructure(descriptor)
        var ok = false
        // These nullable locals stand for required values not yet read. They are unwrapped with !!
        // only after the missing-field check.
        var decision: String? = null
        var tally: PollTally? = null
        var tallyHidden = false
        var pollStatus: String? = null
        var result: String? = null
        // Bit mask of the element indices that were read
        var seen = 0
        // The decoder returns true here only when elements arrive in declared order with none
        // absent. In that case all six are read straight through, with no index lookups.
        if (input.decodeSequentially()) {
            ok = input.decodeBooleanElement(descriptor, 0)
            decision = input.decodeStringElement(descriptor, 1)
            tally = input.decodeSerializableElement(
                descriptor,
                2,
                PollTally.serializer(),
                null
            )
            tallyHidden = input.decodeBooleanElement(descriptor, 3)
            pollStatus = input.decodeStringElement(descriptor, 4)
            result = input.decodeStringElement(descriptor, 5)
            // 63 sets bits 0 through 5 (1+2+4+8+16+32), marking every element as read.
            seen = 63
        } else {
            var decoding = true
            while (decoding) {
                // Elements may arrive in any order, and each one sets bit 1 shl index; for
                // example, pollStatus at index 4 sets 0x10.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        ok = input.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        decision = input.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current tally is passed as the previous value, so a repeated tally
                        // element is decoded with the earlier one available.
                        tally = input.decodeSerializableElement(
                            descriptor,
                            2,
                            PollTally.serializer(),
                            tally
                        )
                        seen = seen or 4
                    }
                    3 -> {
                        tallyHidden = input.decodeBooleanElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        pollStatus = input.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        result = input.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before validation, so a missing field is reported only after the
        // whole object has been consumed.
        input.endStructure(descriptor)
        // Every element except tallyHidden is required
        if ((seen and 0x37) != 0x37) {
            // 0x37 covers bits 0, 1, 2, 4 and 5 (1+2+4+16+32) and leaves out bit 3. For example,
            // input with ok, decision, tally and result but no pollStatus gives seen 0x27, and the
            // check throws.
            throwMissingFieldException(seen, 0x37, descriptor)
        }
        // Each required bit being set means its local was assigned a decoded non-null value, so
        // none of these unwraps can fail.
        return PollVoteResponse(
            ok = ok,
            decision = decision!!,
            tally = tally!!,
            tallyHidden = tallyHidden,
            pollStatus = pollStatus!!,
            result = result!!
        )
    }
}
