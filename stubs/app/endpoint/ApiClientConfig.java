// Stand-in for Firebase Functions' emulator setting: kept, never called (the functions run in-process).
package app.endpoint;

public class ApiClientConfig {
    public final String host;
    public final int port;

    public ApiClientConfig(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
