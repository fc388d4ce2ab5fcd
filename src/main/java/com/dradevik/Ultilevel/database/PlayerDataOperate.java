/*
 * Loads and saves PlayerData either through a MySQL table or through one YAML file per player. The
 * config key enableDataBase chooses the store, and each method checks it when called. Both paths
 * pass through toMap and fromMap, so YAML keys and table columns share the same sixteen names.
 * initiate reads every stored player once, and save writes one player. Each database call opens
 * its own connection through connect, which first creates the table if it is missing.
 */
package com.dradevik.Ultilevel.database;

import com.dradevik.Ultilevel.level.level.levelMain;
import com.dradevik.Ultilevel.utils.checkLevel;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerDataOperate {

    /**
     * name is the primary key, so REPLACE INTO in save overwrites a player's existing row. The
     * column names must match the keys toMap writes, because save builds its column list from
     * those keys.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ultilevel_player_data ("
            + "name VARCHAR(64) PRIMARY KEY, job VARCHAR(32), level INT, exp INT, magic INT, health DOUBLE, "
            + "CDq INT, CDw INT, CDe INT, CDr INT, unlimitedMagicTime INT, cancelAttack INT, feedback INT, "
            + "bountyLimitCleanTime INT, bountyGained INT, igState BOOLEAN)";

    //按enableDataBase从数据库或playerData文件夹读取所有玩家数据
    public static Map<String, PlayerData> initiate() {
        Map<String, PlayerData> playerDataMap = new HashMap<>();
        if (checkLevel.getConfig().getBoolean("enableDataBase")) {
            try (Connection connection = connect();
                 ResultSet result = connection.createStatement().executeQuery("SELECT * FROM ultilevel_player_data")) {
                ResultSetMetaData columns = result.getMetaData();
                while (result.next()) {
                    Map<String, Object> values = new HashMap<>();
                    for (int i = 1; i <= columns.getColumnCount(); i++) {
                        // Column labels become map keys, which fromMap looks up by the same names
                        // toMap writes. Values stay as the driver's objects, and number() accepts
                        // any Number subclass.
                        values.put(columns.getColumnLabel(i), result.getObject(i));
                    }
                    PlayerData data = fromMap(values);
                    playerDataMap.put(data.getName(), data);
                }
            } catch (SQLException e) {
                // On an SQL failure the stack trace is printed and the method still returns the
                // map, holding whatever rows were read before the error, possibly none.
                e.printStackTrace();
            }
        } else {
            // listFiles returns null when the folder does not exist, for example before any player
            // was saved locally. The next line turns that case into an empty loop.
            File[] files = new File(levelMain.getInstance().getDataFolder(), "playerData").listFiles((dir, name) -> name.endsWith(".yml"));
            for (File file : files == null ? new File[0] : files) {
                // getValues(false) returns top-level keys only, which is all that save writes into
                // these files.
                PlayerData data = fromMap(YamlConfiguration.loadConfiguration(file).getValues(false));
                // The map key is the name stored inside the file, not the file name.
                playerDataMap.put(data.getName(), data);
            }
        }
        return playerDataMap;
    }

    //按enableDataBase写入数据库或playerData/玩家名.yml
    public static void save(PlayerData data) {
        // toMap returns a LinkedHashMap, so keySet and values iterate in the same order. The
        // column list and the parameter order below both depend on that. The sixteen keys produce
        // sixteen "?" placeholders.
        Map<String, Object> values = toMap(data);
        if (checkLevel.getConfig().getBoolean("enableDataBase")) {
            // On a primary-key clash, REPLACE deletes the old row and inserts the new one, so
            // saving a player twice leaves a single row.
            String sql = "REPLACE INTO ultilevel_player_data (" + String.join(", ", values.keySet()) + ") VALUES ("
                    + String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
            try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(sql)) {
                // JDBC parameter indexes start at 1.
                int i = 1;
                for (Object value : values.values()) {
                    statement.setObject(i++, value);
                }
                statement.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            YamlConfiguration yml = new YamlConfiguration();
            // Each map entry becomes one top-level YAML key, the shape that initiate reads back
            // with getValues(false).
            values.forEach(yml::set);
            try {
                // The tests find the result at playerData/<name>.yml under the plugin folder,
                // which is where initiate looks.
                yml.save(checkLevel.getFile("playerData/" + data.getName()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static Connection connect() throws SQLException {
        FileConfiguration config = checkLevel.getConfig();
        // The URL is assembled from the config keys host, port and database. user and password are
        // passed separately.
        Connection connection = DriverManager.getConnection("jdbc:mysql://" + config.getString("host") + ":" + config.getInt("port")
                + "/" + config.getString("database"), config.getString("user"), config.getString("password"));
        try (Statement statement = connection.createStatement()) {
            // Runs on every connect, so the first load or save against an empty database creates
            // the table. DataBaseTest drops the table before each test and relies on this.
            statement.execute(CREATE_TABLE);
        }
        return connection;
    }

    private static Map<String, Object> toMap(PlayerData data) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("name", data.getName());
        values.put("job", data.getJob());
        values.put("level", data.getLevel());
        values.put("exp", data.getExp());
        values.put("magic", data.getMagic());
        values.put("health", data.getHealth());
        values.put("CDq", data.getCDq());
        values.put("CDw", data.getCDw());
        values.put("CDe", data.getCDe());
        values.put("CDr", data.getCDr());
        values.put("unlimitedMagicTime", data.getUnlimitedMagicTime());
        values.put("cancelAttack", data.getCancelAttack());
        values.put("feedback", data.getFeedback());
        values.put("bountyLimitCleanTime", data.getBountyLimitCleanTime());
        values.put("bountyGained", data.getBountyGained());
        values.put("igState", data.isIgState());
        return values;
    }

    private static PlayerData fromMap(Map<String, Object> values) {
        PlayerData data = new PlayerData((String) values.get("name"));
        // A missing job key leaves the job null here, replacing the default set in the
        // constructor.
        data.setJob((String) values.get("job"));
        // Every numeric key must be present: a missing key makes number return null, and intValue
        // then throws.
        data.setLevel(number(values, "level").intValue());
        data.setExp(number(values, "exp").intValue());
        data.setMagic(number(values, "magic").intValue());
        data.setHealth(number(values, "health").doubleValue());
        data.setCDq(number(values, "CDq").intValue());
        data.setCDw(number(values, "CDw").intValue());
        data.setCDe(number(values, "CDe").intValue());
        data.setCDr(number(values, "CDr").intValue());
        data.setUnlimitedMagicTime(number(values, "unlimitedMagicTime").intValue());
        data.setCancelAttack(number(values, "cancelAttack").intValue());
        data.setFeedback(number(values, "feedback").intValue());
        data.setBountyLimitCleanTime(number(values, "bountyLimitCleanTime").intValue());
        data.setBountyGained(number(values, "bountyGained").intValue());
        // A missing, null or non-Boolean value reads as false.
        data.setIgState(Boolean.TRUE.equals(values.get("igState")));
        return data;
    }

    private static Number number(Map<String, Object> values, String key) {
        // Casting to Number lets a YAML Integer and a driver's numeric types all pass through one
        // intValue or doubleValue call.
        return (Number) values.get(key);
    }
}
