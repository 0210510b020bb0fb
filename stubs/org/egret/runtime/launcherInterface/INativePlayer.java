// Stand-in for the Egret runtime's player interface (an engine, not served here).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A native bridge that the game script calls by name. */
    interface INativeInterface {
        void callback(String message);
    }

    void setExternalInterface(String name, INativeInterface callback);

    void callExternalInterface(String name, String message);
}
