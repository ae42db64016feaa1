/*
 * Performs a blocking HTTP DNS lookup. resolve encrypts the host name with DES, sends it as a
 * query parameter, then decrypts the hex reply and parses it into a DnsRecord with one
 * DomainIpEntry per address. Both results and failures reach the caller through ResolveCallback,
 * on the calling thread. The hex helpers convert between cipher bytes and the text form carried in
 * the URL and the reply.
 */
package com.draravio.eagle.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import com.draravio.eagle.model.DnsRecord;
import com.draravio.eagle.model.DomainIpEntry;
import com.draravio.common.logging.Logger2;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HttpDnsClient http请求resolve 操作
 */
public class HttpDnsClient {

	private Logger2 log = Logger2.getLogger(HttpDnsClient.class);
	/**
	 * Shared by all instances; each lookup builds a new client from it with 30-second connect,
	 * read and write timeouts.
	 */
	private static final OkHttpClient.Builder clientBuilder;

	/**
	 * onResolved receives the decrypted reply text and the record parsed from it; onError receives
	 * one of the codes 101 to 105 set in resolve.
	 */
	public interface ResolveCallback {
		void onResolved(String resultJson, DnsRecord dnsRecord);

		void onError(int errorCode, Throwable e);
	}

	static {
		clientBuilder = new OkHttpClient.Builder();
		clientBuilder.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS);
	}

	/**
	 * 加密
	 * 
	 * @param resultJson
	 *            要加密的data
	 */
	private String encrypt(String resultJson) {
		// Returned unchanged when encryption throws, so the query then carries an empty name and
		// no id parameter.
		String newdata = "";
		try {
			SecretKeySpec key = new SecretKeySpec("CHANGEME".getBytes("utf-8"),
					"DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] data = resultJson.getBytes("utf-8");
			// PKCS5 pads to the next multiple of 8 bytes, so a 15-byte host gives 16 cipher bytes
			// and 32 hex characters.
			byte[] result = cipher.doFinal(data);
			newdata = bytesToHex(result);
			return newdata + "&id=YOUR_ID";
		} catch (Exception e) {
			log.error("Encryption error: "+e.getStackTrace().toString());
			e.printStackTrace();
		}
		return newdata;
	}

	/**
	 * 解密
	 * 
	 * @param resultJson
	 *            要解密的data
	 */
	private String decrypt(String resultJson)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		log.debug("Decryption");
		SecretKeySpec key = new SecretKeySpec("CHANGEME".getBytes("utf-8"),
				"DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] result = cipher.doFinal(hexToBytes(resultJson));
		// The plaintext bytes are decoded with the platform default charset.
		return new String(result);
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder md5str = new StringBuilder("");
		String retRes = null;
		// Null or empty input yields null rather than an empty string.
		if (bytes != null && bytes.length > 0) {
			// 把数组每一字节换成16进制连成字符串
			int digital;
			for (int i = 0; i < bytes.length; i++) {
				digital = bytes[i];

				if (digital < 0) {
					// Maps a signed byte into 0-255, so byte -1 becomes 255 and is written as
					// "ff".
					digital += 256;
				}
				if (digital < 16) {
					// Pads single digits so every byte takes two lowercase characters; byte 10
					// becomes "0a".
					md5str.append(0);
				}
				md5str.append(Integer.toHexString(digital));
			}
			retRes = md5str.toString();
		}
		return retRes;
	}

	public static byte[] hexToBytes(String HexString) {
		if (HexString == null || HexString.equals(""))
			return null;
		// charToByte only looks up uppercase digits, so upper-casing lets bytesToHex output be
		// read back: "0a" becomes "0A", giving 0 << 4 | 10 = 10.
		HexString = HexString.toUpperCase();
		// Integer division drops the trailing character of an odd-length string.
		int length = HexString.length() / 2;
		char[] hexChar = HexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChar[pos]) << 4
					| charToByte(hexChar[pos + 1]));
		}
		return d;
	}

	private static byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * http 解析
	 */
	public void resolve(final String host, final ResolveCallback listener) {
		log.debug("http pod resolve "+host);
		OkHttpClient client = buildClient();
		// The system property eagle.httpdns.server (host[:port]) replaces the public resolver, e.g. 127.0.0.1 in runs
		final String address = "http://" + System.getProperty("eagle.httpdns.server", "119.29.29.29") + "/d?ttl=1&dn=" + encrypt(host);
		// execute is synchronous, so the lookup holds the calling thread for up to the client
		// timeouts.
		Call call = client.newCall(new Request.Builder().url(address).build());
		try {
			Response response = call.execute();
			// Any non-200 status becomes error 102; the response is closed here because its body
			// is never read.
			if (response.code() != 200) {
				log.error("resolve failed: " + response.code());
				response.close();
				if (listener != null) {
					listener.onError(102, null);
				}
				return;
			}

			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(response.body().byteStream()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				// Any exception from reading, decrypting, parsing or the listener itself is
				// reported below as error 105.
				String respon = decrypt(sb.toString());
				if (listener != null) {
					if (respon != null && !respon.equals("")) {
						DnsRecord dnsRecord = parseResponse(host, respon);
						if (dnsRecord != null) {
							listener.onResolved(respon, dnsRecord);
						} else {
							log.error("trans Response To DomainModel Failed");
							listener.onError(101, null);
						}
					} else {
						listener.onError(104, null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (listener != null) {
					log.error("resolve onResponse exception");
					listener.onError(105, new Throwable(e));
				}
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					log.error("resolve onResponse close inputstream exception");
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("when resolve -->> "+host+"HTTP_REQ_EXCEPTION: " + e.toString());
			if (listener != null) {
				// Error 103 covers failures before a response exists, such as a refused connection
				// or a timeout from execute.
				listener.onError(103, new Throwable(e.toString()));
			}
		}
	}

	private DnsRecord parseResponse(String host, String respon) {
		DnsRecord dnsRecord = new DnsRecord();
		
        // Expects "ips,ttl" with the addresses separated by semicolons; for example, "a;b,300"
        // gives two entries and a 300-second TTL. A reply with no comma or a non-numeric TTL
        // throws and ends as error 105.
        String[] groups = respon.split(",");
        String[] ips = groups[0].split(";");
        String ttl = groups[1];
        
        dnsRecord.host = host;
        dnsRecord.ttl = Long.parseLong(ttl);
        dnsRecord.ipEntries = new ArrayList<DomainIpEntry>();
        long now = System.currentTimeMillis();
        dnsRecord.queryTime = now;
        // The record outlives its entries by 60 seconds: with ttl 300, each entry expires at now +
        // 300000 ms and the record at now + 360000 ms. The record's expireTime is the value
        // MemoryCache polls.
        dnsRecord.expireTime = TimeUnit.SECONDS.toMillis(dnsRecord.ttl) + now + 60000L;

        for (int i=0;i<ips.length;i++){
            DomainIpEntry entry = new DomainIpEntry(host, ips[i], dnsRecord.ttl, now, TimeUnit.SECONDS.toMillis(dnsRecord.ttl) + now);
            dnsRecord.ipEntries.add(entry);
        }
		return dnsRecord;
	}

	/**
	 * create OkHttpClient
	 * 
	 * @return OkHttpClient
	 */
	private OkHttpClient buildClient() {
		return clientBuilder.build();
	}

}
