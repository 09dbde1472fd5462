package com.dalmenia.slidergamelib;

import android.os.Bundle;

/**
* Game event listener
*
* <br><br>This interface enables notify event listener for game state or tracking events.
*
*/
interface GameEventListener {
  // event log in to game is going
  void onLoginReady(int gameType);
  // logged out from game
  void onLogout(int gameType);

  // error processing event
  void onError(int id, int gameType);

  // game state was changed
  void onGameState(CocosConnector.State state, int gameType);
  // selected game was changed
  void onGameChanged(int gameType);

  // update balance event
  void onUpdateBalance(int balance, int gameType);

  /**
   * Game request to open a link; url is the action's "URL" parameter and may be absent.
   */
  void onOpenUrl(String url, int gameType);
  // hide game message
  void onHideGame(int gameType);
  /**
   * Game request to open the cashier.
   */
  void onOpenCashier(int gameType);
  // tracking event from game
  void onTrack(SliderConstants.TrackerType type, String name, Bundle extras, int gameType);
  // game request to open help section
  void onOpenHelp(int gameType);
  // game request to open responsible game section
  void onResponsibleGame(int gameType);
}
