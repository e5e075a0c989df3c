/*
 * Tracks paging through results for a filter of any type, keeping the page index, a fixed page
 * size and whether more pages remain. After each page is loaded, updatePageFilter either advances
 * the index or marks the end.
 */
package com.solderia.hater.models;

public class PageFilter<T> {

    private final T filter;
    private int pageIndex;
    private final int pageSize;
    private boolean hasMore;

    public PageFilter(T filter, int pageIndex, int pageSize, boolean hasMore) {
        this.filter = filter;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.hasMore = hasMore;
    }

    public T getFilter() {
        return filter;
    }

    public int getPageIndex() {
        return pageIndex;
    }


    public int getPageSize() {
        return pageSize;
    }

    public boolean hasMore() {
        return hasMore;
    }


    /**
     * With pageSize 20, a count of 20 sets hasMore and moves the index from 0 to 1, while a count
     * of 7 clears hasMore and leaves the index unchanged. A full last page still reports more, so
     * the following fetch returns 0 and ends the paging.
     */
    public void updatePageFilter(int count) {
        if (count < pageSize) {
            // no more
            hasMore = false;
        } else {
            // has more
            hasMore = true;
            pageIndex++;
        }
    }

    @Override
    public String toString() {
        return "PageFilter{" +
                "filter=" + filter +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", hasMore=" + hasMore +
                '}';
    }
}
