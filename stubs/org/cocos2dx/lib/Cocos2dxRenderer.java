// Stand-in for the cocos2d-x engine (a renderer, which is not rebuilt): Cocos2dxRenderer, the
// engine's GL renderer. It draws nothing, and the GL view is never given it as its renderer.
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
}
