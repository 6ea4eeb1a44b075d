/*
 * Converts TodayDuty to and from any kotlinx.serialization format through the library's internal
 * generated-serializer API, reachable thanks to the file-level suppressions and opt-ins. The
 * descriptor declares ten optional elements whose indices drive childSerializers, deserialize and
 * serialize alike. Six elements are non-null strings whose fallback is "personal" for kind and ""
 * for the rest; four are nullable strings whose fallback is null. Decoding fills absent elements
 * with those fallbacks, and encoding omits elements equal to them unless the encoder asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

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

@OptIn(InternalSerializationApi::class)
object TodayDutySerializer : GeneratedSerializer<TodayDuty> {
    /**
     * The serial name is a fixed string that does not follow this file's package; the 10 must
     * equal the number of addElement calls that follow.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ui.screens.TodayDuty",
        this,
        10,
    ).apply {
            // Declaration order assigns indices 0 through 9; reordering these lines without
            // changing every index below would swap fields on the wire.
            addElement("kind", isOptional = true)
            addElement("slotId", isOptional = true)
            addElement("assignmentId", isOptional = true)
            addElement("status", isOptional = true)
            addElement("date", isOptional = true)
            addElement("time", isOptional = true)
            addElement("roleLabel", isOptional = true)
            addElement("unitName", isOptional = true)
            addElement("eventTitle", isOptional = true)
            addElement("cellGroupName", isOptional = true)
        }

        /**
         * Nullable serializers sit at indices 2, 3, 5 and 9, matching the four fields decoded with
         * decodeNullableSerializableElement; the rest use decodeStringElement.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer(),
                String.serializer().nullable,
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer().nullable,
            )

        override fun deserialize(decoder: Decoder): TodayDuty {
            val dec = decoder.beginStructure(descriptor)
            // Bit n is set when element n has been read: index 0 sets 0x1, index 4 sets 0x10 and
            // index 9 sets 0x200, so all ten read gives 0x3FF.
            var seen0 = 0
            // Every local starts as null; for the six non-null fields null can only mean the
            // element never appeared, because decodeStringElement cannot return null.
            var kind: String? = null
            var slotId: String? = null
            var assignmentId: String? = null
            var status: String? = null
            var date: String? = null
            var time: String? = null
            var roleLabel: String? = null
            var unitName: String? = null
            var eventTitle: String? = null
            var cellGroupName: String? = null
            // On this path every element arrives in descriptor order, so all ten are read by fixed
            // index without asking the decoder which comes next.
            if (dec.decodeSequentially()) {
                kind = dec.decodeStringElement(descriptor, 0)
                seen0 = seen0 or 0x1
                slotId = dec.decodeStringElement(descriptor, 1)
                seen0 = seen0 or 0x2
                // For the four nullable fields, an explicit null in the input and an absent key
                // both leave the local null, so the two cases cannot be told apart after decoding.
                assignmentId = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), assignmentId)
                seen0 = seen0 or 0x4
                status = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), status)
                seen0 = seen0 or 0x8
                date = dec.decodeStringElement(descriptor, 4)
                seen0 = seen0 or 0x10
                time = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), time)
                seen0 = seen0 or 0x20
                roleLabel = dec.decodeStringElement(descriptor, 6)
                seen0 = seen0 or 0x40
                unitName = dec.decodeStringElement(descriptor, 7)
                seen0 = seen0 or 0x80
                eventTitle = dec.decodeStringElement(descriptor, 8)
                seen0 = seen0 or 0x100
                cellGroupName = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), cellGroupName)
                seen0 = seen0 or 0x200
            } else {
                // Accepts elements in any order until DECODE_DONE; a reported index outside 0..9
                // throws UnknownFieldException.
                while (true) {
                    val index = dec.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            kind = dec.decodeStringElement(descriptor, 0)
                            seen0 = seen0 or 0x1
                        }
                        1 -> {
                            slotId = dec.decodeStringElement(descriptor, 1)
                            seen0 = seen0 or 0x2
                        }
                        2 -> {
                            assignmentId = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), assignmentId)
                            seen0 = seen0 or 0x4
                        }
                        3 -> {
                            status = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), status)
                            seen0 = seen0 or 0x8
                        }
                        4 -> {
                            date = dec.decodeStringElement(descriptor, 4)
                            seen0 = seen0 or 0x10
                        }
                        5 -> {
                            time = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), time)
                            seen0 = seen0 or 0x20
                        }
                        6 -> {
                            roleLabel = dec.decodeStringElement(descriptor, 6)
                            seen0 = seen0 or 0x40
                        }
                        7 -> {
                            unitName = dec.decodeStringElement(descriptor, 7)
                            seen0 = seen0 or 0x80
                        }
                        8 -> {
                            eventTitle = dec.decodeStringElement(descriptor, 8)
                            seen0 = seen0 or 0x100
                        }
                        9 -> {
                            cellGroupName = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), cellGroupName)
                            seen0 = seen0 or 0x200
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure after the last element so the decoder can finish the enclosing
            // object before the result is built.
            dec.endStructure(descriptor)
            // An absent field (its local still null) takes the constructor's default.
            return TodayDuty(
                kind ?: "personal",
                slotId ?: "",
                assignmentId,
                status,
                date ?: "",
                time,
                roleLabel ?: "",
                unitName ?: "",
                eventTitle ?: "",
                cellGroupName,
            )
        }

        /**
         * Each element is written only when the encoder asks for defaults or the value differs
         * from the fallback that deserialize would substitute, so an omitted element decodes back
         * to the same value.
         */
        override fun serialize(encoder: Encoder, value: TodayDuty) {
            val enc = encoder.beginStructure(descriptor)
            // For example, kind "personal" is skipped when defaults are off, while any other kind
            // is written at index 0.
            if (enc.shouldEncodeElementDefault(descriptor, 0) || value.kind != "personal") {
                enc.encodeStringElement(descriptor, 0, value.kind)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 1) || value.slotId != "") {
                enc.encodeStringElement(descriptor, 1, value.slotId)
            }
            // A null assignmentId is skipped when defaults are off; when the encoder does want
            // defaults, the null is passed through encodeNullableSerializableElement rather than
            // dropped.
            if (enc.shouldEncodeElementDefault(descriptor, 2) || value.assignmentId != null) {
                enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.assignmentId)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 3) || value.status != null) {
                enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.status)
            }
            // date, roleLabel, unitName and eventTitle follow the same rule with "" as the
            // fallback: an empty string is omitted unless defaults are requested.
            if (enc.shouldEncodeElementDefault(descriptor, 4) || value.date != "") {
                enc.encodeStringElement(descriptor, 4, value.date)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 5) || value.time != null) {
                enc.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.time)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 6) || value.roleLabel != "") {
                enc.encodeStringElement(descriptor, 6, value.roleLabel)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 7) || value.unitName != "") {
                enc.encodeStringElement(descriptor, 7, value.unitName)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 8) || value.eventTitle != "") {
                enc.encodeStringElement(descriptor, 8, value.eventTitle)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 9) || value.cellGroupName != null) {
                enc.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.cellGroupName)
            }
            // Closes the structure after all ten checks, whether or not any element was written.
            enc.endStructure(descriptor)
        }
}
