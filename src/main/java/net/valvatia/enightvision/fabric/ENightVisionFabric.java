/*
 * Empty common entry point; all setup happens in the client initializer.
 */
package net.valvatia.enightvision.fabric;

import net.fabricmc.api.ModInitializer;

public class ENightVisionFabric implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
