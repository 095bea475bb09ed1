// Stand-in for Tauri's Android library (app.tauri.plugin.Invoke), which no registry here serves.
package app.tauri.plugin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * One call of a plugin command: its arguments, and the answer the command gives, kept for the
 * caller.
 */
public class Invoke {
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final JSObject args;
    private JSObject result;
    private String error;

    public Invoke(JSObject args) {
        this.args = args;
    }

    /**
     * Fills a new instance of the class from the arguments; fields left out keep their defaults.
     */
    public <T> T parseArgs(Class<T> type) {
        try {
            return MAPPER.readValue(args.toString(), type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        // Tauri's Invoke sends the answer to the page at once; this stub only keeps the last one
        // for getResult.
        this.result = data;
    }

    public void reject(String message) {
        this.error = message;
    }

    /** The resolved answer, or null. */
    public JSObject getResult() {
        return result;
    }

    /** The rejection's message, or null. */
    public String getError() {
        return error;
    }
}
