/*
 * Shows and edits one user's hate list: the top-five fragment and a two-page pager of hates and
 * loves. The lists are kept in a shared HateTopicListHandler. TopicService callbacks store fetched
 * lists in the handler and then send a local broadcast that tells the matching list to redraw. A
 * tap opens the single answer screen, the options dialog or the replace screen, and their results
 * go back into the handler. The handler reports moves between lists through
 * onListBelongingChanged.
 */
package com.solderia.hater.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.solderia.hater.R;
import com.solderia.hater.binding.HomeBinding;
import com.solderia.hater.cards.HateTopicListHandler;
import com.solderia.hater.cards.ListBelongingListener;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.analytics.HaterModeAnalyticsEvents;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.TopicService;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.adapter.HateTopicListPager;
import com.solderia.hater.ui.fragments.HateTopicListFragment;
import com.solderia.hater.ui.fragments.TopHatesListFragment;
import com.solderia.hater.ui.interfaces.HaterListOptionsListener;
import com.solderia.hater.ui.interfaces.TopHaterListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's hate list: the top five above, hates and loves in two pages below. The app user's own
 * list can be edited (top hates set, removed and replaced, answers changed or removed); another
 * user's list is read-only, and tapping a topic answers it for the app user.
 */
public class TopHatesListActivity extends SessionActivity
        implements TopHaterListListener, HaterListOptionsListener, ListBelongingListener {

    AnalyticsTracker analyticsService;
    TopicService hateTopicService;

    private HomeBinding binding;
    private HateTopicListHandler handler;
    private int userId;
    private boolean readOnly;

    /**
     * The second flag is stored under the read_only extra and decides whether the list can be
     * edited.
     */
    public static Intent createIntent(Context context, int haterId, boolean definedDirectly) {
        Intent intent = new Intent(context, TopHatesListActivity.class);
        intent.putExtra("extras.user_id", haterId);
        intent.putExtra("extras.read_only", definedDirectly);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getIntExtra("extras.user_id", 0);
        readOnly = getIntent().getBooleanExtra("extras.read_only", false);
        // The handler is built from savedInstanceState, so after recreation it holds the lists
        // that onSaveInstanceState saved.
        handler = new HateTopicListHandler(readOnly, savedInstanceState);
        handler.addListener(this);

        binding = DataBindingUtil.setContentView(this, R.layout.home);
        binding.viewPager.setAdapter(new HateTopicListPager(this, getSupportFragmentManager()));
        binding.slidingTabLayout.setViewPager(binding.viewPager);
        // Only on first creation is the top-hates fragment added and are the three lists fetched;
        // after recreation the handler already holds the data, so the loading view is just hidden.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.topHatesListHolder, TopHatesListFragment.newInstance())
                    .commit();
            binding.loadingView.start();
            getAnswersForUser(AnswerValue.NONE);
            getAnswersForUser(AnswerValue.HATE);
            getAnswersForUser(AnswerValue.LOVE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        handler.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // Pending service calls are cancelled before the activity goes away; hater mode is stopped
        // only for the editable list.
        hateTopicService.cancel();
        if (!readOnly) {
            handler.stopHaterMode(this);
        }
        super.onDestroy();
    }

    @Override
    public void getAnswersForUser(AnswerValue answerValue) {
        ResultCallback<List<HateTopic>> callback = new ResultCallback<List<HateTopic>>() {
            @Override
            public void onSuccess(List<HateTopic> hateTopics) {
                // On success only the top-hates result ends the loading view, and the hate and
                // love pages never hide it; an error in any of the three requests hides it.
                if (answerValue == AnswerValue.NONE) {
                    binding.loadingView.stop();
                    binding.loadingView.setVisibility(View.GONE);
                }
                handler.updateAnswers(hateTopics, answerValue);
                notifyList(answerValue);
                if (answerValue == AnswerValue.NONE) {
                    // top hates leave the hate and love lists
                    notifyList(AnswerValue.HATE);
                    notifyList(AnswerValue.LOVE);
                }
            }

            @Override
            public void onError(Throwable t) {
                binding.loadingView.stop();
                binding.loadingView.setVisibility(View.GONE);
                notifyList(answerValue);
            }
        };
        // Top hates come in one call. Hates and loves are paged through the handler's filter and
        // fetched only while it reports more, so a call for an exhausted list does nothing and no
        // callback runs.
        if (answerValue == AnswerValue.NONE) {
            hateTopicService.fetchTopHatesForUser(userId, callback);
        } else if (handler.getFilter(answerValue).hasMore()) {
            hateTopicService.fetchAnswersForUser(userId, handler.getFilter(answerValue), callback);
        }
    }

    @Override
    public List<HateTopic> getListByAnswerValue(AnswerValue answerValue) {
        return handler.getList(answerValue);
    }

    @Override
    public void onItemClick(int id, HateTopic usersTopHate, AnswerValue addItemAnswerValue) {
        if (readOnly) {
            // In read-only mode the tap answers the topic for the app user; the checked top-hate
            // state is shown when the tap came from the top list, where the answer value is NONE.
            startActivityForResult(SingleHaterModeActivity.createIntent(this, usersTopHate,
                    addItemAnswerValue == AnswerValue.NONE), HaterRequestCode.SINGLE_HATE_MODE_REQUEST_CODE);
        } else {
            // On an editable list the options dialog is told whether the topic is already a top
            // hate.
            NavigationCoordinator.showHaterListOptionsDialog(getSupportFragmentManager(), usersTopHate,
                    handler.isTopHate(usersTopHate), true);
        }
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void onAnswerTopicClick(HateTopic item, boolean showCheckedTopHate) {
        startActivityForResult(SingleHaterModeActivity.createIntent(this, item, showCheckedTopHate),
                HaterRequestCode.SINGLE_HATE_MODE_REQUEST_CODE);
    }

    @Override
    public void onRemoveTopicClick(HateTopic item) {
        handler.toggleTopHate(this, item);
    }

    @Override
    public void onTopHateClick(HateTopic item, boolean showCheckbox) {
        // With a checkbox shown or a free top slot, the topic is added directly with null as the
        // hate it replaces; a full top five opens the replace screen with a copy of the current
        // top hates.
        if (showCheckbox || handler.hasTopRoom()) {
            handler.swapTopHate(this, null, item);
        } else {
            startActivityForResult(ReplaceTopHatesActivity.createIntent(this,
                    new ArrayList<>(handler.getTopHates()), item), HaterRequestCode.REPLACE_TOP_HATE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data leave the lists unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == HaterRequestCode.SINGLE_HATE_MODE_REQUEST_CODE) {
            HateTopic topic = data.getParcelableExtra("extras.hate_topic");
            AnswerValue answer = (AnswerValue) data.getSerializableExtra("extras.answer_type");
            // The topic and answer returned by the single answer screen are tracked first, then
            // the handler moves the topic between lists.
            analyticsService.track(HaterModeAnalyticsEvents.newHateTopicAnsweredEvent(answer, topic.getId()));
            handler.changeAnswer(this, topic, answer);
        } else if (requestCode == HaterRequestCode.REPLACE_TOP_HATE_REQUEST_CODE) {
            handler.swapTopHate(this, data.getParcelableExtra("extras.old_top_hate"),
                    data.getParcelableExtra("extras.top_hate"));
        }
    }

    @Override
    public void onListBelongingChanged(AnswerValue from, AnswerValue to, HateTopic hateTopic) {
        // Both the list the topic left and the one it joined are redrawn.
        notifyList(from);
        notifyList(to);
        // Only moves into or out of the top hates change the top list, so only then are the
        // current top-hate ids queued for sending in the background.
        if (from == AnswerValue.NONE || to == AnswerValue.NONE) {
            BackgroundRequestService.enqueueTopHates(this, new ArrayList<>(handler.getTopHateIds()));
        }
    }

    /** Tells the list showing the given answer value to redraw. */
    void notifyList(AnswerValue answerValue) {
        String action;
        switch (answerValue) {
            case NONE: action = TopHatesListFragment.INTENT_FILTER_UPDATE_TOP; break;
            case HATE: action = HateTopicListFragment.INTENT_FILTER_UPDATE_HATE; break;
            case LOVE: action = HateTopicListFragment.INTENT_FILTER_UPDATE_LOVE; break;
            // Other answer values have no list, so no broadcast is sent.
            default: return;
        }
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(action).putExtra("extras.answer_type", answerValue));
    }
}
