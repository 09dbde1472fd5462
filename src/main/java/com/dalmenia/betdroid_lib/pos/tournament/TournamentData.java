/*
 * Carries one tournament's titles, key, optional countdown, teaser, live and main event summaries
 * and league list, exposes it as AbstractContent, and derives display checks such as whether to
 * show the countdown or teaser. writeToAbstractParcel writes a fixed sequence of strings, presence
 * markers, a list length and two flags. The parcel constructor reads that sequence back and builds
 * the nested CountdownData, Teaser, TournamentsEvents and TournamentsLeague objects from the same
 * parcel, so the two methods must change together. tournamentTypes and the filter-section and
 * breadcrumb flags are not part of that sequence, so a parcel copy leaves them at their defaults.
 */
package com.dalmenia.betdroid_lib.pos.tournament;

import com.dalmenia.betdroid_lib.content_description.AbstractParcel;
import com.dalmenia.betdroid_lib.search.AbstractContent;
import com.dalmenia.betdroid_lib.search.Teaser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TournamentData implements AbstractContent
{
    private String tournamentTitle;
    private String shortTournamentTitle;
    private String leagueTitle;
    private String tournamentName;

    private String tournamentsKey;

    private CountdownData countdown;
    private Teaser teaser;

    private TournamentsEvents tournamentsEventsLive;
    private TournamentsEvents tournamentsEventsMain;

    private List<TournamentsLeague> tournamentsLeagueList;
    /**
     * Starts as an empty immutable list, so getTournamentTypes returns a non-null list until a
     * setter replaces it; adding to this default list throws UnsupportedOperationException.
     */
    private List<TournamentSportType> tournamentTypes = Collections.emptyList();
    private boolean isHideCountdown = false;
    private boolean isHideLeague = false;

    private boolean isShowInFilterSection = false;
    private boolean isShowInBreadcrumb = false;

    public CountdownData getCountdown()
    { return countdown; }

    @Override
    public String getFontIcon() {
        return "\ue999";
    }

    /**
     * The AbstractContent id is fixed at -1 and setId ignores its argument, so every instance
     * reports the same id.
     */
    @Override
    public Long getId() {
        return -1L;
    }

    public String getLeagueTitle()
    { return leagueTitle; }

    /**
     * The content name is the short title; setName does nothing, so changing the name goes through
     * setShortTournamentTitle.
     */
    @Override
    public String getName() {
        return shortTournamentTitle;
    }

    public String getShortTournamentTitle()
    { return shortTournamentTitle; }

    public Teaser getTeaser() {
        return teaser;
    }

    public String getTournamentKey()
    { return tournamentsKey; }

    public String getTournamentName()
    { return tournamentName; }

    public String getTournamentTitle()
    { return tournamentTitle; }

    public List<TournamentSportType> getTournamentTypes() {
        return tournamentTypes;
    }

    public TournamentsEvents getTournamentsEventsLive()
    { return tournamentsEventsLive; }
    public TournamentsEvents getTournamentsEventsMain()
    { return tournamentsEventsMain; }

    public List<TournamentsLeague> getTournamentsLeagueList() {
        return tournamentsLeagueList;
    }

    /**
     * Expects the league list to be set: a null list, which the parcel constructor produces from a
     * length of -1, makes isEmpty throw a NullPointerException.
     */
    public boolean isContainsLeagues()
    {
        return !tournamentsLeagueList.isEmpty();
    }

    public boolean isHideCountdown() {
        return isHideCountdown;
    }

    public boolean isHideLeague() {
        return isHideLeague;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    /**
     * Shown only when a countdown exists, that countdown has an event id, and the hide flag is
     * off; a countdown with both participants but no event id still returns false.
     */
    public boolean isShowCountdown()
    { return countdown != null && countdown.isEventIdExist() && !isHideCountdown; }

    public boolean isShowInBreadcrumb() {
        return isShowInBreadcrumb;
    }

    public boolean isShowInFilterSection() {
        return isShowInFilterSection;
    }

    public boolean isShowTeaser()
    { return teaser != null; }

    @Override
    public boolean isToday() {
        return false;
    }

    /**
     * Empty means either no live summary at all or one whose count is zero, so callers need not
     * check existence first.
     */
    public boolean isTournamentEventsLiveEmpty()
    {  return !isTournamentEventsLiveExists () || tournamentsEventsLive.getCount() == 0; }
    public boolean isTournamentEventsLiveExists()
    { return tournamentsEventsLive != null; }

    /**
     * The main summary follows the same rule: null or a count of zero both count as empty.
     */
    public boolean isTournamentEventsMainEmpty()
    { return !isTournamentEventsMainExist() || tournamentsEventsMain.getCount() == 0; }
    public boolean isTournamentEventsMainExist()
    {  return tournamentsEventsMain != null; }


    public void setCountdown(CountdownData countdown)
    { this.countdown = countdown; }

    public void setHideCountdown(boolean isHideCountdown) {
        this.isHideCountdown = isHideCountdown;
    }

    public void setHideLeague(boolean isHideLeague) {
        this.isHideLeague = isHideLeague;
    }

    @Override
    public void setId(Long id) {}

    public void setLeagueTitle(String leagueTitle)
    { this.leagueTitle = leagueTitle; }

    @Override
    public void setLive(boolean id) {

    }

    @Override
    public void setName(String name) {

    }

    public void setShortTournamentTitle(String shortTournamentTitle)
    { this.shortTournamentTitle = shortTournamentTitle;  }

    public void setShowInBreadcrumb(boolean isShowInBreadcrumb) {
        this.isShowInBreadcrumb = isShowInBreadcrumb;
    }

    public void setShowInFilterSection(boolean isShowInFilterSection) {
        this.isShowInFilterSection = isShowInFilterSection;
    }

    public void setTeaser(Teaser teaser) {
        this.teaser = teaser;
    }

    @Override
    public void setToday(boolean id) {

    }

    public void setTournamentKey(String tournamentsKey)
    { this.tournamentsKey = tournamentsKey; }

    public void setTournamentName(String tournamentName)
    { this.tournamentName = tournamentName; }

    public void setTournamentTitle(String tournamentTitle)
    { this.tournamentTitle = tournamentTitle; }

    public void setTournamentTypes(List<TournamentSportType> tournamentTypes) {
        this.tournamentTypes = tournamentTypes;
    }

    public void setTournamentsEventsLive(TournamentsEvents tournamentsEventsLive)
    { this.tournamentsEventsLive = tournamentsEventsLive; }
    public void setTournamentsEventsMain(TournamentsEvents tournamentsEventsMain)
    { this.tournamentsEventsMain = tournamentsEventsMain;  }

    public void setTournamentsLeagueList(List<TournamentsLeague> tournamentsLeagueList) {
        this.tournamentsLeagueList = tournamentsLeagueList;
    }

    public void writeToAbstractParcel(AbstractParcel out)
    {
        // The five strings go out with tournamentName before tournamentsKey and leagueTitle last,
        // unlike the field declaration order; the constructor reads them in this same order.
        out.writeString(tournamentTitle);
        out.writeString(shortTournamentTitle);
        out.writeString(tournamentName);
        out.writeString(tournamentsKey);
        out.writeString(leagueTitle);

        // An empty string marks a present object, null marks an absent one
        if (countdown != null) {
            out.writeString("");
            countdown.writeToAbstractParcel(out);
        }
        else {
            out.writeString(null);
        }

        if (teaser != null) {
            out.writeString("");
            teaser.writeToAbstractParcel(out);
        }
        else {
            out.writeString(null);
        }

        if (tournamentsEventsLive != null) {
            out.writeString("");
            tournamentsEventsLive.writeToAbstractParcel(out);
        }
        else {
            out.writeString(null);
        }

        if (tournamentsEventsMain != null) {
            out.writeString("");
            tournamentsEventsMain.writeToAbstractParcel(out);
        }
        else {
            out.writeString(null);
        }

        // -1 stands for a null list
        int len = tournamentsLeagueList != null ? tournamentsLeagueList.size() : -1;
        out.writeInt(len);
        // Nothing follows the length when it is -1 or 0; with three leagues the parcel holds 3
        // followed by three league records.
        for (int i=0; i<len; i++) {
            tournamentsLeagueList.get(i).writeToAbstractParcel(out);
        }

        out.writeBoolean(isHideCountdown);
        out.writeBoolean(isHideLeague);
    }

    public TournamentData(AbstractParcel in)
    {
        tournamentTitle = in.readString();
        shortTournamentTitle = in.readString();
        tournamentName = in.readString();
        tournamentsKey = in.readString();
        leagueTitle = in.readString();

        // Each non-null marker is followed by a nested record read from the same parcel, so these
        // checks must keep the written order: countdown, teaser, live, main.
        if (in.readString() != null) {
            countdown = new CountdownData(in);
        }

        if (in.readString() != null)
            teaser = new Teaser(in);

        if (in.readString() != null)
            tournamentsEventsLive = new TournamentsEvents(in);

        if (in.readString() != null)
            tournamentsEventsMain = new TournamentsEvents(in);

        int len = in.readInt();
        // A negative length restores a null list and a zero length an empty one, keeping the
        // distinction the writer encoded.
        if (len >= 0) {
            tournamentsLeagueList = new ArrayList<>(len);
            for (int i=0; i<len; i++) {
                tournamentsLeagueList.add(new TournamentsLeague(in));
            }
        }
        else {
            tournamentsLeagueList = null;
        }

        isHideCountdown = in.readBoolean();
        isHideLeague = in.readBoolean();
    }

    /**
     * Fields stay at their declared defaults: references null, tournamentTypes empty, all flags
     * false.
     */
    public TournamentData()
    { }





}
