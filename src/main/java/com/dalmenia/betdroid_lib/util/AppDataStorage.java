package com.dalmenia.betdroid_lib.util;

import java.util.HashSet;
import java.util.Set;

/**
 * This class stores non persistent temporary information about client actions(for example was item opened or closed by user)
 */
public class AppDataStorage {

  /**
   * Static, so every instance shares one set, and it lasts only for the life of the process.
   */
  private static Set<Integer> mExpandedTeaserIdSet = new HashSet<Integer>();

  public Set<Integer> getExpandedTeaserIdSet() {
    return mExpandedTeaserIdSet;
  }
}
