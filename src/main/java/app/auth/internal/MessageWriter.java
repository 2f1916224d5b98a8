/*
 * Serialization contract: a message writes itself to either output type.
 */
package app.auth.internal;

import java.io.IOException;

public interface MessageWriter {
    void writeTo(OutputWriter output) throws IOException;

    void write(OutputBuffer output) throws IOException;

}
