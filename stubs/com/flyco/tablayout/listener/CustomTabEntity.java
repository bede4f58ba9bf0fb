/* Stand-in for FlycoTabLayout, which no registry serves: a plain tab strip that lets the app run. */
package com.flyco.tablayout.listener;

/** One tab: its title and its selected and unselected icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
