/*
 * Converts MgWorkspaceResponse to and from any kotlinx.serialization format by walking its nine
 * elements in a fixed index order. The descriptor names the elements and marks each one optional.
 * childSerializers supplies one serializer per index, and both deserialize and serialize read the
 * same MgWorkspaceResponse.childSerializers array by those indices, so all three must stay in
 * step. Decoding reads the elements that are present and fills absent ones with defaults. Encoding
 * skips any element still at its default unless the format asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [MgWorkspaceResponse]. Every element is optional; list elements left at their
 * empty default and null elements are only written when the format asks for defaults.
 */
@OptIn(InternalSerializationApi::class)
internal object MgWorkspaceResponseSerializer : GeneratedSerializer<MgWorkspaceResponse> {
    /**
     * Declares nine elements whose order, from 0 canWorkspace to 8 polls, is the index used by
     * every encode and decode call below; the true flag marks each element optional, so a format
     * can accept input that leaves it out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.MgWorkspaceResponse", this, 9)
            .apply {
                addElement("canWorkspace", true)
                addElement("myRoles", true)
                addElement("cycle", true)
                addElement("myBudgets", true)
                addElement("nextMeeting", true)
                addElement("latestMinutes", true)
                addElement("decisions", true)
                addElement("letters", true)
                addElement("polls", true)
            }

    /**
     * Returns serializers in descriptor index order: indices 1, 3, 6 and 8 come straight from the
     * model's array, 2, 4 and 5 wrap the dedicated Mg serializers as nullable, and 7 wraps the
     * model's entry as nullable, matching how those elements are encoded.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val children = MgWorkspaceResponse.childSerializers
        return arrayOf(
            Boolean.serializer(),
            children[1],
            MgCycleSerializer.nullable,
            children[3],
            MgMeetingSerializer.nullable,
            MgMinutesSerializer.nullable,
            children[6],
            children[7].nullable,
            children[8],
        )
    }

    override fun deserialize(decoder: Decoder): MgWorkspaceResponse {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val children = MgWorkspaceResponse.childSerializers
        // Bit mask of the elements that were present in the input.
        var seen = 0
        // Start values for elements the input may leave out; the lists begin as null so the return
        // step can tell absent lists from present ones.
        var canWorkspace = false
        var myRoles: List<MgMyRole>? = null
        var cycle: MgCycle? = null
        var myBudgets: List<MgMyBudget>? = null
        var nextMeeting: MgMeeting? = null
        var latestMinutes: MgMinutes? = null
        var decisions: List<MgDecision>? = null
        var letters: List<MgLetters>? = null
        var polls: List<com.melvaza.churchos.management.model.MgPoll>? = null

        // When the format promises to deliver all elements in index order, each one is read once
        // by its fixed index without calling decodeElementIndex.
        if (input.decodeSequentially()) {
            canWorkspace = input.decodeBooleanElement(descriptor, 0)
            myRoles = input.decodeSerializableElement(descriptor, 1, children[1], myRoles)
            // The decoder handles a null marker itself, so the non-null MgCycleSerializer is
            // enough here; the same holds for indices 4 and 5.
            cycle = input.decodeNullableSerializableElement(
                descriptor,
                2,
                MgCycleSerializer,
                cycle,
            )
            myBudgets = input.decodeSerializableElement(descriptor, 3, children[3], myBudgets)
            nextMeeting = input.decodeNullableSerializableElement(
                descriptor,
                4,
                MgMeetingSerializer,
                nextMeeting,
            )
            latestMinutes = input.decodeNullableSerializableElement(
                descriptor,
                5,
                MgMinutesSerializer,
                latestMinutes,
            )
            decisions = input.decodeSerializableElement(descriptor, 6, children[6], decisions)
            letters = input.decodeNullableSerializableElement(
                descriptor,
                7,
                children[7],
                letters,
            )
            polls = input.decodeSerializableElement(descriptor, 8, children[8], polls)
            // 511 is 0x1FF, the nine low bits set, marking every element as present.
            seen = 511
        } else {
            var reading = true
            // Asks for element indices until the format reports DECODE_DONE; elements may arrive
            // in any order, and a key seen twice overwrites its variable, with the earlier value
            // passed as previousValue.
            while (reading) {
                when (val field = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }

                    0 -> {
                        canWorkspace = input.decodeBooleanElement(descriptor, 0)
                        // Each branch ORs in its own bit, 1 shifted left by the index; input
                        // holding only cycle and polls ends with seen = 0x4 or 0x100 = 0x104.
                        seen = seen or 1
                    }

                    1 -> {
                        myRoles = input.decodeSerializableElement(
                            descriptor,
                            1,
                            children[1],
                            myRoles,
                        )
                        seen = seen or 2
                    }

                    2 -> {
                        cycle = input.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            MgCycleSerializer,
                            cycle,
                        )
                        seen = seen or 4
                    }

                    3 -> {
                        myBudgets = input.decodeSerializableElement(
                            descriptor,
                            3,
                            children[3],
                            myBudgets,
                        )
                        seen = seen or 0x8
                    }

                    4 -> {
                        nextMeeting = input.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            MgMeetingSerializer,
                            nextMeeting,
                        )
                        seen = seen or 0x10
                    }

                    5 -> {
                        latestMinutes = input.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            MgMinutesSerializer,
                            latestMinutes,
                        )
                        seen = seen or 0x20
                    }

                    6 -> {
                        decisions = input.decodeSerializableElement(
                            descriptor,
                            6,
                            children[6],
                            decisions,
                        )
                        seen = seen or 0x40
                    }

                    7 -> {
                        letters = input.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            children[7],
                            letters,
                        )
                        seen = seen or 0x80
                    }

                    8 -> {
                        polls = input.decodeSerializableElement(
                            descriptor,
                            8,
                            children[8],
                            polls,
                        )
                        seen = seen or 0x100
                    }

                    else -> {
                        // Any index outside 0 to 8 that is not DECODE_DONE stops decoding with an
                        // UnknownFieldException carrying that index.
                        throw UnknownFieldException(field)
                    }
                }
            }
        }
        // Closes the structure only after the sequential read or the loop has finished, so the
        // format sees the end of this object before the response is built.
        input.endStructure(descriptor)
        // Non-null lists the input did not contain fall back to the empty list that serialize
        // treats as their default; nullable elements stay null.
        return MgWorkspaceResponse(
            canWorkspace = canWorkspace,
            myRoles = myRoles ?: emptyList(),
            cycle = cycle,
            myBudgets = myBudgets ?: emptyList(),
            nextMeeting = nextMeeting,
            latestMinutes = latestMinutes,
            decisions = decisions ?: emptyList(),
            letters = letters,
            polls = polls ?: emptyList(),
        )
    }

    /**
     * Writes each element only when the format asks for defaults or the value differs from the
     * default that deserialize assumes: false, an empty list, or null. With defaults off, a
     * response holding only a cycle, with empty lists and nulls elsewhere, writes just the cycle
     * element.
     */
    override fun serialize(encoder: Encoder, value: MgWorkspaceResponse) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                0,
            ) ||
            value.canWorkspace
        ) {
            output.encodeBooleanElement(descriptor, 0, value.canWorkspace)
        }
        val children = MgWorkspaceResponse.childSerializers
        // The comparison is structural, so any empty list, whatever its class, counts as the
        // default and is skipped.
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                1,
            ) ||
            value.myRoles != emptyList<MgMyRole>()
        ) {
            output.encodeSerializableElement(descriptor, 1, children[1], value.myRoles)
        }
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                2,
            ) ||
            value.cycle != null
        ) {
            // A null cycle reaches this call only when defaults are encoded, and then the format
            // writes its null marker.
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                MgCycleSerializer,
                value.cycle,
            )
        }
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                3,
            ) ||
            value.myBudgets != emptyList<MgMyBudget>()
        ) {
            output.encodeSerializableElement(descriptor, 3, children[3], value.myBudgets)
        }
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                4,
            ) ||
            value.nextMeeting != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                MgMeetingSerializer,
                value.nextMeeting,
            )
        }
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                5,
            ) ||
            value.latestMinutes != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                5,
                MgMinutesSerializer,
                value.latestMinutes,
            )
        }
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                6,
            ) ||
            value.decisions != emptyList<MgDecision>()
        ) {
            output.encodeSerializableElement(descriptor, 6, children[6], value.decisions)
        }
        // Letters defaults to null rather than an empty list, so a non-null but empty letters list
        // is still written and reads back as an empty list, not null.
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                7,
            ) ||
            value.letters != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                7,
                children[7],
                value.letters,
            )
        }
        if (
            output.shouldEncodeElementDefault(
                descriptor,
                8,
            ) ||
            value.polls != emptyList<com.melvaza.churchos.management.model.MgPoll>()
        ) {
            output.encodeSerializableElement(descriptor, 8, children[8], value.polls)
        }
        // Ends the structure after all nine checks, whatever subset of elements was written.
        output.endStructure(descriptor)
    }
}
