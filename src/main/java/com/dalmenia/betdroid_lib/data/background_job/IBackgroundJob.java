/*
 * Contract for a load job: run it with doUpdate, then read its info or error. It also stores a
 * timestamp in nanoseconds.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import com.dalmenia.betdroid_lib.data.info.Info;

public interface IBackgroundJob {

    void doUpdate();

    boolean hasError();

    long getOnExecuteNanoseconds();

    void setOnExecuteNanoseconds(long onExecuteNanoseconds);

    Info getInfo();

    Exception getErrorInfo();
}
