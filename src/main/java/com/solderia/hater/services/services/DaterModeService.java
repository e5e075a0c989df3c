/*
 * Handles recommendation answers and matches in the background, under job id 1006. It edits local
 * storage through StoreProvider, sends stored answers to the server and announces matches through
 * local broadcasts. The enqueue methods pack an action and extras, and onHandleWork dispatches on
 * the action. LOVE answers are sent one by one. Each answer the server acknowledges is removed,
 * any matches found are stored, and the full stored match list is broadcast. HATE answers go in
 * one batched call. When no answers of the requested value are stored and fetchNew is set, a
 * fetch_new_recommendations broadcast asks for more.
 */
package com.solderia.hater.services.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FixedJobIntentService;
import android.support.v4.content.LocalBroadcastManager;

import com.solderia.hater.models.Answer;
import com.solderia.hater.models.Match;
import com.solderia.hater.models.enums.AnswerValue;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.responses.MatchResponse;
import com.solderia.hater.services.ReactionsService;
import com.solderia.hater.services.auth.Cancelable;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.RecommendationService;
import com.solderia.hater.storage.StoreProvider;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DaterModeService extends FixedJobIntentService {

    /**
     * Bound to the looper of the thread that constructs the service. Error-log enqueues are posted
     * here from the work thread.
     */
    private final Handler handler = new Handler();

    private static final String TAG = DaterModeService.class.getSimpleName();
    private static final Logger logger = new com.solderia.hater.services.Logger(TAG);

    /**
     * The members injector sets this in onCreate, before any work is handled.
     */
    IHaterAPI haterApi;

    /**
     * The service object most recently used for a network call, kept so onStopCurrentWork can
     * cancel it.
     */
    private Cancelable currentCall;

    /**
     * shouldAppend is passed unchanged to the answers store's saveItem, and that store decides
     * what it means.
     */
    public static void enqueueLocalAnswerSave(Context context, Answer answer, boolean shouldAppend) {
        Intent intent = new Intent("save_local_answer");
        intent.putExtra("extras.answer", answer);
        intent.putExtra("extras.append", shouldAppend);
        enqueueWork(context.getApplicationContext(), DaterModeService.class, 1006, intent);
    }

    public static void enqueueLocalAnswerRemoval(Context context, Answer answer) {
        Intent intent = new Intent("remove_local_answer");
        intent.putExtra("extras.answer", answer);
        enqueueWork(context.getApplicationContext(), DaterModeService.class, 1006, intent);
    }

    public static void enqueueDeleteAnswersContainer(Context context) {
        Intent intent = new Intent("delete_answers_container");
        enqueueWork(context.getApplicationContext(), DaterModeService.class, 1006, intent);
    }

    /**
     * An enum is Serializable, so onHandleWork reads this extra back with getSerializableExtra and
     * a cast.
     */
    public static void enqueueSaveAnswers(Context context, AnswerValue answerValue, boolean fetchNew) {
        Intent intent = new Intent("save_answers");
        intent.putExtra("extras.answer_type", answerValue);
        intent.putExtra("extras.fetch_new", fetchNew);
        enqueueWork(context.getApplicationContext(), DaterModeService.class, 1006, intent);
    }

    /**
     * Only reads matches already in local storage. No network call is made.
     */
    public static void enqueueLoadMatches(Context context) {
        Intent intent = new Intent("load_matches");
        enqueueWork(context.getApplicationContext(), DaterModeService.class, 1006, intent);
    }

    public static void enqueueMatchRemoval(Context context, Match match) {
        Intent intent = new Intent("remove_local_match");
        intent.putExtra("extras.match", match);
        enqueueWork(context.getApplicationContext(), DaterModeService.class, 1006, intent);
    }

    public static void enqueueDeleteMatchesContainer(Context context) {
        Intent intent = new Intent("delete_matches_container");
        enqueueWork(context.getApplicationContext(), DaterModeService.class, 1006, intent);
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public boolean onStopCurrentWork() {
        if (currentCall != null) {
            currentCall.cancel();
        }
        return super.onStopCurrentWork();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent == null || intent.getAction() == null)
            return;

        switch (intent.getAction()) {
            case "save_local_answer":
                Answer answer = intent.getParcelableExtra("extras.answer");
                boolean shouldAppend = intent.getBooleanExtra("extras.append", false);
                // See saveLocalAnswer: a LOVE answer also starts an immediate send.
                saveLocalAnswer(answer, shouldAppend);
                break;
            case "remove_local_answer":
                Answer answerToRemove = intent.getParcelableExtra("extras.answer");
                // How the store matches the answer to remove is up to the store.
                StoreProvider.getRecommendationAnswers().removeItem(this, answerToRemove);
                break;
            case "delete_answers_container":
                StoreProvider.getRecommendationAnswers().clearAll(this);
                break;
            case "save_answers":
                AnswerValue answerValue = (AnswerValue) intent.getSerializableExtra("extras.answer_type");
                boolean fetchNew = intent.getBooleanExtra("extras.fetch_new", false);
                saveAnswers(answerValue, fetchNew);
                break;
            case "load_matches":
                List<Match> matches = StoreProvider.getMatches().loadAll(this);
                // Nothing is broadcast if storage holds no matches.
                notifyMatchesUpdated(matches);
                break;
            case "remove_local_match":
                StoreProvider.getMatches().removeItem(this, (Match) intent.getParcelableExtra("extras.match"));
                break;
            case "delete_matches_container":
                StoreProvider.getMatches().clearAll(this);
                break;
            default:
                throw new UnsupportedOperationException(intent.getAction() + " is not supported.");
        }
    }

    /**
     * Stores the answer. For a LOVE answer it then sends every stored LOVE answer, this one
     * included, with fetchNew set to false, so this path never asks for new recommendations. Other
     * answers stay stored until a save_answers job runs.
     */
    protected void saveLocalAnswer(Answer answer, boolean shouldAppend) {
        StoreProvider.getRecommendationAnswers().saveItem(this, answer, shouldAppend);
        if (answer.getAnswerValue() == AnswerValue.LOVE) {
            saveAnswers(AnswerValue.LOVE, false);
        }
    }

    private void saveAnswers(AnswerValue answerValue, boolean fetchNew) {
        // Loads only answers whose value equals answerValue. For example, with two LOVE and three
        // HATE answers stored, a LOVE call works on the two.
        List<Answer> answers = StoreProvider.getRecommendationAnswers().loadFiltered(this, answerValue);
        // With nothing to send, the only possible effect is the fetch request.
        if (answers.isEmpty()) {
            if (fetchNew) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("fetch_new_recommendations"));
            }
            return;
        }

        // For a value other than LOVE or HATE, answers are loaded but nothing is sent or removed.
        if (answerValue == AnswerValue.LOVE) {
            saveLoveReactions(answers);
        } else if (answerValue == AnswerValue.HATE) {
            saveHateReactions(answers, fetchNew);
        }

    }

    /**
     * Each answer gets its own request inside the loop, so an IOException on one is logged and the
     * loop moves on to the next.
     */
    private void saveLoveReactions(List<Answer> answers) {
        RecommendationService reactionsService = new ReactionsService(haterApi);
        currentCall = reactionsService;
        Response<MatchResponse> saveResponse;
        List<Match> foundMatches = new ArrayList<>();
        for (Answer answer : answers) {
            try {
                saveResponse = reactionsService.saveSingleReaction(answer);
                MatchResponse response = saveResponse.body();
                // With no body, the answer is not removed. It stays stored and is sent again the
                // next time LOVE answers are saved.
                if (response == null)
                    continue;
                logger.debug("saveLoveReaction isMatchFound: " + response.isMatchFound());
                // An answer is removed only after the server returns a body for it.
                StoreProvider.getRecommendationAnswers().removeItem(this, answer);
                if (response.isMatchFound()) {
                    foundMatches.add(response.getMatch());
                }
            } catch (IOException e) {
                logger.logError("saveLoveReaction: " + e.getMessage(), e);
                handler.post(() -> LogEntriesService.enqueueError(DaterModeService.this, TAG, "saveLoveReaction: " + e.getMessage()));
            }
        }

        // This runs even when no matches were found in this pass, with an empty list. The store
        // decides what the third argument means.
        StoreProvider.getMatches().saveAll(this, foundMatches, true);

        // Reloads every stored match, so receivers get the whole list and not only the matches
        // found just now.
        List<Match> matches = StoreProvider.getMatches().loadAll(this);
        notifyMatchesUpdated(matches);

    }

    /**
     * Sends all the answers in one request and then clears them all from storage.
     */
    private void saveHateReactions(List<Answer> answers, boolean fetchNew) {
        RecommendationService reactionsService = new ReactionsService(haterApi);
        currentCall = reactionsService;
        Response<MatchResponse> saveResponse;
        try {
            saveResponse = reactionsService.saveReactions(answers);
            MatchResponse response = saveResponse.body();
            // A null body returns before any answer is removed and before any fetch broadcast.
            if (response == null)
                return;
            logger.debug("saveHateReaction isMatchFound: " + response.isMatchFound());
        } catch (IOException e) {
            logger.logError("saveHateReaction: " + e.getMessage(), e);
            handler.post(() -> LogEntriesService.enqueueError(DaterModeService.this, TAG, "saveHateReaction: " + e.getMessage()));
        }
        // Reached after a non-null body, or after an IOException has been logged.
        StoreProvider.getRecommendationAnswers().removeAll(this, answers);
        if (fetchNew) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("fetch_new_recommendations"));
        }
    }

    /**
     * Broadcasts nothing for a null or empty list.
     */
    private void notifyMatchesUpdated(List<Match> matches) {
        if (matches == null || matches.isEmpty())
            return;
        Intent intent = new Intent("matches_updated");
        // The cast requires the list to be an ArrayList at runtime, whatever the store's loadAll
        // returns.
        intent.putParcelableArrayListExtra("extras.data", (ArrayList<? extends Parcelable>) matches);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
