package app.log;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志缓存
 */
public class LogBuffer implements Iterable<String>  {
    public ConcurrentLinkedQueue<String> lines = null;

    /** Current number of characters in the buffer */
    public AtomicInteger size  = null;

    public LogBuffer() {
        lines = new ConcurrentLinkedQueue<String>();
        size = new AtomicInteger(0);
    }

    /**
     * Return count of characters buffered
     * @return int number of characters
     */
    public int getSize(){
        return size.get();
    }

    /**
     * Add a string to the buffer.
     * @param value String to put into phrases buffer
     * @return Total number of characters in buffer
     */
    public int append(String value){
        // size counts characters, not lines. A null value throws before anything is added. Between
        // add and addAndGet, getSize can briefly trail the queued lines.
        int length = value.length();
        lines.add(value);
        return size.addAndGet(length);
    }

    /**
     * Flushes the contents of the buffer to {@code writer}.  The
     * {@code chunk} parameter is an intermediate buffer to reduce the
     * number of individual writes required.
     *
     * @param writer Output writer stream
     * @param chunk Reusable character array to pass intermediate chunks to the writer
     */
    public void flushTo(Writer writer, char[] chunk) throws IOException
    {
        if(writer == null || chunk == null || chunk.length == 0){
            return;
        }

        int offset = 0;
        int remain = chunk.length;
        int length = 0;
        int done = 0;

        // Packs lines back to back into chunk and writes only full chunks. With a 4-character
        // chunk and lines "abc" and "defgh", it writes "abcd", then "efgh", and nothing is left
        // over.
        for(String current : this){
            length = current.length();
            offset = 0;
            while(length > 0){
                done = (remain > length) ? length : remain;
                current.getChars(offset, offset + done, chunk, chunk.length - remain);
                remain -= done;
                length -= done;
                offset += done;

                if(remain == 0){
                    try {
                        // A failed write is ignored so the remaining lines are still flushed. The
                        // lines stay buffered until clear is called.
                        writer.write(chunk, 0, chunk.length);
                    }catch(Exception e){}
                    remain = chunk.length;
                }
            }
        }

        // Writes the partly filled tail. With an 8-character chunk and 11 characters in total,
        // this writes the last 3.
        if(remain != chunk.length && remain > 0){
            try {
                writer.write(chunk, 0, chunk.length - remain);
            }catch(Exception e){}
        }

        try {
            writer.flush();
        }catch(Exception e){}
    }

    /**
     * Clear all unflushed phrases
     */
    public void clear(){
        lines.clear();
        size.set(0);
    }

    @Override
    public Iterator<String> iterator() {
       return lines.iterator();
    }

}
