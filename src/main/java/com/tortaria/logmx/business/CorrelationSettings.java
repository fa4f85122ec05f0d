package com.tortaria.logmx.business;

/**
 * Correlation settings: the delay in milliseconds and the count, stored as "delay,count".
 */
public final class CorrelationSettings
{
    public long delay = 0L;
    public int count = 0;

    public CorrelationSettings()
    {
    }

    public CorrelationSettings(long delay, int count)
    {
        this.delay = delay;
        this.count = count;
    }

    @Override
    public String toString()
    {
        return delay + "," + count;
    }
}
