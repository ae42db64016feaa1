/*
 * The no-argument constructor leaves type at 0, while the int constructor sets it through setType;
 * params and key stay null until set.
 */
package com.vv51.vvlive.db.data.message;

import java.util.HashMap;

public class ParamsMessage extends BaseMessage {
    private HashMap<String, String> params = null;
    private String key = null;

    public ParamsMessage(){};
    public ParamsMessage(int type) {
        this.setType(type);
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
    public void setKey(String key) {
        this.key = key;
    }
}
