package com.vv51.vvlive.master.proto;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.master.proto.rsp.CreateUrlDataRsp;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetAVConfigRsp;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.vvlive.master.proto.rsp.GetAreaLiveNumListRsp;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.master.proto.rsp.GetBulletGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetCategoryIdListRsp;
import com.vv51.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveManageListsRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.user.PushIdStore;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.login.LoginActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class MasterApiClient extends BaseService {

	private static final Logger2 LOG = Logger2.getLogger(MasterApiClient.class);

	private final static OkHttpClient httpClient = createSecureClient();
	private final static OkHttpClient timeoutClient = createClient();

	private static OkHttpClient createClient() {
		final OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(60, TimeUnit.SECONDS);
		client.setReadTimeout(60, TimeUnit.SECONDS);
		client.setWriteTimeout(60, TimeUnit.SECONDS);
		return client;
	}

	private static OkHttpClient createSecureClient() {
		try {
			// default trust managers: server certificates and host names are verified
			SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, null, new SecureRandom());

			SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			OkHttpClient httpClient = OkHttpHolder.client;
			httpClient.setSslSocketFactory(sslSocketFactory);

			// 设置超时时间
			httpClient.setConnectTimeout(2000, TimeUnit.MILLISECONDS);
			httpClient.setReadTimeout(6000, TimeUnit.MILLISECONDS);
			httpClient.setWriteTimeout(6000, TimeUnit.MILLISECONDS);
			return httpClient;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static final Handler mainHandler = new Handler();
	private Handler handler = new Handler();
	private static long lastCallTime = 0;

	public MasterApiClient(Context ctx) {
		super(ctx);
	}

	public interface RspCallback {
		public boolean IsCallable();

		public boolean OnError(int code, int subCode, Throwable e);
	}

	private interface ProtoCallback extends RspCallback {
		public void onResult(VVProtoRsp rsp);
	}

	public interface ErrorCodeListener {
		public void onErrorCode(int code);
	}

	public interface AdInfosCallback extends RspCallback {
		public void onResult(GetAdInfosRsp rsp);
	}

	public interface CreateLiveCallback extends RspCallback {
		public void onResult(CreateLiveRsp rsp);
	}

	public interface AreaLiveNumCallback extends RspCallback {
		public void onResult(GetAreaLiveNumListRsp rsp);
	}

	public interface CreateOrderCallback extends RspCallback {
		public void onCreateOrderRsp(CreateOrderRsp rsp);
	}

	public interface FollowCallback extends RspCallback {
		public void onResult(FollowRsp rsp);
	}

	public interface AdminListCallback extends RspCallback {
		public void onLiveManageListsRsp(GetLiveManageListsRsp rsp);
	}

	public interface DelVodLiveCallback extends RspCallback {
		public void onResult(VVProtoRsp rsp);
	}

	public interface CashNeedTicketCallback extends RspCallback {
		public void onCashNeedTicket(GetCashNeedTicketRsp rsp);
	}

	public interface Activities03InfoCallback extends RspCallback {
		public void onActivities03Info(GetActivities03InfoRsp rsp);
	}

	public interface BulletGiftCallback extends RspCallback {
		public void onResult(GetBulletGiftRsp rsp);
	}

	public interface DynamicDetailCallback extends RspCallback {
		public void onResult(DynamicDetailContentRsp dynamicDetailContentRsp);
	}

	public interface AvConfigCallback extends RspCallback {
		public void onAVConfig(GetAVConfigRsp rsp);
	}

	public interface BarrageCallback extends RspCallback {
		public void onBarrage(GetBarrageRsp rsp);
	}

	public interface PowerRoleCallback extends RspCallback {
		public void onResult(GetCofigPowerRoleRsp rsp);
	}

	public interface CategoryIdListCallback extends RspCallback {
		public void onResult(GetCategoryIdListRsp list);
	}

	public interface CreateUrlDataCallback extends RspCallback {
		public void onResult(CreateUrlDataRsp data);
	}

	public interface ArticleOutlineCallback extends RspCallback {
		public void onResult(ArticleOutline data);
	}

	private String[] edgeIps = null;
	private String[] paramNames = null;
	private ErrorCodeListener statusListener = null;
	private String hostPort = null;
	private String sessionKey = null;
	private String token = null;
	private String product = null;
	private String deviceId = null;
	private String sessionId = null;
	private String deviceId2 = null;
	private String appVersion = null;
	private String channelId = null;
	private String deviceId3 = null;

	public String getPushCid() {
		return deviceId3;
	}

	public void setPushCid(String pcid) {
		deviceId3 = pcid;
		String storeid = PushIdStore.loadPushId(getApplicationContext());
		String loginid = pcid;
		if (!loginid.equals(storeid)) {
			PushIdStore.savePushId(getApplicationContext(), pcid);
			updateCidOnServer();
		}
	}

	private void updateCidOnServer() {
		requestGet(getConfMaster().getUpdateCidUrl(deviceId3), new TypeToken<VVProtoRsp>() {
		}.getType(), new ProtoCallback() {

			@Override
			public void onResult(VVProtoRsp rsp) {
				LOG.info("OnRsp: " + rsp.result);
			}

			@Override
			public boolean OnError(int code, int subCode, Throwable e) {
				LOG.warn("onError");
				return false;
			}

			@Override
			public boolean IsCallable() {
				return true;
			}
		});
	}

	public void setCid(String cid) {
		sessionKey = cid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setVersion(String version) {
		deviceId = version;
	}

	public void setEncKey(String enckey) {
		channelId = enckey;
	}

	public void setOs(String os) {
		sessionId = os;
	}

	public void setChannel(String channel) {
		appVersion = channel;
	}

	public void setModel(String model) {
		deviceId2 = model;
	}

	public String getCid() {
		return sessionKey;
	}

	public String getToken() {
		return token;
	}

	public String getProduct() {
		return product;
	}

	public String getVersion() {
		return deviceId;
	}

	public String getOs() {
		return sessionId;
	}

	public String getChannel() {
		return appVersion;
	}

	public String getModel() {
		return deviceId2;
	}

	public void setHostPort(String host, int port) {
		if (host == null) {
			hostPort = null;
		} else {
			hostPort = host + ":" + Integer.toString(port);
		}
	}

	private byte[] inflate(byte[] input) {
		byte[] result = null;
		Inflater decompresser = new Inflater();
		decompresser.reset();
		decompresser.setInput(input);
		ByteArrayOutputStream o = new ByteArrayOutputStream(input.length);
		try {
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				o.write(buf, 0, i);
			}
			result = o.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				o.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		decompresser.end();
		return result;
	}

	private byte[] readBody(Response response) {
		byte[] content = null;
		try {
			content = response.body().bytes();
		} catch (IOException e) {
			return null;
		}
		if (response.header("X-ENC") != null && response.header("X-ENC").equalsIgnoreCase("true")) {
			if (channelId != null) {
				Rc4Cipher cipher = new Rc4Cipher();
				cipher.setKey(channelId);
				content = cipher.encrypt(content);
			}
		}
		if (response.header("X-GZIP") != null && response.header("X-GZIP").equalsIgnoreCase("true")) {
			content = inflate(content);
			if (content == null) {
				return null;
			}
		}
		if (response.header("X-CRC") != null && response.header("X-CRC").length() == 32) {
			String md5str = Md5Utils.md5Bytes(content);
			if (!md5str.equalsIgnoreCase(response.header("X-CRC"))) {
				return null;
			}
		}

		return content;
	}

	public void addHeaders(Request.Builder request) {
		if (sessionKey != null) {
			request.addHeader("X-CID", sessionKey);
		}
		if (token != null) {
			request.addHeader("X-TOKEN", token);
		}
		if (product != null) {
			request.addHeader("X-PRODUCT", product);
		}
		if (deviceId != null) {
			request.addHeader("X-VER", deviceId);
		}
		if (sessionId != null) {
			request.addHeader("X-OS", sessionId);
		}
		if (appVersion != null) {
			request.addHeader("X-CHANNEL", appVersion);
		}
		if (deviceId2 != null) {
			request.addHeader("X-MODEL", deviceId2);
		}
		if (deviceId3 != null) {
			request.addHeader("X-PUSHCID", deviceId3);
		} else {
			String store = PushIdStore.loadPushId(getApplicationContext());
			request.addHeader("X-PUSHCID", store);
		}
		request.addHeader("X-PLATFORM", "Android");
		request.addHeader("Accept-Encoding", "compress,gzip");
	}

	private void addReferer(Request.Builder request, String url, String md5) {
		request.addHeader("Referer", url + "?mid="
				+ (sessionKey == null ? "" : sessionKey) + "&fmd5="
				+ md5);
	}

	private void forceLogout() {
		LOG.info("req invalidate token or token out time, force logout");
		AppCore.getInstance().getAppComponent().getLoginManager().logout();

		final Activity activity = AppCore.getInstance().getRootActivity();
		if (activity == null || activity.isFinishing() || activity instanceof LoginActivity) {
			return;
		}
		LoginActivity.start(activity);
		activity.finish();
	}

	private void requestGet(final String url, final Type type, final ProtoCallback callback) {
		Request.Builder requestBuilder = new Request.Builder();
		addHeaders(requestBuilder);

		final long start = System.currentTimeMillis();

		if (NetworkUtils.getNetworkType(getApplicationContext()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					LOG.warn("网络异常 NET_TYPE_NO " + url);
					if (!callback.OnError(4, 0, null)) {
						NetErrorHandler.showRequestError(4, 0, url);
					}
				}
			});

			return;
		}

		httpClient.newCall(requestBuilder.url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(final Request request, final IOException e) {

				EventReporter.reportHttpRequest(url, -1, System.currentTimeMillis() - start,
						System.currentTimeMillis() - start, e);

				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						LOG.error("请求异常 " + url + " " + (e != null ? e.getMessage() : "null"), e);
						if (!callback.OnError(4, 0, e)) {
							NetErrorHandler.showRequestError(-1, 0, url);
						}
					}
				});
				e.printStackTrace();
			}

			@Override
			public void onResponse(final Response response) {
				String message = "URL:" + url + "\tHttpCode:" + String.valueOf(response.code()) + "\tTime:"
						+ String.valueOf(System.currentTimeMillis() - start);
				LOG.info("resp code is " + url + " " + response.code());

				EventReporter.reportHttpRequest(url, response.code(), System.currentTimeMillis() - start,
						System.currentTimeMillis() - start, null);

				final int code = response.code();

				if ((response.code() == 601 || response.code() == 600) && statusListener != null) {
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							if (code == 601) {
								forceLogout();
							}
							statusListener.onErrorCode(code);
						}
					});
				}
				if (response.code() != 200) {
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							if (!callback.OnError(code, 0, null)) {
								NetErrorHandler.showRequestError(code, 0, url);
							}
						}
					});

					return;
				}
				byte[] data = readBody(response);
				if (data == null) {
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							if (!callback.OnError(0, 0, null)) {
								NetErrorHandler.showRequestError(0, 0, url);
							}
						}
					});

					return;
				}
				String jsonstr = null;

				try {
					jsonstr = new String(data, "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if (jsonstr == null) {
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							if (!callback.OnError(2, 0, null)) {
								NetErrorHandler.showRequestError(2, 0, url);
							}
						}
					});

					return;
				}

				LOG.debug("url=" + url + ", json=" + jsonstr);

				Gson gson = new Gson();

				VVProtoRsp rsp = null;
				try {
					rsp = gson.fromJson(jsonstr, type);
				} catch (Exception e) {
					LOG.info("ProcessTask json error " + url);
				}

				if (rsp == null) {
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							if (!callback.OnError(2, 0, null)) {
								NetErrorHandler.showRequestError(2, 0, url);
							}
						}
					});

					return;
				}

				final VVProtoRsp _rsp = rsp;

				mainHandler.post(new Runnable() {

					@Override
					public void run() {

						if (_rsp.result == 10011) {
							final FragmentActivityRoot activity = AppCore.getInstance().getRootActivity();
							NormalDialog dialog = NormalDialog.newInstanceWithModal(activity.getString(R.string.global_tip), activity.getString(R.string.multiple_loading_tip), 1, 2);
							dialog.logLifecycle(activity.getString(R.string.i_know));
							dialog.setListener(new NormalDialog.NormalDialogListener() {
								@Override
								public void onSelected(Object data) {
									final NormalDialog normalDialog = (NormalDialog) data;
									close(normalDialog);

								}

								@Override
								public void onCancelled(Object data) {
									final NormalDialog normalDialog = (NormalDialog) data;
									closeAndOpenMain(normalDialog);
								}

								public void closeAndOpenMain(final NormalDialog normalDialog) {
									normalDialog.dismiss();

									AppCore.getInstance().openMainActivityTop();
								}

								public void close(final NormalDialog normalDialog) {
									normalDialog.dismiss();
								}
							}).show(activity.getSupportFragmentManager(), "MultipleLogin");
						}
						callback.onResult(_rsp);
					}
				});

			}
		});
	}

	private void requestPost(final String url, RequestBody body, final Type type, final ProtoCallback callback) {
		Request.Builder requestBuilder = new Request.Builder();

		addHeaders(requestBuilder);

		Request request = requestBuilder.url(url).post(body).build();
		if (NetworkUtils.getNetworkType(getApplicationContext()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					if (!callback.OnError(4, 0, null)) {
						NetErrorHandler.showRequestError(4, 0, url);
					}
				}
			});

			return;
		}
		final long start = System.currentTimeMillis();
		httpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, final IOException e) {

				String path = url;
				int endIndex = path.indexOf("?");

				if (endIndex != -1) {
					path = path.substring(0, endIndex);
				}

				EventReporter.reportHttpRequest(path, -1, System.currentTimeMillis() - start,
						System.currentTimeMillis() - start, e);

				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!callback.OnError(0, 0, null)) {
							NetErrorHandler.showRequestError(0, 0, url);
						}
					}
				});

			}

			@Override
			public void onResponse(final Response response) {
				String path = url;
				int endIndex = path.indexOf("?");

				if (endIndex != -1) {
					path = path.substring(0, endIndex);
				}
				String message = "URL:" + path + "\tHttpCode:" + String.valueOf(response.code()) + "\tTime:"
						+ String.valueOf(System.currentTimeMillis() - start);
				LOG.info("resp code is " + response.code());

				EventReporter.reportHttpRequest(path, response.code(), System.currentTimeMillis() - start,
						System.currentTimeMillis() - start, null);

				if ((response.code() == 601 || response.code() == 600) && statusListener != null) {
					final int code = response.code();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (code == 601) {
								forceLogout();
							}
							statusListener.onErrorCode(code);
						}
					});
				}
				if (response.code() != 200) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!callback.OnError(0, 0, null)) {
								NetErrorHandler.showRequestError(0, 0, url);
							}
						}
					});

					return;
				}
				byte[] data = readBody(response);
				if (data == null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!callback.OnError(0, 0, null)) {
								NetErrorHandler.showRequestError(0, 0, url);

							}
						}
					});

					return;
				}
				String jsonstr = null;
				try {
					jsonstr = new String(data, "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if (jsonstr == null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!callback.OnError(2, 0, null)) {
								NetErrorHandler.showRequestError(2, 0, url);
							}
						}
					});

					return;
				}

				Gson gson = new Gson();

				VVProtoRsp rsp = null;
				try {
					rsp = gson.fromJson(jsonstr, type);
				} catch (Exception e) {
					LOG.info("ProcessTask json error " + url);
				}

				if (rsp == null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!callback.OnError(2, 0, null)) {
								NetErrorHandler.showRequestError(2, 0, url);
							}
						}
					});

					return;
				}
				final VVProtoRsp _rsp = rsp;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(_rsp);
					}
				});
			}
		});
	}

}
