/*
 * Lets the user choose which current top hate a new hate topic replaces. The list and the new
 * topic arrive as arguments and are shown through an adapter over a blurred background image.
 * Tapping any row but the last swaps it with the last row. One second later, the tapped topic and
 * the new one go to the listener, which is the parent fragment when nested and otherwise the
 * activity.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.solderia.hater.GlobalState;
import com.solderia.hater.binding.ReplaceTopHatesFragmentBinding;
import com.solderia.hater.models.HateTopic;
import com.solderia.hater.ui.adapter.ReplaceTopHatesAdapter;
import com.solderia.hater.ui.interfaces.ItemClickListener;
import com.solderia.hater.ui.interfaces.ReplaceTopHatesListener;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.ThumbnailLoader;

import java.util.ArrayList;
import java.util.List;

public class ReplaceTopHatesFragment extends Fragment implements ItemClickListener<HateTopic> {

    private HateTopic newHateTopic;
    private List<HateTopic> topHateList;

    private ReplaceTopHatesAdapter replaceTopHatesAdapter;

    private ReplaceTopHatesFragmentBinding binding;
    private ReplaceTopHatesListener listener;

    /**
     * topHateList must be an ArrayList, or the cast throws ClassCastException; both values are
     * read back in onCreate under the same keys.
     */
    public static ReplaceTopHatesFragment newInstance(List<HateTopic> topHateList, HateTopic newHateTopic) {
        Bundle args = new Bundle();
        args.putParcelable("extras.hate_topic", newHateTopic);
        args.putParcelableArrayList("extras.top_hates", (ArrayList<? extends Parcelable>) topHateList);

        ReplaceTopHatesFragment fragment = new ReplaceTopHatesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A parent or activity that does not implement ReplaceTopHatesListener fails at attach time
     * with a ClassCastException naming the requirement.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getParentFragment() != null) {
                listener = (ReplaceTopHatesListener) getParentFragment();
            } else {
                listener = (ReplaceTopHatesListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent must implement ReplaceTopHatesListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newHateTopic = getArguments().getParcelable("extras.hate_topic");
        topHateList = getArguments().getParcelableArrayList("extras.top_hates");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReplaceTopHatesFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        replaceTopHatesAdapter = new ReplaceTopHatesAdapter(topHateList);
        replaceTopHatesAdapter.setItemClickListener(this);
        replaceTopHatesAdapter.addItem(newHateTopic);
        binding.recyclerView.setAdapter(replaceTopHatesAdapter);

        // An empty list gets no background; otherwise its last entry is loaded blurred at half
        // screen size.
        if (!topHateList.isEmpty()) {
            Point windowSize = DisplayUtils.getScreenSize(getContext());
            ThumbnailLoader.loadHalfSizeBlurred(binding.backgroundImageView.getContext(), windowSize)
                    .loadPath(topHateList.get(topHateList.size() - 1).getUrl())
                    .priority(Priority.IMMEDIATE)
                    .into(binding.backgroundImageView);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }

    /**
     * Tapping the last row does nothing. With four rows, tapping row 1 swaps rows 3 and 1.
     */
    @Override
    public void onItemClicked(final HateTopic item, int position) {
        if (position == replaceTopHatesAdapter.getItemCount() - 1) {
            return;
        }

        replaceTopHatesAdapter.swapItems(replaceTopHatesAdapter.getItemCount() - 1, position);

        // Waits 1000 ms and skips the call if the fragment has lost its activity by then. item was
        // captured before the swap, so it is the topic originally tapped.
        binding.recyclerView.postDelayed(() -> {
            if (getActivity() != null) {
                listener.onReplaceTopHate(item, newHateTopic);
            }
        }, 1000);
    }

}
