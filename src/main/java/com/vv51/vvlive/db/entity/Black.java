/*
 * A blacklist row holding its own id and the listed user's id, saved, read and deleted by
 * DatabaseManager.
 */
package com.vv51.vvlive.db.entity;

import java.io.Serializable;

public class Black implements Serializable {
    private Long id;
    
    private Long userId;

    public Black() {
    }

    public Black(Long id, Long userId) {
        this.id = id;
        this.userId = userId;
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
    
    /**
     * Only userId is set; id stays null.
     */
    public static Black ofUserId(long userId) {
    	Black black = new Black();
    	black.setUserId(userId);
    	return black;
    }

}
