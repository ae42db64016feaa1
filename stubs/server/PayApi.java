// Stand-in for the app's backend, not app code: the HTTP API's pay group on the
// API stand-in. Gifts, recharge products, the pack shop and its ad (with the ad's page), the
// exchange and withdrawal rates come from the seed; balances, packs, orders, exchanges and withdrawals from the store. Diamonds buy
// pack items; tickets (what a user earned from gifts) exchange into diamonds or are withdrawn
// (kept as pending). Recharge orders are kept unpaid, since the billing stand-ins never pay: no
// balance is made up. A request that needs a user and carries no valid token gets status 601
// (the app logs out).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vv51.vvlive.master.proto.rsp.AppPayItem;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.master.proto.rsp.ExchangeLevelInfo;
import com.vv51.vvlive.master.proto.rsp.FreeGiftInfo;
import com.vv51.vvlive.master.proto.rsp.FreeGiftItemInfo;
import com.vv51.vvlive.master.proto.rsp.GetBulletGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfigGroupLevelParamRsp;
import com.vv51.vvlive.master.proto.rsp.GetExchangeCalcuDiamondRsp;
import com.vv51.vvlive.master.proto.rsp.GetExchangeLevelListRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetGuestGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetOtherGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackConfigByIDRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackEffectInUseRsp;
import com.vv51.vvlive.master.proto.rsp.GetPackHasNewItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetPagePackConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetPayPackItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetSpecialGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetUseRechargeRebateCardRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawAmtDayRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawRecordRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithdrawInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetWxUserDrawRsp;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.master.proto.rsp.MergeChipRsp;
import com.vv51.vvlive.master.proto.rsp.MyDiamondsRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.proto.rsp.ProductListRsp;
import com.vv51.vvlive.master.proto.rsp.TotalOfExchangeRsp;
import com.vv51.vvlive.master.proto.rsp.UseExperienceDoubleCardRsp;
import com.vv51.vvlive.master.proto.rsp.UseGeneralCardRsp;
import com.vv51.vvlive.master.proto.rsp.UsePackRspItem;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.proto.rsp.WithDrawInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;

public final class PayApi {
    /** Result of a refused exchange or withdrawal (the app shows its resMsg). */
    static final int REFUSED = 1;
    /** The pack codes the app knows (UseExperienceDoubleCardRsp, GetUserPackChangeRsp, GetPayPackItemRsp). */
    static final int OK = 1, NO_ITEM = 203007, NOT_ENTER = 203010, CHOSEN = 203011, NO_CARD = 203012,
            TOO_FEW = 203013, ACTIVE = 203016, NOT_ON_SALE = 203104, ORDER_FAILED = 13002, UNKNOWN_VENDOR = 13018;

    /** A recharge order as the backend keeps it: never paid here. */
    public static final class Order {
        public String id;
        public long userId;
        /** The user whose account the diamonds are for (the buyer himself when toUserId was 0). */
        public long toUserId;
        public String payItemId;
        public int payVendor;
        public long prodCount;
        public BigDecimal price;
        /** The rebate card's pack item the order uses, or 0. */
        public long userPackItemId;
        public String state = "unpaid";
        public long createTime;
    }

    private PayApi() {
    }

    public static void register(ApiServer api, Store store) {
        for (GiftInfo gift : store.gifts.values()) {
            String image = store.apiBase + "/files/gift-" + gift.giftID + ".png";
            if (gift.smallImage == null) gift.smallImage = image;
            if (gift.largeImage == null) gift.largeImage = image;
            if (gift.viewImage == null) gift.viewImage = image;
            if (gift.giftXuan == null) gift.giftXuan = image;
            if (gift.giftCount == null) gift.giftCount = -1L; // no stock limit
            whole(gift); // no effect package: giftPacket "" means no animation (GiftResourceManager)
        }
        registerGifts(api, store);
        registerPacks(api, store);
        registerOrders(api, store);
        registerProfit(api, store);
    }

