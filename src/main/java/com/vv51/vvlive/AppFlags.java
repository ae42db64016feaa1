/*
 * Fixed build flags: RELEASE_BUILD is true, while DEBUG and TEST_BUILD are false.
 */
package com.vv51.vvlive;

public final class AppFlags
{
    public static final Boolean DEBUG = false;

    public static final Boolean TEST_BUILD = false;

    public static final Boolean RELEASE_BUILD = true;
}
