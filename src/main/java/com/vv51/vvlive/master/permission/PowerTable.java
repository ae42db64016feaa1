/*
 * Defines permission checks as fixed power codes layered over two abstract questions: whether one
 * user holds a power, and whether one user holds a power over another. create builds a
 * RolePowerTable and returns it only if all four server collections load; a null collection, or a
 * malformed role or power entry, makes it return null. Each user is described by an id, an anchor
 * flag, a family role code and an array of VIP role codes, always in that order.
 */
package com.vv51.vvlive.master.permission;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PowerTable {
    public static PowerTable create(List<Map<String, String>> roleEntities,
                                    List<Map<String, String>> powerEntities,
                                    Map<Integer, Set<Integer>> rolePowers,
                                    Map<Integer, Map<Integer, Set<Integer>>> powerRoles) {
        RolePowerTable table = new RolePowerTable();
        // The && stops at the first failure, so later collections are not loaded into a table that
        // is then discarded.
        if(table.loadRoles(roleEntities) && table.loadPowers(powerEntities)
                && table.setRolePowers(rolePowers) && table.setPowerRoles(powerRoles)) {
            return table;
        } else {
            return null;
        }
    }

    public boolean checkTypeOne(long active,
                                boolean activeAnchor,
                                int activeFamily,
                                int[] activeVips,
                                long passive,
                                boolean passiveAnchor,
                                int passiveFamily,
                                int[] passiveVips) {
        // Power code 1; checkTypeTwo, checkTypeFour and checkTypeSeven pass 2, 4 and 7 the same
        // way.
        return checkAccessPair(1, active, activeAnchor, activeFamily, activeVips, passive, passiveAnchor, passiveFamily, passiveVips);
    }

    public boolean checkTypeTwo(long active,
                                boolean activeAnchor,
                                int activeFamily,
                                int[] activeVips,
                                long passive,
                                boolean passiveAnchor,
                                int passiveFamily,
                                int[] passiveVips) {
        return checkAccessPair(2, active, activeAnchor, activeFamily, activeVips, passive, passiveAnchor, passiveFamily, passiveVips);
    }

    public boolean checkTypeFour(long active,
                                 boolean activeAnchor,
                                 int activeFamily,
                                 int[] activeVips,
                                 long passive,
                                 boolean passiveAnchor,
                                 int passiveFamily,
                                 int[] passiveVips) {
        return checkAccessPair(4, active, activeAnchor, activeFamily, activeVips, passive, passiveAnchor, passiveFamily, passiveVips);
    }

    public boolean checkTypeSeven(long active,
                                  boolean activeAnchor,
                                  int activeFamily,
                                  int[] activeVips,
                                  long passive,
                                  boolean passiveAnchor,
                                  int passiveFamily,
                                  int[] passiveVips) {
        return checkAccessPair(7, active, activeAnchor, activeFamily, activeVips, passive, passiveAnchor, passiveFamily, passiveVips);
    }

    public boolean checkSeventeen(long active,
                                  boolean activeAnchor,
                                  int activeFamily,
                                  int[] activeVips) {
        // The single-user wrappers for powers 17, 18 and 19 involve no target user.
        return checkAccess(17, active, activeAnchor, activeFamily, activeVips);
    }

    public boolean checkEighteen(long active,
                                 boolean activeAnchor,
                                 int activeFamily,
                                 int[] activeVips) {
        return checkAccess(18, active, activeAnchor, activeFamily, activeVips);
    }

    public boolean checkNineteen(long active,
                                 boolean activeAnchor,
                                 int activeFamily,
                                 int[] activeVips) {
        return checkAccess(19, active, activeAnchor, activeFamily, activeVips);
    }

    abstract public int getRoleCount(int role);

    /**
     * True when any one of the user's roles grants the power on its own.
     */
    abstract public boolean checkAccess(int power, long active,
                                 boolean activeAnchor,
                                 int activeFamily,
                                 int[] activeVips);

    /**
     * True when the active user may use the power on the passive user; the roles of both sides
     * take part.
     */
    abstract public boolean checkAccessPair(int power,
                             long active,
                             boolean activeAnchor,
                             int activeFamily,
                             int[] activeVips,
                             long passive,
                             boolean passiveAnchor,
                             int passiveFamily,
                             int[] passiveVips);
}
