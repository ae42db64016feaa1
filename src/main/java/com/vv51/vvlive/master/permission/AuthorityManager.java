/*
 * Answers permission checks for one user, or for one user acting on another, by consulting a
 * PowerTable built from server data. onCreate loads the last saved table from SharedPreferences
 * and then asks the MasterApiClient for a newer version. A successful reply replaces the table and
 * is saved back as JSON for the next load. Each check turns UserInfo into the table's inputs,
 * flagging a user as anchor when their id equals the RoomController's anchor id. While no table
 * exists, every check returns false and getRoleCount returns 0.
 */
package com.vv51.vvlive.master.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.log.Logger2;

public class AuthorityManager extends BaseService {

    /**
     * Replaced whole, never edited in place: loadTable sets it from the cache, and a successful
     * server reply sets it again, possibly to null.
     */
    private PowerTable table;
    protected transient Logger2 log = Logger2.getLogger(AuthorityManager.class);

    public AuthorityManager(Context ctx) {
        super(ctx);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadTable();
    }

    // loads the cached table, then requests a newer one from the server
    private void loadTable() {
        // The preference file is named after this class and holds one key, "authority", containing
        // the full server reply as JSON.
        SharedPreferences sp = getApplicationContext().getSharedPreferences(AuthorityManager.class.getName(), Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        // An empty cache yields "{}", which parses to a reply whose version is null. In that case
        // no table is built, and the request below is sent with a null version.
        GetCofigPowerRoleRsp initial = gson.fromJson(sp.getString("authority", "{}"), new TypeToken<GetCofigPowerRoleRsp>(){}.getType());
        if(initial.version != null) {
            table = PowerTable.create(initial.configRole, initial.configPower, initial.configRolePower, initial.configPowerRoleRole);
        }

        AppCore.getInstance().getAppComponent().getMasterApiClient().requestPowerRole(initial.version, new MasterApiClient.PowerRoleCallback() {
            @Override
            public void onResult(GetCofigPowerRoleRsp rsp) {
                // Only a reply with result 0 and a version replaces the table; any other reply
                // leaves the table loaded from the cache in place.
                if(rsp.result == 0 && rsp.version != null) {
                    table = PowerTable.create(rsp.configRole, rsp.configPower, rsp.configRolePower, rsp.configPowerRoleRole);
                    // If create returns null, the field is now null and checks return false, but
                    // the reply is still saved below.
                    if(table == null) {
                        log.warn("init m_authority fail. rsp.configRole=" + rsp.configRole +  " rsp.configPower="
                                + rsp.configPower + " rsp.configRolePower=" + rsp.configRolePower + " rsp.configPowerRoleRole="
                                + rsp.configPowerRoleRole);
                    }
                    saveTable(gson.toJson(rsp));
                }
            }

            @Override
            public boolean OnError(int method, int code, Throwable throwable) {
                // A failed request only logs, so the table loaded from the cache stays in use.
                log.warn("get getConfigPowerRole fail.");
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private void saveTable(String json) {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(AuthorityManager.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("authority", json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the save does not block the callback.
        editor.apply();
    }

    public boolean checkTypeOne(UserInfo active, UserInfo passive) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            // Uses power 1. The active side's anchor flag comes from isCurrentUser, and the
            // passive side's from comparing its id with the same anchor id.
            return table.checkTypeOne(active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip(), passive.getUserID(), passive.getUserID().equals(getCurrentUserId()), passive.getFamily(), passive.getVip());
        }
    }

    /**
     * checkTypeTwo, checkTypeFour and checkTypeSeven follow the same shape as checkTypeOne; the
     * table maps them to powers 2, 4 and 7.
     */
    public boolean checkTypeTwo(UserInfo active, UserInfo passive) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            return table.checkTypeTwo(active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip(), passive.getUserID(), passive.getUserID().equals(getCurrentUserId()), passive.getFamily(), passive.getVip());
        }
    }

    public boolean checkTypeFour(UserInfo active, UserInfo passive) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            return table.checkTypeFour(active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip(), passive.getUserID(), passive.getUserID().equals(getCurrentUserId()), passive.getFamily(), passive.getVip());
        }
    }

    public boolean checkTypeSeven(UserInfo active, UserInfo passive) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            return table.checkTypeSeven(active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip(), passive.getUserID(), passive.getUserID().equals(getCurrentUserId()), passive.getFamily(), passive.getVip());
        }
    }

    /**
     * The single-user checks pass only the active user's data; the table maps them to powers 17,
     * 18 and 19.
     */
    public boolean checkSeventeen(UserInfo active) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            return table.checkSeventeen(active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip());
        }
    }

    public boolean checkEighteen(UserInfo active) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            return table.checkEighteen(active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip());
        }
    }

    public boolean checkNineteen(UserInfo active) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            return table.checkNineteen(active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip());
        }
    }

    /**
     * Returns the RoomController's anchor user id; every anchor flag in this class is measured
     * against it.
     */
    private long getCurrentUserId() {
        return AppCore.getInstance().getAppComponent().getRoomController().getAnchorUserId();
    }

    /**
     * General form of the typed checks: power may be any power code, and the anchor flags are
     * derived the same way.
     */
    public boolean checkAccessPair(int power, UserInfo active, UserInfo passive) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            return table.checkAccessPair(power, active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip(), passive.getUserID(), passive.getUserID().equals(getCurrentUserId()), passive.getFamily(), passive.getVip());
        }
    }

    public boolean checkAccess(int power, UserInfo active) {
        if(table == null) {
            log.verbose("m_authority is null");
            return false;
        } else {
            return table.checkAccess(power, active.getUserID(), isCurrentUser(active.getUserID()), active.getFamily(), active.getVip());
        }
    }

    /**
     * Returns 0 both when no table is loaded and, inside the table, when the role code is unknown.
     */
    public int getRoleCount(int role) {
        if(table == null) {
            log.verbose("m_authority is null");
            return 0;
        } else {
            return table.getRoleCount(role);
        }
    }

    /**
     * Needs no table: codes 301 through 307 count as VIP roles, and every other code, including 0,
     * does not.
     */
    public boolean isVipRole(int role) {
        switch (role) {
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
                return true;
            default:
                return false;
        }
    }

    private boolean isCurrentUser(long userID) {
        return userID == getCurrentUserId();
    }

}
