/*
 * Stand-in for the Kochava SDK's job host parameters base class, which the SDK sources decompiled
 * into this project (job.graph.JobHostParameters, app.core.JobParameters) name but which is in no
 * source file or served artifact. Every job of a host receives the same parameters object; it
 * carries the time the SDK instance started.
 */
package com.kochava.core.job.internal;

public class JobHostParameters
{
    public final long startTimeMillis;

    public JobHostParameters(final long startTimeMillis)
    {
        this.startTimeMillis = startTimeMillis;
    }
}
