/*
 * Shows a row of page dots, one inflated layout per page, with one slot using the active layout.
 * Slots are never restyled in place: toggleActive removes the view at a position and inflates the
 * other layout there. Nothing is built until setIndicators supplies both layout ids, because init
 * returns early while either is -1. setSize and setIndicators each rebuild the whole row.
 */
package com.solderia.hater.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * This view acts exactly as an indicator.
 */

public class PageIndicatorView extends LinearLayout {
  /**
   * Layout resource ids inflated for each slot; -1 means not yet set.
   */
  private int indicatorActive = -1;
  private int indicatorInactive = -1;

  private int size = 3;
  private boolean wrapAround = true;
  private boolean fillWidth = false;
  private int current = 0;
  /**
   * Equal-weight, zero-width params, built by setSize and used only when fillWidth is on.
   */
  private LayoutParams params;

  public PageIndicatorView(Context context) {
    super(context);
    init();
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Rebuilds every slot as inactive, then activates current, reset to 0 if it no longer fits the
   * size.
   */
  public void init() {
    if (getIndicatorActive() == -1 || getIndicatorInactive() == -1) {
      return;
    }

    removeAllViews();
    for (int i = 0; i < getSize(); i++) {
      // Each slot is inserted at position 0; all are identical, so order does not matter.
      addItem(getIndicatorInactive(), 0);
    }
    if (current >= getSize()) {
      current = 0;
    }
    toggleActive(current, true);
  }

  private void addItem(int drawableId, int position) {
    // Inflated with no parent; addView then attaches it at the given position.
    View v = inflate(getContext(), drawableId, null);
    if (isFillWidth() && params != null) {
      addView(v, position, this.params);
    } else {
      addView(v, position);
    }
  }

  private void toggleActive(int pos, boolean active) {
    removeViewAt(pos);
    addItem(active ? getIndicatorActive() : getIndicatorInactive(), pos);
  }

  public void setIndicators(int active, int inactive) {
    this.indicatorActive = active;
    this.indicatorInactive = inactive;
    init();
  }

  public void resetCurrent() {
    if (current == 0) return;

    toggleActive(current, false);
    current = 0;
    toggleActive(current, true);
  }

  private int getIndicatorActive() {
    return indicatorActive;
  }

  private int getIndicatorInactive() {
    return indicatorInactive;
  }

  public int getSize() {
    return size;
  }

  /**
   * One page or fewer hides the row but keeps its space and leaves size unchanged. With 4 pages
   * each slot gets a weight of 0.25.
   */
  public void setSize(int numPages) {
    if (numPages > 1) {
      setVisibility(View.VISIBLE);
      this.size = numPages;
      this.params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
      params.weight = (float) 1 / numPages;
      init();
    } else {
      setVisibility(INVISIBLE);
    }
  }

  public boolean isWrapAround() {
    return wrapAround;
  }

  public void setWrapAround(boolean wrapAround) {
    this.wrapAround = wrapAround;
  }

  public boolean isFillWidth() {
    return fillWidth;
  }

  /**
   * Takes effect only at the next rebuild through init.
   */
  public void setFillWidth(boolean fillWidth) {
    this.fillWidth = fillWidth;
  }

  /**
   * At the last slot without wrap-around nothing changes; with it, size 3 moves from 2 back to 0.
   */
  public void next() {
    if (current == getSize() - 1 && !isWrapAround()) {
      return;
    }
    toggleActive(current, false);
    current = current == getSize() - 1 ? 0 : ++current;
    toggleActive(current, true);

  }

  public void previous() {
    if (current == 0 && !isWrapAround()) {
      return;
    }
    toggleActive(current, false);
    // From 0 with wrap-around, size 3 gives (3) − 1 = 2; otherwise it steps back one.
    current = (current == 0 ? getSize() : current) - 1;
    toggleActive(current, true);

  }
}