    private static void registerGifts(ApiServer api, Store store) {
        api.route("/api/gift/getGift.htm", call -> {
            GetGiftRsp rsp = new GetGiftRsp();
            rsp.gifts = page(store.gifts.values(), call);
            return rsp;
        });
        // The store keeps no free, guest, special, other or bullet gifts, nor group counts.
        api.route("/api/gift/getFreeGift.htm", call -> {
            GetFreeGiftRsp rsp = new GetFreeGiftRsp();
            rsp.gifts = new ArrayList<FreeGiftInfo>();
            return rsp;
        });
        api.route("/trans/user/myFreeGift.htm", call -> {
            GetFreeGiftItemRsp rsp = new GetFreeGiftItemRsp();
            rsp.giftList = new ArrayList<FreeGiftItemInfo>();
            return rsp;
        });
        api.route("/api/gift/getGuestGift.htm", call -> {
            GetGuestGiftRsp rsp = new GetGuestGiftRsp();
            rsp.gifts = new ArrayList<>();
            return rsp;
        });
        api.route("/api/gift/getSpecialGift.htm", call -> {
            GetSpecialGiftRsp rsp = new GetSpecialGiftRsp();
            rsp.gifts = new ArrayList<>();
            return rsp;
        });
        api.route("/api/gift/getConfigGiftOtherListByType.htm", call -> {
            GetOtherGiftRsp rsp = new GetOtherGiftRsp();
            rsp.gifts = new ArrayList<>();
            return rsp;
        });
        api.route("/api/gift/getBulletSpecialGiftResourceList.htm", call -> {
            GetBulletGiftRsp rsp = new GetBulletGiftRsp();
            rsp.gifts = new ArrayList<>();
            return rsp;
        });
        api.route("/api/gift/getConfigGroupGiftEx.htm", call -> {
            GetConfigGroupLevelParamRsp rsp = new GetConfigGroupLevelParamRsp();
            rsp.list = new ArrayList<>();
            return rsp;
        });
        // The gift panel asks with the live id, the buy page with the user's id: a user's balance
        // where the id is a user, else the caller's.
        api.route("/trans/user/myDiamond.htm", call -> {
            Store.User asked = store.user(call.number("userId", 0));
            Store.User user = asked != null ? asked : me(call);
            if (user == null) return null;
            MyDiamondsRsp rsp = new MyDiamondsRsp();
            rsp.diamond = user.diamonds;
            return rsp;
        });
    }

