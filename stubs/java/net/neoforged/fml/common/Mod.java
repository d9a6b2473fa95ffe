// Stand-in for NeoForge's @Mod (the host, not part of the mod): marks the class NeoForge constructs.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface Mod {
    String value();

    Dist[] dist() default {};
}
