/*
 * LongHolder backed by one volatile long that starts at 0.
 */
package app.jobs;

import androidx.annotation.Keep;

@Keep
public final class VolatileLongHolder
        implements LongHolder
{
    /**
     * volatile makes each 64-bit read and write atomic and visible across threads, but a get
     * followed by a set is still two separate steps.
     */
    public volatile long longValue = 0L;

    @Override
    public void setValue(final long value)
    {
        longValue = value;
    }

    @Override
    public long getValue()
    {
        return longValue;
    }
}
