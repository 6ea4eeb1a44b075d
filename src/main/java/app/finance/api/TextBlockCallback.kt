package app.finance.api

import com.google.mlkit.vision.text.Text
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [_continuation] with a task result: the recognized line texts,
 * the lines that have a bounding box, or a Boolean, depending on [_kind].
 */
class TextBlockCallback(
    private val _continuation: Continuation<Any?>,
    private val _kind: Int,
) : (Any?) -> Any? {
    override fun invoke(taskResult: Any?): Any? {
        // Kind 0 and unknown kinds give line texts. Kind 1 drops lines without a bounding box. A
        // result of the wrong type fails the cast.
        when (_kind) {
            0 -> _continuation.resume(
                (taskResult as Text).textBlocks.flatMap { block -> block.lines.map { it.text } }
            )
            1 -> _continuation.resume(
                (taskResult as Text).textBlocks.flatMap { block ->
                    block.lines.mapNotNull { line ->
                        line.boundingBox?.let { box ->
                            Piece(line.text, box.left, box.top, box.bottom)
                        }
                    }
                }
            )
            2 -> _continuation.resume(taskResult as Boolean)
            else -> _continuation.resume(
                (taskResult as Text).textBlocks.flatMap { block -> block.lines.map { it.text } }
            )
        }
        // Always returns Unit, whatever was resumed.
        return Unit
    }
}
