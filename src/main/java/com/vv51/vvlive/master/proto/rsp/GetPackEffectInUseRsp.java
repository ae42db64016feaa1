/*
 * Response describing the pack effect currently in use; both fields are private, so callers go
 * through getIsEffect() and getItem() and should check the flag before reading the item.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetPackEffectInUseRsp extends VVProtoRsp
{

    /**
     * 是否使用特效，0 否，1 是
     */
    private int isEffect;
    /**
     * 特效包裹信息，当isEffect 为1 时才有
     */
    private PackConfigInfo item;

    public int getIsEffect() {
        return isEffect;
    }

    public void setIsEffect(int isEffect) {
        this.isEffect = isEffect;
    }

    public PackConfigInfo getItem() {
        return item;
    }

    public void setItem(PackConfigInfo item) {
        this.item = item;
    }
}
