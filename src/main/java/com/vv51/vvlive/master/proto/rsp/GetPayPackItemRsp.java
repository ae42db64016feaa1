/*
 * Response to buying a pack item: pack holds the bought gift or vehicle, diamondCount the price of
 * a repeat purchase, and three int codes report vehicle-combo creation, the shake draw and its
 * runway type. All five fields are public and also have plain getters and setters.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetPayPackItemRsp extends VVProtoRsp
{

    /**
     * 礼物或座驾信息
     */
    public PackConfigInfo pack;
    /**
     * 第二次购买需要支付的钻石数量,如果第一次购买diamondCount为0(降低复杂度,不另设新字段)
     */
    public long diamondCount;
    /**
     * 座驾组合创建结果：
     * 1 成功; 203100 没有editGroup参数;203101:没找到座驾id;203102:原始礼物不是座驾;203103:翻译轨迹或者飞行轨迹为null
     */
    public int create_code;
    /**
     * 摇一摇中奖情况
     */
    public int pay_code;
    /**
     * 摇一摇跑道类型 跑道 code; 0:其它 1:流星 2:跑车
     */
    public int run_code;

    public PackConfigInfo getPack() {
        return pack;
    }

    public void setPack(PackConfigInfo pack) {
        this.pack = pack;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    /**
     * Compare against 1 for success; the other listed values are 2031xx failure codes for the
     * vehicle combo.
     */
    public int getCreate_code() {
        return create_code;
    }

    public void setCreate_code(int create_code) {
        this.create_code = create_code;
    }

    public int getPay_code() {
        return pay_code;
    }

    public void setPay_code(int pay_code) {
        this.pay_code = pay_code;
    }

    public int getRun_code() {
        return run_code;
    }

    public void setRun_code(int run_code) {
        this.run_code = run_code;
    }
}
