/*
 * Base class that gives subclasses access to the app's MasterApiClient, LoginManager and AppCore.
 * It captures the AppCore component when the instance is created, and the getters look up services
 * from that captured component on each call.
 */
package com.vv51.vvlive.ui.webviewpage;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.user.LoginManager;

public class WebPageBase {
	private AppCore appInstance = AppCore.getInstance();
    private MasterManager masterService = appInstance.getAppComponent();
    
    protected MasterApiClient getProtoService() {
        return masterService.getMasterApiClient();
    }
    
    protected LoginManager getUserManager() {
        return masterService.getLoginManager();
    }
    
    protected AppCore getAppInstance() {
    	return appInstance;
    }
}
