/*
 * Each test starts a fresh server in an empty temporary folder, so config.yml is the shipped
 * default and player data lives in YAML. Tests act through console lines. They check the printed
 * text, the window listing from look, or the PlayerData objects in the plug-in's map.
 */
package com.dradevik.Ultilevel;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

// Start, /job, the job window, /rejob, player data kept in YML files, and team members who cannot hurt each other.
class JobTest extends ServerTestBase {

    @BeforeEach
    void startServer() throws Exception {
        start();
    }

    @Test
    void startWritesConfigAndJoinerGetsData() throws IOException {
        assertTrue(Files.readString(file("config.yml").toPath()).contains("enableDataBase: false"));
        run("join Steve");
        // The defaults come from the PlayerData constructor through the join handler.
        assertEquals("无职业", data("Steve").getJob());
        assertEquals(1, data("Steve").getLevel());
    }

    @Test
    void jobListOpensWindowWithNineIconsAndPanes() {
        String look = run("join Steve", "Steve /job list", "Steve look");
        assertTrue(look.contains("window 职业列表: 0 BLACK_STAINED_GLASS_PANE, 1 DIAMOND_SWORD 战士,"), look);
        for (String icon : new String[]{"4 STICK 法师", "7 DIAMOND_PICKAXE 矿工", "19 CHAINMAIL_CHESTPLATE 圣骑士", "22 BONE 血法师",
                "25 IRON_INGOT 炼金术士", "28 EMERALD 赏金猎人", "31 ENCHANTED_BOOK 奥术大师", "34 ELYTRA 刺客"}) {
            assertTrue(look.contains(icon), icon);
        }
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of panes. That comes to 27 panes besides the nine icons.
        assertEquals(27, look.split("BLACK_STAINED_GLASS_PANE", -1).length - 1);
    }

    @Test
    void baseJobIsPickedOnce() {
        assertEquals("[Steve] 你选择了矿工！\n", run("join Steve", "Steve /job 矿工"));
        // A base job can be picked only once, and the first choice stays.
        assertEquals("[Steve] 你已经选过职业了！\n", run("Steve /job 战士"));
        assertEquals("矿工", data("Steve").getJob());
    }

    @Test
    void clickOnIconRunsItsCommandAndClickOnPaneOrPlainItemDoesNothing() {
        run("join Steve", "Steve give STICK", "Steve /job list");
        // Clicking a pane prints nothing and leaves the window open, as the next look shows.
        assertEquals("", run("Steve click 0"));
        assertEquals("", run("Steve click 36"));
        assertTrue(run("Steve look").contains("window 职业列表: 0 BLACK_STAINED_GLASS_PANE,"));
        // Slot 34 is the 刺客 icon. Clicking it runs that job's command, which refuses a player
        // below level 100.
        assertEquals("[Steve] 你还没有达到100级转职等级要求！\n", run("Steve click 34"));
        assertEquals("[Steve] 你选择了法师！\n", run("Steve /job list", "Steve click 4"));
        // A successful pick closes the window.
        assertFalse(run("Steve look").contains("window"));
    }

    @Test
    void rejobListNeedsTheRejobLevel() {
        run("join Steve", "Steve /job 矿工");
        assertEquals("[Steve] 你还没有达到100级转职等级要求！\n", run("Steve /rejob list"));
        // Level 100 is the threshold the refusal names, and at 100 the list shows the advanced
        // jobs.
        data("Steve").setLevel(100);
        String list = run("Steve /rejob list");
        assertTrue(list.contains("炼金术士：") && list.contains("刺客："), list);
    }

    @Test
    void rejobAdvancesWithinTheBranchAndIsBroadcast() {
        run("join Steve", "join Alex");
        data("Steve").setLevel(100);
        // Even at level 100, advancing needs a base job first.
        assertEquals("[Steve] 你得先选择基础职业!\n", run("Steve /rejob 血法师"));
        run("Steve /job 法师");
        // The 法师 branch allows only 血法师 or 奥术大师.
        assertEquals("[Steve] 你只可以选择血法师或者奥术大师哦！\n", run("Steve /rejob 刺客"));
        // The announcement reaches other players, here Alex.
        assertTrue(run("Steve /rejob 血法师").contains("[Alex] Steve转职为了一名血法师！"));
        assertEquals("血法师", data("Steve").getJob());
        // Only one advance is allowed, even within the same branch.
        assertEquals("[Steve] 你已经转职过了！\n", run("Steve /rejob 奥术大师"));
    }

    @Test
    void jobAndLevelSurviveARestartInYmlFiles() throws Exception {
        run("join Steve", "Steve /job 战士");
        data("Steve").setLevel(7);
        restart();
        // The stop saved Steve through onDisable, and the new start read the file back.
        assertTrue(file("playerData/Steve.yml").isFile());
        assertEquals("战士", data("Steve").getJob());
        assertEquals(7, data("Steve").getLevel());
    }

    @Test
    void teamMembersCannotHurtEachOther() throws IOException {
        // Steve leads and Alex is his member. Bob belongs to no team.
        Files.writeString(file("team.yml").toPath(), "Steve: [Alex]\n");
        run("join Steve", "join Alex", "join Bob");
        assertEquals("[Alex] 队员之间不可PVP！\n", run("Alex hit Steve"));
        // The blocked hit costs no health.
        assertTrue(run("Steve look").contains("health 20.0/20.0"));
        assertEquals("", run("Bob hit Steve"));
        // A hit from outside the team costs 1 health.
        assertTrue(run("Steve look").contains("health 19.0/20.0"));
    }

    @Test
    void friendlyDamageLetsTeamMembersHurtEachOther() throws Exception {
        Files.writeString(file("team.yml").toPath(), "Steve: [Alex]\n");
        config("friendly_damage", true);
        // Restarts so the plug-in starts with the changed config key.
        restart();
        run("join Steve", "join Alex", "Alex hit Steve");
        assertTrue(run("Steve look").contains("health 19.0/20.0"));
    }
}
