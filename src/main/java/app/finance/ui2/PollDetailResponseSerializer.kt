/*
 * A kotlinx.serialization serializer for PollDetailResponse that maps its nine properties to fixed
 * element indices 0 to 8. The descriptor, the index branches in deserialize, the writes in
 * serialize and the array from childSerializers all rely on that same index order, so a change to
 * one must be made in all four. Decoding records each element it sees as a bit in a bitmask, then
 * fails if poll, canVote or tally is absent. Absent optional elements fall back to null, false or
 * an empty map. Encoding writes an optional element only when it differs from that default, unless
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object PollDetailResponseSerializer : GeneratedSerializer<PollDetailResponse> {
    /**
     * Each addElement call fixes the index its element is read and written under. isOptional marks
     * the six elements a format may leave out, which deserialize then fills with defaults.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.PollDetailResponse", this, 9)
            .apply{
                addElement("poll", isOptional = false)
                addElement("canVote", isOptional = false)
                addElement("voteReason", isOptional = true)
                addElement("myVote", isOptional = true)
                addElement("tally", isOptional = false)
                addElement("tallyHidden", isOptional = true)
                addElement("voters", isOptional = true)
                addElement("awaitingChairDecision", isOptional = true)
                addElement("canChairDecide", isOptional = true)
            }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PollDetailResponse {
        // Reads the descriptor property once into a local, which every element call below passes
        // back to the decoder.
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = childSerializers()
        // Bit i is set once element i has been decoded; the required check after endStructure
        // reads it.
        var bitmask = 0

        // These starting values become the result for any optional element the input leaves out:
        // null for voteReason and myVote, false for the four flags, and a null voters map that
        // turns into an empty map at construction.
        var pollField: PollDetail? = null
        var canVoteField = false
        var voteReasonField: String? = null
        var myVoteField: PollVoteInfo? = null
        var tallyField: PollTally? = null
        var tallyHiddenField = false
        var votersField: Map<String, String>? = null
        var awaitingChairField = false
        var canChairField = false

        // A format returns true here only if it will supply every element in index order, so each
        // is read exactly once with no index lookup.
        if (composite.decodeSequentially()) {
            pollField = composite.decodeSerializableElement(descriptor, 0, PollDetailSerializer, pollField)
            canVoteField = composite.decodeBooleanElement(descriptor, 1)
            voteReasonField = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, voteReasonField)
            myVoteField = composite.decodeNullableSerializableElement(descriptor, 3, PollVoteInfo.serializer(), myVoteField)
            tallyField = composite.decodeSerializableElement(descriptor, 4, PollTally.serializer(), tallyField)
            tallyHiddenField = composite.decodeBooleanElement(descriptor, 5)
            votersField = composite.decodeSerializableElement(descriptor, 6, MapSerializer(String.serializer(), String.serializer()), votersField)
            awaitingChairField = composite.decodeBooleanElement(descriptor, 7)
            canChairField = composite.decodeBooleanElement(descriptor, 8)

            // 0b1_1111_1111 is 511, bits 0 through 8, which marks all nine elements as present.
            bitmask = 0b1_1111_1111
        } else {
            // Otherwise the format reports the index of each element it finds, in any order, until
            // DECODE_DONE; elements it never reports keep their starting values.
            loop@ while (true) {
                val element = composite.decodeElementIndex(descriptor)
                when (element) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        bitmask = bitmask or 1
                        pollField = composite.decodeSerializableElement(descriptor, 0, PollDetailSerializer, pollField)
                    }
                    1 -> {
                        canVoteField = composite.decodeBooleanElement(descriptor, 1)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        // The nullable read accepts an explicit null in the input as well as a
                        // string.
                        voteReasonField = composite
                            .decodeNullableSerializableElement(descriptor, 2, StringSerializer, voteReasonField)
                        bitmask = bitmask or (0b1 shl 2)
                    }
                    3 -> {
                        myVoteField = composite
                            .decodeNullableSerializableElement(descriptor, 3, PollVoteInfo.serializer(), myVoteField)
                        bitmask = bitmask or (0b1 shl 3)
                    }
                    4 -> {
                        tallyField = composite
                            .decodeSerializableElement(descriptor, 4, PollTally.serializer(), tallyField)
                        bitmask = bitmask or (0b1 shl 4)
                    }
                    5 -> {
                        tallyHiddenField = composite.decodeBooleanElement(descriptor, 5)
                        bitmask = bitmask or (0b1 shl 5)
                    }
                    6 -> {
                        votersField = composite
                            .decodeSerializableElement(descriptor, 6, MapSerializer(String.serializer(), String.serializer()), votersField)
                        bitmask = bitmask or (0b1 shl 6)
                    }
                    7 -> {
                        awaitingChairField = composite.decodeBooleanElement(descriptor, 7)
                        bitmask = bitmask or (0b1 shl 7)
                    }
                    8 -> {
                        canChairField = composite.decodeBooleanElement(descriptor, 8)
                        bitmask = bitmask or (0b1 shl 8)
                    }
                    else -> throw UnknownFieldException(element)
                }
            }
        }
        // Closes the object after all reads, so the format can finish consuming it before the
        // required-field check runs.
        composite.endStructure(descriptor)

        // The bitmask of which elements were actually present: poll, canVote and tally must be.
        if ((bitmask and 0b1_0011) != 0b1_0011) throwMissingFieldException(bitmask, 0b1_0011, descriptor)
        // 0b1_0011 is 19, bits 0, 1 and 4. For an input with poll and tally but no canVote, the
        // bitmask is 0b1_0001, the masked value 17 differs from 19, and decoding throws. Once past
        // the check, poll and tally were both read through non-nullable element reads, so the two
        // non-null assertions hold.
        return PollDetailResponse(
            poll = pollField!!,
            canVote = canVoteField,
            voteReason = voteReasonField,
            myVote = myVoteField,
            tally = tallyField!!,
            tallyHidden = tallyHiddenField,
            voters = votersField ?: emptyMap(),
            awaitingChairDecision = awaitingChairField,
            canChairDecide = canChairField
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PollDetailResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // Poll, canVote and tally are required by the descriptor and are always written.
        composite.encodeSerializableElement(descriptor, 0, PollDetailSerializer, value.poll)
        composite.encodeBooleanElement(descriptor, 1, value.canVote)
        // An optional element is skipped when it holds its default, so decoding the output gives
        // back the same value. Example: voteReason null is omitted and decodes back to null.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.voteReason != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.voteReason)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.myVote != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, PollVoteInfo.serializer(), value.myVote)
        }
        composite.encodeSerializableElement(descriptor, 4, PollTally.serializer(), value.tally)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.tallyHidden) {
            composite.encodeBooleanElement(descriptor, 5, value.tallyHidden)
        }
        // This is a map equality check, so an empty voters map of any implementation counts as the
        // default and is omitted.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.voters != emptyMap<String, String>()) {
            composite.encodeSerializableElement(
                descriptor,
                6,
                MapSerializer(String.serializer(), String.serializer()),
                value.voters
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.awaitingChairDecision) {
            composite.encodeBooleanElement(descriptor, 7, value.awaitingChairDecision)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.canChairDecide) {
            composite.encodeBooleanElement(descriptor, 8, value.canChairDecide)
        }

        composite.endStructure(descriptor)
    }

    /**
     * Entry i is the serializer for element i. Entries 2 and 3 are wrapped as nullable to match
     * the nullable reads and writes of voteReason and myVote.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PollDetailSerializer,
            BooleanSerializer,
            StringSerializer.nullable,
            PollVoteInfo.serializer().nullable,
            PollTally.serializer(),
            BooleanSerializer,
            MapSerializer(String.serializer(), String.serializer()),
            BooleanSerializer,
            BooleanSerializer
        )
    }
}
