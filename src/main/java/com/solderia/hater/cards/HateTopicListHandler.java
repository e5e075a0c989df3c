/*
 * Sorts topics into a top list capped at five, a hate list, a love list and a neutral list, each
 * picked by AnswerValue and paired with its own PageFilter. Batches loaded elsewhere go in through
 * updateAnswers, which places them while keeping the lists disjoint and then updates that list's
 * filter. Single-topic actions (swapTopHate, toggleTopHate, changeAnswer) move a topic between
 * lists, enqueue a local answer save through HaterModeService and report the move to each
 * registered ListBelongingListener. The top, hate and love lists survive configuration changes
 * through saveState and the Bundle constructor, while the neutral list starts empty every time. In
 * read-only mode the top-list actions throw, changeAnswer only saves the answer, and listeners are
 * not notified.
 */
package com.solderia.hater.cards;

import android.content.Context;
import android.os.Bundle;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.PageFilter;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.services.services.HaterModeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class HateTopicListHandler {
    /**
     * Kept in registration order; addListener never lets the same listener appear twice.
     */
    private final List<ListBelongingListener> listeners;
    private PageFilter<AnswerValue> topFilter;
    private PageFilter<AnswerValue> hateFilter;
    private PageFilter<AnswerValue> loveFilter;
    private PageFilter<AnswerValue> neutralFilter;

    /**
     * Fixed at construction; it blocks list edits and notifications but not answer saves.
     */
    private final boolean readOnly;

    // NOTE: Lists are disjoint. No topic can be in more than one list at any time!
    private List<HateTopic> topHates;
    private List<HateTopic> hates;
    private List<HateTopic> loves;
    /**
     * Never written by saveState, so it is rebuilt empty on every construction.
     */
    private List<HateTopic> neutrals;

    public HateTopicListHandler(boolean readOnly, Bundle savedInstanceState) {
        // The top page size of 5 matches the hard limit in addToTop and hasTopRoom.
        this.topFilter = new PageFilter<>(AnswerValue.NONE, 0, 5, true);
        this.hateFilter = new PageFilter<>(AnswerValue.HATE, 0, 50, true);
        this.loveFilter = new PageFilter<>(AnswerValue.LOVE, 0, 50, true);
        this.neutralFilter = new PageFilter<AnswerValue>(AnswerValue.NEUTRAL, 0, 0, false);
        if(savedInstanceState != null) {
            topHates = savedInstanceState.getParcelableArrayList("extras.hate_topic_handler_top");
            hates = savedInstanceState.getParcelableArrayList("extras.hate_topic_handler_hate");
            loves = savedInstanceState.getParcelableArrayList("extras.hate_topic_handler_love");

            // A Bundle that did not come from saveState fails here, instead of leaving a null list
            // that getList callers would hit later.
            if (topHates == null || hates == null || loves == null) {
                throw new IllegalArgumentException("savedInstanceState invalid. " +
                        "Activity/Fragment should call HateTopicListHandler.toInstanceState() from onSaveInstanceState() " +
                        "method to persist HateTopicListHandler between configuration changes.");
            }
        } else {
            // Here the filters' page sizes serve only as initial capacities.
            topHates = new ArrayList<>(topFilter.getPageSize());
            hates = new ArrayList<>(hateFilter.getPageSize());
            loves = new ArrayList<>(loveFilter.getPageSize());
        }
        neutrals = new ArrayList<>(neutralFilter.getPageSize());
        listeners = new ArrayList<>(2);

        this.readOnly = readOnly;
    }

    /**
     * use this for adding HateTopics to the list of the given answer value.
     */
    public void updateAnswers(List<HateTopic> hateTopics, AnswerValue answerValue) {
        // An empty batch returns before the filter is touched.
        if(hateTopics.isEmpty()) {
            return;
        }

        // assignToLists rebinds only its own parameter, so the filter is given the size of the
        // batch as passed, duplicates included: a HATE batch [A, A, B] adds at most two topics but
        // reports 3.
        assignToLists(hateTopics, answerValue);

        updateFilter(hateTopics, answerValue);
    }

    public void saveState(Bundle outState) {
        // These casts hold because both constructor paths create the lists as ArrayLists.
        outState.putParcelableArrayList("extras.hate_topic_handler_top", (ArrayList<HateTopic>) topHates);
        outState.putParcelableArrayList("extras.hate_topic_handler_hate", (ArrayList<HateTopic>) hates);
        outState.putParcelableArrayList("extras.hate_topic_handler_love", (ArrayList<HateTopic>) loves);
    }

    /**
     * ensures the disjoint-ness of our lists,
     */
    private void assignToLists(List<HateTopic> hateTopics, AnswerValue answerValue) {
        // add all, but stay disjoint
        hateTopics = copyWithoutDuplicates(hateTopics);
        // A NONE batch replaces the whole top list and removes those topics from hates and loves,
        // which keeps the lists disjoint; neutrals are not checked.
        if(answerValue == AnswerValue.NONE) {
            topHates.clear();
            topHates.addAll(hateTopics);
            hates.removeAll(hateTopics);
            loves.removeAll(hateTopics);
        } else {
            // Any other answer value appends only new topics. Example: top [A], hates [B], HATE
            // batch [A, B, C, C] becomes [A, B, C] after de-duplication, loses A (already top) and
            // B (already present), and hates ends as [B, C].
            Iterator<HateTopic> iterator = hateTopics.iterator();
            while(iterator.hasNext()) {
                HateTopic hateTopic = iterator.next();
                if(topHates.contains(hateTopic)) {
                    iterator.remove();
                }
            }
            hateTopics.removeAll(getList(answerValue));
            getList(answerValue).addAll(hateTopics);
        }
    }

    private void updateFilter(List<HateTopic> hateTopics, AnswerValue answerValue) {
        getFilter(answerValue).updatePageFilter(hateTopics.size());
    }

    public PageFilter<AnswerValue> getFilter(AnswerValue answerValue) {
        // A null answerValue makes the enum switch throw NullPointerException before any case is
        // reached.
        switch (answerValue) {
            case NONE: return topFilter;
            case HATE: return hateFilter;
            case LOVE: return loveFilter;
            case NEUTRAL: return neutralFilter;
            default: throw new IllegalArgumentException("Unknown answerValue:" + answerValue);
        }
    }

    public List<HateTopic> getList(AnswerValue answerValue) {
        switch (answerValue) {
            case NONE: return topHates;
            case HATE: return hates;
            case LOVE: return loves;
            case NEUTRAL: return neutrals;
            default: throw new IllegalArgumentException("Unknown answerValue:" + answerValue);
        }
    }

    /**
     * With an orphan, the orphan is handled first so that a full top list has room before addToTop
     * checks its limit. A top orphan goes back to its answer list; a non-top orphan loses its
     * answer and becomes NEUTRAL. Without an orphan, a topic already in the top list only moves to
     * the front; any other topic is added and throws if five are already there.
     */
    public void swapTopHate(Context context, HateTopic orphan, HateTopic replacement) {
        if(readOnly) {
            throw new UnsupportedOperationException("Not allowed in readOnly mode.");
        }
        // with an orphan given, make a swap
        if (orphan != null) {
            toggleTopHate(context, orphan);

            //adding new topHate
            addToTop(replacement);
            notifyListeners(replacement.getAnswer(), AnswerValue.NONE, replacement);
        } else {
            if (isTopHate(replacement)) {
                promoteToTop(replacement);
                // NONE to NONE tells listeners that the top list was only reordered.
                notifyListeners(AnswerValue.NONE, AnswerValue.NONE, replacement);
                return;
            }
            addToTop(replacement);
            notifyListeners(replacement.getAnswer(), AnswerValue.NONE, replacement);
        }
    }

    private void promoteToTop(HateTopic hateTopic) {
        topHates.remove(hateTopic);
        topHates.add(0, hateTopic);
    }

    private void addToTop(HateTopic hateTopic) {
        if(topHates.size() >= 5) {
            throw new IllegalArgumentException("Only max. 5 TopHates allowed!");
        }
        // The topic leaves its answer list before it enters the top list, so the two stay
        // disjoint.
        getList(hateTopic.getAnswer()).remove(hateTopic);
        topHates.add(0, hateTopic);
    }

    public void changeAnswer(Context context, HateTopic hateTopic, AnswerValue answerValue) {
        // An unchanged answer is skipped, except in read-only mode, where the save is always
        // enqueued.
        if(readOnly || hateTopic.getAnswer() != answerValue) {
            applyAnswer(context, hateTopic, answerValue);
            if(readOnly) {
                return;
            }
            // A top topic keeps its top slot, so listeners are told it ends in NONE rather than in
            // the list of the new answer.
            if(isTopHate(hateTopic)) {
                notifyListeners(hateTopic.getAnswer(), AnswerValue.NONE, hateTopic);
            } else {
                notifyListeners(hateTopic.getAnswer(), answerValue, hateTopic);
            }
        }
    }

    private void applyAnswer(Context context, HateTopic hateTopic, AnswerValue answerValue) {
        // The replacement copy carries the new answer. A top entry is swapped in place and keeps
        // its position; any other topic leaves its old answer list and goes to the front of the
        // new one.
        HateTopic newHateTopic = new HateTopic(hateTopic, answerValue);
        if(!readOnly) {
            int topIndex = topHates.indexOf(hateTopic);
            if(topIndex >= 0) {
                topHates.set(topIndex, newHateTopic);
            } else {
                getList(hateTopic.getAnswer()).remove(hateTopic);
                getList(answerValue).add(0, newHateTopic); //adding better to the top of the list
            }
        }
        // Runs in read-only mode too, where no list is changed.
        HaterModeService.enqueueLocalAnswerSave(context, new Answer(newHateTopic.getId(), answerValue), true);
    }

    public void toggleTopHate(Context context, HateTopic hateTopic) {
        if(readOnly) {
            throw new UnsupportedOperationException("Not allowed in readOnly mode.");
        }
        // A top topic drops back to its answer list. Any other topic is removed from its answer
        // list and saved as NEUTRAL, but it is not added to the neutrals list.
        if(isTopHate(hateTopic)) {
            removeTopHate(context, hateTopic);
            notifyListeners(AnswerValue.NONE, hateTopic.getAnswer(), hateTopic);
        } else {
            clearAnswer(context, hateTopic);
            notifyListeners(hateTopic.getAnswer(), AnswerValue.NEUTRAL, hateTopic);
        }
    }

    private void removeTopHate(Context context, HateTopic hateTopic) {
        // move to hates or loves
        topHates.remove(hateTopic);
        // Re-inserted at the front, so the demoted topic is the first entry of its answer list.
        getList(hateTopic.getAnswer()).add(0, hateTopic);

        // Enqueues a save of the topic's current answer, unchanged.
        HaterModeService.enqueueLocalAnswerSave(context, new Answer(hateTopic.getId(), hateTopic.getAnswer()), true);
    }

    private void clearAnswer(Context context, HateTopic hateTopic) {
        // remove from hates or loves
        getList(hateTopic.getAnswer()).remove(hateTopic);

        HaterModeService.enqueueLocalAnswerSave(context, new Answer(hateTopic.getId(), AnswerValue.NEUTRAL), true);
    }

    public boolean isTopHate(HateTopic hateTopic) {
        return topHates.contains(hateTopic);
    }

    public boolean hasTopRoom() {
        // Uses the same bound of five that addToTop enforces.
        return topHates.size() < 5;
    }

    public List<Integer> getTopHateIds() {
        List<HateTopic> topHates = getTopHates();
        // Builds a snapshot of the ids; later changes to the top list do not show up in it.
        List<Integer> ret = new ArrayList<>(topHates.size());
        for(HateTopic topHate : topHates) {
            ret.add(topHate.getId());
        }
        return Collections.unmodifiableList(ret);
    }

    public void stopHaterMode(Context context) {
        HaterModeService.enqueueSaveAnswers(context, false);
    }

    public HateTopic getFirstTopHate() {
        // Returns null rather than throwing when the top list is empty.
        return topHates.isEmpty() ? null : topHates.get(0);
    }

    public List<HateTopic> getTopHates() {
        // A read-only view: callers see later changes but cannot edit the list.
        return Collections.unmodifiableList(topHates);
    }

    public void addListener(ListBelongingListener listener) {
        // Removing first means re-adding a listener moves it to the end instead of registering it
        // twice.
        listeners.remove(listener);
        listeners.add(listener);
    }

    private void notifyListeners(AnswerValue from, AnswerValue to, HateTopic hateTopic) {
        if(readOnly) {
            return;
        }
        // Listeners are called synchronously, in registration order.
        for(ListBelongingListener listener : listeners) {
            listener.onListBelongingChanged(from, to, hateTopic);
        }
    }

    private List<HateTopic> copyWithoutDuplicates(List<HateTopic> ids) {
        // The LinkedHashSet keeps only the first occurrence of each topic, in its original order,
        // and relies on HateTopic equality: [A, B, A] gives [A, B].
        return new ArrayList<>(new LinkedHashSet<>(ids));
    }

    @Override
    public String toString() {
        // Neutrals are not included in this summary.
        return "HateTopicListHandler{" +
                "\ntopHatesList=" + topHates.size() +
                "\n, topHatesFilter=" + topFilter +
                "\n, hatesList=" + hates.size() +
                "\n, hateFilter=" + hateFilter +
                "\n, lovesList=" + loves.size() +
                "\n, loveFilter=" + loveFilter +
                '}';
    }
}
