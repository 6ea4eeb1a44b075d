package ministry.ui

import kotlinx.serialization.Serializable

/** The empty answer of a rota copy or import ({}); extra keys are ignored by the client's Json. */
@Serializable
class DepartmentReport
