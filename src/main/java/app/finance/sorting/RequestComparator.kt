package app.finance.sorting

import com.melvaza.churchos.finance.model.PettyCashRequestRow

/** Orders petty cash requests newest first (by when they were filed); [kind] names the list it sorts. */
class RequestComparator(private val kind: Int) : Comparator<PettyCashRequestRow> {
    override fun compare(a: PettyCashRequestRow, b: PettyCashRequestRow): Int = b.createdAt.compareTo(a.createdAt)
}
