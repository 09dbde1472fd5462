/*
 * A mutable container for content blocks loaded from Sitecore: pop-up texts, home-page quick
 * links, tutorials, regulations, tournaments, navigation items and deposit details. Each block is
 * filled through its own setter and read back as stored. Every field is null until its setter
 * runs, so any getter can return null. The two string lookups read single keys from the
 * localization and Play Store maps, and on a miss one returns null and the other an empty string.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.pos.sitecore_data.DepositCTADetailsPageData;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.regulations.CountryRegulationData;
import com.google.android.gms.common.util.Strings;

import java.util.List;
import java.util.Map;

public class SiteCoreData {

    /**
     * Typed as RateMyAppContent, which parses a Sitecore "strings" field into a map; this field is
     * the source for getLocalizationStringsContent(String).
     */
    private RateMyAppContent localizationStringsContent;
    private UpdatePopUpContent updatePopUpContent;
    private PlayStorePopUpContent playStorePopUpContent;
    /**
     * Shares the UpdatePopUpContent type with updatePopUpContent and touchFaceIdPopUpContent, but
     * each has its own setter and is kept separately.
     */
    private UpdatePopUpContent androidAppStrings;
    private OSPrimersPopUpContent osPrimersPopUpContent;
    /**
     * Keyed by group type, so it holds at most one TOP group and one BOTTOM group.
     */
    private Map<QuickLinkGroup.Type, QuickLinkGroup> homePageQuickLinks;
    private List<TutorialDataWrapper> tutorials;
    private List<CountryRegulationData> countryRegulations;
    private List<NoPointsConfig> noPointsConfig;
    private TouchIdPopUpData touchIdPopUpData;
    private List<TournamentData> tournaments;
    private List<CarouselItem> bottomNavigationItems;
    private PrePromptDialogsContent prePromptDialogsContent;

    /**
     * Read by getTouchFaceIdPopUpContent and written by setTouchIdFaceIdPopUpContent; the two
     * accessor names do not match.
     */
    private UpdatePopUpContent touchFaceIdPopUpContent;

    private List<DepositCTADetailsPageData> depositCTADetails;

    public RateMyAppContent getLocalizationStringsContent() {
        return localizationStringsContent;
    }

    public PlayStorePopUpContent getPlayStorePopUpContent() {
        return playStorePopUpContent;
    }

    /**
     * Returns a value only if the content object, its map and the key all exist and the value is
     * neither empty nor whitespace-only; in every other case it returns null, which callers must
     * check. Example: a key mapped to "  " yields null, not the spaces.
     */
    public String getLocalizationStringsContent(String key) {
        if(localizationStringsContent != null && localizationStringsContent.getParameters() != null
                && localizationStringsContent.getParameters().containsKey(key)) {
            if (!Strings.isEmptyOrWhitespace(localizationStringsContent.getParameters().get(key))){
                return localizationStringsContent.getParameters().get(key);
            }
        }
        return null;
    }

    /**
     * Unlike the localization lookup, a miss yields an empty string rather than null, and a blank
     * value is returned as it is; a key stored with a null value still yields null.
     */
    public String getPlayStorePopUpContent(String key) {
        return playStorePopUpContent != null && playStorePopUpContent.getParameters() != null
                && playStorePopUpContent.getParameters().containsKey(key)
                ? playStorePopUpContent.getParameters().get(key)
                : "";
    }

    public UpdatePopUpContent getAndroidAppStrings() {
        return androidAppStrings;
    }

    /**
     * The getters hand out the stored lists and maps themselves, so changes a caller makes to them
     * show up in this object.
     */
    public List<CarouselItem> getBottomNavigationItems() {
        return bottomNavigationItems;
    }

    public List<CountryRegulationData> getCountryRegulations() {
        return countryRegulations;
    }

    public List<DepositCTADetailsPageData> getDepositCTADetails() {
        return depositCTADetails;
    }

    /**
     * May hold a single type or none; a missing TOP or BOTTOM key gives null from get.
     */
    public Map<QuickLinkGroup.Type, QuickLinkGroup> getHomePageQuickLinks() {
        return homePageQuickLinks;
    }

    public List<NoPointsConfig> getNoPointsConfig() {
        return noPointsConfig;
    }

    public OSPrimersPopUpContent getOsPrimersPopUpContent() {
        return osPrimersPopUpContent;
    }

    public PrePromptDialogsContent getPrePromptDialogsContent() {
        return prePromptDialogsContent;
    }

    public UpdatePopUpContent getTouchFaceIdPopUpContent() { return touchFaceIdPopUpContent; }

    public TouchIdPopUpData getTouchIdPopUpData() {
        return touchIdPopUpData;
    }

    public List<TournamentData> getTournaments() {
        return tournaments;
    }

    public List<TutorialDataWrapper> getTutorials() {
        return tutorials;
    }

    public UpdatePopUpContent getUpdatePopUpContent() {
        return updatePopUpContent;
    }

    public void setAndroidAppStrings(UpdatePopUpContent androidAppStrings) {
        this.androidAppStrings = androidAppStrings;
    }

    public void setBottomNavigationItems(List<CarouselItem> bottomNavigationItems) {
        this.bottomNavigationItems = bottomNavigationItems;
    }

    public void setCountryRegulations(List<CountryRegulationData> countryRegulations) {
        this.countryRegulations = countryRegulations;
    }

    public void setDepositCTADetails(List<DepositCTADetailsPageData> depositCTADetails) {
        this.depositCTADetails = depositCTADetails;
    }

    public void setHomePageQuickLinks(Map<QuickLinkGroup.Type, QuickLinkGroup> homePageQuickLinks) {
        this.homePageQuickLinks = homePageQuickLinks;
    }

    public void setLocalizationStringsContent(RateMyAppContent localizationStringsContent) {
        this.localizationStringsContent = localizationStringsContent;
    }

    public void setNoPointsConfig(List<NoPointsConfig> noPointsConfig) {
        this.noPointsConfig = noPointsConfig;
    }

    public void setOsPrimersPopUpContent(OSPrimersPopUpContent osPrimersPopUpContent) {
        this.osPrimersPopUpContent = osPrimersPopUpContent;
    }

    public void setPlayStorePopUpContent(PlayStorePopUpContent playStorePopUpContent) {
        this.playStorePopUpContent = playStorePopUpContent;
    }

    public void setPrePromptDialogsContent(PrePromptDialogsContent prePromptDialogsContent) {
        this.prePromptDialogsContent = prePromptDialogsContent;
    }

    public void setTouchIdFaceIdPopUpContent(UpdatePopUpContent touchFaceIdPopUpContent) { this.touchFaceIdPopUpContent = touchFaceIdPopUpContent; }

    public void setTouchIdPopUpData(TouchIdPopUpData touchIdPopUpData) {
        this.touchIdPopUpData = touchIdPopUpData;
    }

    public void setTournaments(List<TournamentData> tournaments) {
        this.tournaments = tournaments;
    }

    public void setTutorials(List<TutorialDataWrapper> tutorials) {
        this.tutorials = tutorials;
    }

    public void setUpdatePopUpContent(UpdatePopUpContent updatePopUpContent) {
        this.updatePopUpContent = updatePopUpContent;
    }
}
