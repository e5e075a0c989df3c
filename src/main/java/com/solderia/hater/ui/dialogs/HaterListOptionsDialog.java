/*
 * Shows a bottom sheet of actions for one HateTopic: mark it as top hate, answer it or remove it.
 * The topic and two flags come from the arguments, are unpacked in onCreate and shape the view in
 * onCreateView. The data-binding layout gets this fragment through setDialog. Each public click
 * method forwards the topic to the host listener resolved in onAttach, then dismisses the sheet.
 */
package com.solderia.hater.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.HaterListDialogBinding;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.ui.interfaces.HaterListOptionsListener;

public class HaterListOptionsDialog extends BottomSheetDialogFragment {

    private static final String EXTRA_HATE_TOPIC = "extras.hate_topic";
    private static final String EXTRA_IS_TOP_HATE = "extras.is_top_hate";
    private static final String EXTRA_IS_SWIPE_ALLOWED = "extras.is_swipe_allowed";

    // Variables
    private HaterListDialogBinding binding;
    /**
     * The parent fragment if there is one, else the hosting activity; attach throws if neither
     * implements the interface.
     */
    private HaterListOptionsListener haterListOptionsListener;
    private HateTopic hateTopic;
    /**
     * Chooses the label of the remove button and is passed back on top-hate and answer clicks.
     */
    private boolean isTopHate;
    private boolean isSwipeAllowed;

    public static HaterListOptionsDialog newInstance(HateTopic hateTopic, boolean isTopHate, boolean isSwipeAllowed) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_HATE_TOPIC, hateTopic);
        args.putBoolean(EXTRA_IS_TOP_HATE, isTopHate);
        args.putBoolean(EXTRA_IS_SWIPE_ALLOWED, isSwipeAllowed);
        HaterListOptionsDialog fragment = new HaterListOptionsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                haterListOptionsListener = (HaterListOptionsListener) getParentFragment();
            } else {
                haterListOptionsListener = (HaterListOptionsListener) context;
            }
        } catch (ClassCastException classEx) {
            throw new ClassCastException("Parent must implement HaterListOptionsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments that newInstance put there; the fields are filled again on each
        // onCreate, including after recreation.
        hateTopic = (HateTopic) getArguments().getParcelable(EXTRA_HATE_TOPIC);
        isTopHate = getArguments().getBoolean(EXTRA_IS_TOP_HATE);
        isSwipeAllowed = getArguments().getBoolean(EXTRA_IS_SWIPE_ALLOWED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HaterListDialogBinding.inflate(inflater, container, false);
        // Exposes this fragment to the layout as its dialog variable.
        binding.setDialog(this);
        binding.dialogLabel.setText(hateTopic.getText());
        // With isTopHate true the button shows dialog_remove_top_hate; otherwise it shows
        // dialog_remove_topic.
        binding.removeTopicButton.setText(getString(isTopHate
                ? R.string.dialog_remove_top_hate
                : R.string.dialog_remove_topic));
        // GONE rather than INVISIBLE, so the hidden answer button takes up no room in the sheet.
        binding.answerTopicButton.setVisibility(isSwipeAllowed ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }

    public void onTopHateClick() {
        // Passes the topic with its top-hate flag; the sheet closes once the callback returns.
        haterListOptionsListener.onTopHateClick(hateTopic, isTopHate);
        dismiss();
    }

    public void onAnswerTopicClick() {
        haterListOptionsListener.onAnswerTopicClick(hateTopic, isTopHate);
        dismiss();
    }

    public void onRemoveTopicClick() {
        // Only the topic is passed; the flag was already used to label this button.
        haterListOptionsListener.onRemoveTopicClick(hateTopic);
        dismiss();
    }

}
