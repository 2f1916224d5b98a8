// Stand-in for Firebase's EmulatedServiceSettings (the functions emulator host): kept, never called (the
// functions run in-process).
package com.google.firebase.emulators;

public class EmulatedServiceSettings {
    public final String host;
    public final int port;

    public EmulatedServiceSettings(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
