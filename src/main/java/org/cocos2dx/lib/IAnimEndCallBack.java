/*
 * Listener base class whose six end hooks do nothing by default; subclasses override only the
 * events they need.
 */
package org.cocos2dx.lib;

public class IAnimEndCallBack {
    public void onEffectAnimEnd( ){};//动画播放完成。
    public void onBroadcaseAnimEnd( ){};//广播播放完成。
    public void onRoomEnterAnimEnd( ){};//进房播放完成。
    public void onMusicAnimEnd( ){};//麦位动画播放完成。
    public void onRoomBigAnimEnd( ){};//大窗动画播放完成。
    public void onRoomMiniAnimEnd( ){};//小窗动画播放完成。
}
