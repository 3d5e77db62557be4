// Stand-in for the camera stack's initializer: records the session and provider it was handed.
package app.callback;

import app.channels.CameraXShutdown;

import providers.ProviderFactory;

public class CameraXInitializer {
    public volatile CameraXShutdown session;
    public volatile ProviderFactory provider;

    public void initialize(CameraXShutdown session, ProviderFactory provider) {
        this.session = session;
        this.provider = provider;
    }
}
