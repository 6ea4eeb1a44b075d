/*
 * Bundles nodes by id, child lists by nullable parent id, and an open callback.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.FinanceDepartmentNode

class DepartmentTreeState(
    val nodesById: Map<String, FinanceDepartmentNode>?,
    val childrenById: Map<String?, List<FinanceDepartmentNode>>?,
    val open: () -> Unit,
)
