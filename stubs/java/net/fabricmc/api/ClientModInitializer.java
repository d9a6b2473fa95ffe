// Stand-in for Fabric Loader's ClientModInitializer (the host, not part of the mod): the "client" entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
