/*
 * Callbacks for navigation bar visibility changes and for tab selection by a TabType constant.
 */
package com.solderia.hater.ui.interfaces;

 public interface NavigationListener {
     void onNavigationBarVisibilityChanged(int newVisibility);

     void onNavigationTabSelected(@TabType int tab);
 }
