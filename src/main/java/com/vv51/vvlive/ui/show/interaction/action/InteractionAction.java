/*
 * Single-method command interface; each action here forwards run to one presenter callback.
 */
package com.vv51.vvlive.ui.show.interaction.action;

public interface InteractionAction {
    void run();
}
