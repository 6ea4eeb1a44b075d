/*
 * Converts ChurchAssetSummary to and from a kotlinx.serialization format as sixteen named elements
 * at fixed indices 0 to 15. The descriptor built in init, childSerializers and the index passed to
 * each decode and encode call must agree on index, name and type, so adding or moving a property
 * means changing all three together. deserialize collects element values plus a bitmask of the
 * indices it read and hands both to the ChurchAssetSummary constructor. serialize always writes
 * the first four elements and writes the rest only when they differ from a fixed value or the
 * encoder asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object AssetSummarySerializer : kotlinx.serialization.internal.GeneratedSerializer<ChurchAssetSummary> {
  /**
   * Assigned once in init; descriptor and every encode and decode call use this same instance, so
   * all element indices resolve against one table.
   */
  private val DESCRIPTOR: kotlinx.serialization.descriptors.SerialDescriptor

  init {
    // The last argument, 16, is the element count and must equal the number of addElement calls
    // below.
    val serialDesc =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.management.ui.ChurchAssetSummary", AssetSummarySerializer, 16
        )
    // The second argument of addElement marks an element optional: indices 0 to 3 are required and
    // 4 to 15 optional, which matches the elements serialize always writes versus those it may
    // skip.
    serialDesc.addElement("id", false)
    serialDesc.addElement("assetCode", false)
    serialDesc.addElement("name", false)
    serialDesc.addElement("category", false)
    serialDesc.addElement("ownerUnitId", true)
    serialDesc.addElement("ownerUnitName", true)
    serialDesc.addElement("location", true)
    serialDesc.addElement("quantity", true)
    serialDesc.addElement("condition", true)
    serialDesc.addElement("status", true)
    serialDesc.addElement("archived", true)
    serialDesc.addElement("purchaseDate", true)
    serialDesc.addElement("purchaseCostCents", true)
    serialDesc.addElement("photoUrl", true)
    serialDesc.addElement("hasPrice", true)
    serialDesc.addElement("hasReceipt", true)
    DESCRIPTOR = serialDesc
  }

  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
    get() = DESCRIPTOR

  /**
   * Listed in element-index order; nullable wrappers sit at 4, 5, 6 and 11 to 15, while quantity,
   * condition, status and archived are non-null, matching the decode and encode calls for those
   * indices.
   */
  public override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
          String.serializer(),
          String.serializer(),
          String.serializer(),
          String.serializer(),
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          Int.serializer(),
          String.serializer(),
          String.serializer(),
          Boolean.serializer(),
          String.serializer().nullable,
          Long.serializer().nullable,
          String.serializer().nullable,
          Boolean.serializer().nullable,
          Boolean.serializer().nullable
      )

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ChurchAssetSummary {
    // These start as null, zero or false and keep that value for any element the input omits;
    // which elements were actually read is tracked in seen0, not in these values.
    var id: String? = null
    var assetCode: String? = null
    var name: String? = null
    var category: String? = null
    var ownerUnitId: String? = null
    var ownerUnitName: String? = null
    var location: String? = null
    var quantity = 0
    var condition: String? = null
    var status: String? = null
    var archived = false
    var purchaseDate: String? = null
    var purchaseCostCents: Long? = null
    var photoUrl: String? = null
    var hasPrice: Boolean? = null
    var hasReceipt: Boolean? = null
    // Bit n is set when element n is read, e.g. reading only id and quantity gives 0x1 or 0x80 =
    // 0x81.
    var seen0 = 0
    val input = decoder.beginStructure(DESCRIPTOR)
    // When the format reports sequential decoding, every element is read in index order with no
    // index lookups.
    if (input.decodeSequentially()) {
      id = input.decodeStringElement(DESCRIPTOR, 0)
      assetCode = input.decodeStringElement(DESCRIPTOR, 1)
      name = input.decodeStringElement(DESCRIPTOR, 2)
      category = input.decodeStringElement(DESCRIPTOR, 3)
      ownerUnitId = input.decodeNullableSerializableElement(DESCRIPTOR, 4, String.serializer(), null)
      ownerUnitName = input.decodeNullableSerializableElement(DESCRIPTOR, 5, String.serializer(), null)
      location = input.decodeNullableSerializableElement(DESCRIPTOR, 6, String.serializer(), null)
      quantity = input.decodeIntElement(DESCRIPTOR, 7)
      condition = input.decodeStringElement(DESCRIPTOR, 8)
      status = input.decodeStringElement(DESCRIPTOR, 9)
      archived = input.decodeBooleanElement(DESCRIPTOR, 10)
      purchaseDate = input.decodeNullableSerializableElement(DESCRIPTOR, 11, String.serializer(), null)
      purchaseCostCents = input.decodeNullableSerializableElement(DESCRIPTOR, 12, Long.serializer(), null)
      photoUrl = input.decodeNullableSerializableElement(DESCRIPTOR, 13, String.serializer(), null)
      hasPrice = input.decodeNullableSerializableElement(DESCRIPTOR, 14, Boolean.serializer(), null)
      hasReceipt = input.decodeNullableSerializableElement(DESCRIPTOR, 15, Boolean.serializer(), null)
      // every one of the 16 elements is present
      seen0 = 0xFFFF
    } else {
      // Otherwise elements may arrive in any order or be absent; the format returns one index per
      // element until DECODE_DONE.
      loop@ while (true) {
        val index = input.decodeElementIndex(DESCRIPTOR)
        // Any index other than DECODE_DONE and 0 to 15 ends decoding with UnknownFieldException.
        when (index) {
          kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
          0 -> {
            // Each branch assigns unconditionally, so if an index repeats, the later read replaces
            // the earlier value while its bit stays set.
            seen0 = seen0 or 0x1
            id = input.decodeStringElement(DESCRIPTOR, 0)
          }
          1 -> {
            seen0 = seen0 or 0x2
            assetCode = input.decodeStringElement(DESCRIPTOR, 1)
          }
          2 -> {
            seen0 = seen0 or 0x4
            name = input.decodeStringElement(DESCRIPTOR, 2)
          }
          3 -> {
            seen0 = seen0 or 0x8
            category = input.decodeStringElement(DESCRIPTOR, 3)
          }
          4 -> {
            seen0 = seen0 or 0x10
            ownerUnitId = input.decodeNullableSerializableElement(DESCRIPTOR, 4, String.serializer(), ownerUnitId)
          }
          5 -> {
            seen0 = seen0 or 0x20
            ownerUnitName = input.decodeNullableSerializableElement(DESCRIPTOR, 5, String.serializer(), ownerUnitName)
          }
          6 -> {
            seen0 = seen0 or 0x40
            location = input.decodeNullableSerializableElement(DESCRIPTOR, 6, String.serializer(), location)
          }
          7 -> {
            seen0 = seen0 or 0x80
            quantity = input.decodeIntElement(DESCRIPTOR, 7)
          }
          8 -> {
            seen0 = seen0 or 0x100
            condition = input.decodeStringElement(DESCRIPTOR, 8)
          }
          9 -> {
            seen0 = seen0 or 0x200
            status = input.decodeStringElement(DESCRIPTOR, 9)
          }
          10 -> {
            seen0 = seen0 or 0x400
            archived = input.decodeBooleanElement(DESCRIPTOR, 10)
          }
          11 -> {
            seen0 = seen0 or 0x800
            purchaseDate = input.decodeNullableSerializableElement(DESCRIPTOR, 11, String.serializer(), purchaseDate)
          }
          12 -> {
            seen0 = seen0 or 0x1000
            purchaseCostCents = input.decodeNullableSerializableElement(DESCRIPTOR, 12, Long.serializer(), purchaseCostCents)
          }
          13 -> {
            seen0 = seen0 or 0x2000
            photoUrl = input.decodeNullableSerializableElement(DESCRIPTOR, 13, String.serializer(), photoUrl)
          }
          14 -> {
            seen0 = seen0 or 0x4000
            hasPrice = input.decodeNullableSerializableElement(DESCRIPTOR, 14, Boolean.serializer(), hasPrice)
          }
          15 -> {
            seen0 = seen0 or 0x8000
            hasReceipt = input.decodeNullableSerializableElement(DESCRIPTOR, 15, Boolean.serializer(), hasReceipt)
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    // endStructure is called after the last element is read, so the format closes the structure
    // before the object is built.
    input.endStructure(DESCRIPTOR)
    // seen0 goes first, so the constructor receives the presence bitmask along with the raw
    // values, including the nulls and zeros left for absent elements.
    return ChurchAssetSummary(seen0, id, assetCode, name, category, ownerUnitId, ownerUnitName, location, quantity,
        condition, status, archived, purchaseDate, purchaseCostCents, photoUrl, hasPrice, hasReceipt)
  }

  /**
   * Writes elements 0 to 3 unconditionally; each later element is written only if
   * shouldEncodeElementDefault is true for its index or its value differs from the constant it is
   * compared against.
   */
  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ChurchAssetSummary) {
    val output = encoder.beginStructure(DESCRIPTOR)
    output.encodeStringElement(DESCRIPTOR, 0, value.id)
    output.encodeStringElement(DESCRIPTOR, 1, value.assetCode)
    output.encodeStringElement(DESCRIPTOR, 2, value.name)
    output.encodeStringElement(DESCRIPTOR, 3, value.category)
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 4) || value.ownerUnitId != null) {
      output.encodeNullableSerializableElement(DESCRIPTOR, 4, String.serializer(), value.ownerUnitId)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 5) || value.ownerUnitName != null) {
      output.encodeNullableSerializableElement(DESCRIPTOR, 5, String.serializer(), value.ownerUnitName)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 6) || value.location != null) {
      output.encodeNullableSerializableElement(DESCRIPTOR, 6, String.serializer(), value.location)
    }
    // E.g. quantity 1 is omitted unless defaults are requested, while quantity 3 is written;
    // condition "good", status "active", archived false and null values are omitted the same way.
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 7) || value.quantity != 1) {
      output.encodeIntElement(DESCRIPTOR, 7, value.quantity)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 8) || value.condition != "good") {
      output.encodeStringElement(DESCRIPTOR, 8, value.condition)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 9) || value.status != "active") {
      output.encodeStringElement(DESCRIPTOR, 9, value.status)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 10) || value.archived) {
      output.encodeBooleanElement(DESCRIPTOR, 10, value.archived)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 11) || value.purchaseDate != null) {
      output.encodeNullableSerializableElement(DESCRIPTOR, 11, String.serializer(), value.purchaseDate)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 12) || value.purchaseCostCents != null) {
      output.encodeNullableSerializableElement(DESCRIPTOR, 12, Long.serializer(), value.purchaseCostCents)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 13) || value.photoUrl != null) {
      output.encodeNullableSerializableElement(DESCRIPTOR, 13, String.serializer(), value.photoUrl)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 14) || value.hasPrice != null) {
      output.encodeNullableSerializableElement(DESCRIPTOR, 14, Boolean.serializer(), value.hasPrice)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 15) || value.hasReceipt != null) {
      output.encodeNullableSerializableElement(DESCRIPTOR, 15, Boolean.serializer(), value.hasReceipt)
    }
    // Closes the structure opened at the start; skipped elements leave no entry in the output.
    output.endStructure(DESCRIPTOR)
  }
}
