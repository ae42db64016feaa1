// Stand-in for the Getui push SDK (com.igexin), which cannot be had: no push server is reachable,
// the result of a push command.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
