/*
 * Holds a shared request code for login-related activity results.
 */
package com.vv51.vvlive.ui.login;

/**
 * 登陆相关常量
 */
public class LoginConstants {

    public static class RequestCodes {
        public static int requestCode = 6010;
    }
}
