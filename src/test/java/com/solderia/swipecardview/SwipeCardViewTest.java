/*
 * Tests SwipeCardView with a minimal adapter. Cards built by refreshAllCards take their options
 * from the layout's attributes or, without them, from a default dimension. Cards beyond the item
 * count are hidden.
 */
package com.solderia.swipecardview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.solderia.hater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeCardViewTest {

    static class Holder extends CardViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter over bare Views with no binding; count is a plain field, so a test can shrink it
     * between refreshes.
     */
    static class Adapter extends CardAdapter<Holder> {
        int count;

        Adapter(int count) {
            this.count = count;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void inflatedViewReadsItsAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_hater_mode_single, null);
        SwipeCardView view = root.findViewById(R.id.swipeView);
        view.setAdapter(new Adapter(1));
        // refreshAllCards creates the cards, so child 0 is a SwipeableCard afterwards.
        view.refreshAllCards();

        SwipeableCard card = (SwipeableCard) view.getChildAt(0);
        // The offset is in pixels: 24 dp times density, rounded, so 36 at a density of 1.5.
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(10f, card.cardOptions.getRotationAngle(), 0f);
        assertEquals(300, card.cardOptions.getAnimDuration());
        assertEquals(Math.round(24 * density), card.cardOptions.getMessageOffset());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) card.getLayoutParams()).gravity);
    }

    /** With fewer items than cards, the surplus card below is hidden and the top card stays shown. */
    @Test
    public void fewerItemsHideTheSurplusCardAndKeepTheTopOne() {
        SwipeCardView view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_hater_mode_single, null).findViewById(R.id.swipeView);
        Adapter adapter = new Adapter(2);
        view.setAdapter(adapter);
        view.refreshAllCards();
        // Shrinking count and refreshing again leaves one item for two cards.
        adapter.count = 1;
        view.refreshAllCards();
        assertEquals(View.VISIBLE, view.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, view.getChildAt(1).getVisibility());
    }

    /** A card stack whose layout gives no message offset, as dater mode's, takes the default offset dimension. */
    @Test
    public void aViewWithoutTheOffsetAttributeTakesTheDefaultDimension() {
        Context context = RuntimeEnvironment.getApplication();
        // Built in code rather than inflated, so no XML attributes reach it.
        SwipeCardView view = new SwipeCardView(context);
        view.setAdapter(new Adapter(1));
        view.refreshAllCards();
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.default_message_offset),
                ((SwipeableCard) view.getChildAt(0)).cardOptions.getMessageOffset());
    }
}
