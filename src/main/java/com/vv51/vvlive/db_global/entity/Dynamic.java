/*
 * Four-field holder whose constructors and accessors pass values through unchanged; id and userId
 * are boxed and start as null under the no-argument constructor.
 */
package com.vv51.vvlive.db_global.entity;

/**
 * Cached dynamic list of one user; extra holds the list response as JSON.
 */
public class Dynamic {

    private Long id;
    private Long userId;
    private String content;
    private String extra;

    public Dynamic() {
    }

    /**
     * content and extra are adjacent String parameters, so passing them in the wrong order
     * compiles and stores the JSON list in the wrong field.
     */
    public Dynamic(Long id, Long userId, String content, String extra) {
        this.id = id;
        this.userId = userId;
        this.content = content;
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
