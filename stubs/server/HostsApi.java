// Stand-in for the other hosts the app names, not app code: routes on the API stand-in, which the
// settings eagle.httpdns.server, vvlive.stat.server and vvlive.log.server point at. HTTP-DNS
// (/d: every name resolves to 127.0.0.1, in the DES/hex form HttpDnsClient reads), the ISP lookup
// (/net/: the carrier of the asked IP, from the seed's prefixes), stats (/livestatistics) and log
// upload (/uploadfile/upload), both kept in the Store. NTP gets no answer: nothing waits for it,
// and the app keeps the local time.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class HostsApi {
    /** The DES key HttpDnsClient encrypts names and decrypts answers with. */
    private static final byte[] DNS_KEY = "CHANGEME".getBytes(StandardCharsets.UTF_8);
    /** The time to live of a name, in seconds. */
    private static final int DNS_TTL = 600;

    private HostsApi() {
    }

    static void register(ApiServer api, Store store) {
        api.route("/d", call -> {
            String name;
            try {
                name = new String(des(Cipher.DECRYPT_MODE, hex(call.param("dn", ""))), StandardCharsets.UTF_8);
            } catch (Exception notOurs) {
                call.status = 400;
                return "";
            }
            System.out.println("api stand-in: HTTP-DNS " + name + " -> 127.0.0.1");
            return hex(des(Cipher.ENCRYPT_MODE, ("127.0.0.1," + DNS_TTL).getBytes(StandardCharsets.UTF_8)));
        });
        api.route("/net/", call -> {
            String ip = call.param("ip", "");
            for (JsonElement element : AccountApi.config(store).getAsJsonArray("carriers")) {
                JsonObject carrier = element.getAsJsonObject();
                if (ip.startsWith(carrier.get("prefix").getAsString())) return carrier.get("name").getAsString();
            }
            return "";
        });
        api.route("/livestatistics", call -> {
            if (call.param("module") != null) store.stats.add(call.param("module"));
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                store.logs.put("stats/" + call.fileNames.get(file.getKey()), file.getValue());
            }
            return "";
        });
        api.route("/uploadfile/upload", call -> {
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                store.logs.put(call.fileNames.get(file.getKey()), file.getValue());
            }
            return "ok";
        });
    }

    private static byte[] des(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(DNS_KEY, "DES"));
        return cipher.doFinal(data);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
