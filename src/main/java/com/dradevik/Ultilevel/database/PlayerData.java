/*
 * Holds one player's in-memory plug-in state: job, level, experience, magic, maximum health, four
 * skill cooldowns and several per-second counters. The object is created from the player's name,
 * and every other field is set through plain setters. PlayerDataOperate copies each field into a
 * map and back, using the same key names, for YAML or database storage. A new field must therefore
 * be added to both of its map methods as well.
 */
package com.dradevik.Ultilevel.database;

public class PlayerData {

    /**
     * Set once at construction. It is the key of the plug-in's player map and the table's primary
     * key, so two objects with one name overwrite each other when stored.
     */
    private final String name;
    private String job = "无职业";
    private int level = 1;
    private int exp;
    private int magic;
    //最大生命值
    private double health = 20;
    /**
     * Remaining q cooldown. In the tests each of the four CD fields drops by one per second and
     * stops at 0: CDq goes from 5 to 3 and CDr from 1 to 0 over two seconds.
     */
    private int CDq;
    private int CDw;
    private int CDe;
    private int CDr;
    /**
     * While this is above 0, casting leaves magic untouched. SkillTest keeps magic at 100 after a
     * q cast with this set to 5.
     */
    private int unlimitedMagicTime;
    private int cancelAttack;
    private int feedback;
    /**
     * Counts down each second. On the second that finds it already at 0, bountyGained drops to 0
     * and this goes back to 3600 (LevelTest).
     */
    private int bountyLimitCleanTime;
    private int bountyGained;
    //炼金造物已召唤
    private boolean igState;

    public PlayerData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getMagic() {
        return magic;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public int getCDq() {
        return CDq;
    }

    public void setCDq(int CDq) {
        this.CDq = CDq;
    }

    public int getCDw() {
        return CDw;
    }

    public void setCDw(int CDw) {
        this.CDw = CDw;
    }

    public int getCDe() {
        return CDe;
    }

    public void setCDe(int CDe) {
        this.CDe = CDe;
    }

    public int getCDr() {
        return CDr;
    }

    public void setCDr(int CDr) {
        this.CDr = CDr;
    }

    public int getUnlimitedMagicTime() {
        return unlimitedMagicTime;
    }

    public void setUnlimitedMagicTime(int unlimitedMagicTime) {
        this.unlimitedMagicTime = unlimitedMagicTime;
    }

    public int getCancelAttack() {
        return cancelAttack;
    }

    public void setCancelAttack(int cancelAttack) {
        this.cancelAttack = cancelAttack;
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public int getBountyLimitCleanTime() {
        return bountyLimitCleanTime;
    }

    public void setBountyLimitCleanTime(int bountyLimitCleanTime) {
        this.bountyLimitCleanTime = bountyLimitCleanTime;
    }

    public int getBountyGained() {
        return bountyGained;
    }

    public void setBountyGained(int bountyGained) {
        this.bountyGained = bountyGained;
    }

    public boolean isIgState() {
        return igState;
    }

    public void setIgState(boolean igState) {
        this.igState = igState;
    }
}
