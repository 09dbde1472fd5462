/*
 * Holds the values gathered after login: user and config settings, the early-payout and
 * bet-protector flags, free bets and terms records. Both constructors assign every final field,
 * and the lists are stored as passed in, not copied. The six-argument constructor leaves the
 * free-bet list null, so callers must null-check freeBetList before iterating it.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.settings.UserSettings;

import java.util.List;

public class PostLoginData
{
    public final ConfigSettingsData configSettings;
    /**
     * Null when built through the six-argument constructor; only the seven-argument one can supply
     * a list.
     */
    public final List<FreeBet> freeBetList;
    public final UserSettings userSettings;
    public final boolean isAllowedEarlyPayout;
    public final boolean isBetProtectorEnabled;
    public final boolean isBetProtectorEnabledForFreeBet;
    public final List<TermsAndConditionData> termsAndConditions;

    public PostLoginData(UserSettings userSettings, ConfigSettingsData configSettings, boolean isAllowedEarlyPayout, List<FreeBet> freeBetList, boolean isBetProtectorEnabled, boolean isBetProtectorEnabledForFreeBet, List<TermsAndConditionData> termsAndConditions)
    {
        this.userSettings = userSettings;
        this.configSettings = configSettings;
        this.isAllowedEarlyPayout = isAllowedEarlyPayout;
        this.freeBetList = freeBetList;
        this.isBetProtectorEnabled = isBetProtectorEnabled;
        this.isBetProtectorEnabledForFreeBet = isBetProtectorEnabledForFreeBet;
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * Same as the other constructor but without free bets; watch the parameter order, since the
     * other one takes freeBetList between isAllowedEarlyPayout and isBetProtectorEnabled.
     */
    public PostLoginData(UserSettings userSettings, ConfigSettingsData configSettings,
                         boolean isAllowedEarlyPayout,
                         boolean isBetProtectorEnabled, boolean isBetProtectorEnabledForFreeBet,
                         List<TermsAndConditionData> termsAndConditions)
    {
        this.userSettings = userSettings;
        this.configSettings = configSettings;
        this.isAllowedEarlyPayout = isAllowedEarlyPayout;
        // The field is final, so it must be assigned here; null marks that no free-bet list was
        // supplied.
        freeBetList = null;
        this.isBetProtectorEnabled = isBetProtectorEnabled;
        this.isBetProtectorEnabledForFreeBet = isBetProtectorEnabledForFreeBet;
        this.termsAndConditions = termsAndConditions;
    }
}
