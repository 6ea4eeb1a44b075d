/*
 * Converts AttendanceSessionDetail to and from any kotlinx.serialization format as a fixed list of
 * 17 elements, addressed by index. The descriptor fixes each element's name, index and
 * optionality, and childSerializers gives the serializer for each index in the same order.
 * deserialize either reads all elements in order or loops over the indices the decoder reports,
 * recording each one it sees in a bit mask. It then hands that mask and the raw values to the
 * class constructor. serialize writes id and title always and writes every other element only when
 * it differs from its default or the encoder asks for defaults.
 */
package attendance.model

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
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the library's internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object AttendanceSessionDetailSerializer : GeneratedSerializer<AttendanceSessionDetail> {
    /**
     * Element order here fixes the index used by every encode and decode call below, and the mask
     * bit for element n is 1 shl n. The boolean passed to addElement marks an element optional, so
     * only id (0) and title (1) are required. Inserting or reordering an element means renumbering
     * all three methods together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.attendance.model.AttendanceSessionDetail", AttendanceSessionDetailSerializer, 17).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("occurredAt", true)
            addElement("status", true)
            addElement("organizationUnitId", true)
            addElement("unitName", true)
            addElement("canManage", true)
            addElement("venueLatitude", true)
            addElement("venueLongitude", true)
            addElement("checkInRadiusMeters", true)
            addElement("roster", true)
            addElement("records", true)
            addElement("aggregateOnly", true)
            addElement("aggregate", true)
            addElement("eventId", true)
            addElement("absenteesHidden", true)
            addElement("canManageSession", true)
        }

    /**
     * Position in this array must equal the element index in the descriptor. Nullable properties
     * get a .nullable wrapper. The list serializers at 10 and 11 are taken from the class's own
     * childSerializers rather than built here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AttendanceSessionDetail.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            Boolean.serializer(),
            Double.serializer().nullable,
            Double.serializer().nullable,
            Int.serializer().nullable,
            serializers[10],
            serializers[11],
            Boolean.serializer(),
            AttendanceAggregateCountsSerializer.nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer().nullable,
        )
    }

    /**
     * The casts are unchecked because the shared childSerializers array is typed as
     * KSerializer<*>, and each entry is cast to the list type stored at that index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AttendanceSessionDetail {
        val descriptor = descriptor
        // Every beginStructure must be matched by endStructure on the same descriptor, which
        // happens after both decoding paths.
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = AttendanceSessionDetail.childSerializers
        // Bit mask of the elements that were present in the input
        var index = 0
        var id: String? = null
        var title: String? = null
        var occurredAt: String? = null
        var status: String? = null
        var organizationUnitId: String? = null
        var unitName: String? = null
        var canManage = false
        var venueLatitude: Double? = null
        var venueLongitude: Double? = null
        var checkInRadiusMeters: Int? = null
        var roster: List<CheckInRosterEntry>? = null
        var records: List<AttendanceRecord>? = null
        var aggregateOnly = false
        var aggregate: AttendanceAggregateCounts? = null
        var eventId: String? = null
        var absenteesHidden = false
        var canManageSession: Boolean? = null
        // When the decoder reports sequential decoding, every element is read in declared order
        // with no index lookup, so nothing can be absent.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            title = compositeDecoder.decodeStringElement(descriptor, 1)
            occurredAt = compositeDecoder.decodeStringElement(descriptor, 2)
            status = compositeDecoder.decodeStringElement(descriptor, 3)
            organizationUnitId = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer())
            unitName = compositeDecoder.decodeStringElement(descriptor, 5)
            canManage = compositeDecoder.decodeBooleanElement(descriptor, 6)
            venueLatitude = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Double.serializer())
            venueLongitude = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, Double.serializer())
            checkInRadiusMeters = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Int.serializer())
            roster = compositeDecoder.decodeSerializableElement(descriptor, 10, serializers[10] as KSerializer<List<CheckInRosterEntry>>)
            records = compositeDecoder.decodeSerializableElement(descriptor, 11, serializers[11] as KSerializer<List<AttendanceRecord>>)
            aggregateOnly = compositeDecoder.decodeBooleanElement(descriptor, 12)
            aggregate = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, AttendanceAggregateCountsSerializer)
            eventId = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer())
            absenteesHidden = compositeDecoder.decodeBooleanElement(descriptor, 15)
            canManageSession = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, Boolean.serializer())
            // All 17 low bits are set, one per element, because the sequential path read every
            // element.
            index = 0x0001ffff
        } else {
            // Otherwise the decoder names each element it finds, in any order, and elements it
            // never names keep their initial null or false.
            loop@while (true) {
                // A result of -1 ends the object, and an index outside 0 to 16 raises
                // UnknownFieldException carrying that index.
                when (val decodedIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    // Each branch ORs in its own bit. For example, input holding only id, title
                    // and status leaves the mask at 0x1 | 0x2 | 0x8 = 0xb.
                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        index = index or 0x00000001
                    }
                    1 -> {
                        title = compositeDecoder.decodeStringElement(descriptor, 1)
                        index = index or 0x00000002
                    }
                    2 -> {
                        occurredAt = compositeDecoder.decodeStringElement(descriptor, 2)
                        index = index or 0x00000004
                    }
                    3 -> {
                        status = compositeDecoder.decodeStringElement(descriptor, 3)
                        index = index or 0x00000008
                    }
                    4 -> {
                        // The value decoded so far is passed as the previous value, so a repeated
                        // key is decoded with the earlier result available.
                        organizationUnitId = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), organizationUnitId)
                        index = index or 0x00000010
                    }
                    5 -> {
                        unitName = compositeDecoder.decodeStringElement(descriptor, 5)
                        index = index or 0x00000020
                    }
                    6 -> {
                        canManage = compositeDecoder.decodeBooleanElement(descriptor, 6)
                        index = index or 0x00000040
                    }
                    7 -> {
                        venueLatitude = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), venueLatitude)
                        index = index or 0x00000080
                    }
                    8 -> {
                        venueLongitude = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, Double.serializer(), venueLongitude)
                        index = index or 0x00000100
                    }
                    9 -> {
                        checkInRadiusMeters = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), checkInRadiusMeters)
                        index = index or 0x00000200
                    }
                    10 -> {
                        // roster and records use the list serializers from the shared array, cast
                        // to their concrete list types, and pass any earlier list as the previous
                        // value.
                        roster = compositeDecoder.decodeSerializableElement(descriptor, 10, serializers[10] as KSerializer<List<CheckInRosterEntry>>, roster)
                        index = index or 0x00000400
                    }
                    11 -> {
                        records = compositeDecoder.decodeSerializableElement(descriptor, 11, serializers[11] as KSerializer<List<AttendanceRecord>>, records)
                        index = index or 0x00000800
                    }
                    12 -> {
                        aggregateOnly = compositeDecoder.decodeBooleanElement(descriptor, 12)
                        index = index or 0x00001000
                    }
                    13 -> {
                        aggregate = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, AttendanceAggregateCountsSerializer, aggregate)
                        index = index or 0x00002000
                    }
                    14 -> {
                        eventId = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), eventId)
                        index = index or 0x00004000
                    }
                    15 -> {
                        absenteesHidden = compositeDecoder.decodeBooleanElement(descriptor, 15)
                        index = index or 0x00008000
                    }
                    16 -> {
                        canManageSession = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, Boolean.serializer(), canManageSession)
                        index = index or 0x00010000
                    }
                    else -> throw UnknownFieldException(decodedIndex)
                }
            }
        }
        // The structure is closed before the result is built, so the decoder is done with this
        // object even if construction then throws.
        compositeDecoder.endStructure(descriptor)
        // The mask goes in as seen0 next to the raw values. Fields never decoded arrive as null or
        // false, and the constructor receives the mask along with them.
        return AttendanceSessionDetail(
            seen0 = index,
            id = id,
            title = title,
            occurredAt = occurredAt,
            status = status,
            organizationUnitId = organizationUnitId,
            unitName = unitName,
            canManage = canManage,
            venueLatitude = venueLatitude,
            venueLongitude = venueLongitude,
            checkInRadiusMeters = checkInRadiusMeters,
            roster = roster,
            records = records,
            aggregateOnly = aggregateOnly,
            aggregate = aggregate,
            eventId = eventId,
            absenteesHidden = absenteesHidden,
            canManageSession = canManageSession,
        )
    }

    /**
     * The casts are unchecked for the same reason as in deserialize, because the list serializers
     * come out of a KSerializer<*> array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, `value`: AttendanceSessionDetail) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // id and title are written unconditionally because they are the only required elements in
        // the descriptor.
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.title)
        // Every optional element follows one rule: it is written if the encoder is configured to
        // encode defaults or if the value differs from the default used in this comparison.
        // Otherwise the element is left out, and a reader gets its default back.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.occurredAt != "") {
            compositeEncoder.encodeStringElement(descriptor, 2, value.occurredAt)
        }
        // The default status is "open", so an open session is omitted unless the encoder encodes
        // defaults, and any other status is always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.status != "open") {
            compositeEncoder.encodeStringElement(descriptor, 3, value.status)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.organizationUnitId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.organizationUnitId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.unitName != "") {
            compositeEncoder.encodeStringElement(descriptor, 5, value.unitName)
        }
        // Boolean flags default to false, so they appear in the output only when true or when
        // defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.canManage) {
            compositeEncoder.encodeBooleanElement(descriptor, 6, value.canManage)
        }
        // Nullable elements are skipped when null. If defaults are encoded, a null is written
        // through the nullable encoding call.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.venueLatitude != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, Double.serializer(), value.venueLatitude)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.venueLongitude != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, Double.serializer(), value.venueLongitude)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.checkInRadiusMeters != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.checkInRadiusMeters)
        }
        val serializers = AttendanceSessionDetail.childSerializers
        // The comparison uses list equality, so any empty roster is treated as the default and
        // omitted, whatever list instance holds it.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.roster != emptyList<Any>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 10, serializers[10] as KSerializer<List<CheckInRosterEntry>>, value.roster)
        }
        // records follows the same empty-list rule as roster, through the serializer at index 11.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.records != emptyList<Any>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 11, serializers[11] as KSerializer<List<AttendanceRecord>>, value.records)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.aggregateOnly) {
            compositeEncoder.encodeBooleanElement(descriptor, 12, value.aggregateOnly)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || value.aggregate != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 13, AttendanceAggregateCountsSerializer, value.aggregate)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 14) || value.eventId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.eventId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || value.absenteesHidden) {
            compositeEncoder.encodeBooleanElement(descriptor, 15, value.absenteesHidden)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || value.canManageSession != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 16, Boolean.serializer(), value.canManageSession)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The interface's default is kept, because the serialized type takes no type arguments here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
