/*
 * Stand-in of NeoForge's loader, doing its part and no more: boots Mixin, adds the [[mixins]] configs of
 * every META-INF/neoforge.mods.toml on the class path, and defines the game's and the mods' classes from
 * their bytes passed through Mixin's transformer. main then runs the game's part, Game, once per job.
 */
package stubs.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher extends ClassLoader {
    private static final Pattern MIXIN_CONFIG = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static final Launcher LOADER = boot();

    private final IMixinTransformer transformer;

    private Launcher(IMixinTransformer transformer) {
        super(Launcher.class.getClassLoader());
        this.transformer = transformer;
    }

    private static Launcher boot() {
        MixinBootstrap.init();
        try {
            ClassLoader classPath = Launcher.class.getClassLoader();
            for (URL toml : Collections.list(classPath.getResources("META-INF/neoforge.mods.toml"))) {
                try (InputStream in = toml.openStream()) {
                    Matcher config = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (config.find()) Mixins.addConfiguration(config.group(1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Launcher(((LoaderMixinService) MixinService.getService()).createTransformer());
    }

    // Every class but the JDK's that the game's part reaches is defined here, through the transformer.
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try (InputStream in = name.startsWith("java.") ? null
                    : getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) return super.loadClass(name, resolve);
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    // Runs one job of the game's part, Game, and gives back its result line.
    public static String run(String job) throws Throwable {
        try {
            return (String) LOADER.loadClass(Game.class.getName()).getMethod(job).invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static void main(String[] args) throws Throwable {
        for (String job : List.of("staff", "jei", "rocket", "thrusters"))
            System.out.println(job + ": " + run(job));
    }
}
