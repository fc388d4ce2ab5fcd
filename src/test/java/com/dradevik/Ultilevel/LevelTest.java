/*
 * Builds players with player(), whose PlayerData objects are the very ones the plug-in's map
 * holds. Tests therefore set fields directly and read back what commands and timers changed.
 * maxHealth reads the Bukkit attribute, which level-ups raise along with PlayerData health.
 */
package com.dradevik.Ultilevel;

import com.dradevik.Ultilevel.database.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// /pge, experience and levels, and the timers.
class LevelTest extends ServerTestBase {

    @BeforeEach
    void startServer() throws Exception {
        start();
    }

    private double maxHealth(String name) {
        return Bukkit.getPlayer(name).getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
    }

    @Test
    void pgeSubCommands() {
        PlayerData steve = player("Steve", "法师", 30);
        player("Alex", "无职业", 1);
        run("op Steve");
        assertTrue(run("Steve /pge help").startsWith("[Steve] op特权等级指令帮助\n"));
        steve.setCDq(10);
        assertEquals("[Steve] 已清空cd\n", run("Steve /pge clearcd"));
        // clearcd resets the q cooldown from 10 to 0.
        assertEquals(0, steve.getCDq());
        Bukkit.getPlayer("Steve").getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(30);
        run("Steve /pge resethealth");
        // resethealth brings the raised base value of 30 back to 20.
        assertEquals(20, maxHealth("Steve"));
        run("Steve /pge unlimitedmagic 30");
        assertEquals(30, steve.getUnlimitedMagicTime());
        run("Steve /pge changejob 战士");
        assertEquals("战士", steve.getJob());
        assertEquals("[Steve] 已将Alex的职业换为矿工!\n", run("Steve /pge changejob Alex 矿工"));
        assertEquals("矿工", data("Alex").getJob());
        // Steve became 战士 at the changejob above, so unlimitedmagic is now refused.
        assertEquals("[Steve] 你不是法师，没有法力值。\n", run("Steve /pge unlimitedmagic 30"));
        run("Steve /pge resetall");
        assertEquals("无职业", steve.getJob());
        assertEquals(1, steve.getLevel());
        // An operator gets seven subcommands, and the next line shows the hint offered after
        // changejob.
        assertEquals("[help, unlimitedmagic, clearcd, resethealth, getexp, changejob, resetall]\n", run("Steve tab /pge "));
        assertEquals("[[职业名]]\n", run("Steve tab /pge changejob "));
    }

    @Test
    void pgeRefusesNonOperatorsConsoleAndUnknownJobsOrPlayers() {
        player("Steve", "法师", 1);
        player("Alex", "法师", 1);
        run("op Steve");
        // A non-operator gets only the usage line, and the tab list at the next line is empty.
        assertEquals("[Alex] /pge help\n", run("Alex /pge getexp 100"));
        assertEquals("[]\n", run("Alex tab /pge "));
        assertEquals("[console] 此指令只能在游戏中使用！\n", run("/pge help"));
        assertEquals("[Steve] /pge help\n", run("Steve /pge changejob 骑士"));
        // An unknown job or an unknown target player gets the usage line and changes nothing.
        assertEquals("[Steve] /pge help\n", run("Steve /pge changejob Nobody 战士"));
        assertEquals("法师", data("Steve").getJob());
    }

    @Test
    void getexpLevelsUpRaisingMaxHealthAndWizardMagic() {
        PlayerData steve = player("Steve", "法师", 1);
        steve.setExp(50);
        // 50 + 60 = 110. Passing level 1 costs 100 and leaves 10 at level 2, with 0.1 more health
        // and 10 more magic for 法师.
        assertTrue(run("op Steve", "Steve /pge getexp 60").contains("等级提升！"));
        assertEquals(2, steve.getLevel());
        assertEquals(10, steve.getExp());
        assertEquals(20.1, maxHealth("Steve"), 1e-9);
        assertEquals(20.1, steve.getHealth(), 1e-9);
        assertEquals(10, steve.getMagic());
    }

    @Test
    void getexpJumpsSeveralLevelsAtOnceKeepingTheExpHeld() {
        PlayerData steve = player("Steve", "战士", 1);
        steve.setExp(50);
        // 50 + 320 = 370. The expected values fit costs of 100, 105 and 110 for levels 1 to 3: 370
        // − 100 − 105 − 110 = 55 at level 4, and health 20 + 3 × 0.1 = 20.3. A 战士 gains no magic.
        assertTrue(run("op Steve", "Steve /pge getexp 320").contains("等级提升！"));
        assertEquals(4, steve.getLevel());
        assertEquals(55, steve.getExp());
        assertEquals(20.3, maxHealth("Steve"), 1e-9);
        assertEquals(0, steve.getMagic());
    }

    @Test
    void gainsOneAfterAnotherAllCount() {
        PlayerData steve = player("Steve", "战士", 1);
        run("op Steve");
        for (int i = 0; i < 20; i++) {
            // Twenty gains of 10 make 200. Level 1 costs 100, and the 100 left is short of the 105
            // level 2 needs, so the player stays at level 2.
            run("Steve /pge getexp 10");
        }
        assertEquals(2, steve.getLevel());
        assertEquals(100, steve.getExp());
    }

    @Test
    void customizedLevelsUseTheConfiguredNumbers() throws Exception {
        config("enable_customize_rpg", true);
        config("base_exp", 200);
        config("player_upgrade_xp", 10);
        config("player_upgrade_hp", 1.0);
        config("player_upgrade_mp", 20);
        restart();
        PlayerData steve = player("Steve", "法师", 1);
        steve.setExp(30);
        // 30 + 420 = 450. With base_exp 200 and 10 more per level, 450 − 200 − 210 = 40 at level
        // 3. Health is 20 + 2 × 1.0 = 22 and magic 2 × 20 = 40.
        assertTrue(run("op Steve", "Steve /pge getexp 420").contains("等级提升！"));
        assertEquals(3, steve.getLevel());
        assertEquals(40, steve.getExp());
        assertEquals(22, maxHealth("Steve"), 1e-9);
        assertEquals(40, steve.getMagic());
    }

    @Test
    void timersCountDownAndMagicRegenerates() {
        PlayerData steve = player("Steve", "法师", 1);
        steve.setCDq(5);
        steve.setCDr(1);
        steve.setUnlimitedMagicTime(3);
        steve.setCancelAttack(2);
        steve.setFeedback(4);
        // After two seconds every counter is down by 2 or stopped at 0, and a 法师's magic has risen
        // from 0 to 2.
        run("wait 2");
        assertEquals(3, steve.getCDq());
        assertEquals(0, steve.getCDr());
        assertEquals(1, steve.getUnlimitedMagicTime());
        assertEquals(0, steve.getCancelAttack());
        assertEquals(2, steve.getFeedback());
        assertEquals(2, steve.getMagic());
        steve.setMagic(1000);
        run("wait 1");
        // Magic at 1000 receives no further regeneration.
        assertEquals(1000, steve.getMagic());
    }

    @Test
    void bountyIsResetWhenItsTimeRunsOut() {
        PlayerData steve = player("Steve", "战士", 1);
        steve.setBountyLimitCleanTime(1);
        steve.setBountyGained(7);
        run("wait 1");
        // The first second only takes the timer from 1 to 0. The reset to 0 bounty and 3600
        // seconds happens on the second that finds it at 0.
        assertEquals(7, steve.getBountyGained());
        run("wait 1");
        assertEquals(0, steve.getBountyGained());
        assertEquals(3600, steve.getBountyLimitCleanTime());
    }
}
