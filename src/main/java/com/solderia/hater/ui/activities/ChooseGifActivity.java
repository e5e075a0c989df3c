/*
 * Lets the user pick a GIF. The suggested search term is passed through the intent to
 * ChooseGifFragment, and when an item is clicked the chosen MediaMetadata is returned to the
 * caller as the activity's result.
 */
package com.solderia.hater.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.ui.fragments.ChooseGifFragment;
import com.solderia.hater.ui.interfaces.ItemClickListener;

public class ChooseGifActivity extends FrameActivity implements ItemClickListener<MediaMetadata> {

    public static Intent createIntent(Context ctx, String suggestedSearchTerm) {
        Intent intent = new Intent(ctx, ChooseGifActivity.class);
        intent.putExtra("extras.search_term", suggestedSearchTerm);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a cancelled result up front, so leaving through back, or any other path that skips
        // onItemClicked, reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    public Fragment getFragment() {
        String suggestedSearchTerm = getIntent().getStringExtra("extras.search_term");
        return ChooseGifFragment.newInstance(suggestedSearchTerm);
    }

    @Override
    public void onItemClicked(MediaMetadata element, int position) {
        Intent intent = new Intent();
        intent.putExtra("extras.media_meta_data", element);
        setResult(RESULT_OK, intent);

        finish();
    }
}
