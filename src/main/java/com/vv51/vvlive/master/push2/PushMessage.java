package com.vv51.vvlive.master.push2;

/**
 * @brief Base class for push messages
 */
public abstract class PushMessage {
}
