/*
 * Each test starts with the table dropped, so the plug-in's connect must create it again. Results
 * are read straight over JDBC through row, apart from the plug-in, and the config text shows which
 * store /mvdblevel switched to.
 */
package com.dradevik.Ultilevel;

import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

// /mvdblevel, and player data kept in the database when enableDataBase is true, against the MariaDB that the shipped config.yml names.
class DataBaseTest extends ServerTestBase {

    /**
     * Uses the same address and account the plug-in reads from config.yml, so both sides see one
     * table.
     */
    private static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/ultilevel", "ultilevel", "ultilevel");
    }

    @BeforeEach
    void emptyDataBase() throws SQLException {
        try (Connection connection = connect()) {
            // Drops the table rather than emptying it, so every test also exercises CREATE TABLE
            // IF NOT EXISTS.
            connection.createStatement().execute("DROP TABLE IF EXISTS ultilevel_player_data");
        }
    }

    // The player's "job level" row, or null.
    private String row(String name) throws SQLException {
        try (Connection connection = connect();
             PreparedStatement statement = connection.prepareStatement("SELECT job, level FROM ultilevel_player_data WHERE name = ?")) {
            statement.setString(1, name);
            ResultSet result = statement.executeQuery();
            return result.next() ? result.getString(1) + " " + result.getInt(2) : null;
        }
    }

    private boolean configSaysDataBase() throws IOException {
        // A plain text match on the saved file, where YamlConfiguration writes the flag as
        // "enableDataBase: true".
        return Files.readString(file("config.yml").toPath()).contains("enableDataBase: true");
    }

    @Test
    void jobAndLevelSurviveARestartInTheDataBase() throws Exception {
        config("enableDataBase", true);
        start();
        run("join Steve", "Steve /job 战士");
        // Changes only the in-memory object. The row shows level 9 after restart because onDisable
        // saved it during the stop.
        data("Steve").setLevel(9);
        restart();
        assertEquals("战士 9", row("Steve"));
        // In database mode no YAML file is written for the player.
        assertFalse(file("playerData/Steve.yml").exists());
        assertEquals("战士", data("Steve").getJob());
        assertEquals(9, data("Steve").getLevel());
    }

    @Test
    void toLocalMovesTheDataIntoYmlFiles() throws Exception {
        config("enableDataBase", true);
        start();
        run("join Steve", "Steve /job 战士");
        restart();
        assertTrue(run("/mvdblevel toLocal").contains("[console] 已将玩家数据从数据库移动到本地！"));
        assertTrue(Files.readString(file("playerData/Steve.yml").toPath()).contains("job: 战士"));
        // toLocal also turns the flag off, so the restart that follows loads from the YAML file.
        assertFalse(configSaysDataBase());
        restart();
        assertEquals("战士", data("Steve").getJob());
    }

    @Test
    void toDataBaseMovesTheDataIntoTheDataBase() throws Exception {
        // The default config keeps data local, so this player starts out in YAML.
        start();
        run("join Steve", "Steve /job 法师");
        assertTrue(run("/mvdblevel toDataBase").contains("[console] 已将玩家数据从本地移动到数据库！"));
        // Level 1 is the default, and the row exists without a restart because the transfer itself
        // writes it.
        assertEquals("法师 1", row("Steve"));
        assertTrue(configSaysDataBase());
    }

    @Test
    void mvdblevelIsForTheConsoleAndRefusesToMoveToWhereTheDataIs() throws Exception {
        start();
        // A player gets only the usage line, because the move is for the console only.
        assertEquals("[Steve] /mvdblevel toLocal|toDataBase\n", run("join Steve", "Steve /mvdblevel toDataBase"));
        // Refused because data is already local, and the config is left unchanged.
        assertEquals("[console] 玩家数据已经存在本地！\n", run("/mvdblevel toLocal"));
        assertFalse(configSaysDataBase());
    }
}
