/*
 * Lets the user write a short topic, optionally attach a GIF, and pass a Topic to a
 * CreateTopicListener. Along the way it tracks start, finish and cancel analytics events tagged
 * with the Source given to newInstance. onAttach injects analyticsService and sessionService and
 * finds the listener; onCreate reads the source and either restores the picture URL or records the
 * start event. The textWatcher keeps cardText and the counter current, the GIF path runs through
 * onGifClick, onActivityResult, onGifSelected and showPicture, and onSendClick builds the Topic.
 * The topic field, set only on a successful send, lets onDestroy tell a finished flow from a
 * cancelled one.
 */
package com.solderia.hater.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.autofit.et.lib.AutoFitEditTextUtil;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.CreateCardFragmentBinding;
import com.solderia.hater.models.Creator;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.Topic;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.ui.activities.ChooseGifActivity;
import com.solderia.hater.ui.interfaces.CreateCardHandler;
import com.solderia.hater.ui.interfaces.CreateTopicListener;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;

import dagger.android.support.AndroidSupportInjection;

public class CreateTopicFragment extends Fragment implements CreateCardHandler {

  /**
   * remaining is 80 minus the raw length, so 30 characters show 50.
   */
  private static final int MAX_CHARACTER_LENGTH = 80;

  /**
   * Package-private for the members injector; used in onCreate, onSendClick and onDestroy.
   */
  AnalyticsTracker analyticsService;
  SessionManager sessionService;
  CreateCardFragmentBinding binding;
  String cardText;
  /**
   * Holds only the URL of the chosen GIF, not the whole MediaMetadata; null means no picture.
   */
  private String picture;
  /**
   * Tag attached to each of the three analytics events.
   */
  private Source analyticsSource;

  /**
   * Non-null only after onSendClick has passed validation.
   */
  private Topic topic;
  private CreateTopicListener listener;
  private HaterRequestBuilder<Bitmap> imageRequest;
  private HaterRequestBuilder<GifDrawable> gifRequest;

  /**
   * The source is stored as a Serializable in the arguments, so it survives recreation and
   * onCreate can read it back.
   */
  public static CreateTopicFragment newInstance(Source analyticsSource) {
    Bundle extras = new Bundle();
    extras.putSerializable("extras.analytics_source", analyticsSource);

    CreateTopicFragment fragment = new CreateTopicFragment();
    fragment.setArguments(extras);

    return fragment;
  }

