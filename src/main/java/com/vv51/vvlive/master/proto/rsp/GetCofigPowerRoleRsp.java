/*
 * Holds a version string plus role and power configuration. It has lists of string-keyed records
 * and integer-keyed maps that lead down to sets of integer ids.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetCofigPowerRoleRsp extends VVProtoRsp {

	public String version;
	public List<Map<String, String>> configRole;

	public List<Map<String, String>> configPower;

	public Map<Integer, Set<Integer>> configRolePower;

	public Map<Integer, Map<Integer, Set<Integer>>> configPowerRoleRole;

}
