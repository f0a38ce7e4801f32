// Stand-in for Forge.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public String modId;

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        // Reads the file at once and never creates it; Forge loads it later and writes defaults
        // when missing.
        spec.setConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
    }
}
