/*
 * Wraps a request body so that writing it reports upload progress as a percentage to an optional
 * listener. writeTo routes the delegate's bytes through a CountingSink that tallies each write,
 * and after a final flush it forces a 100 report. Reports are throttled: a new value goes out when
 * the percent rises by at least one or another 32 KiB has been written, and 100 is sent at most
 * once per sink.
 */
package app.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    public interface ProgressListener {
        void onProgress(int percent);
    }

    public static final int BYTES_PER_STEP = 32 * 1024;

    public final RequestBody delegate;
    public final ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // -1 stands for an unknown length, both when the delegate reports it and when
        // contentLength throws; computePercent then switches to step counting.
        long length = -1;
        try {
            length = contentLength();
        } catch (IOException ignored) {
        }
        CountingSink countingSink = new CountingSink(sink, length);
        BufferedSink buffered = Okio.buffer(countingSink);
        delegate.writeTo(buffered);
        // Flushing first pushes buffered bytes through CountingSink.write, so the count is
        // complete before finish forces the 100 report.
        buffered.flush();
        countingSink.finish();
    }

    public class CountingSink extends ForwardingSink {
        public final long totalBytes;
        public long bytesWritten = 0;
        public int lastPercent;
        public long lastReportedBytes;

        public CountingSink(Sink delegate, long totalBytes) {
            super(delegate);
            this.totalBytes = totalBytes;
            this.lastPercent = -1;
            this.lastReportedBytes = 0;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            int percent = computePercent(bytesWritten);
            reportProgress(percent, false);
        }

        public void finish() {
            reportProgress(100, true);
        }

        // Without a known length, progress grows one percent per step and stops at 95
        public final int computePercent(long written) {
            // Example: with no length, 100,000 bytes gives 100000 / 32768 = 3 percent, capped at
            // 95 however much is written; with a known length of 200,000, the same bytes give 50.
            if (totalBytes <= 0) {
                return Math.min(95, (int) (written / BYTES_PER_STEP));
            }
            return (int) (written * 100 / totalBytes);
        }

        public final void reportProgress(int percent, boolean force) {
            if (listener == null) {
                return;
            }
            if (force) {
                if (lastPercent < 100) {
                    listener.onProgress(100);
                    lastPercent = 100;
                }
                return;
            }
            if (percent >= 100) {
                if (lastPercent < 100) {
                    listener.onProgress(100);
                    lastPercent = 100;
                }
                return;
            }
            // lastPercent starts at -1, so the first write always reports.
            boolean percentChanged = lastPercent < 0 || percent >= lastPercent + 1;
            boolean stepReached = bytesWritten - lastReportedBytes >= BYTES_PER_STEP;
            if (percentChanged || stepReached) {
                listener.onProgress(percent);
                lastPercent = percent;
                lastReportedBytes = bytesWritten;
            }
        }
    }
}
