package app.image

/** A set of image engine tags. */
data class Tags(val tags: Map<String, String?>) {

    /**
     * One shared empty set; as a data class, Tags(emptyMap()) still equals it.
     */
    companion object {
        /** An empty [Tags] instance. */
        @JvmField val EMPTY = Tags(emptyMap())
    }
}
