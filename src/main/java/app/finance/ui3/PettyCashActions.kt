/*
 * Wraps one petty-cash action as a no-argument function for use where a () -> Unit is expected.
 * variant 0 cancels the request, 1 sends a decision with true and any other value sends one with
 * false, each through viewModel.runSubmit keyed by the request id.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.viewmodel.DecidePettyCashRequest
import app.finance.viewmodel.CancelPettyCashRequest
import app.finance.viewmodel.PettyCashViewModel
import com.melvaza.churchos.finance.model.PettyCashDetailResponse

class PettyCashActions(
    private val viewModel: PettyCashViewModel,
    private val response: PettyCashDetailResponse,
    private val remarksInput: MutableState<Any>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            // remarksInput is typed Any: this branch stores false, while the decision branches
            // cast it to String, so it must hold a String whenever variant is not 0.
            0 -> { remarksInput.value = false
                val id = response.request.id
                viewModel.runSubmit(BooleanCallback2(7), CancelPettyCashRequest(viewModel, id, null), id)
            }

            1 -> { val id = response.request.id
                // Whitespace-only remarks become null, while " ok " is sent as "ok".
                val trimmed = (remarksInput.value as String).trim().takeIf { it.isNotEmpty() }
                viewModel.runSubmit(BooleanCallback2(7), DecidePettyCashRequest(viewModel, id, true, trimmed, null), id)
            }

            else -> { val id = response.request.id
                val trimmed = (remarksInput.value as String).trim().takeIf { it.isNotEmpty() }
                viewModel.runSubmit(BooleanCallback2(7), DecidePettyCashRequest(viewModel, id, false, trimmed, null), id)
            }
        }
    }
}
