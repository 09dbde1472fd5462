package com.velvetec.internal;

/**
 * Plain holder for one timed run; no field is validated or derived from another.
 */
public final class LogLevelMetrics
{
    private long startTime;
    private long endTime;
    private long elapsed;
    private Exception error;

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    /**
     * Returns all times to zero and clears the error so the instance can be reused.
     */
    public void reset()
    {
        endTime = 0;
        startTime = 0;
        elapsed = 0;
        error = null;
    }

    /**
     * Stored as given and never computed from the start and end times.
     */
    public void setElapsed(long elapsed)
    {
        this.elapsed = elapsed;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void setError(Exception e)
    {
        error = e;
    }

    public Exception getError()
    {
        return error;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public long getElapsed()
    {
        return this.elapsed;
    }
}
