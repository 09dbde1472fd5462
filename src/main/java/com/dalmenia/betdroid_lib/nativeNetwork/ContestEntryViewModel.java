/*
 * Turns server entry groups into display items for a list of contest entries. The constructor
 * stores the groups and runs setValues, which builds one group item per group and one entry item
 * per entry, filling labels and flags through helpers that read the group's current leg. The
 * result is read back through getContestEntryGroupItems, and each setValues run appends to that
 * list without clearing it.
 */
package com.dalmenia.betdroid_lib.nativeNetwork;

import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestLegStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.WagerFormat;
import com.dalmenia.betdroid_lib.nativeNetwork.model.CurrentLeg;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Entry;
import com.dalmenia.betdroid_lib.nativeNetwork.model.EntryGroup;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ContestEntryViewModel {
  private List<EntryGroup> entryGroups;
  private List<ContestEntryGroupItem> contestEntryGroupItems = new ArrayList<ContestEntryGroupItem>();

  public ContestEntryViewModel(List<EntryGroup> entryGroups) {
    this.entryGroups = entryGroups;

    setValues();
  }

  /**
   * A missing leg gives false; any leg after the first is selectable, and leg 1 only while its
   * status is New, so leg 1 Active gives false and leg 2 Active gives true.
   */
  private boolean canSelect(CurrentLeg currentLeg) {
    boolean result = false;

    if(currentLeg != null) {
      if(currentLeg.getLeg() > 1 || currentLeg.getLegStatus().equalsIgnoreCase(ContestLegStatus.New.name())) {
        result = true;
      }
    }



    return result;
  }

  /**
   * currentLeg is only read when picks exist and the format is not single-wager, so it must be
   * non-null in that case; for example, 2 picks of 5 yields "2 picks submitted 3 remaining".
   */
  private String getEntryStatus(Entry entry, CurrentLeg currentLeg) {
    String result = "No picks submitted";
    long picksSubmitted = entry.getExistingCurrentLegWagers();
    if(picksSubmitted == 0) {
      result = "No picks submitted";
    } else {
      // A single-wager entry counts as complete after any one pick, whatever the leg's pick count.
      if (entry.getWagerFormat().equalsIgnoreCase(WagerFormat.SingleWager.name())) {
        result = "All picks submitted";
      } else {
        if (picksSubmitted == currentLeg.getNumPicks()) {
          result = "All picks submitted";
        } else {
          result = picksSubmitted + " picks submitted " + (currentLeg.getNumPicks() - picksSubmitted) + " remaining";
        }
      }
    }
    return result;
  }

  /**
   * Only an Active leg can raise a warning: a single-wager entry warns while it has no picks, and
   * any other entry while it has fewer picks than the leg needs, so 2 of 3 gives true.
   */
  private boolean hasPicksNeededWarning(Entry entry, CurrentLeg currentLeg) {
    boolean result = false;

    if(currentLeg != null) {
      if(currentLeg.getLegStatus().equalsIgnoreCase(ContestLegStatus.Active.name())) {
        if (entry != null && entry.getWagerFormat().equalsIgnoreCase(WagerFormat.SingleWager.name())) {
          result = entry.getExistingCurrentLegWagers() == 0;
        } else {
          result = currentLeg.getNumPicks() > entry.getExistingCurrentLegWagers();
        }
      }
    }

    return result;
  }

  /**
   * The stored status must match an enum constant name, ignoring letter case. Unknown or null
   * values throw.
   */
  public String getContestLegStatus(CurrentLeg currentLeg) {
    ContestLegStatus contestLegStatus = null;
    // The loop matches names ignoring case; valueOf below is reached only when nothing matched,
    // and it compares case-sensitively.
    for (ContestLegStatus status : ContestLegStatus.values()) {
      if (status.name().equalsIgnoreCase(currentLeg.getLegStatus())) {
        contestLegStatus = status;
      }
    }
    if (contestLegStatus == null) {
      contestLegStatus = ContestLegStatus.valueOf(currentLeg.getLegStatus());
    }

      String result = "NONE";

      switch (contestLegStatus) {
        // Future (not started)
        case New:
          result = "Not yet open for picks";
          break;

        // Current Active
        case Active:
          // An Active leg without a cutoff keeps the "NONE" text.
          if(currentLeg.getPickCutoff() != null) {
            result = "Pick cutoff " + DateUtil.toFriendlyString(currentLeg.getPickCutoff());
          }

          break;
        case ActiveClosed:
          result = "Picks closed";
          break;

        // Graded and Published
        case Graded:
          result = "Graded";
          break;
        case Published:
          result = "Published";

          break;

        default:
          result = "NONE";
      }

      return result;
  }

  /**
   * Requires a non-null leg; setValues checks for null before calling.
   */
  public boolean isCurrentLegActive(CurrentLeg currentLeg) {
    return currentLeg.getLegStatus().equalsIgnoreCase(ContestLegStatus.Active.name());
  }

  public void setValues() {
    for(EntryGroup entryGroup : entryGroups) {
      ContestEntryGroupItem contestEntryGroupItem = new ContestEntryGroupItem();

      // A missing contest name becomes an empty string so the item never holds null.
      if(entryGroup.getContestName() != null) {
        contestEntryGroupItem.setContestName(entryGroup.getContestName());
      } else {
        contestEntryGroupItem.setContestName("");
      }

      if(entryGroup.getCurrentLeg() != null) {
        contestEntryGroupItem.setHasCurrentLeg(true);
        contestEntryGroupItem.setCurrentLegDesc("Current leg:" + entryGroup.getCurrentLeg().getLegDesc());
        contestEntryGroupItem.setCurrentLegStatus(getContestLegStatus(entryGroup.getCurrentLeg()));
        contestEntryGroupItem.setOriginalLegStatus(entryGroup.getCurrentLeg().getLegStatus());
        contestEntryGroupItem.setHasCurrentLeg(true);
      } else {
        // Without a current leg only the description is set, and every entry is marked not active
        // and not selectable.
        contestEntryGroupItem.setCurrentLegDesc("Contest not yet started");
      }

      // getEntries must not be null; an empty list yields a group item with no entries.
      if(entryGroup.getEntries().size() > 0) {
        for(com.dalmenia.betdroid_lib.nativeNetwork.model.Entry entry : entryGroup.getEntries()) {
          ContestEntryItem contestEntryItem = new ContestEntryItem();

          contestEntryItem.setEntryId(entry.getId());
          contestEntryItem.setEntryName("Entry #" +  entry.getEntrySeq());

          contestEntryItem.setEntryPickStatus(getEntryStatus(entry, entryGroup.getCurrentLeg()));

          boolean hasPicksNeededWarning = hasPicksNeededWarning(entry, entryGroup.getCurrentLeg());

          contestEntryItem.setPicksNeededWarning(hasPicksNeededWarning);
          // A warning on any one entry flags the whole group, and nothing here clears the flag
          // back to false.
          if(hasPicksNeededWarning) {
            contestEntryGroupItem.setHasPicksNeededWarnings(true);
          }

          contestEntryItem.setCurrentLegActive(entryGroup.getCurrentLeg() != null ? isCurrentLegActive(entryGroup.getCurrentLeg()) : false);
          contestEntryItem.setCanSelect(canSelect(entryGroup.getCurrentLeg()));

          contestEntryGroupItem.getContestEntryItemList().add(contestEntryItem);
        }
      }

      contestEntryGroupItems.add(contestEntryGroupItem);

    }
  }

  public List<ContestEntryGroupItem> getContestEntryGroupItems() {
    return contestEntryGroupItems;
  }
}
