/*
 * Data for a role action report. HY_CsRoleReportUtil sends its three values as the type, zone_id
 * and zone_name form fields.
 */
package com.hy.gametools.manager;

/**
 * 角色行为上报信息
 */
public class HY_RoleActionReportInfo {
	private int type;
	private String zone_id;
	private String zone_name;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getZone_id() {
		return zone_id;
	}

	public void setZone_id(String zone_id) {
		this.zone_id = zone_id;
	}

	public String getZone_name() {
		return zone_name;
	}

	public void setZone_name(String zone_name) {
		this.zone_name = zone_name;
	}
}
