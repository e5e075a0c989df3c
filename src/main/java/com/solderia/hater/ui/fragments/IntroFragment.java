/*
 * Shows one page of an intro sequence: onCreate reads the page index that newInstance stores,
 * onCreateView uses it to pick one of four layouts, and the inflated root is tagged with that
 * index.
 */
package com.solderia.hater.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.GlobalState;
import com.solderia.hater.R;

public class IntroFragment extends Fragment {
    private int page;

    public static IntroFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("extras.intro_page", page);
        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt("extras.intro_page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout_id;
        switch (page) {
            case 0:
                layout_id = R.layout.fragment_intro_1;
                break;
            case 1:
                layout_id = R.layout.fragment_intro_2;
                break;
            case 2:
                layout_id = R.layout.fragment_intro_3;
                break;
            // Any index other than 0, 1 and 2, negatives included, shows the fourth layout.
            default:
                layout_id = R.layout.fragment_intro_4;
                break;
        }
        // Inflates through the activity's inflater with attachToRoot false, leaving it to the
        // fragment manager to add the view to the container.
        View view = getActivity().getLayoutInflater().inflate(layout_id, container, false);
        // The tag holds the page index as a boxed Integer.
        view.setTag(page);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalState.getBus(getActivity()).unregister(this);
    }

}
