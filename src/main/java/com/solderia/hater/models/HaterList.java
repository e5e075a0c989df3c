package com.solderia.hater.models;

import com.solderia.hater.models.enums.AnswerValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * This list has a marker to current index
 * Items that were observed and older than SWIPED_TOPICS_TO_HOLD items before will be removed
 * from the list.
 */
public class HaterList<T extends Identifiable> {

    /**
     * Max number of elements before the current position that should be hold in memory.
     * Older elements will be removed once elements in the list exceeds that number.
     */
    private static final int SWIPED_TOPICS_TO_HOLD = 20;
    /**
     * Most items kept from currIndex onward when removeEntriesExceedingMaxRemainingCount runs.
     */
    private static final int REMAINING_TOPICS_TO_HOLD = 40;

    private final List<T> internalList;
    private int currIndex = 0;
    /**
     * Date of last time (timestamp) the list was updated with new elements.
     */
    private Date timestampLastUpdate = new Date();

    public HaterList() {
        this.internalList = new ArrayList<>();
    }

    public HaterList(Collection<T> items) {
        this.internalList = new ArrayList<>(items);
    }

    public boolean hasPrevious() {
        return currIndex > 0;
    }

    public boolean hasCurrent() {
        // False once currIndex equals size, meaning every item has been passed.
        return currIndex < internalList.size();
    }

    public boolean hasNext() {
        return (currIndex + 1) < internalList.size();
    }

    public T getPrevious() {
        return hasPrevious() ? internalList.get(currIndex - 1) : null;
    }

    public T getCurrent() {
        return hasCurrent() ? internalList.get(currIndex) : null;
    }

    public T getNext() {
        return hasNext() ? internalList.get(currIndex + 1) : null;
    }

    public int getIndex() {
        return currIndex;
    }

    public T previous() {
        T previous = getPrevious();
        if (previous != null) currIndex--;
        return previous;
    }

    /**
     * Be aware. Answer parameter IS NOT USED yet.
     *
     * @param answer Answer which should be set to current/proceed item.
     * @return Next item from list or null.
     */
    public T next(AnswerValue answer) {
        // Advances only while a current item exists, so currIndex never goes past size. The trim
        // afterwards keeps at most SWIPED_TOPICS_TO_HOLD items before it.
        if (getCurrent() != null) {
            currIndex++;
            removeEntriesExceedingMaxPreviousCount();
        }
        return getCurrent();
    }

    public boolean addAll(Collection<T> items) {
        this.timestampLastUpdate = new Date();
        boolean result;
        // Drops items already in the list, judged by equals, and repeats within the input. The
        // HashSet does not keep the input order.
        final Collection<T> newItems = removeDuplicates(items);
        result = internalList.addAll(newItems);
        removeEntriesExceedingMaxPreviousCount();
        return result;
    }

    /**
     * Appends as given, with no de-duplication, no trimming and no timestamp update.
     */
    public boolean addAllForced(Collection<T> items) {
        return internalList.addAll(items);
    }

    /**
     * Add items to the {@link HaterList} spread out with given interval
     * e.g. interval = 3, each element will be added as every 3rd element.
     *
     * @param items        items to add
     * @param interval     interval between placed elements
     */
    public boolean addHighPriorityItems(Collection<T> items, int interval) {
        if (items.isEmpty()) return false;

        // An empty list takes the items unchanged, without de-duplication.
        if (internalList.isEmpty()) {
            this.timestampLastUpdate = new Date();
            return internalList.addAll(items);
        }

        final Collection<T> newItems = removeDuplicates(items);

        removeEntriesExceedingMaxPreviousCount();

        // Offsets count from currIndex and grow by interval after each insert. Example: 10 items,
        // currIndex 0, interval 3, five new items are inserted at 3, 6, 9 and 12, and the fifth is
        // appended at 14.
        int offset = currIndex;
        for (T topic : newItems) {
            offset += interval;
            if (offset >= internalList.size()) offset = internalList.size();
            internalList.add(offset, topic);
        }
        this.timestampLastUpdate = new Date();
        return true;
    }

    public boolean removeRemaining() {

        try {
            // Removes every item from currIndex on. currIndex then equals size, so hasCurrent
            // returns false.
            ListIterator<T> iterator = internalList.listIterator(currIndex);
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }

        } catch (IndexOutOfBoundsException | NoSuchElementException | UnsupportedOperationException | IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        this.timestampLastUpdate = new Date();
        return true;
    }

    public boolean removeEntriesExceedingMaxRemainingCount() {
        // Example: 55 remaining gives 15 over, so everything from currIndex + 40 on is removed and
        // 40 remain.
        final int exceedsCount = remainingSize() - REMAINING_TOPICS_TO_HOLD;
        if (exceedsCount <= 0) return false;

        try {
            ListIterator<T> iterator = internalList.listIterator(currIndex + REMAINING_TOPICS_TO_HOLD);
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        } catch (IndexOutOfBoundsException | NoSuchElementException | UnsupportedOperationException | IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        this.timestampLastUpdate = new Date();
        return true;
    }

    public Date getTimestampLastUpdate() {
        return timestampLastUpdate;
    }

    public int remainingSize() {
        return internalList.size() - currIndex;
    }

    public int size() {
        return internalList.size();
    }

    //region: private methods

    private Collection<T> removeDuplicates(Collection<T> elements) {
        Set<T> uniqueSet = new HashSet<>(elements);
        uniqueSet.removeAll(internalList);
        return uniqueSet;
    }

    private void removeEntriesExceedingMaxPreviousCount() {
        // Example: currIndex 23 removes the first 3 items and leaves currIndex at 20, still on the
        // same element.
        while (currIndex > SWIPED_TOPICS_TO_HOLD) {
            internalList.remove(0);
            currIndex--;
        }
    }

    //endregion
}
