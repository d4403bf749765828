/*
 * Stand-in for the sliding-menu library's COSlidingMenu, which no registry serves. It lays the
 * left panel, the centre view and the right panel side by side and shows a panel, at its width,
 * only in its own state; it slides nothing.
 */
package com.carlos.myslidingmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class COSlidingMenu extends LinearLayout {
  private ViewGroup leftView;
  private ViewGroup rightView;
  private COSlidingState state = COSlidingState.SHOWCENTER;

  public COSlidingMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCenterView(ViewGroup centerView) {
    addView(centerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
  }

  public void setLeftView(ViewGroup view, int width) {
    leftView = view;
    addView(view, 0, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    showViewState(state);
  }

  public void setRightView(ViewGroup view, int width) {
    rightView = view;
    addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    showViewState(state);
  }

  public void showViewState(COSlidingState newState) {
    state = newState;
    if (leftView != null)
      leftView.setVisibility(state == COSlidingState.SHOWLEFT ? VISIBLE : GONE);
    if (rightView != null)
      rightView.setVisibility(state == COSlidingState.SHOWRIGHT ? VISIBLE : GONE);
  }

  public COSlidingState getCurrentUIState() {
    return state;
  }
}
