package com.dradevik.Ultilevel;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.level.level.levelMain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;
import standin.ConsoleServer;

// Starts the stand-in server with the plug-in loaded from target/classes, as the host loads a jar,
// and types console lines into it.
abstract class ServerTestBase {
    @TempDir
    Path root;
    ConsoleServer console;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    void start() throws Exception {
        console = new ConsoleServer(root.toFile());
        console.getServer().out = new PrintStream(output, true, StandardCharsets.UTF_8);
        console.getServer().getPluginManager().loadPlugin(new File("target/classes"));
        console.getServer().getPluginManager().enablePlugins();
    }

    void restart() throws Exception {
        run("stop");
        start();
    }

    // What the lines printed.
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            console.execute(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    PlayerData data(String name) {
        return levelMain.getInstance().getPlayerDataMap().get(name);
    }

    // A player who joined with this job and level.
    PlayerData player(String name, String job, int level) {
        run("join " + name);
        data(name).setJob(job);
        data(name).setLevel(level);
        return data(name);
    }

    File file(String path) {
        return root.resolve("plugins/Ultilevel/" + path).toFile();
    }

    // Sets a key of config.yml (the shipped one until the plug-in has written its own).
    void config(String key, Object value) throws IOException {
        File file = file("config.yml");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Files.copy(Path.of("target/classes/config.yml"), file.toPath());
        }
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        config.set(key, value);
        config.save(file);
    }
}