  /**
   * Injection before super.onAttach means analyticsService is ready for the start event in
   * onCreate. A parent fragment is preferred over the host; if the parent does not implement
   * CreateTopicListener the cast fails even when the activity does.
   */
  @Override public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);

    try {
      if (getParentFragment() != null) {
        listener = (CreateTopicListener) getParentFragment();
      } else {
        listener = (CreateTopicListener) context;
      }
    } catch (ClassCastException e) {
      throw new ClassCastException("Parent must implement CreateTopicListener");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Assumes creation through newInstance.
    analyticsSource = (Source) getArguments().getSerializable("extras.analytics_source");
    if (savedInstanceState != null) {
      picture = savedInstanceState.getString("extras.picture");
    } else {
      // Tracked only on first creation, not when saved state is restored.
      analyticsService.track(GeneralAnalyticsEvents.newCreateTopicStartedEvent(analyticsSource));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = CreateCardFragmentBinding.inflate(inflater, container, false);
    binding.setHandler(this);
    Point screenSize = DisplayUtils.getScreenSize(getContext());
    imageRequest = ThumbnailLoader.loadHalfSizeBlurred(getContext(), screenSize);
    gifRequest = ThumbnailLoader.loadAnimatedThumbnail(getContext(), screenSize);
    // A fixed title resource takes the place of an ice breaker's text.
    binding.titleText.setText(R.string.create_topic_title);

    binding.toolbar.setNavigationOnClickListener(v -> {
      if (getActivity() != null) {
        getActivity().finish();
      }
    });
    binding.toolbar.inflateMenu(R.menu.create_own_card);
    binding.toolbar.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.resetCard) {
        onResetClick();
        return true;
      }
      return false;
    });
    binding.characterCount.setText(getString(R.string.create_card_max_char_length, MAX_CHARACTER_LENGTH));
    binding.cardTextInput.setEnableSizeCache(false);
    binding.cardTextInput.setMovementMethod(null);
    binding.cardTextInput.setMaxLines(3);
    binding.cardTextInput.setMinTextSize(24f);
    // Fresh start only; posting on the view lets onDestroy cancel the runnable.
    if (savedInstanceState == null) {
      binding.cardTextInput.requestFocus();
      binding.cardTextInput.postDelayed(showKeyboard, 150);
    }
    // The picture URL restored in onCreate is shown again once the request builders exist.
    if (picture != null) {
      showPicture();
    }
    AutoFitEditTextUtil.setNormalization(getActivity(), binding.contentLayout, binding.cardTextInput);
    binding.cardTextInput.addTextChangedListener(textWatcher);

    return binding.getRoot();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 12 is the request code used when choosing a GIF
    if (requestCode == HaterRequestCode.CHOOSE_GIF_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      // onGifSelected ignores a missing extra.
      onGifSelected(data.getParcelableExtra("extras.media_meta_data"));
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written only when set; a missing key reads back as null.
    if (picture != null) {
      outState.putString("extras.picture", picture);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // topic is set only in onSendClick after validation passes, so any destroy without a
    // successful send, other than a configuration change, counts as cancelled.
    if (topic == null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
      analyticsService.track(GeneralAnalyticsEvents.newCreateTopicCancelledEvent(analyticsSource));
    }
    // binding is null if the view was never created.
    if (binding != null) {
      binding.cardTextInput.removeTextChangedListener(textWatcher);
      binding.cardTextInput.removeCallbacks(showKeyboard);
    }
    GlobalState.getBus(getActivity()).unregister(this);
  }

  /**
   * Clearing the text fires the textWatcher, which empties cardText and disables send. The picture
   * URL is dropped and the three picture views are hidden; topic is left as it is.
   */
  public void onResetClick() {
    picture = null;
    binding.cardTextInput.getText().clear();
    binding.characterCount.setText(getString(R.string.create_card_max_char_length, MAX_CHARACTER_LENGTH));
    binding.gifImage.setImageDrawable(null);
    binding.gifImage.setVisibility(View.GONE);
    binding.backgroundImage.setImageDrawable(null);
    binding.backgroundImage.setVisibility(View.GONE);
    binding.overlay.setVisibility(View.GONE);
  }

  @Override public void onGifClick() {
    if (getContext() == null) {
      return;
    }
    // The current trimmed text, null if nothing was typed, goes to ChooseGifActivity; the result
    // returns to this fragment's onActivityResult.
    Intent intent = ChooseGifActivity.createIntent(getContext(), cardText);
    startActivityForResult(intent, HaterRequestCode.CHOOSE_GIF_REQUEST_CODE);
  }

  @Override public void onSendClick() {
    User user = sessionService.getCurrentUser();
    // Uses the trimmed text while the button uses raw length: two spaces enable the button but
    // trim to "" and stop here with a toast. No finished event is tracked and topic stays null.
    if (user == null || cardText == null || cardText.length() <= 0) {
      if (getContext() != null) {
        Toast.makeText(getContext(), "No card text given!", Toast.LENGTH_SHORT).show();
      }
      return;
    }

    // Tracked before the topic is built and the listener is called.
    analyticsService.track(GeneralAnalyticsEvents.newCreateTopicFinishedEvent(analyticsSource));

    // The Creator carries only the user id and first name.
    Creator creator = new Creator(user.getUserId(), user.getFirstName());
    // topic is assigned before the listener runs, so if the listener ends the activity, onDestroy
    // sees a finished flow and skips the cancelled event. picture may be null.
    topic = new Topic(creator, cardText, picture);
    listener.onTopicCreated(topic);
  }

  private void onGifSelected(MediaMetadata metadata) {
    if (metadata == null) {
      return;
    }
    // Keeps only the URL; the rest of the metadata is dropped.
    this.picture = metadata.getUrl();
    showPicture();
  }

  private void showPicture() {
    // The same URL is loaded twice, animated into gifImage and half-size blurred into
    // backgroundImage; IMMEDIATE is Glide's highest priority.
    gifRequest.loadPath(picture).priority(Priority.HIGH).into(binding.gifImage);
    imageRequest.loadPath(picture).priority(Priority.IMMEDIATE).into(binding.backgroundImage);
    binding.overlay.setVisibility(View.VISIBLE);
    binding.backgroundImage.setVisibility(View.VISIBLE);
    binding.gifImage.setVisibility(View.VISIBLE);
  }

  private final Runnable showKeyboard = () -> {
    // Runs 150 ms after posting and returns if the fragment no longer has a context.
    if (getContext() == null) return;
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) imm.showSoftInput(binding.cardTextInput, InputMethodManager.SHOW_IMPLICIT);
  };

  private final TextWatcher textWatcher = new TextWatcher() {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (binding == null) {
        return;
      }
      int remaining = MAX_CHARACTER_LENGTH - s.length();
      binding.characterCount.setText(getString(R.string.create_card_max_char_length, remaining));
      cardText = s.toString().trim();
      // Empty input gives half opacity and a disabled button; one character, even a space, enables
      // it.
      binding.sendButton.setAlpha(s.length() == 0 ? 0.5f : 1f);
      binding.sendButton.setEnabled(s.length() != 0);
    }

    @Override public void afterTextChanged(Editable s) { }
  };

}
