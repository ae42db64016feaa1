/*
 * Parses an Alipay result string. It splits the string at each ';' and, for the resultStatus and
 * result parts, keeps the text between '={' and that part's last '}'. A null string or a missing
 * part leaves its field null; the memo part is skipped.
 */
package com.vv51.vvlive.master.pay;

/**
 * The answer of an Alipay payment, a string of the form
 * "resultStatus={9000};memo={...};result={...}" (9000 paid, 8000 being processed).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            // Tested first because "resultStatus" also starts with "result".
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        return start < 0 || end < start ? "" : part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
