/*
 * Holds a single topic name string; the no-argument constructor leaves it null.
 */
package com.vv51.vvlive.ui.topicdynamic;

public class TopicName {

    private String name;

    public TopicName(){}

    public TopicName(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
