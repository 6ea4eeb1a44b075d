/*
 * Converts ChurchAssetDetail to and from any kotlinx.serialization format by spelling out its
 * 34-element structure, indices 0 to 33, element by element. The descriptor fixes each element's
 * name and index. childSerializers gives the serializer for each index in the same order, and
 * deserialize and serialize both walk those indices, so all four must change together. Reading
 * records which indices were present in two Int bit masks and hands them to a ChurchAssetDetail
 * constructor. Writing skips an optional element that equals its default unless the format asks
 * for defaults. The file-level opt-ins and suppressions permit the kotlinx internal serializers
 * used here and the unchecked list casts.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Stateless singleton; every call works only on its encoder or decoder arguments and on the
 * companion's serializers array, so one instance can serve all callers at once.
 */
object ChurchAssetDetailSerializer : GeneratedSerializer<ChurchAssetDetail> {
    /**
     * Element order here defines the indices used everywhere else: "id" is 0 and "renewals" is 33,
     * and 34 elements are declared. The descriptor is given this object, so the library can take
     * its element descriptors from childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetDetail", this, 34).apply {
            // Only indices 0 to 3 are marked non-optional. serialize always writes them, and
            // deserialize leaves their mask bits clear when they are absent, for the constructor
            // to judge.
            addElement("id", isOptional = false)
            addElement("assetCode", isOptional = false)
            addElement("name", isOptional = false)
            addElement("category", isOptional = false)
            // From this element on, every element is optional, which is what lets serialize omit
            // any of them when it holds its default.
            addElement("ownerUnitId", isOptional = true)
            addElement("ownerUnitName", isOptional = true)
            addElement("location", isOptional = true)
            addElement("quantity", isOptional = true)
            addElement("condition", isOptional = true)
            addElement("status", isOptional = true)
            addElement("archived", isOptional = true)
            addElement("purchaseDate", isOptional = true)
            addElement("purchaseCostCents", isOptional = true)
            addElement("photoUrl", isOptional = true)
            addElement("hasPrice", isOptional = true)
            addElement("hasReceipt", isOptional = true)
            addElement("description", isOptional = true)
            addElement("brandModel", isOptional = true)
            addElement("serialNumber", isOptional = true)
            addElement("supplier", isOptional = true)
            addElement("fundingSource", isOptional = true)
            addElement("archivedAt", isOptional = true)
            addElement("archiveReason", isOptional = true)
            addElement("createdAt", isOptional = true)
            addElement("createdByName", isOptional = true)
            addElement("attachments", isOptional = true)
            addElement("can", isOptional = true)
            addElement("ownerUnits", isOptional = true)
            addElement("canOwnWholeChurch", isOptional = true)
            addElement("disposedAt", isOptional = true)
            addElement("purchaseLink", isOptional = true)
            addElement("careCan", isOptional = true)
            addElement("maintenance", isOptional = true)
            addElement("renewals", isOptional = true)
        }

    /**
     * Array position must equal the element index in the descriptor. For example, position 7 is
     * IntSerializer for "quantity" and position 30 is the nullable purchase-link serializer. The
     * list elements at 25, 27, 32 and 33 reuse the companion's serializers array so the same
     * instances appear here, in deserialize and in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            StringSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            ChurchAssetDetail.serializers[25],
            ChurchAssetDetailCanSerializer,
            ChurchAssetDetail.serializers[27],
            BooleanSerializer,
            StringSerializer.nullable,
            ChurchAssetPurchaseLinkSerializer.nullable,
            ChurchAssetCareCanSerializer.nullable,
            ChurchAssetDetail.serializers[32],
            ChurchAssetDetail.serializers[33],
        )

    /**
     * Builds a ChurchAssetDetail either by reading every element in index order or by looping over
     * whatever keys the format reports. In both cases it finishes by passing the collected values
     * and presence masks to the seen-mask constructor.
     */
    override fun deserialize(decoder: Decoder): ChurchAssetDetail {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Cached once per call; only indices 25, 27, 32 and 33 are read from it, each cast to the
        // matching List type.
        val serializers = ChurchAssetDetail.serializers
        // Bits of the fields that were read; the constructor fills defaults for the unset ones
        var bitMask0 = 0
        // Holds presence for indices 32 and above. Only bit 1 (maintenance) and bit 2 (renewals)
        // are used, because bitMask0 runs out at index 31.
        var bitMask1 = 0
        // Declared nullable so the loop branch can start each one at null before its key is seen.
        // The constructor accepts them in that form together with the masks.
        var id: String?
        var assetCode: String?
        var name: String?
        var category: String?
        var ownerUnitId: String?
        var ownerUnitName: String?
        var location: String?
        var quantity: Int
        // Nullable here although childSerializers uses a non-null StringSerializer at index 8; the
        // null exists only as the loop's starting placeholder.
        var condition: String?
        var status: String?
        var archived: Boolean
        // archived (index 10) and canOwnWholeChurch (index 28) are plain Booleans whose loop
        // placeholder is false; their presence is still tracked by bits 1024 and 268435456.
        var purchaseDate: String?
        var purchaseCostCents: Long?
        var photoUrl: String?
        var hasPrice: Boolean?
        var hasReceipt: Boolean?
        var description: String?
        var brandModel: String?
        var serialNumber: String?
        var supplier: String?
        var fundingSource: String?
        var archivedAt: String?
        var archiveReason: String?
        var createdAt: String?
        var createdByName: String?
        var attachments: List<ChurchAssetAttachment>?
        var can: ChurchAssetDetailCan?
        var ownerUnits: List<ChurchAssetOwnerUnit>?
        var canOwnWholeChurch: Boolean
        // The variables stay in descriptor order so each one lines up with the index that fills it
        // and with the constructor argument list below.
        var disposedAt: String?
        var purchaseLink: ChurchAssetPurchaseLink?
        var careCan: CareCan?
        var maintenance: List<MaintenanceLog>?
        var renewals: List<AssetRenewalContract>?
        if (composite.decodeSequentially()) {
            // Sequential mode means the format promises every element in index order, so there is
            // no index lookup and each mask bit is set unconditionally.
            id = composite.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            assetCode = composite.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
            name = composite.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
            category = composite.decodeStringElement(descriptor, 3)
            bitMask0 = bitMask0 or 8
            // A previous value of null is passed because in sequential mode each element is read
            // exactly once, leaving nothing to merge with.
            ownerUnitId = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            bitMask0 = bitMask0 or 16
            ownerUnitName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            bitMask0 = bitMask0 or 32
            location = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            bitMask0 = bitMask0 or 64
            quantity = composite.decodeIntElement(descriptor, 7)
            bitMask0 = bitMask0 or 128
            condition = composite.decodeStringElement(descriptor, 8)
            bitMask0 = bitMask0 or 256
            status = composite.decodeStringElement(descriptor, 9)
            bitMask0 = bitMask0 or 512
            archived = composite.decodeBooleanElement(descriptor, 10)
            bitMask0 = bitMask0 or 1024
            purchaseDate = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, null)
            bitMask0 = bitMask0 or 2048
            purchaseCostCents = composite.decodeNullableSerializableElement(descriptor, 12, LongSerializer, null)
            bitMask0 = bitMask0 or 4096
            photoUrl = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null)
            bitMask0 = bitMask0 or 8192
            hasPrice = composite.decodeNullableSerializableElement(descriptor, 14, BooleanSerializer, null)
            bitMask0 = bitMask0 or 16384
            hasReceipt = composite.decodeNullableSerializableElement(descriptor, 15, BooleanSerializer, null)
            bitMask0 = bitMask0 or 32768
            description = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, null)
            bitMask0 = bitMask0 or 65536
            brandModel = composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer, null)
            bitMask0 = bitMask0 or 131072
            serialNumber = composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer, null)
            bitMask0 = bitMask0 or 262144
            supplier = composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer, null)
            bitMask0 = bitMask0 or 524288
            fundingSource = composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer, null)
            bitMask0 = bitMask0 or 1048576
            archivedAt = composite.decodeNullableSerializableElement(descriptor, 21, StringSerializer, null)
            bitMask0 = bitMask0 or 2097152
            archiveReason = composite.decodeNullableSerializableElement(descriptor, 22, StringSerializer, null)
            bitMask0 = bitMask0 or 4194304
            createdAt = composite.decodeNullableSerializableElement(descriptor, 23, StringSerializer, null)
            bitMask0 = bitMask0 or 8388608
            createdByName = composite.decodeNullableSerializableElement(descriptor, 24, StringSerializer, null)
            bitMask0 = bitMask0 or 16777216
            // Non-null list elements use decodeSerializableElement with the companion serializer
            // cast to its List type; the cast is not checked at run time.
            attachments = composite.decodeSerializableElement(descriptor, 25, serializers[25] as KSerializer<List<ChurchAssetAttachment>>, null)
            bitMask0 = bitMask0 or 33554432
            can = composite.decodeSerializableElement(descriptor, 26, ChurchAssetDetailCanSerializer, null)
            bitMask0 = bitMask0 or 67108864
            ownerUnits = composite.decodeSerializableElement(descriptor, 27, serializers[27] as KSerializer<List<ChurchAssetOwnerUnit>>, null)
            bitMask0 = bitMask0 or 134217728
            canOwnWholeChurch = composite.decodeBooleanElement(descriptor, 28)
            bitMask0 = bitMask0 or 268435456
            disposedAt = composite.decodeNullableSerializableElement(descriptor, 29, StringSerializer, null)
            bitMask0 = bitMask0 or 536870912
            purchaseLink = composite.decodeNullableSerializableElement(descriptor, 30, ChurchAssetPurchaseLinkSerializer, null)
            bitMask0 = bitMask0 or 1073741824
            careCan = composite.decodeNullableSerializableElement(descriptor, 31, ChurchAssetCareCanSerializer, null)
            // Index 31 takes the sign bit: 1 shl 31 equals Int.MIN_VALUE, which is -2147483648.
            // With every element read, bitMask0 ends as -1, all 32 bits set.
            bitMask0 = bitMask0 or Int.MIN_VALUE
            maintenance = composite.decodeSerializableElement(descriptor, 32, serializers[32] as KSerializer<List<MaintenanceLog>>, null)
            // Index 32 moves to the second mask as its lowest bit, which is value 1 rather than 1
            // shl 32.
            bitMask1 = bitMask1 or 1
            renewals = composite.decodeSerializableElement(descriptor, 33, serializers[33] as KSerializer<List<AssetRenewalContract>>, null)
            bitMask1 = bitMask1 or 2
        } else {
            // Keyed formats such as JSON land here; elements may arrive in any order or not at
            // all, and each missing one keeps its placeholder and a clear bit.
            var done = false
            id = null
            assetCode = null
            name = null
            category = null
            ownerUnitId = null
            ownerUnitName = null
            location = null
            // The placeholder 0 is not the default of 1 that serialize compares against. When
            // "quantity" is absent, bit 128 stays clear and the constructor is left to supply the
            // default.
            quantity = 0
            condition = null
            status = null
            archived = false
            purchaseDate = null
            purchaseCostCents = null
            photoUrl = null
            hasPrice = null
            hasReceipt = null
            description = null
            brandModel = null
            serialNumber = null
            supplier = null
            fundingSource = null
            archivedAt = null
            archiveReason = null
            createdAt = null
            createdByName = null
            attachments = null
            can = null
            ownerUnits = null
            canOwnWholeChurch = false
            disposedAt = null
            purchaseLink = null
            careCan = null
            maintenance = null
            renewals = null
            // The first-mask bits are collected in a local and copied to bitMask0 after the loop,
            // while bitMask1 is updated in place; the result is the same either way.
            var bitMask0Local = 0
            while (!done) {
                // Index -1 means no elements remain. Any other value outside 0 to 33, including
                // the library's other negative codes, reaches the else branch and throws
                // UnknownFieldException with that index.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> done = true
                    0 -> {
                        // Worked mask: input holding only id, assetCode, name, category and
                        // quantity sets bits 1+2+4+8+128, so bitMask0 ends as 143 and bitMask1 as
                        // 0.
                        id = composite.decodeStringElement(descriptor, 0)
                        bitMask0Local = bitMask0Local or 1
                    }
                    1 -> {
                        assetCode = composite.decodeStringElement(descriptor, 1)
                        bitMask0Local = bitMask0Local or 2
                    }
                    2 -> {
                        name = composite.decodeStringElement(descriptor, 2)
                        bitMask0Local = bitMask0Local or 4
                    }
                    3 -> {
                        category = composite.decodeStringElement(descriptor, 3)
                        bitMask0Local = bitMask0Local or 8
                    }
                    4 -> {
                        // The current value is passed as the previous value, so if a key repeats,
                        // the element serializer receives what was decoded before; for a plain
                        // string or number the later occurrence replaces it.
                        ownerUnitId = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, ownerUnitId)
                        bitMask0Local = bitMask0Local or 16
                    }
                    5 -> {
                        ownerUnitName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, ownerUnitName)
                        bitMask0Local = bitMask0Local or 32
                    }
                    6 -> {
                        location = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, location)
                        bitMask0Local = bitMask0Local or 64
                    }
                    7 -> {
                        // A repeated quantity key simply overwrites the earlier number; the bit is
                        // already set, so the mask does not change.
                        quantity = composite.decodeIntElement(descriptor, 7)
                        bitMask0Local = bitMask0Local or 128
                    }
                    8 -> {
                        condition = composite.decodeStringElement(descriptor, 8)
                        bitMask0Local = bitMask0Local or 256
                    }
                    9 -> {
                        status = composite.decodeStringElement(descriptor, 9)
                        bitMask0Local = bitMask0Local or 512
                    }
                    10 -> {
                        archived = composite.decodeBooleanElement(descriptor, 10)
                        bitMask0Local = bitMask0Local or 1024
                    }
                    11 -> {
                        purchaseDate = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, purchaseDate)
                        bitMask0Local = bitMask0Local or 2048
                    }
                    12 -> {
                        purchaseCostCents = composite.decodeNullableSerializableElement(descriptor, 12, LongSerializer, purchaseCostCents)
                        bitMask0Local = bitMask0Local or 4096
                    }
                    13 -> {
                        photoUrl = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, photoUrl)
                        bitMask0Local = bitMask0Local or 8192
                    }
                    14 -> {
                        hasPrice = composite.decodeNullableSerializableElement(descriptor, 14, BooleanSerializer, hasPrice)
                        bitMask0Local = bitMask0Local or 16384
                    }
                    15 -> {
                        hasReceipt = composite.decodeNullableSerializableElement(descriptor, 15, BooleanSerializer, hasReceipt)
                        bitMask0Local = bitMask0Local or 32768
                    }
                    16 -> {
                        description = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, description)
                        bitMask0Local = bitMask0Local or 65536
                    }
                    17 -> {
                        brandModel = composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer, brandModel)
                        bitMask0Local = bitMask0Local or 131072
                    }
                    18 -> {
                        serialNumber = composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer, serialNumber)
                        bitMask0Local = bitMask0Local or 262144
                    }
                    19 -> {
                        supplier = composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer, supplier)
                        bitMask0Local = bitMask0Local or 524288
                    }
                    20 -> {
                        fundingSource = composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer, fundingSource)
                        bitMask0Local = bitMask0Local or 1048576
                    }
                    21 -> {
                        archivedAt = composite.decodeNullableSerializableElement(descriptor, 21, StringSerializer, archivedAt)
                        bitMask0Local = bitMask0Local or 2097152
                    }
                    22 -> {
                        archiveReason = composite.decodeNullableSerializableElement(descriptor, 22, StringSerializer, archiveReason)
                        bitMask0Local = bitMask0Local or 4194304
                    }
                    23 -> {
                        createdAt = composite.decodeNullableSerializableElement(descriptor, 23, StringSerializer, createdAt)
                        bitMask0Local = bitMask0Local or 8388608
                    }
                    24 -> {
                        createdByName = composite.decodeNullableSerializableElement(descriptor, 24, StringSerializer, createdByName)
                        bitMask0Local = bitMask0Local or 16777216
                    }
                    25 -> {
                        // For lists, handing over the earlier list lets the list serializer take a
                        // repeated "attachments" key into account, instead of starting from null
                        // as the sequential branch does.
                        attachments = composite.decodeSerializableElement(descriptor, 25, serializers[25] as KSerializer<List<ChurchAssetAttachment>>, attachments)
                        bitMask0Local = bitMask0Local or 33554432
                    }
                    26 -> {
                        // can is non-null in childSerializers, so it is read without a nullable
                        // wrapper; an explicit null in the input is left to the format to reject.
                        can = composite.decodeSerializableElement(descriptor, 26, ChurchAssetDetailCanSerializer, can)
                        bitMask0Local = bitMask0Local or 67108864
                    }
                    27 -> {
                        ownerUnits = composite.decodeSerializableElement(descriptor, 27, serializers[27] as KSerializer<List<ChurchAssetOwnerUnit>>, ownerUnits)
                        bitMask0Local = bitMask0Local or 134217728
                    }
                    28 -> {
                        canOwnWholeChurch = composite.decodeBooleanElement(descriptor, 28)
                        bitMask0Local = bitMask0Local or 268435456
                    }
                    29 -> {
                        disposedAt = composite.decodeNullableSerializableElement(descriptor, 29, StringSerializer, disposedAt)
                        bitMask0Local = bitMask0Local or 536870912
                    }
                    30 -> {
                        purchaseLink = composite.decodeNullableSerializableElement(descriptor, 30, ChurchAssetPurchaseLinkSerializer, purchaseLink)
                        bitMask0Local = bitMask0Local or 1073741824
                    }
                    31 -> {
                        careCan = composite.decodeNullableSerializableElement(descriptor, 31, ChurchAssetCareCanSerializer, careCan)
                        // Same sign-bit rule as the sequential branch: seeing careCan makes
                        // bitMask0Local negative, which is expected and not an overflow.
                        bitMask0Local = bitMask0Local or Int.MIN_VALUE
                    }
                    32 -> {
                        maintenance = composite.decodeSerializableElement(descriptor, 32, serializers[32] as KSerializer<List<MaintenanceLog>>, maintenance)
                        // Indices 32 and 33 set bitMask1 directly; this assignment is not affected
                        // by the copy of bitMask0Local below.
                        bitMask1 = bitMask1 or 1
                    }
                    33 -> {
                        renewals = composite.decodeSerializableElement(descriptor, 33, serializers[33] as KSerializer<List<AssetRenewalContract>>, renewals)
                        bitMask1 = bitMask1 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Runs only after the loop ends, so the first mask reflects every key seen, including
            // ones that arrived after index 31.
            bitMask0 = bitMask0Local
        }
        // Closes the structure opened by beginStructure. It must come after every element read and
        // before the object is built, because formats may check the end of the structure here.
        composite.endStructure(descriptor)
        // The seen0 and seen1 masks tell the constructor which arguments came from the input.
        // Arguments with clear bits hold only placeholders and are not meant to be used as-is.
        return ChurchAssetDetail(
            seen0 = bitMask0,
            seen1 = bitMask1,
            id = id,
            assetCode = assetCode,
            name = name,
            category = category,
            ownerUnitId = ownerUnitId,
            ownerUnitName = ownerUnitName,
            location = location,
            quantity = quantity,
            condition = condition,
            status = status,
            archived = archived,
            purchaseDate = purchaseDate,
            purchaseCostCents = purchaseCostCents,
            photoUrl = photoUrl,
            hasPrice = hasPrice,
            hasReceipt = hasReceipt,
            description = description,
            brandModel = brandModel,
            serialNumber = serialNumber,
            supplier = supplier,
            fundingSource = fundingSource,
            archivedAt = archivedAt,
            archiveReason = archiveReason,
            createdAt = createdAt,
            createdByName = createdByName,
            attachments = attachments,
            can = can,
            ownerUnits = ownerUnits,
            canOwnWholeChurch = canOwnWholeChurch,
            disposedAt = disposedAt,
            purchaseLink = purchaseLink,
            careCan = careCan,
            maintenance = maintenance,
            renewals = renewals,
        )
    }

    /**
     * Writes elements in index order. The four required ones are always written, and each optional
     * one is written only when the format requests defaults or the value differs from the default
     * it is compared against.
     */
    override fun serialize(encoder: Encoder, value: ChurchAssetDetail) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Only list elements 25, 27, 32 and 33 need the companion serializers; every other element
        // uses a fixed serializer object directly.
        val serializers = ChurchAssetDetail.serializers
        // No default check for indices 0 to 3, matching their non-optional status in the
        // descriptor, so output always contains these four keys.
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.assetCode)
        composite.encodeStringElement(descriptor, 2, value.name)
        composite.encodeStringElement(descriptor, 3, value.category)
        // shouldEncodeElementDefault returns true when the format is configured to write defaults;
        // otherwise a null ownerUnitId is left out entirely rather than written as null.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.ownerUnitId != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.ownerUnitId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.ownerUnitName != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.ownerUnitName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.location != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.location)
        }
        // Example: quantity 1 is omitted under default settings, while quantity 3 is written.
        // Omitted quantities therefore rely on the decoder side restoring 1 from the clear mask
        // bit.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.quantity != 1) {
            composite.encodeIntElement(descriptor, 7, value.quantity)
        }
        // condition and status compare to the strings "good" and "active" with !=, which is string
        // equality in Kotlin, so a value equal to those strings is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.condition != "good") {
            composite.encodeStringElement(descriptor, 8, value.condition)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.status != "active") {
            composite.encodeStringElement(descriptor, 9, value.status)
        }
        // Written only when archived is true or defaults are requested; false is treated as the
        // default.
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.archived) {
            composite.encodeBooleanElement(descriptor, 10, value.archived)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.purchaseDate != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.purchaseDate)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.purchaseCostCents != null) {
            // purchaseCostCents is a nullable Long written through LongSerializer, so large cent
            // amounts keep full 64-bit range.
            composite.encodeNullableSerializableElement(descriptor, 12, LongSerializer, value.purchaseCostCents)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.photoUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.photoUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.hasPrice != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, BooleanSerializer, value.hasPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.hasReceipt != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, BooleanSerializer, value.hasReceipt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.description != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, StringSerializer, value.description)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.brandModel != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, StringSerializer, value.brandModel)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.serialNumber != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, StringSerializer, value.serialNumber)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.supplier != null) {
            composite.encodeNullableSerializableElement(descriptor, 19, StringSerializer, value.supplier)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.fundingSource != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, StringSerializer, value.fundingSource)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.archivedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, StringSerializer, value.archivedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.archiveReason != null) {
            composite.encodeNullableSerializableElement(descriptor, 22, StringSerializer, value.archiveReason)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.createdAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 23, StringSerializer, value.createdAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.createdByName != null) {
            composite.encodeNullableSerializableElement(descriptor, 24, StringSerializer, value.createdByName)
        }
        // The list is compared by equality with an empty list, so any non-empty attachments list
        // is written and an empty one is skipped under default settings.
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.attachments != emptyList<ChurchAssetAttachment>()) {
            composite.encodeSerializableElement(descriptor, 25, serializers[25] as KSerializer<List<ChurchAssetAttachment>>, value.attachments)
        }
        // A new ChurchAssetDetailCan() is built on every call and compared with value.can via
        // equals; only a value unequal to that instance is written.
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.can != ChurchAssetDetailCan()) {
            composite.encodeSerializableElement(descriptor, 26, ChurchAssetDetailCanSerializer, value.can)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.ownerUnits != emptyList<ChurchAssetOwnerUnit>()) {
            composite.encodeSerializableElement(descriptor, 27, serializers[27] as KSerializer<List<ChurchAssetOwnerUnit>>, value.ownerUnits)
        }
        // canOwnWholeChurch follows the same rule as archived: only true is written unless
        // defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 28) || value.canOwnWholeChurch) {
            composite.encodeBooleanElement(descriptor, 28, value.canOwnWholeChurch)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 29) || value.disposedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 29, StringSerializer, value.disposedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 30) || value.purchaseLink != null) {
            // Nullable nested objects go through the nullable encode call with their own
            // serializer, which writes the nested structure itself when the value is not null.
            composite.encodeNullableSerializableElement(descriptor, 30, ChurchAssetPurchaseLinkSerializer, value.purchaseLink)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 31) || value.careCan != null) {
            composite.encodeNullableSerializableElement(descriptor, 31, ChurchAssetCareCanSerializer, value.careCan)
        }
        // maintenance and renewals use the empty-list comparison, and their indices 32 and 33
        // match the bitMask1 bits that deserialize sets when reading them back.
        if (composite.shouldEncodeElementDefault(descriptor, 32) || value.maintenance != emptyList<MaintenanceLog>()) {
            composite.encodeSerializableElement(descriptor, 32, serializers[32] as KSerializer<List<MaintenanceLog>>, value.maintenance)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 33) || value.renewals != emptyList<AssetRenewalContract>()) {
            composite.encodeSerializableElement(descriptor, 33, serializers[33] as KSerializer<List<AssetRenewalContract>>, value.renewals)
        }
        // Must pair with beginStructure above and follow every element write, so the format can
        // close the object it opened.
        composite.endStructure(descriptor)
    }
}
