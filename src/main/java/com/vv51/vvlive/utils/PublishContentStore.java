/*
 * Backs up and restores per-user draft publish content in a private SharedPreferences file named
 * publish_restore_ plus the user id. savePublishContent serialises the PublishDynamicStoreModel
 * provider registered in DataBackupManager into a single JSON string key, restorePublishContent
 * reads it back through PublishDynamicStoreModel.loadFromLocal, and clearPublishContent empties
 * the file. Saving does nothing while logged out or while no provider is registered.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.backup.DataBackupManager;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.model.PublishDynamicStoreModel;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PublishContentStore {
    static Logger2 logger = Logger2.getLogger(PublishContentStore.class.getName());

    public static void savePublishContent(Context context){
        logger.info("savePublishContent");
        DataBackupManager dataBackupManager = AppCore.getInstance().getAppComponent().getDataBackupManager();
        if(dataBackupManager.getProvider(PublishDynamicStoreModel.class) != null){
            LoginManager manager = AppCore.getInstance().getAppComponent().getLoginManager();
            if(manager.isLoggedIn()){
                SharedPreferences sharedPreferences = context.getSharedPreferences("publish_restore_" + manager.getUserInfo().getUserID(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Clearing first leaves the file holding only the fresh backup key; apply writes
                // asynchronously.
                editor.clear();
                String publishDynamicJsonStr = PublishDynamicStoreModel.convertToJsonString((PublishDynamicStoreModel) dataBackupManager.getProvider(PublishDynamicStoreModel.class));
                logger.info("backup content : --->> " + publishDynamicJsonStr);
                editor.putString("publishDynamicStoreModel", publishDynamicJsonStr);
                editor.apply();
            }
        }
    }

    public static PublishDynamicStoreModel restorePublishContent(Context context){
        logger.info("restorePublisContent");
        LoginManager manager = AppCore.getInstance().getAppComponent().getLoginManager();
        // Logged-out users get null before any file is read; with nothing saved, loadFromLocal
        // receives the empty default.
        if(!manager.isLoggedIn()) return null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("publish_restore_" + manager.getUserInfo().getUserID(), Context.MODE_PRIVATE);
        String publishDynamicJsonStr = sharedPreferences.getString("publishDynamicStoreModel", "");
        return PublishDynamicStoreModel.loadFromLocal(publishDynamicJsonStr);
    }

    /**
     * Makes no login check, so it assumes a current user whose id names the file to clear.
     */
    public static void clearPublishContent(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("publish_restore_" + AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().apply();
    }
}
