// Stand-in for the app's backend, not app code: the HTTP API's music group on the API
// stand-in. The seed's categories (each for the screens its fromTypes name: 1 music library, 2
// room, 3 small video) and songs; a song's accompaniment (a short WAV), lyrics (KSC) and picture
// are files under files/, and its fileSize is the accompaniment's length. Lists are paged as asked
// and searches match the song's or singer's name.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vv51.vvlive.master.proto.rsp.CategoryListInfo;
import com.vv51.vvlive.master.proto.rsp.GetCategoryListRsp;
import com.vv51.vvlive.master.proto.rsp.SearchSong;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MusicApi {
    private MusicApi() {
    }

    public static void register(ApiServer api, Store store) throws IOException {
        List<SearchSong> songs = new ArrayList<>();
        List<JsonObject> songSeeds = new ArrayList<>();
        String files = store.apiBase + "/files/";
        for (JsonElement element : store.seed.getAsJsonArray("songs")) {
            SearchSong song = PayApi.whole(Store.GSON.fromJson(element, SearchSong.class));
            if (song.getAccompanyLink().startsWith(files)) {
                song.setFileSize(Store.readResource("files/" + song.getAccompanyLink().substring(files.length())).length);
            }
            songs.add(song);
            songSeeds.add(element.getAsJsonObject());
        }

        api.route("/api/music/categoryList.htm", call -> {
            List<CategoryListInfo> categories = new ArrayList<>();
            for (JsonElement element : store.seed.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                for (JsonElement fromType : category.getAsJsonArray("fromTypes")) {
                    if (fromType.getAsLong() == call.number("fromType", 0)) {
                        categories.add(Store.GSON.fromJson(category, CategoryListInfo.class));
                    }
                }
            }
            GetCategoryListRsp rsp = new GetCategoryListRsp();
            rsp.setCategorys(categories);
            return rsp;
        });
        api.route("/api/music/musicList.htm", call -> {
            List<SearchSong> inCategory = new ArrayList<>();
            for (int i = 0; i < songs.size(); i++) {
                for (JsonElement category : songSeeds.get(i).getAsJsonArray("categories")) {
                    if (category.getAsLong() == call.number("categoryID", 0)) inCategory.add(songs.get(i));
                }
            }
            return answer(PayApi.page(inCategory, call));
        });
        api.route("/api/music/searchSong.htm", call -> {
            String wd = call.param("wd", "").trim().toLowerCase(Locale.ROOT);
            List<SearchSong> found = new ArrayList<>();
            for (SearchSong song : songs) {
                if (!wd.isEmpty() && (song.getName().toLowerCase(Locale.ROOT).contains(wd)
                        || song.getSingerName().toLowerCase(Locale.ROOT).contains(wd))) {
                    found.add(song);
                }
            }
            int from = (int) Math.min(found.size(), Math.max(0, call.number("beginIndex", 0)));
            int to = (int) Math.min(found.size(), from + Math.max(0, call.number("rows", 15)));
            return answer(found.subList(from, to));
        });
    }

    /** The songs answer (SearchSongRsp and GetMusicListRsp both hold songs). */
    private static JsonObject answer(List<SearchSong> songs) {
        JsonObject answer = new JsonObject();
        answer.add("songs", Store.GSON.toJsonTree(songs));
        return answer;
    }
}
