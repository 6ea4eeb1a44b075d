/*
 * Converts AttendanceReportUnit to and from any kotlinx.serialization format by hand, using the
 * library's internal descriptor and serializer types, which is why invisible-member checks are
 * suppressed. The descriptor declares two optional elements, unitName at index 0 and sessionCount
 * at index 1, and childSerializers lists their serializers in that same index order. Decoding
 * either reads both elements in order or loops over whatever indices the format reports, keeping
 * defaults for absent ones. Encoding writes an element only when it differs from its default or
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui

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

@OptIn(InternalSerializationApi::class)
object AttendanceReportUnitSerializer : GeneratedSerializer<AttendanceReportUnit> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.components.AttendanceReportUnit", this, 2).also {
                    pluginGeneratedSerialDescriptor ->
                pluginGeneratedSerialDescriptor.addElement("unitName", true)
                pluginGeneratedSerialDescriptor.addElement("sessionCount", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    String.serializer(),
                    Int.serializer(),
            )

    override fun deserialize(decoder: Decoder): AttendanceReportUnit {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var unitName: String? = null
        var sessionCount = 0
        // Bit mask of the elements that were present in the input.
        var seenElements = 0
        // Formats that promise every element in declaration order take this path, so both elements
        // are read without index lookups and both mask bits are set at once.
        if (compositeDecoder.decodeSequentially()) {
            unitName = compositeDecoder.decodeStringElement(descriptor, 0)
            sessionCount = compositeDecoder.decodeIntElement(descriptor, 1)
            seenElements = 3
        } else {
            var reading = true
            while (reading) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop; elements may arrive in any
                // order, and a repeated one overwrites the earlier value.
                val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    reading = false
                } else if (decodeElementIndex == 0) {
                    unitName = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenElements = seenElements or 1
                } else if (decodeElementIndex == 1) {
                    sessionCount = compositeDecoder.decodeIntElement(descriptor, 1)
                    seenElements = seenElements or 2
                } else {
                    // Any index other than 0 or 1 means the descriptor and the input disagree, so
                    // decoding stops with an exception instead of skipping the element.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // endStructure must follow the last element read so the format can consume and check the
        // end of the structure.
        compositeDecoder.endStructure(descriptor)
        // A name missing from the input takes its default; input holding only sessionCount gives
        // mask 2 with unitName still null.
        return AttendanceReportUnit(unitName ?: "", sessionCount)
    }

    override fun serialize(encoder: Encoder, value: AttendanceReportUnit) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // With the default Json configuration shouldEncodeElementDefault returns false, so a unit
        // with unitName "" and sessionCount 5 is written with sessionCount only.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.unitName != "") {
            compositeEncoder.encodeStringElement(descriptor, 0, value.unitName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.sessionCount != 0) {
            compositeEncoder.encodeIntElement(descriptor, 1, value.sessionCount)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
