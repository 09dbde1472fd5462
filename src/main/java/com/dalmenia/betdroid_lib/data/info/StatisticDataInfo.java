/*
 * Holds statistics in two separate lists, one for events and one for leagues, both set at
 * construction and replaceable through setters.
 */
package com.dalmenia.betdroid_lib.data.info;

import com.dalmenia.betdroid_lib.search.Statistics;

import java.util.List;

public class StatisticDataInfo extends Info {

    private List<Statistics> eventsStatistic;
    private List<Statistics> leaguesStatistics;

    /**
     * Both lists are stored as passed, with no copy or null check.
     */
    public StatisticDataInfo(List<Statistics> eventsStatistic, List<Statistics> leaguesStatistics) {
        this.eventsStatistic = eventsStatistic;
        this.leaguesStatistics = leaguesStatistics;
    }

    public List<Statistics> getEventsStatistic() {
        return eventsStatistic;
    }

    public List<Statistics> getLeaguesStatistics() {
        return leaguesStatistics;
    }

    public void setEventsStatistic(List<Statistics> eventsStatistic) {
        this.eventsStatistic = eventsStatistic;
    }

    public void setLeaguesStatistics(List<Statistics> leaguesStatistics) {
        this.leaguesStatistics = leaguesStatistics;
    }
}
