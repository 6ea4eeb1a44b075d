/*
 * Converts ChurchAssetPurchaseLink to and from serialized form with four string elements.
 * sourceType and sourceId are declared required; label and budgetLineName are optional and may be
 * null. deserialize records which elements it read in a bit mask. It passes that mask, followed by
 * the four values in element order, to a ChurchAssetPurchaseLink constructor that takes the mask
 * as its first argument. serialize always writes the two required strings and writes the two
 * optional ones only when they are non-null or the format asks for defaults.
 */
package app.management.ui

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

@OptIn(InternalSerializationApi::class)
public object ChurchAssetPurchaseLinkSerializer : GeneratedSerializer<ChurchAssetPurchaseLink> {
  public override val descriptor: SerialDescriptor

  init {
    // The order of addElement calls fixes indices 0 to 3, which the read and write calls below
    // depend on.
    val serialDescriptor = PluginGeneratedSerialDescriptor(serialName = "com.melvaza.churchos.management.ui.ChurchAssetPurchaseLink", generatedSerializer = this, elementsCount = 4);
    serialDescriptor.addElement(name = "sourceType", isOptional = false);
    serialDescriptor.addElement(name = "sourceId", isOptional = false);
    serialDescriptor.addElement(name = "label", isOptional = true);
    serialDescriptor.addElement(name = "budgetLineName", isOptional = true);
    descriptor = serialDescriptor;
  }

  /**
   * The nullable serializers for label and budgetLineName let an explicit JSON null be read for
   * either.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable)

  public override fun deserialize(decoder: Decoder): ChurchAssetPurchaseLink {
    var sourceType: String? = null;
    var label: String? = null;
    // Bits: 1 is sourceType, 2 is sourceId, 4 is label, 8 is budgetLineName. For example, input
    // with only sourceId and label gives 2 or 4, which is 6.
    var seenString1 = 0;
    var sourceId: String? = null;
    var budgetLineName: String? = null;
    val serialDesc = descriptor;
    var workList = true;
    // Despite its name, encoder holds the composite decoder returned by beginStructure.
    val encoder = decoder.beginStructure(descriptor = serialDesc);
    // On the sequential path all four elements are read in order, so the mask always ends at 15.
    val flagOp = encoder.decodeSequentially();
    if (flagOp) {
      sourceType = encoder.decodeStringElement(descriptor = serialDesc, index = 0);
      seenString1 = seenString1.or(1);
      sourceId = encoder.decodeStringElement(descriptor = serialDesc, index = 1);
      seenString1 = seenString1.or(2);
      label = encoder.decodeNullableSerializableElement(descriptor = serialDesc, index = 2, deserializer = String.serializer(), previousValue = null);
      seenString1 = seenString1.or(4);
      budgetLineName = encoder.decodeNullableSerializableElement(descriptor = serialDesc, index = 3, deserializer = String.serializer(), previousValue = null);
      seenString1 = seenString1.or(8);
    } else {
      while (workList) {
        // Keys come in input order. A key that is missing leaves its variable null and its bit
        // clear.
        val index = encoder.decodeElementIndex(descriptor = serialDesc);
        when (index) {
          -1 -> {
            workList = false;
          }
          0 -> {
            sourceType = encoder.decodeStringElement(descriptor = serialDesc, index = 0);
            seenString1 = seenString1.or(1);
          }
          1 -> {
            sourceId = encoder.decodeStringElement(descriptor = serialDesc, index = 1);
            seenString1 = seenString1.or(2);
          }
          2 -> {
            // Passing the current label as previousValue hands a repeated key its earlier result.
            label = encoder.decodeNullableSerializableElement(descriptor = serialDesc, index = 2, deserializer = String.serializer(), previousValue = label);
            seenString1 = seenString1.or(4);
          }
          3 -> {
            budgetLineName = encoder.decodeNullableSerializableElement(descriptor = serialDesc, index = 3, deserializer = String.serializer(), previousValue = budgetLineName);
            seenString1 = seenString1.or(8);
          }
          else -> throw UnknownFieldException(index);
        }
      }
    }
    encoder.endStructure(descriptor = serialDesc);
    // sourceType and sourceId reach this call as nullable variables that may still be null when
    // their keys were absent; only the mask shows which elements were actually read.
    return ChurchAssetPurchaseLink(seenString1, sourceType, sourceId, label, budgetLineName);
  }

  public override fun serialize(encoder: Encoder, value: ChurchAssetPurchaseLink) {
    val serialDesc = descriptor;
    val output = encoder.beginStructure(descriptor = serialDesc);
    // Both required strings are written unconditionally; encodeStringElement takes a non-null
    // String.
    output.encodeStringElement(descriptor = serialDesc, index = 0, value = value.sourceType);
    output.encodeStringElement(descriptor = serialDesc, index = 1, value = value.sourceId);
    // A null label is left out unless the format asks for defaults, in which case an explicit null
    // is written.
    if (output.shouldEncodeElementDefault(descriptor = serialDesc, index = 2) || (value.label != null)) {
      output.encodeNullableSerializableElement(descriptor = serialDesc, index = 2, serializer = String.serializer(), value = value.label);
    }
    if (output.shouldEncodeElementDefault(descriptor = serialDesc, index = 3) || (value.budgetLineName != null)) {
      output.encodeNullableSerializableElement(descriptor = serialDesc, index = 3, serializer = String.serializer(), value = value.budgetLineName);
    }
    output.endStructure(descriptor = serialDesc);
  }
}
