/*
 * Keeps a single set of role details as public static fields, so every caller reads and writes the
 * same one role. Strings stay null and numbers stay zero until some code assigns them.
 */
package com.zalleren;

public class JiuYou_RoleInfo {
	
	/*
	 * 用户的角色ID
	 */
	public static String roleId;
    
    /* 
	 * 用户的当前角色名称
	 */
	public static String roleName;
    
    /* 
	 * 用户的等级
	 */
    public static String roleLevel;
    
    /*
	 * 用户的角色所在的游戏区服ID
	 */
    public static String zoneId;
    
    /*
	 * 用户的角色所在的游戏区服名称
	 */
    public static String zoneName;
    
    /*
	 * 用户所在的帮派名称
	 */
    public static String partyName;
    
    /*
	 * VIP 信息
	 */
    public static String vip;
    
    /*
	 * 角色创建时间
	 */
    public static String creatTime;
    
    /*
     * 角色当前游戏币数量
     */
    public static int balance;
    
    /*
     * 类型ID
     */
    public static	int typeId;

}
