package app.color

/**
 * Base class of color spaces, identified by a name, a color model and an id.
 */
abstract class ColorSpace(
    /**
     * Identifier of this color space, between -1 and 63.
     */
    val id: Int,
    /**
     * Color model of this color space.
     */
    val model: Model,
    /**
     * Name of this color space; must contain at least 1 character.
     */
    val name: String
    ) {
    init {
        // An empty name is rejected at construction, so every instance has a non-empty name.
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and " +
                    "must contain at least 1 character"
        }
        // The range is inclusive, so -1 and 63 pass while 64 throws IllegalArgumentException.
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    /**
     * Returns the minimum valid value for the specified component of
     * this color space.
     */
    abstract fun getMinValue(component: Int): Float

    /**
     * Returns the maximum valid value for the specified component of
     * this color space.
     */
    abstract fun getMaxValue(component: Int): Float

    /**
     * Indicates whether this color space has a wide color gamut; false
     * unless a subclass overrides it.
     */
    open val isWideGamut: Boolean
        get() = false

    /**
     * Maps the three given component values to a packed [Long].
     */
    abstract fun getLuminance(r: Float, g: Float, b: Float): Long

    /**
     * Maps the three given component values to a single [Float].
     */
    abstract fun fromXyz(r: Float, g: Float, b: Float): Float

    /**
     * Maps the given components and alpha, together with [colorSpace],
     * to a packed [Long].
     */
    abstract fun toXyz(r: Float, g: Float, b: Float, alpha: Float, colorSpace: ColorSpace): Long

    /**
     * Compares this color space to the specified object. The result is true if
     * and only if the specified object is of the same class and has the same
     * id, name and model as this color space.
     * @param o The object to compare this color space with.
     * @return True if the specified object is equal to this `ColorSpace`.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing javaClass means instances of two different subclasses are never equal, even
        // with the same id, name and model.
        if (o == null || javaClass != o.javaClass) return false
        // o is known to be non-null here, so the later !! cannot throw.
        val that = o as ColorSpace?
        return id == that!!.id && name == that.name && model == that.model
    }

    override fun hashCode(): Int {
        // It uses the same three fields as equals, so equal color spaces always share a hash code.
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    /**
     * Returns the name of this color space together with its id and model.
     * @return The specified color space's description.
     */
    override fun toString(): String {
        return "$name (id=$id, model=$model)"
    }

}
