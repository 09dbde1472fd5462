/*
 * Holds a list of LiveData; the constructor replaces the empty default list with the one passed
 * in, null included.
 */
package com.dalmenia.betdroid_lib.data.info;

import com.dalmenia.betdroid_lib.search.LiveData;

import java.util.ArrayList;
import java.util.List;

public class LiveInfo extends Info
{
    public List<LiveData> data = new ArrayList<>();

    public LiveInfo(List<LiveData> data)
    {
        this.data = data;
    }

    public List<LiveData> getData() {
        return data;
    }
}
