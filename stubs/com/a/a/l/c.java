// Stand-in for a vendor logging library (obfuscated com.a.a.l), which cannot be had: where log
// output goes.
package com.a.a.l;

public enum c {
    eFile
}
