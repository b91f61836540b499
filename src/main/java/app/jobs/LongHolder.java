/*
 * Get and set abstraction over one long value, carried in JobContext as valueHolder.
 */
package app.jobs;

import androidx.annotation.Keep;

@Keep
public interface LongHolder
{
    public void setValue(final long value);

    public long getValue();
}
