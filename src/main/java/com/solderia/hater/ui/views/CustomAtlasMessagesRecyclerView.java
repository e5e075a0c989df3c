/*
 * RecyclerView that shows one conversation's messages through CustomAtlasMessagesAdapter, styled
 * from XML attributes. The attribute constructors parse the style into a MessageStyle and an
 * avatar flag. init must run before the other calls, because it creates the layout manager and
 * adapter they use and hands over the parsed style. setConversation supplies the query whose
 * results the adapter shows, and appended messages auto-scroll only when the user is near the
 * bottom. Each time scrolling stops, video views in visible ice breaker cells play or pause
 * depending on how much of them is on screen.
 */
package com.solderia.hater.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import com.solderia.hater.R;
import com.solderia.hater.ui.adapter.CustomAtlasMessagesAdapter;
import com.solderia.hater.ui.adapter.CustomAtlasMessagesAdapter.CellViewHolder;
import com.calroto.atlas.R.styleable;
import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.atlas.messagetypes.MessageStyle;
import com.calroto.atlas.messagetypes.MessageStyle.Builder;
import com.calroto.atlas.util.itemanimators.NoChangeAnimator;
import com.calroto.atlas.util.views.SwipeableItem.OnSwipeListener;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Predicate.Operator;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.SortDescriptor;
import com.calroto.sdk.query.SortDescriptor.Order;
import com.squareup.picasso.Picasso;

public class CustomAtlasMessagesRecyclerView extends RecyclerView {

   CustomAtlasMessagesAdapter mAdapter;
   private LinearLayoutManager mLayoutManager;
   private MessageStyle mMessageStyle;
   private ItemTouchHelper mSwipeItemTouchHelper;
   private boolean mShouldShowAvatarsInOneOnOneConversations;
   /**
    * Minimum percentage of a video view's area that must lie inside this view's visible rect for
    * it to play; below this, the video pauses.
    */
   private static float VISIBLE_PERCENT = 20;

   public CustomAtlasMessagesRecyclerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      parseStyle(getContext(), attrs, defStyle);
   }

   public CustomAtlasMessagesRecyclerView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Skips parseStyle, so with this constructor mMessageStyle stays null and the avatar flag stays
    * false.
    */
   public CustomAtlasMessagesRecyclerView(Context context) {
      super(context);
   }

   public CustomAtlasMessagesRecyclerView init(final LayerClient layerClient, Picasso picasso) {
      mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      // Stacking from the end keeps short lists anchored at the bottom, as a chat expects.
      mLayoutManager.setStackFromEnd(true);
      setLayoutManager(mLayoutManager);

      mAdapter = new CustomAtlasMessagesAdapter(getContext(), layerClient, picasso);
      mAdapter.setRecyclerView(this);
      mAdapter.setOnMessageAppendListener((layerQueryAdapter, message) -> {
         autoScroll();
      });
      mAdapter.setStyle(mMessageStyle);
      // Calls the superclass directly, because this class's setAdapter always throws.
      super.setAdapter(mAdapter);

      setItemAnimator(new NoChangeAnimator());

      addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Videos are checked first, then every cell factory receives the new scroll state.
            playAvailableVideos(newState);
            for (AtlasCellFactory cellFactory : mAdapter.getCellFactories()) {
               cellFactory.onScrollStateChanged(newState);
            }
         }
      });

      // Pushes the flag parsed from XML to the adapter now that the adapter exists.
      setShouldShowAvatarInOneOnOneConversations(mShouldShowAvatarsInOneOnOneConversations);

      return this;
   }

   @Override
   public void setAdapter(RecyclerView.Adapter adapter) {
      // Rejects outside adapters so mAdapter stays the one that init created.
      throw new RuntimeException("AtlasMessagesRecyclerView sets its own Adapter");
   }

   public void onDestroy() {
      if (mAdapter != null) {
         mAdapter.onDestroy();
      }
   }

   @Override
   protected void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Refreshes the adapter each time the view becomes visible; other visibility changes are
      // ignored.
      if (visibility != View.VISIBLE) return;
      refresh();
   }

   public CustomAtlasMessagesRecyclerView refresh() {
      if (mAdapter != null) mAdapter.refresh();
      return this;
   }

   public CustomAtlasMessagesRecyclerView setConversation(Conversation conversation) {
      // A null conversation skips the read receipt setting but still builds a query with null as
      // the predicate value.
      if (conversation != null) {
         mAdapter.setReadReceiptsEnabled(conversation.isReadReceiptsEnabled());
      }
      mAdapter.setQuery(Query.builder(Message.class)
              .predicate(new Predicate(Message.Property.CONVERSATION, Operator.EQUAL_TO, conversation))
              .sortDescriptor(new SortDescriptor(Message.Property.POSITION, Order.ASCENDING))
              .build())
              .refresh();
      return this;
   }

   public CustomAtlasMessagesRecyclerView setOnMessageSwipeListener(OnSwipeListener<Message> onSwipeListener) {
      // The old helper is detached first so only one swipe handler is attached at a time; passing
      // null just removes it.
      if (mSwipeItemTouchHelper != null) {
         mSwipeItemTouchHelper.attachToRecyclerView(null);
      }

      if (onSwipeListener == null) {
         mSwipeItemTouchHelper = null;
      } else {
         onSwipeListener.setBaseAdapter((CustomAtlasMessagesAdapter) getAdapter());
         mSwipeItemTouchHelper = new ItemTouchHelper(onSwipeListener);
         mSwipeItemTouchHelper.attachToRecyclerView(this);
      }

      return this;
   }

   public CustomAtlasMessagesRecyclerView addCellFactories(AtlasCellFactory... cellFactories) {
      mAdapter.addCellFactories(cellFactories);
      return this;
   }

   public CustomAtlasMessagesRecyclerView setTextTypeface(Typeface myMessageTypeface, Typeface theirMessageTypeface) {
      // Changes mMessageStyle in place, so it needs a constructor that ran parseStyle.
      mMessageStyle.setMyTextTypeface(myMessageTypeface);
      mMessageStyle.setOtherTextTypeface(theirMessageTypeface);
      return this;
   }

   private int findLastVisibleItemPosition() {
      return mLayoutManager.findLastVisibleItemPosition();
   }

   public View getFooterView() {
      return mAdapter.getFooterView();
   }

   public CustomAtlasMessagesRecyclerView setFooterView(View v) {
      mAdapter.setFooterView(v);
      // Runs the same near-end scroll check that a newly appended message triggers.
      autoScroll();
      return this;
   }

   public boolean getShouldShowAvatarInOneOnOneConversations() {
      return mAdapter.getShouldShowAvatarInOneOnOneConversations();
   }

   public CustomAtlasMessagesRecyclerView setShouldShowAvatarInOneOnOneConversations(boolean show) {
      mAdapter.setShouldShowAvatarInOneOnOneConversations(show);
      return this;
   }

   public boolean getShouldShowAvatarPresence() {
      return mAdapter.getShouldShowAvatarPresence();
   }

   public CustomAtlasMessagesRecyclerView setShouldShowAvatarPresence(boolean show) {
      mAdapter.setShouldShowAvatarPresence(show);
      return this;
   }

   private void autoScroll() {
      int last = mAdapter.getItemCount() - 1;
      // Lists with zero or one item never scroll.
      if (last <= 0) return;
      // Scrolls only if the last visible row is within three of the end. For example, with 20
      // items it scrolls to 19 when row 16 or later is visible, so a user reading older messages
      // is not pulled down.
      if (findLastVisibleItemPosition() >= last - 3) {
         scrollToPosition(last);
      }
   }

   public void parseStyle(Context context, AttributeSet attrs, int defStyle) {
      // Attributes are resolved through the theme, so XML values, the theme's
      // AtlasMessagesRecyclerView attribute and defStyle all apply; the resource defaults below
      // are used when none of them sets a value.
      TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, styleable.AtlasMessagesRecyclerView, R.attr.AtlasMessagesRecyclerView, defStyle);
      Builder builder = new Builder();

      builder.myTextColor(ta.getColor(R.styleable.AtlasMessagesRecyclerView_cmr_myTextColor,
              context.getResources().getColor(R.color.atlas_text_white)));

      // The style int is kept in a local because it goes to the builder and also shapes the
      // typeface created below.
      int styleMyTextStyle = ta.getInt(R.styleable.AtlasMessagesRecyclerView_cmr_myTextStyle, Typeface.NORMAL);
      builder.myTextStyle(styleMyTextStyle);

      String myTextTypefaceFamily = ta.getString(R.styleable.AtlasMessagesRecyclerView_cmr_myTextTypeface);
      // A typeface is created only when a family name is given; otherwise null is passed to the
      // builder.
      Typeface myTextTypeface = myTextTypefaceFamily != null ? Typeface.create(myTextTypefaceFamily, styleMyTextStyle) : null;
      builder.myTextTypeface(myTextTypeface);

      builder.myTextSize(ta.getDimensionPixelSize(R.styleable.AtlasMessagesRecyclerView_cmr_myTextSize,
              context.getResources().getDimensionPixelSize(R.dimen.atlas_text_size_message_item)));

      builder.otherTextColor(ta.getColor(R.styleable.AtlasMessagesRecyclerView_cmr_otherTextColor,
              context.getResources().getColor(R.color.blackGray)));

      int styleOtherTextStyle = ta.getInt(R.styleable.AtlasMessagesRecyclerView_cmr_otherTextStyle, Typeface.NORMAL);
      builder.otherTextStyle(styleOtherTextStyle);

      String otherTextTypefaceFamily = ta.getString(R.styleable.AtlasMessagesRecyclerView_cmr_otherTextTypeface);
      Typeface otherTextTypeface = otherTextTypefaceFamily != null ? Typeface.create(otherTextTypefaceFamily,
              styleOtherTextStyle) : null;
      builder.otherTextTypeface(otherTextTypeface);

      builder.otherTextSize(ta.getDimensionPixelSize(R.styleable.AtlasMessagesRecyclerView_cmr_otherTextSize,
              context.getResources().getDimensionPixelSize(R.dimen.atlas_text_size_message_item)));

      // Bubble colors fall back to the app's chat_outgoing and chat_incoming colors.
      builder.myBubbleColor(ta.getColor(R.styleable.AtlasMessagesRecyclerView_cmr_myBackgroundColor,
              context.getResources().getColor(R.color.chat_outgoing)));

      builder.otherBubbleColor(ta.getColor(R.styleable.AtlasMessagesRecyclerView_cmr_otherBackgroundColor,
              context.getResources().getColor(R.color.chat_incoming)));

      // Read here but applied to the adapter only later, in init.
      mShouldShowAvatarsInOneOnOneConversations = ta.getBoolean(R.styleable.AtlasMessagesRecyclerView_cmr_showAvatarsIn1To1, false);

      // The TypedArray is recycled after its last read and before the style is built.
      ta.recycle();
      mMessageStyle = builder.build();
   }

   public void playAvailableVideos(int newState) {


      // Only the idle state is handled, so videos are not toggled during a scroll.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
         int topItemPosition = mLayoutManager.findFirstVisibleItemPosition();
         int botomItemPosition = mLayoutManager.findLastVisibleItemPosition();
         // A negative position means nothing is visible, and the loop is skipped.
         if (topItemPosition >= 0) {
            Rect parentViewRect = new Rect();
            getGlobalVisibleRect(parentViewRect);
            for (int i = topItemPosition; i <= botomItemPosition; i++) {
               ViewHolder videoViewHolder = findViewHolderForAdapterPosition(i);
               try {
                  // holders of other types, or not yet bound, fail here and are skipped
                  IceBreakerCellHolder viewCellHolder = (IceBreakerCellHolder) ((CellViewHolder) videoViewHolder).getCellHolder();
                  if (i>=0 && viewCellHolder!=null) {
                     View childView = viewCellHolder.getVideoView();

                     //childViewRect
                     int[] xyCoord = new int[2];
                     childView.getLocationOnScreen(xyCoord);
                     Rect childViewRect = new Rect(
                             xyCoord[0],
                             xyCoord[1],
                             xyCoord[0] + viewCellHolder.getVideoView().getWidth(),
                             xyCoord[1] + viewCellHolder.getVideoView().getHeight());

                     // Both areas come from edge overlaps clamped at zero. For example, a 100x200
                     // video with 50 rows inside gives 5000 of 20000, which is 25% and plays. A
                     // zero-size video gives NaN, which fails the check and pauses.
                     float childViewArea = ((childViewRect.right - childViewRect.left) * (childViewRect.bottom - childViewRect.top));
                     float intersectArea =
                             Math.max(0, Math.min(childViewRect.right, parentViewRect.right) - Math.max(childViewRect.left, parentViewRect.left)) *
                                     Math.max(0, Math.min(childViewRect.bottom, parentViewRect.bottom) - Math.max(childViewRect.top, parentViewRect.top));
                     float childViewVisiblePercent = (intersectArea / childViewArea) * 100;

                     if (childViewVisiblePercent >= VISIBLE_PERCENT) {
                        viewCellHolder.getVideoView().play();
                     } else {
                        viewCellHolder.getVideoView().pause();
                     }
                  }
               } catch (java.lang.ClassCastException ex) {
                  // not a video cell
               } catch (Exception ex2) {
                  // holder not ready yet
               }
            }
         }
      }
   }
}
