// Stand-in for the Zhima identity certification SDK, which cannot be had: no certification
// service is reachable: the listener of a certification (no result ever comes).
package com.zmcert;

public interface ZmCertListener {
}
