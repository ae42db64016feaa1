/*
 * Stores the server's role and power definitions in maps and answers checks against them. Role and
 * power entries are parsed from string maps on an all-or-nothing basis, while the two relation
 * maps are taken as given. A user's roles are role 1004 when the anchor flag is set or role 101
 * otherwise, plus a non-zero family role and each VIP role. checkAccess grants a power if any of
 * those roles lists it in rolePowers. checkAccessPair also needs some active role for which
 * powerRoles allows every known role of the passive user.
 */
package com.vv51.vvlive.master.permission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RolePowerTable extends PowerTable {
    class RoleEntry {
        final int code;
        final int type;
        final int count;
        final String name;

        RoleEntry(int code, int type, int count, String name) {
            this.code = code;
            this.type = type;
            this.count = count;
            this.name = name;
        }

        public int getCount() {
            return count;
        }
    }

    class PowerEntry {
        final int code;
        final int type;
        final String name;

        PowerEntry(int code, int type, String name) {
            this.code = code;
            this.type = type;
            this.name = name;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * These maps start empty, so lookups work before any load; each load or set method replaces a
     * map whole.
     */
    Map<Integer, RoleEntry> roles = new HashMap<>();
    Map<Integer, PowerEntry> powers = new HashMap<>();
    /**
     * Maps a role code to the power codes that role holds; checkAccess reads it.
     */
    Map<Integer, Set<Integer>> rolePowers = new HashMap<>();
    // active role -> (passive role -> powers)
    Map<Integer, Map<Integer, Set<Integer>>> powerRoles = new HashMap<>();

    /**
     * Builds into a local map and assigns roles only after every entry parses, so a bad entry
     * returns false and leaves the previous roles untouched. Every entry needs roleCode, roleType,
     * roleCount and roleName, the first three as decimal ints. A repeated roleCode keeps the last
     * entry, and an empty list succeeds and clears the roles.
     */
    boolean loadRoles(List<Map<String, String>> entities) {
        if(entities != null) {
            Map<Integer, RoleEntry> _roles = new HashMap<>();
            for(Map<String, String> it : entities) {
                String value = null;
                String codeStr = it.get("roleCode");
                if(codeStr == null) {
                    return false;
                }

                int code;
                int type;
                int count;
                String name;

                try {
                    code = Integer.parseInt(codeStr);
                } catch (NumberFormatException e) {
                    return false;
                }

                value = it.get("roleType");
                if(value == null) {
                    return false;
                }

                try {
                    type = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return false;
                }

                value = it.get("roleCount");
                if(value == null) {
                    return false;
                }

                try {
                    count = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return false;
                }

                value = it.get("roleName");
                if(value == null) {
                    return false;
                }

                name = value;

                _roles.put(code, new RoleEntry(code, type, count, name));
            }

            roles = _roles;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same all-or-nothing parsing as loadRoles, with the keys powerCode, powerType and
     * powerName.
     */
    boolean loadPowers(List<Map<String, String>> entities) {
        if(entities != null) {
            Map<Integer, PowerEntry> _powers = new HashMap<>();
            for(Map<String, String> it : entities) {
                String value = null;
                String codeStr = it.get("powerCode");
                if(codeStr == null) {
                    return false;
                }

                int code;
                int type;
                String name;

                try {
                    code = Integer.parseInt(codeStr);
                } catch (NumberFormatException e) {
                    return false;
                }

                value = it.get("powerType");
                if(value == null) {
                    return false;
                }

                try {
                    type = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return false;
                }

                value = it.get("powerName");
                if(value == null) {
                    return false;
                }

                name = value;

                _powers.put(code, new PowerEntry(code, type, name));
            }
            powers = _powers;
            return true;
        } else {
            return false;
        }
    }

    boolean setRolePowers(Map<Integer, Set<Integer>> rolePowers) {
        if(rolePowers == null) {
            return false;
        } else {
            // The map is stored by reference as passed in, with no parsing or checks on its
            // contents.
            this.rolePowers = rolePowers;
            return true;
        }
    }

    boolean setPowerRoles(Map<Integer, Map<Integer, Set<Integer>>> powerRoles) {
        if(powerRoles == null) {
            return false;
        } else {
            this.powerRoles = powerRoles;
            return true;
        }
    }

    RoleEntry findRole(int code) {
        return roles.get(code);
    }

    PowerEntry findPower(int code) {
        return powers.get(code);
    }

    public Set<Integer> getRolePowers(int code) {
        return rolePowers.get(code);
    }

    boolean hasRole(int code) {
        return roles.containsKey(code);
    }

    public boolean hasRolePower(int role, int power) {
        Set<Integer> powers = getRolePowers(role);
        if(powers == null) {
            return false;
        } else {
            return powers.contains(power);
        }
    }

    @Override
    public int getRoleCount(int role) {
        RoleEntry entity = findRole(role);
        // An unknown role code counts as 0, the same as a role whose count is 0.
        return entity != null ? entity.getCount() : 0;
    }

    public int getPowerType(int power) {
        PowerEntry entity = findPower(power);
        // An unknown power reports type 0, so it never takes the type-2 shortcut in
        // checkAccessPair.
        return entity != null ? entity.getType() : 0;
    }

    boolean matchesRolePower(int power, Map<Integer, Set<Integer>> rp, int role) {
        Set<Integer> powerCode = rp.get(role);
        if(powerCode == null) {
            return false;
        } else {
            return powerCode.contains(power);
        }
    }

    // every known role of the passive user must allow the power for the given active role
    boolean checkRolePath(int power, int role, boolean vip, int anchor, int[] customs) {
        // rp maps each passive role to the powers the given active role holds over it; with no
        // entry for the active role, that role grants nothing.
        Map<Integer, Set<Integer>> rp = powerRoles.get(role);
        if(rp == null) {
            return false;
        }
        // The boolean picks which base role of the passive user must allow the power: 1004 when
        // true, 101 when false. This step is never skipped.
        if(!(vip ? matchesRolePower(power, rp, 1004) : matchesRolePower(power, rp, 101))) {
            return false;
        }
        // The int is ignored when it is 0 or not a known role, so an unknown code neither blocks
        // nor grants.
        if(anchor != 0) {
            if(hasRole(anchor)) {
                if(!matchesRolePower(power, rp, anchor)) {
                    return false;
                }
            }
        }
        // Example: with customs {302, 999} and 999 not in roles, only rp[302] must contain the
        // power. A null array adds no condition.
        if(customs != null) {
            for(int i = 0; i < customs.length; ++i) {
                if(hasRole(customs[i])) {
                    if(!matchesRolePower(power, rp, customs[i])) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkAccess(int power, long active, boolean activeAnchor, int activeFamily, int[] activeVips) {
        // Exactly one base role is tried: 1004 for an anchor, 101 otherwise.
        if(activeAnchor) {
            if(hasRolePower(1004, power)) {
                return true;
            }
        } else {
            if(hasRolePower(101, power)) {
                return true;
            }
        }
        // Family 0 means there is no family role, so this step is skipped.
        if(activeFamily != 0) {
            if(hasRolePower(activeFamily, power)) {
                return true;
            }
        }
        // Example: anchor false, family 0, vips {303} grants the power if role 101 or role 303
        // lists it, and returns false otherwise. A VIP code with no entry in rolePowers finds no
        // set and simply fails.
        if(activeVips != null) {
            for(int i = 0; i < activeVips.length; ++i) {
                if(hasRolePower(activeVips[i], power)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean checkAccessPair(int power, long active, boolean activeAnchor, int activeFamily, int[] activeVips, long passive, boolean passiveAnchor, int passiveFamily, int[] passiveVips) {
        // powers of type 2 depend only on the active user's roles
        if(getPowerType(power) == 2) {
            return checkAccess(power, active, activeAnchor, activeFamily, activeVips);
        }
        // For any type other than 2, a user never holds a power over themself, even when their
        // roles grant it.
        if(active == passive) {
            return false;
        }
        // The active user must first hold the power in rolePowers; only then are role pairs
        // checked in powerRoles.
        if(!checkAccess(power, active, activeAnchor, activeFamily, activeVips)) {
            return false;
        }
        // any role of the active user may grant the power over the passive user
        if(activeAnchor) {
            if(checkRolePath(power, 1004, passiveAnchor, passiveFamily, passiveVips)) {
                return true;
            }
        } else {
            if(checkRolePath(power, 101, passiveAnchor, passiveFamily, passiveVips)) {
                return true;
            }
        }
        // The family role and then each VIP role are tried after the base role, each against the
        // passive user's full set of roles.
        if(activeFamily != 0) {
            if(checkRolePath(power, activeFamily, passiveAnchor, passiveFamily, passiveVips)) {
                return true;
            }
        }
        if(activeVips != null) {
            for(int i = 0; i < activeVips.length; ++i) {
                if(checkRolePath(power, activeVips[i], passiveAnchor, passiveFamily, passiveVips)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

}
