/* Stand-in for FlycoTabLayout, which no registry serves: a plain tab strip that lets the app run. */
package com.flyco.tablayout.listener;

/** Called with the position of a tab that is selected or selected again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);
}
