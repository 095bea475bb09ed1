/*
 * Copies a stream in chunks through an 8192-byte buffer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoStreams {
    /**
     * Copies the input to its end into the output. Neither stream is closed here.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream, and each pass writes only the bytes that
        // read actually filled.
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }
}
