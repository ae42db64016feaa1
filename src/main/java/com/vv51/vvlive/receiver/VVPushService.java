package com.vv51.vvlive.receiver;

import com.igexin.sdk.PushService;

/**
 * The app's own push service, handed to the push SDK in VVLiveApplication.initPush so that the
 * SDK runs its service under the app's component name. The SDK's service does all the work.
 */
public class VVPushService extends PushService {
}
