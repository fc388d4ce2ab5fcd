/*
 * Checks skills of several jobs through their chat messages, the potion effects that look lists,
 * and the cooldown, magic and counter fields left in PlayerData.
 */
package com.dradevik.Ultilevel;

import com.dradevik.Ultilevel.database.PlayerData;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// The skills /q /w /e /r.
class SkillTest extends ServerTestBase {

    @BeforeEach
    void startServer() throws Exception {
        start();
    }

    @Test
    void qSkillOfEachBranchTakesEffectAndSetsCooldown() {
        PlayerData miner = player("Steve", "矿工", 5);
        assertEquals("[Steve] 熔火核心！\n", run("Steve /q"));
        // 6000 ticks is 300 seconds at 20 ticks per second, and the q cooldown is 600.
        assertTrue(run("Steve look").contains("effect FAST_DIGGING 6000 ticks level 3"));
        assertEquals(600, miner.getCDq());

        PlayerData wizard = player("Alex", "法师", 5);
        wizard.setMagic(150);
        run("Alex /q");
        assertTrue(run("Alex look").contains("effect DAMAGE_RESISTANCE 1200 ticks level 3"));
        // The cast costs 100 magic, 150 − 100 = 50, and sets 15 on the attack counter.
        assertEquals(50, wizard.getMagic());
        assertEquals(15, wizard.getCancelAttack());
        assertEquals(120, wizard.getCDq());

        PlayerData warrior = player("Bob", "战士", 5);
        run("Bob /q");
        assertTrue(run("Bob look").contains("effect INCREASE_DAMAGE 1200 ticks level 3"));
        assertEquals(120, warrior.getCDq());
    }

    @Test
    void alchemistGolemIsSummonedThenComesBack() {
        player("Steve", "炼金术士", 100);
        assertEquals("[Steve] 召唤炼金造物！\n", run("Steve /r"));
        // The golem's name carries its owner and health, and it appears at the player's starting
        // position 0 64 0.
        assertTrue(run("world").contains("Steve的炼金造物[100/100] health 100.0/100.0 at 0.0 64.0 0.0"));
        run("Steve move 20 64 0", "Steve /r");
        // After the player moves, the next /r shows the golem at the player's new position.
        assertTrue(run("world").contains("Steve的炼金造物[100/100] health 100.0/100.0 at 20.0 64.0 0.0"));
    }

    @Test
    void assassinStrikesTheLivingEntityNearby() {
        PlayerData assassin = player("Steve", "刺客", 100);
        run("join Alex 3 64 0", "Steve /r");
        assertEquals(150, assassin.getCDr());
        // One second later the strike fires, which moves Steve to Alex's spot 3 blocks away and
        // leaves Alex at 0 health.
        assertTrue(run("wait 1").contains("[Steve] ...(沉默)"));
        assertTrue(run("Steve look").contains("at 3.0 64.0 0.0"));
        assertTrue(run("Alex look").contains("health 0.0/20.0"));
    }

    @Test
    void wizardsRSkills() {
        PlayerData blood = player("Steve", "血法师", 100);
        run("join Alex 3 64 0", "join Bob 30 64 0", "Steve /r");
        assertEquals(20, blood.getFeedback());
        assertTrue(run("wait 1").contains("[Alex] 你进入了血法师的血液诅咒技能范围，请尽快离开！！！"));
        // One second in range costs Alex 2 health, while Bob, 30 blocks away, keeps full health.
        assertTrue(run("Alex look").contains("health 18.0/20.0"));
        assertTrue(run("Bob look").contains("health 20.0/20.0"));

        PlayerData master = player("Carl", "奥术大师", 100);
        master.setMagic(1000);
        assertEquals("[Carl] 啊哈！\n", run("Carl /r"));
        assertEquals(10, master.getUnlimitedMagicTime());
        // The r cast costs 800 magic, 1000 − 800 = 200, and grants 10 seconds without magic cost.
        assertEquals(200, master.getMagic());
        assertEquals(190, master.getCDr());
    }

    @Test
    void skillsAreRefusedWithoutJobLevelCooldownOrMagic() {
        assertEquals("[Steve] 请先选择职业！输入/job list\n", run("join Steve", "Steve /q"));
        PlayerData miner = player("Steve", "矿工", 4);
        // q needs level 5, and this player is at 4.
        assertEquals("[Steve] 你还达到5级，无法释放此技能！\n", run("Steve /q"));
        miner.setLevel(5);
        run("Steve /q");
        // The first cast set the cooldown, so a second cast right after is refused.
        assertEquals("[Steve] 技能冷却中！\n", run("Steve /q"));

        PlayerData wizard = player("Alex", "法师", 5);
        wizard.setMagic(99);
        // 99 magic is below the cost of 100.
        assertEquals("[Alex] 你没有那么多魔力值！\n", run("Alex /q"));
        wizard.setUnlimitedMagicTime(5);
        wizard.setMagic(100);
        assertEquals("[Alex] 遁入智瞳！\n", run("Alex /q"));
        // With unlimitedMagicTime above 0 the cast spends no magic.
        assertEquals(100, wizard.getMagic());
    }

    @Test
    void cooldownShrinksFromLevel50AndBy50Above100() {
        PlayerData miner = player("Steve", "矿工", 60);
        run("Steve /q");
        // 590 at level 60 against 600 at level 5 fits one second less per level above 50: 600 −
        // (60 − 50) = 590.
        assertEquals(590, miner.getCDq());
        miner.setLevel(101);
        run("Steve /w");
        assertEquals(450, miner.getCDw());
    }
}
