package com.vv51.vvlive.master.proto;
import com.b.a.c.a_2;
import com.squareup.okhttp.OkHttpClient;
import com.vv51.vvlive.master.proto.rsp.BindPhoneRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetConfParam;
import com.vv51.vvlive.master.proto.rsp.GetConfRsp;
import com.vv51.vvlive.master.proto.rsp.GetDomainRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveManageListsRsp;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.GetOneKeyToHostRsp;
import com.vv51.vvlive.master.proto.rsp.GetSecurityLevelRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserCfgRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserTitleInfoRsp;
import com.vv51.vvlive.master.proto.rsp.MyDiamondsRsp;
import com.vv51.vvlive.master.proto.rsp.NotifyUsersRsp;
import com.vv51.vvlive.master.proto.rsp.SendMsgToBindPhoneRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateAppRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateIMContactListByUserIdRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.log.Logger2;
import java.io.UnsupportedEncodingException;

/**
 * Every call builds its URL through getConfMaster() and issues it with requestGet. The caller's
 * typed callback is wrapped in a ProtoCallback adapter, which casts the response to the caller's
 * type. Each adapter drops results and errors when the caller's callback is null or no longer
 * callable.
 */
public class MasterApiClient extends BaseService {

	private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);

	/**
	 * One client is built when the class loads and shared by every instance.
	 */
	private static final OkHttpClient httpClient = createHttpClient();

	private String product = null;
	private String deviceId2 = null;
	private String channelId = null;

	/**
	 * Each typed callback extends RspCallback, so it also carries OnError and IsCallable. The
	 * adapters check IsCallable before each delivery.
	 */
	public interface LocationCallback extends RspCallback {
		void onResponse(GetLocationRsp rsp);
	}

	public interface CancelBlackCallback extends RspCallback {
		void onResponse(VVProtoRsp rsp);
	}

	public interface UserTitleInfoCallback extends RspCallback {
		void onResponse(GetUserTitleInfoRsp rsp);
	}

	public interface IMContactListCallback extends RspCallback {
		void onResponse(UpdateIMContactListByUserIdRsp rsp);
	}

	/**
	 * The kick, control, gag, admin and guest list callbacks all receive GetLiveManageListsRsp.
	 * The five load methods differ only in the URL they request.
	 */
	public interface KickListCallback extends RspCallback {
		void onResponse(GetLiveManageListsRsp rsp);
	}

	public interface ControlListCallback extends RspCallback {
		void onResponse(GetLiveManageListsRsp rsp);
	}

	public interface GagListCallback extends RspCallback {
		void onResponse(GetLiveManageListsRsp rsp);
	}

	public interface AdminListCallback extends RspCallback {
		void onResponse(GetLiveManageListsRsp rsp);
	}

	public interface GuestListCallback extends RspCallback {
		void onResponse(GetLiveManageListsRsp rsp);
	}

	public interface UserSetCallback extends RspCallback {
		void onResponse(VVProtoRsp rsp);
	}

	/**
	 * This callback is called through OnRsp, not onResponse like the other callbacks.
	 */
	public interface ConfCallback extends RspCallback {
		void OnRsp(GetConfRsp rsp);
	}

	public interface LiveInfoAltCallback extends RspCallback {
		void onResponse(GetLiveInfoRsp rsp);
	}

	public interface UpdateAppCallback extends RspCallback {
		void onResponse(UpdateAppRsp rsp);
	}

	public interface UserCfgCallback extends RspCallback {
		void onResponse(GetUserCfgRsp rsp);
	}

	public interface SecurityLevelCallback extends RspCallback {
		void onResponse(GetSecurityLevelRsp rsp);
	}

	public interface SendMsgToBindPhoneCallback extends RspCallback {
		void onResponse(SendMsgToBindPhoneRsp rsp);
	}

	public interface BindPhoneCallback extends RspCallback {
		void onResponse(BindPhoneRsp rsp);
	}

	public interface NotifyUsersCallback extends RspCallback {
		void onResponse(NotifyUsersRsp rsp);
	}

	public interface MyDiamondsCallback extends RspCallback {
		void onResponse(MyDiamondsRsp rsp);
	}

	public interface LogOutCallback extends RspCallback {
		void onResponse(VVProtoRsp rsp);
	}

	public interface OneKeyToHostAltCallback extends RspCallback {
		void onResponse(GetOneKeyToHostRsp rsp);
	}

	/**
	 * This receives the same response type as OneKeyToHostAltCallback.
	 */
	public interface HotCountCallback extends RspCallback {
		void onResponse(GetOneKeyToHostRsp rsp);
	}

	public interface DelVodLiveCallback extends RspCallback {
		void onResponse(VVProtoRsp rsp);
	}

	public interface DomainCallback extends RspCallback {
		void onResponse(GetDomainRsp rsp);
	}

	public interface CashNeedTicketCallback extends RspCallback {
		void onResponse(GetCashNeedTicketRsp rsp);
	}

	public interface Activities03InfoCallback extends RspCallback {
		void onResponse(GetActivities03InfoRsp rsp);
	}

	public interface RawUrlCallback extends RspCallback {
		void onResponse(VVProtoRsp rsp);
	}

	public interface BarrageCallback extends RspCallback {
		void onResponse(GetBarrageRsp getBarrageRsp);
	}

	// Internal adapter handed to requestGet; forwards to the caller's typed callback.
	private interface ProtoCallback extends RspCallback {
		/**
		 * Every typed callback's result arrives here as VVProtoRsp and is cast to that callback's
		 * own type before it is forwarded.
		 */
		void onResponse(VVProtoRsp rsp);
	}

	public void cancelBlackList(long userId, final CancelBlackCallback callback) {
		requestGet(getConfMaster().getCancelBlackUrl(userId), new a_2<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				// Returns false when there is no callable callback to take the error. Otherwise it
				// passes back whatever the caller's OnError returns.
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode, vErrorDetailCode,
						t);
			}

			public boolean IsCallable() {
				// This needs a non-null callback. Unlike onResponse and OnError above, it reads
				// callback without a null check.
				return callback.IsCallable();
			}
		}

		);
	}

	public void loadLiveGuestList(long userId, long liveId, final GuestListCallback callback) {
		// The type given here must be the class that onResponse casts to. If they differ, the cast
		// throws ClassCastException when the result is delivered.
		requestGet(getConfMaster().getLiveGuestListUrl(userId, liveId),
				new a_2<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						// The adapter always reports itself callable, so liveness is checked only
						// when a result arrives. onResponse and OnError still ask the caller's
						// callback, and they drop the result if that callback is null or no longer
						// callable.
						return true;
					}
				}

		);
	}

	public void loadLiveAdminList(long userId, long liveId, final AdminListCallback callback) {
		requestGet(getConfMaster().getLiveAdminListUrl(userId, liveId),
				new a_2<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	public void loadLiveGagList(long userId, long liveId, final GagListCallback callback) {
		requestGet(getConfMaster().getLiveGagListUrl(userId, liveId),
				new a_2<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	public void loadLiveControlList(long userId, long liveId, final ControlListCallback callback) {
		requestGet(getConfMaster().getLiveControlListUrl(userId, liveId),
				new a_2<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	public void loadLiveKickList(long userId, long liveId, final KickListCallback callback) {
		requestGet(getConfMaster().getLiveKickListUrl(userId, liveId),
				new a_2<GetLiveManageListsRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetLiveManageListsRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * pageIndex and pageSize go straight to the URL builder with no range check here.
	 */
	public void loadUserTitleInfoList(long userId, int pageIndex, int pageSize, final UserTitleInfoCallback callback) {
		requestGet(getConfMaster().getUserTitleInfoList(userId, pageIndex, pageSize),
				new a_2<GetUserTitleInfoRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetUserTitleInfoRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * This shares UserSetCallback with loadUserSetTotal. The two differ only in the URL, and both
	 * deliver the base VVProtoRsp.
	 */
	public void loadUserSetMonth(short liveType, final UserSetCallback callback) {
		requestGet(getConfMaster().getUserSetMonth(liveType), new a_2<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return true;
			}
		}

		);
	}

	public void loadUserSetTotal(short liveType, final UserSetCallback callback) {
		requestGet(getConfMaster().getUserSetTotal(liveType), new a_2<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return true;
			}
		}

		);
	}

	/**
	 * Building the URL can throw UnsupportedEncodingException, and that failure is reported
	 * through OnError below instead of being thrown to the caller.
	 */
	public void loadConf(GetConfParam param, final ConfCallback callback) {
		try {
			String url = getConfMaster().getGetLoadConfUrl(param);
			requestGet(url, new a_2<GetConfRsp>() {
			}.getType(), new ProtoCallback() {
				public void onResponse(VVProtoRsp rsp) {
					if (callback != null && callback.IsCallable()) {
						// ConfCallback is the one typed callback whose result method is OnRsp.
						callback.OnRsp((GetConfRsp) rsp);
					}
				}

				public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
					return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
							vErrorDetailCode, t);
				}

				public boolean IsCallable() {
					// Like the other adapters that forward IsCallable, this needs a non-null
					// callback.
					return callback.IsCallable();
				}
			}

			);
		} catch (UnsupportedEncodingException e) {
			// When building the URL fails on encoding, no request is sent. The error goes straight
			// to the callback on the calling thread, with code 3 and detail code 0, and only if
			// the callback is non-null and still callable.
			e.printStackTrace();
			if (callback != null && callback.IsCallable()) {
				callback.OnError(3, 0, e);
			}
		}
	}

	public void loadIMContactList(long userId, final IMContactListCallback callback) {
		requestGet(getConfMaster().getIMContactListUrl(userId),
				new a_2<UpdateIMContactListByUserIdRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((UpdateIMContactListByUserIdRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	/**
	 * The url is used exactly as given, not built through getConfMaster(). The response is typed
	 * only as the base VVProtoRsp, so no cast is made.
	 */
	public void requestByUrl(String url, final RawUrlCallback callback) {
		requestGet(url, new a_2<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	public void loadLocation(double longitude, double latitude, final LocationCallback callback) {
		// The URL builder takes latitude before longitude, the reverse of this method's
		// parameters. Keep that swap when changing either signature.
		requestGet(getConfMaster().getLocationUrl(latitude, longitude),
				new a_2<GetLocationRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetLocationRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	public void loadLiveInfoFromShareCard(String shareCard, final LiveInfoAltCallback callback) {
		requestGet(getConfMaster().getLiveInfoFromShareCard(shareCard),
				new a_2<GetLiveInfoRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetLiveInfoRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	public void checkUpdate(String version, final UpdateAppCallback callback) {
		requestGet(getConfMaster().getCheckUpdateUrl(version), new a_2<UpdateAppRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse((UpdateAppRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	public void loadUserCfg(int type, int index, final UserCfgCallback callback) {
		requestGet(getConfMaster().getUserCfgUrl(type, index), new a_2<GetUserCfgRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse((GetUserCfgRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	public void loadSecurityLevel(final SecurityLevelCallback callback) {
		requestGet(getConfMaster().getSecurityLevelUrl(), new a_2<GetSecurityLevelRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse((GetSecurityLevelRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	/**
	 * The URL is built and logged before the request. An encoding failure stops both the request
	 * and any callback notification.
	 */
	public void sendMsgToBindPhone(String phone, String countryCode, final SendMsgToBindPhoneCallback callback) {
		try {
			String url = getConfMaster().getSendMsgToBindPhone(phone, countryCode);
			LOG.info((Object) ("GetSendMsgToBindPhone: " + url));
			requestGet(url, new a_2<SendMsgToBindPhoneRsp>() {
			}.getType(), new ProtoCallback() {
				public void onResponse(VVProtoRsp rsp) {
					if (callback != null && callback.IsCallable()) {
						callback.onResponse((SendMsgToBindPhoneRsp) rsp);
					}
				}

				public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
					return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
							vErrorDetailCode, t);
				}

				public boolean IsCallable() {
					return callback.IsCallable();
				}
			}

			);
		} catch (UnsupportedEncodingException e) {
			// An encoding failure is only printed here. No request goes out and the callback is
			// never told, so a caller waiting on it gets neither a response nor an error.
			e.printStackTrace();
		}
	}

	public void loadLegalDomain(final DomainCallback callback) {
		requestGet(getConfMaster().GetLegalDomainUrl(), new a_2<GetDomainRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse((GetDomainRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				// This is the null-safe form: a null callback makes the adapter report that it is
				// not callable.
				return callback != null ? callback.IsCallable() : false;
			}
		}

		);
	}

	/**
	 * Same shape as sendMsgToBindPhone: the URL is built, logged and requested, and an encoding
	 * failure ends the call silently.
	 */
	public void bindPhone(String phone, String pCode, String getCodeToken, final BindPhoneCallback callback) {
		try {
			String url = getConfMaster().getBindPhoneUrl(phone, pCode, getCodeToken);
			LOG.info((Object) ("reqBindPhone: url ---->> " + url));
			requestGet(url, new a_2<BindPhoneRsp>() {
			}.getType(), new ProtoCallback() {
				public void onResponse(VVProtoRsp rsp) {
					if (callback != null && callback.IsCallable()) {
						callback.onResponse((BindPhoneRsp) rsp);
					}
				}

				public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
					return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
							vErrorDetailCode, t);
				}

				public boolean IsCallable() {
					return callback.IsCallable();
				}
			}

			);
		} catch (UnsupportedEncodingException e) {
			// As in sendMsgToBindPhone, an encoding failure is only printed. No request is made
			// and the callback hears nothing.
			e.printStackTrace();
		}
	}

	public void loadNotifyUsers(long liveId, String sign, final NotifyUsersCallback callback) {
		requestGet(getConfMaster().getNotifyUsersUrl(liveId, sign),
				new a_2<NotifyUsersRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((NotifyUsersRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	public void loadMyDiamonds(long userId, final MyDiamondsCallback callback) {
		requestGet(getConfMaster().getMyDiamondUrl(userId), new a_2<MyDiamondsRsp>() {
		}.getType(), new ProtoCallback() {
			// Cast to MyDiamondsRsp. This must match the type passed to requestGet above.
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse((MyDiamondsRsp) rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return callback.IsCallable();
			}
		}

		);
	}

	/**
	 * The adapter always reports itself callable, so the request's result is still routed. It
	 * reaches the caller only while the callback is non-null and callable.
	 */
	public void logOut(final LogOutCallback callback) {
		requestGet(getConfMaster().getLogOutUrl(), new a_2<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return true;
			}
		}

		);
	}

	public void loadOneKeyToHot(long userId, final OneKeyToHostAltCallback callback) {
		requestGet(getConfMaster().getOneKeyToHotUrl(userId),
				new a_2<GetOneKeyToHostRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetOneKeyToHostRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return callback.IsCallable();
					}
				}

		);
	}

	/**
	 * Uses the same response type as loadOneKeyToHot but a different URL. The adapter always
	 * reports itself callable.
	 */
	public void loadHotCount(long userId, final HotCountCallback callback) {
		requestGet(getConfMaster().inqToHotCountUrl(userId),
				new a_2<GetOneKeyToHostRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetOneKeyToHostRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
								vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}

	/**
	 * The adapter always reports itself callable. The result is delivered as the base VVProtoRsp
	 * without a cast.
	 */
	public void deleteVodLive(long flvId, final DelVodLiveCallback callback) {
		requestGet(getConfMaster().getDelVodLiveUrl(flvId), new a_2<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {
			public void onResponse(VVProtoRsp rsp) {
				if (callback != null && callback.IsCallable()) {
					callback.onResponse(rsp);
				}
			}

			public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
				return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
			}

			public boolean IsCallable() {
				return true;
			}
		}

		);
	}

	/**
	 * The amount goes to the URL builder as a double, with no range or sign check here.
	 */
	public void loadAmountToTicket(double amount, final CashNeedTicketCallback callback) {
		requestGet(getConfMaster().getAmount2TicketUrl(amount),
				new a_2<GetCashNeedTicketRsp>() {
				}.getType(),
				new ProtoCallback() {
					public void onResponse(VVProtoRsp rsp) {
						if (callback != null && callback.IsCallable()) {
							callback.onResponse((GetCashNeedTicketRsp) rsp);
						}
					}

					public boolean OnError(int vErrorCode, int vErrorDetailCode, Throwable t) {
						return (callback == null || !callback.IsCallable()) ? false : callback.OnError(vErrorCode,
						vErrorDetailCode, t);
					}

					public boolean IsCallable() {
						return true;
					}
				}

		);
	}
}
