/*
 * Holds list items grouped by page number, with one slot per page from 1 to the total, and
 * flattens them in slot order. setPaginationInfo moves currentPage and resizes the slots, and
 * addData fills or replaces one slot. hasMore reports whether a slot exists after currentPage.
 */
package org.android.mateapp.utils

import org.android.mateapp.data.models.PaginationInfo

class PaginatedDataHelper<T> private constructor() {
    companion object {
        fun <T> newInstance(): PaginatedDataHelper<T> {
            return PaginatedDataHelper()
        }
    }

    var currentPage = 1

    /**
     * LinkedHashMap keeps insertion order, so allData follows the order slots were first created,
     * not their page numbers.
     */
    private val mPaginatedData = LinkedHashMap<Int, ArrayList<T>>()
    var totalPages: Int
        get() = mPaginatedData.keys.size
        @JvmName("assignTotalPages") set(value) = setTotalPages(value)
    val allData: List<T>
        get() {
            return mPaginatedData.values.flatten()
        }

    fun setTotalPages(totalPages: Int) {
        // E.g. with slots 1..5 and totalPages 3, slots 4 and 5 are dropped, and 1..3 keep their
        // data; raising it to 6 then adds empty slots 4..6.
        mPaginatedData.keys.removeAll { k -> k > totalPages }

        for (i in 1..totalPages) {
            if (!mPaginatedData.containsKey(i))
                mPaginatedData[i] = arrayListOf()
        }
    }

    fun hasMore(): Boolean {
        return mPaginatedData.containsKey(currentPage + 1)
    }

    fun addData(page: Int, data: List<T>) {
        mPaginatedData[page] = arrayListOf<T>().apply { addAll(data) }
    }

    fun getData(page: Int): List<T> {
        return mPaginatedData[page] ?: arrayListOf()
    }

    fun copy(): PaginatedDataHelper<T> = PaginatedDataHelper<T>().also { copy ->
        copy.currentPage = currentPage
        // addData copies each list, so the copy shares no lists with this helper; paginationInfo
        // is not carried over.
        mPaginatedData.forEach { (page, data) -> copy.addData(page, data) }
    }

    fun clear() {
        mPaginatedData.keys.forEach { key ->
            mPaginatedData[key]?.clear()
        }

        mPaginatedData.clear()
    }

    var paginationInfo: PaginationInfo? = null
        @JvmName("assignPaginationInfo") set(value) {
            field = value
            setPaginationInfo(value)
        }

    fun setPaginationInfo(paginationInfo: PaginationInfo?) {
        if (paginationInfo != null) {
            currentPage = paginationInfo.currentPage
            setTotalPages(paginationInfo.pages)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only page contents are compared, so helpers on different current pages can be equal.
        return other != null && other is PaginatedDataHelper<*> && other.mPaginatedData == this.mPaginatedData
    }
}
