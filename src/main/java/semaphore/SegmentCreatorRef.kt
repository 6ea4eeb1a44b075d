package semaphore

/**
 * Creates the segment with the given [id] that follows `prev`.
 */
internal val SEGMENT_CREATOR_REF = { id: Long, prev: SemaphoreSegment? ->
    SemaphoreSegment(id, prev, 0)
}
