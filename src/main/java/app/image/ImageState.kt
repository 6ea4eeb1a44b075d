/*
 * Holds a loaded image with its placeholder, requested size, optional transformation, key and two
 * flags, and gives it value equality over all seven properties. equals and hashCode read the same
 * fields in the same order, so equal states always hash alike.
 */
package app.image

import android.graphics.drawable.Drawable
import app.cache2.Transformation
import session.Size

/** A loaded image together with the request it came from and the details of the load. */
class ImageState(
    override val placeholder: Drawable,
    override val image: AffectedCount,
    val size: Size,
    val transform: Transformation?,
    val key: String?,
    val primaryFlag: Boolean,
    val secondaryFlag: Boolean,
) : BlockersSerializer() {

    override fun equals(other: Any?): Boolean {
        // Identity short-circuit skips the field-by-field comparison.
        if (this === other) return true
        // Nullable transform and key compare with ==, so two nulls count as equal.
        return other is ImageState &&
            placeholder == other.placeholder &&
            image == other.image &&
            size == other.size &&
            transform == other.transform &&
            key == other.key &&
            primaryFlag == other.primaryFlag &&
            secondaryFlag == other.secondaryFlag
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 before adding the next field; a null
        // transform or key adds 0, so it still shifts the later fields.
        var result = placeholder.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (transform?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + primaryFlag.hashCode()
        result = 31 * result + secondaryFlag.hashCode()
        return result
    }
}
