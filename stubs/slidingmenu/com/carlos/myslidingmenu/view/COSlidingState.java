/*
 * Stand-in for the sliding-menu library's COSlidingState, which no registry serves: the three
 * states that menu asks COSlidingMenu to show.
 */
package com.carlos.myslidingmenu.view;

public enum COSlidingState {
  SHOWLEFT, SHOWCENTER, SHOWRIGHT
}
