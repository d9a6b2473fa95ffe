// Stand-in for NeoForge's ModContainer (the host, not part of the mod): the loaded mod, handed to its constructor.
package net.neoforged.fml;

public class ModContainer {
}