    private static void registerPacks(ApiServer api, Store store) {
        List<PackConfigInfo> shop = new ArrayList<>();
        for (JsonElement element : store.seed.getAsJsonArray("packs")) {
            PackConfigInfo config = whole(Store.GSON.fromJson(element, PackConfigInfo.class));
            String image = store.apiBase + "/files/pack-" + config.getPackCfgID() + ".png";
            if (config.getShowImg().isEmpty()) config.setShowImg(image);
            if (config.getViewImg().isEmpty()) config.setViewImg(image);
            if (config.getPackName().isEmpty()) config.setPackName(config.getPackCfgName());
            config.setIsSale(1);
            config.setIsSaleOnline(1);
            config.setIsEnable(1);
            config.setShowPrice(String.valueOf(config.getSaleDiamond()));
            shop.add(config);
        }

        api.route("/api/pack/getPackConfigListPage.htm", call -> {
            GetPagePackConfigRsp rsp = new GetPagePackConfigRsp();
            rsp.currentTime = System.currentTimeMillis();
            rsp.items = new ArrayList<>(shop);
            return rsp;
        });
        api.route("/api/pack/getPackConfigByID.htm", call -> {
            GetPackConfigByIDRsp rsp = new GetPackConfigByIDRsp();
            rsp.items = find(shop, call.number("packCfgID", 0));
            if (rsp.items == null) return refused("No such pack item");
            return rsp;
        });
        api.route("/api/pack/getUserPackPage.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            GetPagePackConfigRsp rsp = new GetPagePackConfigRsp();
            rsp.currentTime = System.currentTimeMillis();
            rsp.items = page(held(store, me), call);
            return rsp;
        });
        api.route("/api/pack/payPackItem.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            PackConfigInfo config = find(shop, call.number("packCfgID", 0));
            long count = call.number("buyCount", 1);
            GetPayPackItemRsp rsp = new GetPayPackItemRsp();
            rsp.pack = config != null ? config : whole(new PackConfigInfo());
            rsp.diamondCount = me.diamonds;
            if (config == null || count < 1) {
                rsp.create_code = NOT_ON_SALE;
                return rsp;
            }
            rsp.create_code = OK;
            if (me.diamonds < config.getSaleDiamond() * count) {
                rsp.pay_code = TOO_FEW;
                return rsp;
            }
            me.diamonds -= config.getSaleDiamond() * count;
            rsp.pack = add(store, me, config, count);
            rsp.diamondCount = me.diamonds;
            rsp.pay_code = OK;
            rsp.run_code = OK;
            return rsp;
        });
        api.route("/api/pack/hasNewItem.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            GetPackHasNewItemRsp rsp = new GetPackHasNewItemRsp();
            rsp.setHasNew(store.newPackItems.contains(me.id()) ? 1 : 0);
            return rsp;
        });
        api.route("/api/pack/clearNewItem.htm", call -> {
            Store.User me = me(call);
            if (me != null) store.newPackItems.remove(me.id());
            return null;
        });
        api.route("/api/pack/getEffectCardInUse.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            PackConfigInfo effect = store.enterEffects.get(me.id());
            GetPackEffectInUseRsp rsp = new GetPackEffectInUseRsp();
            if (effect != null && held(store, me).contains(effect)) {
                rsp.setIsEffect(1);
                rsp.setItem(effect);
            }
            return rsp;
        });
        api.route("/api/pack/userPackChange.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            PackConfigInfo item = item(store, me, call.number("userPackID", 0));
            GetUserPackChangeRsp rsp = new GetUserPackChangeRsp();
            rsp.code = item == null ? NO_ITEM : item.getPackItemType() != 5 ? NOT_ENTER
                    : item == store.enterEffects.get(me.id()) ? CHOSEN : OK;
            if (rsp.code == OK) {
                for (PackConfigInfo other : held(store, me)) other.setIsCurShow(other == item ? 1 : 0);
                store.enterEffects.put(me.id(), item);
            }
            return rsp;
        });
        api.route("/api/pack/useGeneralCard.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            PackConfigInfo item = item(store, me, call.number("userPackID", 0));
            long count = Math.max(1, call.number("packUseCount", 1));
            UseGeneralCardRsp rsp = new UseGeneralCardRsp();
            rsp.code = item == null || item.getPackItemType() != 100 ? NO_ITEM : item.getPackCount() < count ? TOO_FEW : OK;
            rsp.resMsg = rsp.code == OK ? "" : "No card to use";
            if (rsp.code == OK) {
                item.setPackCount(item.getPackCount() - count);
                rsp.packItem = used(item);
            }
            return rsp;
        });
        // A chip's itemID is the number of chips one whole item takes; its packItemID is the pack
        // config of that item.
        api.route("/api/pack/mergeChip.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            PackConfigInfo chip = item(store, me, call.number("userPackID", 0));
            PackConfigInfo whole = chip == null ? null : find(shop, chip.getPackItemID());
            long need = chip == null ? 0 : Math.max(1, call.number("packUseCount", 1));
            MergeChipRsp rsp = new MergeChipRsp();
            if (chip == null || chip.getPackItemType() != 6 || whole == null || chip.getPackCount() < need) {
                VVProtoRsp refused = refused(chip == null || whole == null ? "No such chip" : "Not enough chips");
                rsp.result = refused.result;
                rsp.resMsg = refused.resMsg;
                rsp.code = chip == null || whole == null ? NO_ITEM : TOO_FEW;
                return rsp;
            }
            chip.setPackCount(chip.getPackCount() - need);
            rsp.packItem = used(add(store, me, whole, 1));
            rsp.code = OK;
            return rsp;
        });
        api.route("/api/pack/useExperienceDoubleCard.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            PackConfigInfo card = item(store, me, call.number("userPackID", 0));
            PackConfigInfo active = store.experienceCards.get(me.id());
            long now = System.currentTimeMillis();
            UseExperienceDoubleCardRsp rsp = new UseExperienceDoubleCardRsp();
            rsp.code = card == null || card.getPackItemType() != 3 ? NO_CARD
                    : active != null && active.getUseExpireTime() > now ? ACTIVE : OK;
            if (rsp.code == OK) {
                card.setPackCount(card.getPackCount() - 1);
                PackConfigInfo used = copy(card);
                used.setUseTime(now);
                used.setUseExpireTime(now + useMs(card.getUseTimeLen()));
                store.experienceCards.put(me.id(), used);
            }
            return rsp;
        });
        // The card stays in the pack: it is spent only when the order it goes with is paid.
        api.route("/api/pack/useRechargeRebateCard.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            PackConfigInfo card = item(store, me, call.number("userPackID", 0));
            GetUseRechargeRebateCardRsp rsp = new GetUseRechargeRebateCardRsp();
            rsp.code = card != null && card.getPayItemPrice().signum() > 0 ? OK : NO_ITEM;
            return rsp;
        });
        // The pack's ad (seed packAd, absent: none), whose page is served at /packad.
        api.route("/api/pack/configPackAd.htm", call -> {
            GetPackAdRsp rsp = new GetPackAdRsp();
            if (store.seed.has("packAd")) {
                rsp.packAd = Store.GSON.fromJson(store.seed.get("packAd"), GetPackAdRsp.PackAd.class);
                rsp.packAd.pageJumpUrl = store.apiBase + "/packad?id=" + rsp.packAd.id;
            }
            return rsp;
        });
        api.route("/packad", call -> {
            JsonObject ad = store.seed.has("packAd") ? store.seed.getAsJsonObject("packAd") : null;
            if (ad == null || !ad.get("id").getAsString().equals(call.param("id", ""))) {
                call.status = 404;
                return "";
            }
            call.contentType = "text/html; charset=utf-8";
            return LiveApi.page(ad.get("title").getAsString(), ad.get("imgUrlApp").getAsString(), ad.get("text").getAsString());
        });
    }

    private static void registerOrders(ApiServer api, Store store) {
        List<AppPayItem> products = new ArrayList<>();
        for (JsonElement element : store.seed.getAsJsonArray("products")) {
            products.add(whole(Store.GSON.fromJson(element, AppPayItem.class)));
        }
        api.route("/trans/prod/list.htm", call -> {
            ProductListRsp rsp = new ProductListRsp();
            rsp.payItems = new ArrayList<>(products);
            return rsp;
        });
        // An order must name a product (or the user's rebate card) with its own count and price,
        // and a vendor the app pays with (70 Alipay, 52 WeChat). toUserId is the receiver's public
        // number (0: the buyer himself).
        api.route("/trans/order/create4app.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            Order order = new Order();
            order.userId = me.id();
            order.payItemId = call.param("payItemId", "");
            order.payVendor = (int) call.number("payVendor", 0);
            order.prodCount = call.number("prodCount", 0);
            order.userPackItemId = call.number("userPackItemId", 0);
            long toUserId = call.number("toUserId", 0);
            Store.User to = toUserId == 0 ? me : null;
            for (Store.User user : store.users.values()) {
                if (user.info.userIDExt == toUserId) to = user;
            }
            String itemName = order.prodCount + " diamonds";
            BigDecimal price = null;
            if (order.userPackItemId != 0) {
                PackConfigInfo card = item(store, me, order.userPackItemId);
                if (card != null && card.getItemID().equals(order.payItemId) && card.getPayItemProdCount().equals(String.valueOf(order.prodCount))) {
                    price = card.getPayItemPrice();
                }
            } else {
                for (AppPayItem product : products) {
                    if (product.payItemId.equals(order.payItemId) && product.prodCount == order.prodCount) {
                        price = product.price;
                        itemName = product.payItemName;
                    }
                }
            }
            try {
                order.price = new BigDecimal(call.param("payPrice", ""));
            } catch (NumberFormatException bad) {
                order.price = null;
            }
            CreateOrderRsp rsp = new CreateOrderRsp();
            if (order.payVendor != 70 && order.payVendor != 52) {
                rsp.result = UNKNOWN_VENDOR;
            } else if (price == null || to == null || order.price == null || price.compareTo(order.price) != 0) {
                rsp.result = ORDER_FAILED;
            }
            if (rsp.result != 0) {
                rsp.resMsg = "Order not made";
                return rsp;
            }
            order.id = "VV" + store.newId();
            order.toUserId = to.id();
            order.createTime = System.currentTimeMillis();
            store.orders.add(order);
            rsp.payOrderId = order.id;
            rsp.payVendor = String.valueOf(order.payVendor);
            rsp.payInfo = "out_trade_no=\"" + order.id + "\"&subject=\"" + itemName + "\"&total_fee=\"" + order.price.toPlainString() + "\"";
            CreateOrderRsp.PayParamsBean pay = rsp.new PayParamsBean();
            JsonElement billing = store.seed.get("billing");
            pay.appid = billing.getAsJsonObject().get("appid").getAsString();
            pay.partnerid = billing.getAsJsonObject().get("partnerid").getAsString();
            // Here the prepay id is only the order id with a prefix; WeChat Pay's app payment gets
            // its prepay id from WeChat Pay's unified order call instead.
            pay.prepayid = "wx" + order.id;
            pay.noncestr = store.digits(16);
            pay.timestamp = order.createTime / 1000;
            pay.packageValue = "Sign=WXPay";
            pay.out_trade_no = order.id;
            pay.subject = itemName;
            pay.total_fee = order.price.movePointRight(2).toBigInteger().toString();
            // The sign is the MD5 of these five fields alone, with no merchant key and in
            // lowercase hex. WeChat Pay's app payment sign also covers package and appends the
            // merchant key before hashing, and it is sent in uppercase.
            pay.sign = md5("appid=" + pay.appid + "&noncestr=" + pay.noncestr + "&partnerid=" + pay.partnerid
                    + "&prepayid=" + pay.prepayid + "&timestamp=" + pay.timestamp);
            rsp.payParams = whole(pay);
            return rsp;
        });
    }

    private static void registerProfit(ApiServer api, Store store) {
        com.google.gson.JsonObject profit = store.seed.getAsJsonObject("profit");
        long rateTickets = profit.get("tickets").getAsLong();
        long rateDiamonds = profit.get("diamonds").getAsLong();
        long ticketsPerYuan = profit.get("ticketsPerYuan").getAsLong();
        long dailyLimit = profit.get("dailyLimitYuan").getAsLong();

        api.route("/trans/withdraw/info.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            GetWithdrawInfoRsp rsp = new GetWithdrawInfoRsp();
            rsp.ticketCount = me.tickets;
            rsp.amount = (double) me.tickets / ticketsPerYuan;
            rsp.drawFlag = 0;
            rsp.exchangeFlag = 0;
            rsp.drawToast = "";
            rsp.exchangeToast = "";
            rsp.exchangeRate = rateTickets + " tickets = " + rateDiamonds + " diamonds";
            return rsp;
        });
        api.route("/trans/prod/el_list.htm", call -> {
            GetExchangeLevelListRsp rsp = new GetExchangeLevelListRsp();
            rsp.levelList = new ArrayList<>();
            for (JsonElement tickets : store.seed.getAsJsonArray("exchangeLevels")) {
                ExchangeLevelInfo level = new ExchangeLevelInfo();
                level.ticket = tickets.getAsLong();
                level.diamond = level.ticket * rateDiamonds / rateTickets;
                level.remark = "";
                rsp.levelList.add(level);
            }
            return rsp;
        });
        api.route("/trans/withdraw/ticket2Diamond.htm", call -> {
            GetExchangeCalcuDiamondRsp rsp = new GetExchangeCalcuDiamondRsp();
            rsp.diamond = Math.max(0, call.number("ticket", 0)) * rateDiamonds / rateTickets;
            return rsp;
        });
        api.route("/trans/withdraw/exchange.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            long tickets = call.number("ticket", 0);
            long diamonds = Math.max(0, tickets) * rateDiamonds / rateTickets;
            if (diamonds <= 0) return refused("Exchange at least " + rateTickets + " tickets");
            if (tickets > me.tickets) return refused("Not enough tickets: you have " + me.tickets);
            me.tickets -= tickets;
            me.diamonds += diamonds;
            store.exchangedDiamonds.merge(me.id(), diamonds, Long::sum);
            return null;
        });
        api.route("/trans/withdraw/account.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            TotalOfExchangeRsp rsp = new TotalOfExchangeRsp();
            rsp.totalWithdrawAmount = 0L;
            for (WithDrawInfo withdrawal : withdrawals(store, me)) rsp.totalWithdrawAmount += withdrawal.amount;
            rsp.totalExchangeDiamond = store.exchangedDiamonds.getOrDefault(me.id(), 0L);
            return rsp;
        });
        api.route("/trans/withdraw/withdraw_list.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            List<WithDrawInfo> newestFirst = new ArrayList<>(withdrawals(store, me));
            Collections.reverse(newestFirst);
            GetWithDrawRecordRsp rsp = new GetWithDrawRecordRsp();
            rsp.withdrawList = page(newestFirst, call);
            return rsp;
        });
        api.route("/trans/withdraw/amt_day.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            GetWithDrawAmtDayRsp rsp = new GetWithDrawAmtDayRsp();
            rsp.amt_day = (double) leftToday(store, me, dailyLimit);
            return rsp;
        });
        api.route("/trans/withdraw/amount2Ticket.htm", call -> {
            long amount = call.number("amount", 0);
            if (amount <= 0) return refused("Enter an amount");
            GetCashNeedTicketRsp rsp = new GetCashNeedTicketRsp();
            rsp.ticket = amount * ticketsPerYuan;
            return rsp;
        });
        api.route("/trans/withdraw/apply.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            long amount = call.number("amount", 0);
            long tickets = amount * ticketsPerYuan;
            if (amount <= 0) return refused("Enter an amount");
            if (amount > leftToday(store, me, dailyLimit)) return refused("Over today's limit of " + dailyLimit + " yuan");
            if (tickets > me.tickets) return refused("Not enough tickets: you have " + me.tickets);
            me.tickets -= tickets;
            WithDrawInfo withdrawal = new WithDrawInfo();
            withdrawal.ticket = tickets;
            withdrawal.amount = amount;
            withdrawal.state = 0;
            withdrawal.stateStr = "Pending";
            withdrawal.remark = "";
            withdrawal.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            withdrawals(store, me).add(withdrawal);
            return null;
        });
        api.route("/user/bind/getWxUserDraw.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            GetWxUserDrawRsp bound = store.drawChannels.get(me.id());
            GetWxUserDrawRsp rsp = new GetWxUserDrawRsp();
            rsp.userWxImg = bound == null ? "" : bound.userWxImg;
            rsp.wxNickName = bound == null ? "" : bound.wxNickName;
            return rsp;
        });
        api.route("/user/bind/bindUserDrawChannel.htm", call -> {
            Store.User me = me(call);
            if (me == null) return null;
            if (call.param("openId", "").isEmpty()) return refused("No WeChat account to bind");
            GetWxUserDrawRsp bound = new GetWxUserDrawRsp();
            bound.userWxImg = call.param("userWxImg", "");
            bound.wxNickName = call.param("wxNickName", "");
            store.drawChannels.put(me.id(), bound);
            return null;
        });
    }

    /** The caller, or null with status 601 (the app logs out) when the request carries no valid token. */
    static Store.User me(Call call) {
        if (call.me == null) call.status = 601;
        return call.me;
    }

    static VVProtoRsp refused(String message) {
        VVProtoRsp rsp = new VVProtoRsp();
        rsp.result = REFUSED;
        rsp.resMsg = message;
        return rsp;
    }

    /** The page that curPage (from 1) and viewNumber ask for. */
    static <T> List<T> page(Collection<T> all, Call call) {
        int size = (int) Math.max(1, call.number("viewNumber", 100));
        int from = (int) Math.max(0, (call.number("curPage", 1) - 1) * size);
        List<T> list = new ArrayList<>(all);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /** Fills the object's empty strings, boxed numbers, decimals and lists (the app reads them without null checks). */
    static <T> T whole(T object) {
        for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                Class<?> t = field.getType();
                Object empty = t == String.class ? "" : t == Integer.class ? (Object) 0 : t == Long.class ? (Object) 0L
                        : t == Short.class ? (Object) (short) 0 : t == Double.class ? (Object) 0d : t == BigDecimal.class
                        ? BigDecimal.ZERO : t == List.class ? new ArrayList<>() : null;
                try {
                    field.setAccessible(true);
                    if (empty != null && field.get(object) == null) field.set(object, empty);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return object;
    }

    private static PackConfigInfo find(List<PackConfigInfo> configs, long packCfgID) {
        for (PackConfigInfo config : configs) {
            if (config.getPackCfgID() == packCfgID) return config;
        }
        return null;
    }

    private static PackConfigInfo copy(PackConfigInfo item) {
        return Store.GSON.fromJson(Store.GSON.toJson(item), PackConfigInfo.class);
    }

    /** The user's items that are left (count above 0, not expired). */
    private static List<PackConfigInfo> held(Store store, Store.User user) {
        long now = System.currentTimeMillis();
        List<PackConfigInfo> items = store.packs.computeIfAbsent(user.id(), id -> new ArrayList<>());
        items.removeIf(item -> item.getPackCount() <= 0 || item.getPackExpireTime() > 0 && item.getPackExpireTime() < now);
        return items;
    }

    private static PackConfigInfo item(Store store, Store.User user, long userPackID) {
        for (PackConfigInfo item : held(store, user)) {
            if (item.getUserPackID() == userPackID) return item;
        }
        return null;
    }

    /** Puts count of a shop item into the user's pack (onto the one he holds, if any); a timed item's time runs from now. */
    private static PackConfigInfo add(Store store, Store.User user, PackConfigInfo config, long count) {
        long now = System.currentTimeMillis();
        PackConfigInfo item = null;
        for (PackConfigInfo held : held(store, user)) {
            if (held.getPackCfgID() == config.getPackCfgID()) item = held;
        }
        if (item == null) {
            item = copy(config);
            item.setUserPackID(store.newId());
            item.setUserID(user.id());
            item.setPackCount(0);
            item.setCreateTime(now);
            store.packs.get(user.id()).add(item);
        }
        item.setPackCount(item.getPackCount() + count);
        if (config.getUseTimeLen() > 0) {
            item.setPackExpireTime(Math.max(now, item.getPackExpireTime()) + useMs(config.getUseTimeLen()) * count);
        }
        item.setGetTime(now);
        item.setChangeTime(now);
        item.setIsNew(1);
        store.newPackItems.add(user.id());
        return item;
    }

    /** Units of a pack item's useTimeLen (unit code x 100000 + amount, as the gift panel reads it): 1 day, 2 week, 3 month, 4 year, 5 hour, 6 minute. */
    private static final long[] USE_UNIT_MS = {0, 86_400_000L, 7 * 86_400_000L, 30 * 86_400_000L, 365 * 86_400_000L, 3_600_000L, 60_000L};

    /** A useTimeLen in ms (0 for an unknown unit). */
    static long useMs(long useTimeLen) {
        int unit = (int) (useTimeLen / 100000);
        return unit < USE_UNIT_MS.length ? useTimeLen % 100000 * USE_UNIT_MS[unit] : 0;
    }

    private static UsePackRspItem used(PackConfigInfo item) {
        UsePackRspItem used = new UsePackRspItem();
        used.msg = item.getTextSuc();
        used.packCount = (int) item.getPackCount();
        used.itemID = item.getItemID();
        return used;
    }

    private static List<WithDrawInfo> withdrawals(Store store, Store.User user) {
        return store.withdrawals.computeIfAbsent(user.id(), id -> new ArrayList<>());
    }

    /** Yuan the user may still withdraw today. */
    private static long leftToday(Store store, Store.User user, long dailyLimit) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        long left = dailyLimit;
        for (WithDrawInfo withdrawal : withdrawals(store, user)) {
            if (withdrawal.time.startsWith(today)) left -= withdrawal.amount;
        }
        return Math.max(0, left);
    }

    private static String md5(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
