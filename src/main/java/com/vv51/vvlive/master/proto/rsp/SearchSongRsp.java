/*
 * Response holding a list of SearchSong results, which may be null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class SearchSongRsp extends VVProtoRsp {

    private List<SearchSong> songs;

    public List<SearchSong> getSongs() {
        return songs;
    }
}
