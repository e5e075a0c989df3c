/*
 * Lets the user write a short card answering an IceBreaker, optionally attach a GIF, and pass the
 * result to a CreateCardListener as a CustomTopic. newInstance stores the ice breaker in the
 * arguments, onAttach injects sessionService and finds the listener, and onCreateView builds the
 * editor. The textWatcher keeps cardText and the character counter in step with the input.
 * onGifClick starts ChooseGifActivity, and its result goes through onActivityResult and
 * onGifSelected into mediaMetadata and showPicture. onSendClick reads cardText and mediaMetadata,
 * so both must be current before it runs.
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
import com.solderia.hater.models.CustomTopic;
import com.solderia.hater.models.IceBreaker;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.ui.activities.ChooseGifActivity;
import com.solderia.hater.ui.interfaces.CreateCardHandler;
import com.solderia.hater.ui.interfaces.CreateCardListener;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;

import dagger.android.support.AndroidSupportInjection;

public class CreateCardFragment extends Fragment implements CreateCardHandler {

  /**
   * Base of the counter: remaining is 80 minus the raw input length, so 75 typed characters show
   * 5.
   */
  private static final int MAX_CHARACTER_LENGTH = 80;

  /**
   * Package-private so the members injector in this package can assign it; only onSendClick reads
   * it.
   */
  SessionManager sessionService;
  CreateCardFragmentBinding binding;
  /**
   * Trimmed input text, null until the first text change; onGifClick passes it to
   * ChooseGifActivity and onSendClick checks it.
   */
  String cardText;
  private IceBreaker iceBreaker;
  private CreateCardListener listener;
  /**
   * The chosen GIF; null means no picture. It is kept across recreation through the saved-state
   * bundle.
   */
  private MediaMetadata mediaMetadata;
  private HaterRequestBuilder<Bitmap> imageRequest;
  private HaterRequestBuilder<GifDrawable> gifRequest;

  /**
   * The ice breaker goes into the arguments bundle, which the framework keeps when it recreates
   * the fragment; onCreate reads it back under the same key.
   */
  public static CreateCardFragment newInstance(IceBreaker iceBreaker) {
    Bundle extras = new Bundle();
    extras.putParcelable("extras.ice_breaker", iceBreaker);

    CreateCardFragment fragment = new CreateCardFragment();
    fragment.setArguments(extras);

    return fragment;
  }

  /**
   * Injection runs before super.onAttach so sessionService is set before any later lifecycle step.
   * A parent fragment takes precedence over the host: if a parent exists and does not implement
   * CreateCardListener, the cast fails even when the activity does implement it.
   */
  @Override public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);

    try {
      if (getParentFragment() != null) {
        listener = (CreateCardListener) getParentFragment();
      } else {
        listener = (CreateCardListener) context;
      }
    } catch (ClassCastException e) {
      throw new ClassCastException("Parent must implement CreateCardListener");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Assumes the fragment came from newInstance; any other construction leaves no arguments.
    this.iceBreaker = getArguments().getParcelable("extras.ice_breaker");
    if (savedInstanceState != null) {
      // Restored here, before onCreateView, so the picture can be shown again when the view is
      // rebuilt.
      mediaMetadata = savedInstanceState.getParcelable("extras.media_meta_data");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = CreateCardFragmentBinding.inflate(inflater, container, false);
    binding.setHandler(this);
    Point screenSize = DisplayUtils.getScreenSize(getContext());
    // Both request builders depend on the screen size and must exist before showPicture runs.
    imageRequest = ThumbnailLoader.loadHalfSizeBlurred(getContext(), screenSize);
    gifRequest = ThumbnailLoader.loadAnimatedThumbnail(getContext(), screenSize);

    binding.titleText.setText(iceBreaker.getText());
    binding.toolbar.setNavigationOnClickListener(v -> {
      if (getActivity() == null) {
        return;
      }
      getActivity().finish();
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
    // Focus and keyboard only on a fresh start; posting on the view lets onDestroy cancel the
    // pending runnable with removeCallbacks.
    if (savedInstanceState == null) {
      binding.cardTextInput.requestFocus();
      binding.cardTextInput.postDelayed(showKeyboard, 150);
    }
    // A restored GIF is shown again now that the request builders exist.
    if (mediaMetadata != null) {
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
    // Written only when set; on restore a missing key reads back as null, which means no picture.
    if (mediaMetadata != null) {
      outState.putParcelable("extras.media_meta_data", mediaMetadata);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // binding is null if onCreateView never ran; the pending keyboard runnable is cancelled so it
    // cannot fire after destroy.
    if (binding != null) {
      binding.cardTextInput.removeTextChangedListener(textWatcher);
      binding.cardTextInput.removeCallbacks(showKeyboard);
    }
    GlobalState.getBus(getActivity()).unregister(this);
  }

  /**
   * Clearing the text fires the textWatcher, which sets cardText to an empty string and disables
   * the send button; the remaining steps drop the GIF and hide all three picture views.
   */
  public void onResetClick() {
    mediaMetadata = null;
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
    // cardText may still be null if nothing was typed. Starting from the fragment returns the
    // result to this fragment's onActivityResult.
    Intent intent = ChooseGifActivity.createIntent(getContext(), cardText);
    startActivityForResult(intent, HaterRequestCode.CHOOSE_GIF_REQUEST_CODE);
  }

  @Override public void onSendClick() {
    User user = sessionService.getCurrentUser();
    // The send button is enabled by raw length, but this check uses the trimmed text: three spaces
    // enable the button, trim to "", and end here with the toast.
    if (user == null || cardText == null || cardText.length() <= 0) {
      if (getContext() != null) {
        Toast.makeText(getContext(), "No card text given!", Toast.LENGTH_SHORT).show();
      }
      return;
    }

    // mediaMetadata may be null, which gives a topic without media.
    CustomTopic customTopic = new CustomTopic(user, cardText, mediaMetadata);
    listener.onCardCreated(iceBreaker, customTopic);
  }

  private void onGifSelected(MediaMetadata mediaMetadata) {
    if (mediaMetadata == null) {
      return;
    }
    // The parameter hides the field, so the assignment needs this.
    this.mediaMetadata = mediaMetadata;
    showPicture();
  }

  private void showPicture() {
    // The same URL is loaded twice, animated into gifImage and as a half-size blurred bitmap into
    // backgroundImage; IMMEDIATE is Glide's highest priority, so the background request ranks
    // above the GIF.
    gifRequest.loadPath(mediaMetadata.getUrl()).priority(Priority.HIGH).into(binding.gifImage);
    imageRequest.loadPath(mediaMetadata.getUrl()).priority(Priority.IMMEDIATE).into(binding.backgroundImage);
    binding.overlay.setVisibility(View.VISIBLE);
    binding.backgroundImage.setVisibility(View.VISIBLE);
    binding.gifImage.setVisibility(View.VISIBLE);
  }

  private final Runnable showKeyboard = () -> {
    // Runs 150 ms after posting, by which time the fragment may be detached, so it checks before
    // touching the context.
    if (getContext() == null || !isAdded()) return;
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
      // Empty input dims the send button to half opacity and disables it; any character, even a
      // space, enables it.
      binding.sendButton.setAlpha(s.length() == 0 ? 0.5f : 1f);
      binding.sendButton.setEnabled(s.length() != 0);
    }

    @Override public void afterTextChanged(Editable s) { }
  };

}
