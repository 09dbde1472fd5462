package com.dalmenia.betdroid_lib.search.jackson;

import android.text.format.Time;

import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.InputStream;

import org.json.JSONException;

/**
 * Streams a search service response: the "header" values go to the onHeader callbacks, the
 * "response" object to onResponseItems. Subclasses override the callbacks they need.
 */
public abstract class ResponseParserJackson implements ResponseParser {

    @Override
    public void parse(InputStream inputStream) throws JSONException {
        try {
            JsonParser jp = new JsonFactory().createParser(inputStream);

            if (jp.nextToken() != JsonToken.START_OBJECT) {
                throw new JSONException("Error: root should be object.");
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String nodeName = jp.getCurrentName();
                jp.nextToken(); // VALUE

                if (nodeName.equals(HEADER)) {
                    parseHeader(jp);
                } else if (nodeName.equals(RESPONSE)) {
                    onResponseItems(jp);
                } else {
                    jp.skipChildren();
                }
            }
            jp.close();
        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            JSONException jsonException = new JSONException(e.toString());
            jsonException.initCause(e);
            throw jsonException;
        } finally {
            onEndParse();
        }
    }

    private void parseHeader(JsonParser jp) throws Exception {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String nodeName = jp.getCurrentName();
            jp.nextToken(); // VALUE

            if (nodeName.equals("page_size")) {
                onHeaderPageSize(jp);
            } else if (nodeName.equals("page_number")) {
                onHeaderPageNumber(jp);
            } else if (nodeName.equals(EVENTS_COUNT)) {
                onHeaderEventsCount(jp);
            } else if (nodeName.equals(SERVER_TIME)) {
                onHeaderServerTime(jp);
            } else {
                jp.skipChildren();
            }
        }
    }

    /**
     * Called with the parser on the START_OBJECT of "response"; must leave it on the matching
     * END_OBJECT.
     */
    public abstract void onResponseItems(JsonParser jp) throws Exception;

    public void onHeaderPageSize(JsonParser jp) throws Exception {
    }

    public void onHeaderPageNumber(JsonParser jp) throws Exception {
    }

    public void onHeaderEventsCount(JsonParser jp) throws Exception {
    }

    public void onHeaderServerTime(JsonParser jp) throws Exception {
    }

    /**
     * Called once the stream is done, also after a failed parse.
     */
    public void onEndParse() {
    }

    /**
     * A video can be shown when the event has a video id that has been published.
     */
    protected void setIsVideoAvailable(Event event) {
        event.setVideoAvailable(!StringHelper.isEmptyString(event.getVideoId()) && event.getVideoPublished() != null);
    }

    public static Time newTimeObject() {
        return new Time(Time.TIMEZONE_UTC);
    }

    /**
     * Fills the given time from an RFC 3339 string, e.g. "2014-05-20T18:00:00Z", and returns it.
     */
    public static Time parseTime(Time time, String rawTime) {
        time.parse3339(rawTime);
        return time;
    }
}
