/*
 * Holds two nullable Long ids as a serializable bean with getters and setters. ofSecondId builds a
 * pair whose first id stays null and whose second id is the given primitive, boxed.
 */
package com.vv51.vvlive.db.entity;

import java.io.Serializable;

public class IdPair implements Serializable {
    private Long firstId;
    private Long secondId;

    public IdPair() {
    }

    public IdPair(Long fst, Long snd) {
        this.firstId = fst;
        this.secondId = snd;
    }

    public Long getFirstId() {
        return firstId;
    }

    public void setFirstId(Long fst) {
        this.firstId = fst;
    }

    public Long getSecondId() {
        return secondId;
    }

    public void setSecondId(Long snd) {
        this.secondId = snd;
    }

    public static IdPair ofSecondId(long id) {
        IdPair pair = new IdPair();
        pair.setSecondId(Long.valueOf(id));
        return pair;
    }
}
