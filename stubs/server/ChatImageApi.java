// Stand-in for the private-chat picture host, not app code: the upload route of the HTTP API
// stand-in that ChatImageUpDownManager posts a chat picture to (its setting vvlive.upimage.server
// points here). It keeps the picture with the API's files, under the name the app gives its file
// part (the picture's md5 and extension), and answers the picture's URIs as the app reads them
// (ChatMsgCustomImageUriInfo JSON, which the app then sends in the image message): every size is
// the one stored picture. A post without a picture gets 400 and no body, which the app takes as a
// failed upload.
package server;

import com.vv51.vvlive.db.data.ChatMsgCustomImageUriInfo;

import java.util.Map;

public final class ChatImageApi {
    private ChatImageApi() {
    }

    public static void register(ApiServer api, Store store) {
        api.route("/upload_image", call -> {
            if (call.files.isEmpty()) {
                call.status = 400;
                return "";
            }
            Map.Entry<String, byte[]> picture = call.files.entrySet().iterator().next();
            String url = api.putFile(call.fileNames.get(picture.getKey()), picture.getValue());
            ChatMsgCustomImageUriInfo uris = new ChatMsgCustomImageUriInfo();
            uris.setOrg_img_uri(url);
            uris.setBig_img_uri(url);
            uris.setSmall_img_uri(url);
            uris.setSmall_fuzzy_img_uri(url);
            uris.setOrg_img_size(picture.getValue().length);
            return Store.GSON.toJson(uris);
        });
    }
}
