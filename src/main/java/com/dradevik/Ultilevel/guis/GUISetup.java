/*
 * Builds the job selection menu once and keeps it in a shared static map for the rest of the
 * plugin. setUpGUIs creates a 36-slot inventory and stores it under the key "job". Only then does
 * it call setUpJobChoosePage, which looks that entry up for every icon it places. Each job icon is
 * an ItemStackManager built from an item, gray lore lines and the job name, then placed at a fixed
 * slot, and every slot still empty afterwards gets a black glass pane.
 */
package com.dradevik.Ultilevel.guis;

import com.dradevik.Ultilevel.level.level.levelMain;
import com.ultikits.enums.Colors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GUISetup {
    /**
     * Any caller can reach this through static access. setUpJobChoosePage reads the "job" entry,
     * so the map holds nothing useful until setUpGUIs has run, and a second setUpGUIs call
     * replaces that entry with a new inventory.
     */
    public static Map<String, InventoryManager> inventoryMap = new HashMap<>();
    public static void setUpGUIs(){

        // 36 slots make four rows of nine. The title string is the one chooseJobPage compares
        // against the open view's title to recognise this menu, so both must change together.
        InventoryManager chest = new InventoryManager(null,36,"职业列表");
        chest.create();
        inventoryMap.put("job", chest);
        //setUpJob
        setUpJobChoosePage();
    }

    /**
     * Precondition: inventoryMap must already hold "job", otherwise the first get("job") returns
     * null and setItem throws. Icons sit in columns 1, 4 and 7 of rows 0, 2 and 3; for example,
     * slot 22 is 2 * 9 + 4, which is row 2, column 4.
     */
    public static void setUpJobChoosePage(){
        ArrayList<String> zhanshi_lore = new ArrayList<>();
        zhanshi_lore.add(ChatColor.GRAY + "单体伤害，攻高防高，吸血");
        zhanshi_lore.add(ChatColor.GRAY + "Q技能：你被强化了快送！");
        zhanshi_lore.add(ChatColor.GRAY + "60秒内大幅增强攻击，获得额外血量！");
        zhanshi_lore.add(ChatColor.GRAY + "W技能：（被动）每隔一段时间后普攻可");
        zhanshi_lore.add(ChatColor.GRAY + "造成敌方最大血量的25%的额外真实伤害并吸血");
        zhanshi_lore.add(ChatColor.GRAY + "E技能：六道轮回，苍天审判！");
        zhanshi_lore.add(ChatColor.GRAY + "点燃对手，点燃时间随等级增加！");
        // The third argument is the job name that chooseJobPage matches, after stripping colors,
        // to pick a command, so renaming a job here means renaming it there too.
        ItemStackManager zhanshi = new ItemStackManager(new ItemStack(Material.DIAMOND_SWORD,1),zhanshi_lore,"战士");
        zhanshi.setUpItem();
        inventoryMap.get("job").setItem(1,zhanshi.getItem());

        ArrayList<String> fashi_lore = new ArrayList<>();
        fashi_lore.add(ChatColor.GRAY + "群体杀伤，防御/法术");
        fashi_lore.add(ChatColor.GRAY + "Q技能：遁入智瞳");
        fashi_lore.add(ChatColor.GRAY + "60秒内大幅增强防御，抗火！");
        fashi_lore.add(ChatColor.GRAY + "W技能：火球术");
        fashi_lore.add(ChatColor.GRAY + "向前发射1个火球！");
        fashi_lore.add(ChatColor.GRAY + "E技能：踏碎空间");
        fashi_lore.add(ChatColor.GRAY + "闪现至所指的地方！");
        ItemStackManager fashi = new ItemStackManager(new ItemStack(Material.STICK,1),fashi_lore,"法师");
        fashi.setUpItem();
        inventoryMap.get("job").setItem(4,fashi.getItem());

        ArrayList<String> kuanggong_lore = new ArrayList<>();
        kuanggong_lore.add(ChatColor.GRAY + "生存生产，高资源");
        kuanggong_lore.add(ChatColor.GRAY + "Q技能：熔火核心！");
        kuanggong_lore.add(ChatColor.GRAY + "5分钟内大幅提高挖掘速度！");
        kuanggong_lore.add(ChatColor.GRAY + "W技能：我看见你了！");
        kuanggong_lore.add(ChatColor.GRAY + "5分钟内获得夜视能力！");
        kuanggong_lore.add(ChatColor.GRAY + "E技能：海神之力！");
        kuanggong_lore.add(ChatColor.GRAY + "5分钟内获得涌潮！");
        ItemStackManager kuanggong = new ItemStackManager(new ItemStack(Material.DIAMOND_PICKAXE,1),kuanggong_lore,"矿工");
        kuanggong.setUpItem();
        inventoryMap.get("job").setItem(7,kuanggong.getItem());

        ArrayList<String> xuefa_lore = new ArrayList<>();
        xuefa_lore.add(ChatColor.GRAY + "用鲜血换取力量");
        xuefa_lore.add(ChatColor.GRAY + "r技能：血液狂欢");
        xuefa_lore.add(ChatColor.GRAY + "15秒内10米内所有生物扣血");
        ItemStackManager xuefa = new ItemStackManager(new ItemStack(Material.BONE,1),xuefa_lore,"血法师");
        xuefa.setUpItem();
        inventoryMap.get("job").setItem(22,xuefa.getItem());


        ArrayList<String> aoshu_lore = new ArrayList<>();
        aoshu_lore.add(ChatColor.GRAY + "无限法力时间");
        aoshu_lore.add(ChatColor.GRAY + "r技能：啊哈！");
        aoshu_lore.add(ChatColor.GRAY + "10秒内无限法力值！");
        ItemStackManager aoshu = new ItemStackManager(new ItemStack(Material.ENCHANTED_BOOK,1),aoshu_lore,"奥术大师");
        aoshu.setUpItem();
        inventoryMap.get("job").setItem(31,aoshu.getItem());


        ArrayList<String> shengqi_lore = new ArrayList<>();
        shengqi_lore.add(ChatColor.GRAY + "神圣护体");
        shengqi_lore.add(ChatColor.GRAY + "被动：受到的攻击减弱20%");
        ItemStackManager shengqi = new ItemStackManager(new ItemStack(Material.CHAINMAIL_CHESTPLATE,1),shengqi_lore,"圣骑士");
        shengqi.setUpItem();
        inventoryMap.get("job").setItem(19,shengqi.getItem());

        ArrayList<String> shangjin_lore = new ArrayList<>();
        shangjin_lore.add(ChatColor.GRAY + "获得经验的同时掉落金币");
        shangjin_lore.add(ChatColor.GRAY + "被动：获得经验的同时掉落金币！");
        ItemStackManager shangjin = new ItemStackManager(new ItemStack(Material.EMERALD,1),shangjin_lore,"赏金猎人");
        shangjin.setUpItem();
        inventoryMap.get("job").setItem(28,shangjin.getItem());


        ArrayList<String> lianjin_lore = new ArrayList<>();
        lianjin_lore.add(ChatColor.GRAY + "打造炼金造物，为你保驾护航");
        lianjin_lore.add(ChatColor.GRAY + "r技能：召唤炼金造物！");
        lianjin_lore.add(ChatColor.GRAY + "召唤一个强大的炼金造物！");
        ItemStackManager lianjin = new ItemStackManager(new ItemStack(Material.IRON_INGOT,1),lianjin_lore,"炼金术士");
        lianjin.setUpItem();
        inventoryMap.get("job").setItem(25,lianjin.getItem());

        ArrayList<String> cike_lore = new ArrayList<>();
        cike_lore.add(ChatColor.GRAY + "完美隐匿行踪，刺杀大师");
        cike_lore.add(ChatColor.GRAY + "r技能：暗影突刺！");
        cike_lore.add(ChatColor.GRAY + "瞬移到敌人身边造成伤害！");
        cike_lore.add(ChatColor.GRAY + "被动：无视跌落伤害");
        ItemStackManager cike = new ItemStackManager(new ItemStack(Material.ELYTRA,1),cike_lore,"刺客");
        cike.setUpItem();
        inventoryMap.get("job").setItem(34,cike.getItem());

        //setUp placeholder
        int slot = 0;
        // Runs after every job icon is placed, so only slots that are still empty get a black
        // pane. The for-each gives no index, so slot is counted by hand: after 36 items, slot is 36.
        for (ItemStack each : inventoryMap.get("job").getInventory().getContents()){
            if (each == null){
                // A new pane is built for each empty slot, with an empty lore list and an empty
                // name. The colored glass comes from the plugin instance's version adaptor, so
                // levelMain.getInstance() must be ready when this runs.
                ItemStackManager glass = new ItemStackManager(levelMain.getInstance().getVersionAdaptor().getColoredPlaneGlass(Colors.BLACK),new ArrayList<>(),"");
                glass.setUpItem();
                inventoryMap.get("job").getInventory().setItem(slot,glass.getItem());
            }
            // Incremented for filled slots too, so slot always equals the index of the current
            // element in getContents().
            slot++;
        }
    }
}
