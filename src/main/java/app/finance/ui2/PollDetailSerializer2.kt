package app.finance.ui2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for PollDetailResponse with nine elements. The index order set here is what every
 * decode and encode call below relies on.
 */
object PollDetailSerializer2 : GeneratedSerializer<PollDetailResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.PollDetailResponse", this, 9)
            .apply{
                // poll, canVote and tally are required. The other elements may be absent from
                // input.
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
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Element 6 (voters) takes its serializer from this shared array, so that index must stay
        // aligned with the descriptor.
        val childSerializers = PollDetailResponse.childSerializers
        var bitmask = 0

        // These starting values stand for any element that never appears in the input: null for
        // the objects and false for the booleans.
        var pollField: PollInfo? = null
        var canVoteField = false
        var voteReasonField: String? = null
        var myVoteField: PollVoteInfo? = null
        var tallyField: PollTally? = null
        var tallyHiddenField = false
        var votersField: Map<String, Boolean>? = null
        var awaitingChairField = false
        var canChairField = false

        // In sequential mode the format delivers elements in index order, so all nine are read
        // without looking up indices.
        if (composite.decodeSequentially()) {
            pollField = composite.decodeSerializableElement(descriptor, 0, PollDetailSerializer.instance, pollField)
            canVoteField = composite.decodeBooleanElement(descriptor, 1)
            voteReasonField = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, voteReasonField)
            myVoteField = composite.decodeNullableSerializableElement(descriptor, 3, PollVoteInfoSerializer.instance, myVoteField)
            tallyField = composite.decodeSerializableElement(descriptor, 4, PollTallySerializer.instance, tallyField)
            tallyHiddenField = composite.decodeBooleanElement(descriptor, 5)
            votersField = composite.decodeSerializableElement(descriptor, 6, childSerializers[6], votersField) as Map<String, Boolean>?
            awaitingChairField = composite.decodeBooleanElement(descriptor, 7)
            canChairField = composite.decodeBooleanElement(descriptor, 8)

            // All nine bits are set (511) because every element was read.
            bitmask = 0b1_1111_1111
        } else {
            // Otherwise elements can arrive in any order or be missing. Each read sets bit i for
            // element i, so input with only poll, canVote and tally gives 0b1_0011 = 19.
            loop@ while (true) {
                val element = composite.decodeElementIndex(descriptor)
                // Any index outside 0..8 throws UnknownFieldException.
                when (element) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        bitmask = bitmask or 1
                        pollField = composite.decodeSerializableElement(descriptor, 0, PollDetailSerializer.instance, pollField)
                    }
                    1 -> {
                        canVoteField = composite.decodeBooleanElement(descriptor, 1)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        voteReasonField = composite
                            .decodeNullableSerializableElement(descriptor, 2, StringSerializer, voteReasonField)
                        bitmask = bitmask or (0b1 shl 2)
                    }
                    3 -> {
                        myVoteField = composite
                            .decodeNullableSerializableElement(descriptor, 3, PollVoteInfoSerializer.instance, myVoteField)
                        bitmask = bitmask or (0b1 shl 3)
                    }
                    4 -> {
                        tallyField = composite
                            .decodeSerializableElement(descriptor, 4, PollTallySerializer.instance, tallyField)
                        bitmask = bitmask or (0b1 shl 4)
                    }
                    5 -> {
                        tallyHiddenField = composite.decodeBooleanElement(descriptor, 5)
                        bitmask = bitmask or (0b1 shl 5)
                    }
                    6 -> {
                        votersField = composite
                            .decodeSerializableElement(descriptor, 6, childSerializers[6], votersField) as Map<String, Boolean>?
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
        // endStructure must come after the last element read so the decoder can close this
        // structure.
        composite.endStructure(descriptor)

        // seen1 passes on the bitmask of which elements were actually present.
        return PollDetailResponse(
            seen1 = bitmask,
            poll = pollField,
            canVote = canVoteField,
            voteReason = voteReasonField,
            myVote = myVoteField,
            tally = tallyField,
            tallyHidden = tallyHiddenField,
            voters = votersField,
            awaitingChairDecision = awaitingChairField,
            canChairDecide = canChairField
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PollDetailResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeSerializableElement(descriptor, 0, PollDetailSerializer.instance, value.poll)
        composite.encodeBooleanElement(descriptor, 1, value.canVote)
        // An optional element is written only when the format asks for defaults or the value
        // differs from its default. Those defaults are null for voteReason and myVote, false for
        // the booleans and an empty map for voters.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.voteReason != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.voteReason)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.myVote != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, PollVoteInfoSerializer.instance, value.myVote)
        }
        // tally is required, so it is always written.
        composite.encodeSerializableElement(descriptor, 4, PollTallySerializer.instance, value.tally)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.tallyHidden) {
            composite.encodeBooleanElement(descriptor, 5, value.tallyHidden)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.voters != emptyMap<String, Boolean>()) {
            composite.encodeSerializableElement(
                descriptor,
                6,
                PollDetailResponse.childSerializers[6] as KSerializer<Any?>,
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
     * Order must match the descriptor indices. Index 6 is read from the same shared array that
     * deserialize uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val dynamicChildSerializers = PollDetailResponse.childSerializers
        return arrayOf(
            PollDetailSerializer.instance,
            BooleanSerializer,
            StringSerializer.nullable,
            PollVoteInfoSerializer.instance.nullable,
            PollTallySerializer.instance,
            BooleanSerializer,
            dynamicChildSerializers[6],
            BooleanSerializer,
            BooleanSerializer
        )
    }
}
