/*
 * Parses one scoreboard JSON object from a streaming Jackson parser into a ScoreboardData, then
 * merges that data with an Event's participants. getScoreBoard fills the Scoreboard directly for
 * plain fields. It keeps scores and participant info as raw lists ordered by participant position,
 * because the names they belong to are only known later. fillScoreboard must run after parsing
 * with the matching Event: it attaches participant info, resolves message teams to names, and
 * turns raw scores into Period objects through updatePeriodLookup. Both steps share the
 * ScoreboardData instance, and the message list that the parser fills is the same one
 * fillScoreboard walks.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import android.graphics.Color;
import android.util.SparseArray;

import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Message;
import com.dalmenia.betdroid_lib.search.Participant;
import com.dalmenia.betdroid_lib.search.Period;
import com.dalmenia.betdroid_lib.search.Scoreboard;
import com.dalmenia.betdroid_lib.util.Colors;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ScoreBoardParse {


    /**
     * Maps the raw type text onto the Scoreboard enum; any text other than the two general names,
     * e.g. "Soccer", becomes SPORT_SPECIFIC, and a null rawType throws NullPointerException from
     * the string switch.
     */
    private static void fillScoreboardType(String rawType, Scoreboard sb) {
        final Scoreboard.Type type;
        switch (rawType) {
            case "GeneralPairgame":
                type = Scoreboard.Type.GENERAL_PAIRGAME;
                break;
            case "GeneralTournament":
                type = Scoreboard.Type.GENERAL_TOURNAMENT;
                break;
            default:
                type = Scoreboard.Type.SPORT_SPECIFIC;
                break;
        }
        sb.setType(type);
    }

    /**
     * Requires the parser to sit on the scoreboard's START_OBJECT and throws JSONException
     * otherwise; on return the parser is on that object's END_OBJECT. Returns null when no field
     * that counts toward validity was read.
     */
    public static ScoreboardData getScoreBoard(final JsonParser jParser) throws Exception {
        if (jParser.getCurrentToken() != JsonToken.START_OBJECT) {
            throw new JSONException("Error");
        }

        ScoreboardData scoreboardData = new ScoreboardData();

        // Set only after fields that fall through to the end of the loop body; win_points,
        // participant_info and unknown fields never set it, and messages set it only when a
        // message object has at least one field.
        boolean fl = false;

        List<Message> msgList = new ArrayList<>();
        // The list is attached before parsing, so messages appended below appear in the
        // scoreboard, and a scoreboard without messages still holds an empty list for
        // fillScoreboard to iterate.
        scoreboardData.scoreboard.setMessages(msgList);
        while (jParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jParser.getCurrentName();
            // Moves from the field name to its value; array and object branches below therefore
            // start on START_ARRAY or START_OBJECT and their loops read the first element with
            // nextToken.
            jParser.nextToken();
            if (fieldname.equals("time")) {
                // A time that is not an integer is dropped silently, yet the field still counts
                // toward validity.
                try {
                    scoreboardData.scoreboard.setSecondsSinceStart(jParser.getIntValue());
                } catch (final Exception e) {
                }
            } else if (fieldname.equals("eventid")) {
                scoreboardData.eventId = jParser.getLongValue();
            } else if (fieldname.equals("time_string")) {
                scoreboardData.scoreboard.setTimeString(jParser.getText());
            } else if (fieldname.equals("period")) {
                scoreboardData.scoreboard.setCurrentPeriod(jParser.getIntValue());
            } else if (fieldname.equals("period_name")) {
                scoreboardData.scoreboard.setPeriodString(jParser.getText());
            } else if (fieldname.equals("period_short_name")) {
                scoreboardData.scoreboard.setShortPeriodString(jParser.getText());
            } else if (fieldname.equals("currently_serving")) {
                scoreboardData.scoreboard.setServingIndicator(jParser.getText());
            } else if (fieldname.equals("bookie_ticker")) {
                scoreboardData.scoreboard.setBookiesMessage(jParser.getText());
            } else if (fieldname.equals("running_ball")) {
                // Boolean.valueOf gives true only for the text "true" in any case, so a value of
                // "1" yields false.
                scoreboardData.scoreboard.setRunningBallAvailable(Boolean.valueOf(jParser.getText()));
            } else if (fieldname.equals("type")) {
                fillScoreboardType(jParser.getText(), scoreboardData.scoreboard);
            } else if (fieldname.equals("match_type")) {
                scoreboardData.scoreboard.setMatchType(jParser.getIntValue());
            } else if (fieldname.equals("surface_type")) {
                scoreboardData.scoreboard.setSurfaceType(jParser.getIntValue());
            } else if (fieldname.equals("timer_visible")) {
                scoreboardData.scoreboard.setTimerVisible(Boolean.valueOf(jParser.getText()));
            } else if (fieldname.equals("visible_fields")) {
                final List<String> visibleFields = new ArrayList<>();
                // Each nextToken after START_ARRAY is one element; the elements are read as scalar
                // text.
                while (jParser.nextToken() != JsonToken.END_ARRAY) {
                    visibleFields.add(jParser.getText());
                }
                scoreboardData.scoreboard.setVisibleFields(visibleFields);
            } else if (fieldname.equals("period_history")) {
                final List<Integer> periodHistory = new ArrayList<>();
                while (jParser.nextToken() != JsonToken.END_ARRAY) {
                    periodHistory.add(jParser.getIntValue());
                }
                scoreboardData.scoreboard.setPeriodHistory(periodHistory);
            } else if (fieldname.equals("is_playing")) {
                // is_playing is stored inverted: "true" means not paused, and any other text means
                // paused.
                scoreboardData.scoreboard.setPaused(!Boolean.valueOf(jParser.getText()));
            } else if (fieldname.equals("laps_count")) {
                scoreboardData.scoreboard.setLapsCount(jParser.getText());
            } else if (fieldname.equals("laps_left")) {
                scoreboardData.scoreboard.setLapsLeft(jParser.getText());
            } else if (fieldname.equals("weather")) {
                scoreboardData.scoreboard.setWeather(jParser.getText());
            } else if (fieldname.equals("yellow_flag")) {
                // Only the exact text "1" sets the flag; "true" or "0" leave it false.
                scoreboardData.scoreboard.setYellowFlag(jParser.getText().equals("1"));
            } else if (fieldname.equals("red_flag")) {
                scoreboardData.scoreboard.setRedFlag(jParser.getText().equals("1"));
            } else if (fieldname.equals("safety_car")) {
                scoreboardData.scoreboard.setSafetyCar(jParser.getText().equals("1"));
            } else if (fieldname.equals("state_type")) {
                scoreboardData.scoreboard.setStateType(jParser.getText());
            } else if (fieldname.equals("state_current")) {
                scoreboardData.scoreboard.setStateCurrent(jParser.getText());
            } else if (fieldname.equals("state_final")) {
                scoreboardData.scoreboard.setStateFinal(jParser.getText());
            } else if ("scores".equals(fieldname)) {
                // Expected shape: an object mapping each score key to an array with one entry per
                // participant, each entry an array of period objects.
                while (jParser.nextToken() != JsonToken.END_OBJECT) {
                    String name = jParser.getCurrentName();
                    jParser.nextToken();

                    List<List<ScoreboardData.Period>> participantPeriods = new ArrayList<>();
                    // The list is registered before it is filled; a repeated score key replaces
                    // the earlier list in the map.
                    scoreboardData.rawScores.put(name, participantPeriods);

                    while (jParser.nextToken() != JsonToken.END_ARRAY) {

                        // A null participant entry keeps its index as an empty period list, so
                        // later entries stay aligned with the participant list.
                        if (jParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            jParser.skipChildren();
                            participantPeriods.add(new ArrayList<ScoreboardData.Period>());
                            continue;
                        }

                        List<ScoreboardData.Period> periods = new ArrayList<>();
                        participantPeriods.add(periods);
                        while (jParser.nextToken() != JsonToken.END_ARRAY) {
                            ScoreboardData.Period period = new ScoreboardData.Period();
                            periods.add(period);
                            while (jParser.nextToken() != JsonToken.END_OBJECT) {
                                String fieldName = jParser.getCurrentName();
                                jParser.nextToken();


                                // A period object without "period" keeps 0, and one without
                                // "value" keeps null; any other field, even a nested one, is
                                // skipped.
                                if (fieldName.equals("value")) {
                                    period.value = jParser.getText();
                                } else if (fieldName.equals("period")) {
                                    period.period = jParser.getIntValue();
                                } else {
                                    jParser.skipChildren();
                                }

                            }


                        }
                    }
                }
            } else if ("win_points".equals(fieldname)) {
                while (jParser.nextToken() != JsonToken.END_OBJECT) {
                    String name = jParser.getCurrentName();
                    jParser.nextToken();
                    // Only player1 and player2 are stored; values under other keys are passed over
                    // by the next nextToken.
                    if ("player1".equals(name)) {
                        scoreboardData.scoreboard.setWinPoints("player1", jParser.getIntValue());
                    } else if ("player2".equals(name)) {
                        scoreboardData.scoreboard.setWinPoints("player2", jParser.getIntValue());
                    }

                }
                // win points alone do not make the scoreboard valid
                continue;
            } else if(fieldname.equals("messages")) {
                // Each array element becomes one Message appended to msgList, which is already the
                // scoreboard's message list.
                while (jParser.nextToken() != JsonToken.END_ARRAY) {
                    final Message message = new Message();
                    msgList.add(message);
                    while (jParser.nextToken() != JsonToken.END_OBJECT) {
                        final String fieldname2 = jParser.getCurrentName();
                        jParser.nextToken();
                        if (fieldname2.equals("text")) {
                            message.setText(jParser.getText());
                        } else if (fieldname2.equals("time")) {
                            message.setSecondsSinceStart(jParser.getIntValue());
                        } else if (fieldname2.equals("type")) {
                            message.setMessageType(jParser.getIntValue());
                        }
                        else if (fieldname2.equals("team")) {
                            // Team 0 denoted a general event message, as opposed
                            // to a team-dependent one.
                            if (jParser.getText().length() > 0) {
                                // Empty team text leaves the team unset, and text that is not a
                                // number is dropped by the catch.
                                try {
                                    message.setTeam(Integer.valueOf(jParser.getText()));
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Set once per field read, so an empty message object {} alone does not
                        // make the scoreboard valid.
                        fl = true;
                    }
                }
                continue;
            } else if ("participant_info".equals(fieldname)) {
                // Entries keep their array order, which fillScoreboard pairs with the event's
                // participants by index.
                while (jParser.nextToken() != JsonToken.END_ARRAY) {
                    final ParticipantInfo participantInfo = new ParticipantInfo();
                    scoreboardData.participantInfo.add(participantInfo);
                    while (jParser.nextToken() != JsonToken.END_OBJECT) {
                        final String fieldname2 = jParser.getCurrentName();
                        jParser.nextToken();
                        if ("shirt_color".equals(fieldname2)) {
                            // The hex text gets a "#" prefix, e.g. "FF0000" becomes opaque red;
                            // text that Color.parseColor cannot read throws
                            // IllegalArgumentException out of getScoreBoard.
                            participantInfo.setShirtColor(Color.parseColor("#" + jParser.getText()));
                        } else if ("shorts_color".equals(fieldname2)) {
                            participantInfo.setShortsColor(Color.parseColor("#" + jParser.getText()));
                        } else if ("name".equals(fieldname2)) {
                            participantInfo.setName(jParser.getText());
                        } else if ("short_name".equals(fieldname2)) {
                            participantInfo.setShortName(jParser.getText());
                        } else {
                            jParser.skipChildren();
                        }
                    }
                }
                continue;
            } else {
                // Skips the whole value of an unknown field, including nested objects or arrays;
                // continue keeps the validity flag unchanged.
                jParser.skipChildren();
                continue;
            }

            // Reached only by the branches above that do not continue.
            fl = true;

        } // End Scoreboard Object

        if (fl) {
            return scoreboardData;
        }

        return null;
    }

    /**
     * Does nothing when the event has no participants (null or empty list), so messages keep no
     * participant name and no periods are added. Participant info is attached only when its count
     * equals the participant count exactly.
     */
    public static void fillScoreboard(ScoreboardData data, Event event) {

        final List<Participant> participants = event.getParticipants();
        final int pc = participants == null ? 0 : participants.size();

        if (pc == 0) {
            return;
        }

        if (pc == data.participantInfo.size()) {
            for(int i = 0; i < pc; ++i) {
                ParticipantInfo info = data.participantInfo.get(i);
                participants.get(i).setParticipantInfo(info);
            }

            // check shirt colors for collisions when the sport id is 0
            if (pc == 2 && event.getSportId() != null && event.getSportId() == 0L) {
                ParticipantInfo info1 = data.participantInfo.get(0);
                ParticipantInfo info2 = data.participantInfo.get(1);

                // Both shirt colors go through Colors.normalizeParticipantsColors, and the results
                // at index 0 and 1 are written back to the first and second info in order.
                int[] colors = Colors.normalizeParticipantsColors(new int[] {info1.getShirtColor(),
                        info2.getShirtColor()});

                info1.setShirtColor(colors[0]);
                info2.setShirtColor(colors[1]);

            }
        }

        if (pc == 2) {
            event.getSportId();
        }

        data.scoreboard.addParticipant(participants);
        // Team is a 1-based participant index: team 2 maps to participants.get(1). Team 0 or
        // below, or an index past the end (whose exception is caught), sets the participant to
        // null.
        for (Message m : data.scoreboard.getMessages()) {
            String p = null;
            if (m.getTeam() > 0) {
                try {
                    p = participants.get(m.getTeam()-1).getName();
                } catch (final Exception e) {
                }
            }
            m.setParticipant(p);
        }

        // Entries are matched to participants by position; score entries beyond the participant
        // count are ignored.
        for (String p : data.rawScores.keySet()) {
            // A fresh lookup per score key merges all participants' values for the same period
            // number into one Period. SparseArray keeps keys in ascending order, so periods are
            // added sorted by number. Example: key "goals" with A = [p1:"2", p2:"0"] and B =
            // [p1:"1"] gives Period 1 {A:"2", B:"1"} and then Period 2 {A:"0"}.
            SparseArray<Period> periodLookup = new SparseArray<>();
            List<List<ScoreboardData.Period>> participantPeriods = data.rawScores.get(p);
            for (int pi = 0; pi < participantPeriods.size() && pi < pc; pi++) {
                List<ScoreboardData.Period> sbeventPeriods = participantPeriods.get(pi);
                updatePeriodLookup(periodLookup, participants.get(pi).getName(), sbeventPeriods);
            }
            for (int i = 0; i < periodLookup.size(); i++) {
                data.scoreboard.addPeriod(p, periodLookup.valueAt(i));
            }
        }
    }

    /**
     * Creates the Period for a number the first time it appears, then records this participant's
     * value under the participant's name.
     */
    private static void updatePeriodLookup(SparseArray<Period> periodLookup, String name, List<ScoreboardData.Period> sbeventPeriods) {
        for (int i = 0; i < sbeventPeriods.size(); i++) {
            final ScoreboardData.Period sbeventPeriod = sbeventPeriods.get(i);
            if (periodLookup.get(sbeventPeriod.period, null) == null) {
                periodLookup.put(sbeventPeriod.period, new Period(sbeventPeriod.period));
            }
            periodLookup.get(sbeventPeriod.period).setValue(name, sbeventPeriod.value);
        }
    }

}
