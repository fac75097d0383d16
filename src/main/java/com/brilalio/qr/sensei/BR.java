/*
 * Each constant is a binding variable id that setVariable and notifyPropertyChanged compare by
 * value. AboutActivityBinding hard-codes 22 and 26, so changing clickHandler or viewModel here
 * without changing those literals makes setVariable return false for them.
 */
package com.brilalio.qr.sensei;

/** The data-binding variable ids, written by hand: the binding classes and AppSettings use these numbers. */
public class BR {
  /**
   * Id 0 is the one notifyPropertyChanged uses for a change to every property.
   */
  public static final int _all = 0;
  public static final int itemData = 1;
  public static final int adAppOpenRequestTime = 2;
  public static final int adDidoNotPlayTheNextDay = 3;
  public static final int adDidoNotPlayTheNextDayTime = 4;
  public static final int checkLastPopUpTime = 5;
  public static final int checkNewUser = 6;
  public static final int checkNextPopUpTime = 7;
  public static final int checkPopUpOnTheSameDayTime = 8;
  public static final int itemViewModel = 10;
  public static final int fcmIsRunning = 11;
  public static final int fcmToken = 12;
  public static final int firstGoApp = 13;
  public static final int firstInstallApp = 14;
  public static final int millisNextEarlyMorningElevenClock = 15;
  public static final int hasItBeenPushed = 16;
  public static final int item = 17;
  public static final int value = 18;
  public static final int lastUpdatedVersion = 20;
  public static final int millisNextEarlyMorning = 21;
  public static final int clickHandler = 22;
  public static final int recommendTodayString = 23;
  public static final int scanContent = 24;
  /**
   * Each id must stay unique; no constant here takes 9, 19 or 25.
   */
  public static final int viewModel = 26;
}
