/*
 * Parses an authorization result, given either as a semicolon-separated string or as a key map,
 * into status, memo and result text. It then splits the result text on "&" to fill the open id,
 * auth code, result code and user id. Each constructor sets the three top-level fields first and
 * only then calls parseResultFields, which reads result. Any field whose entry is absent stays
 * null.
 */
package com.meltavex.mini.android.setting.alipay;

import android.text.TextUtils;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;

    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    /**
     * A null or empty string leaves every field null. Quotes are always stripped here because true
     * is passed, whatever bRemoveBrackets holds. Example: "resultStatus={9000};memo={};result={x}"
     * gives resultStatus "9000", memo "" and result "x". Every "}" in a segment is removed, not
     * only the closing one.
     */
    public AuthResult(String rawResult, boolean bRemoveBrackets) {
        if (!TextUtils.isEmpty(rawResult)) {
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.contains("resultStatus={")) {
                    resultStatus = resultParam.replace("resultStatus={", "").replace("}", "");
                } else if (resultParam.contains("memo={")) {
                    memo = resultParam.replace("memo={", "").replace("}", "");
                } else if (resultParam.contains("result={")) {
                    result = resultParam.replace("result={", "").replace("}", "");
                }
            }
            parseResultFields(true);
        }
    }

    /**
     * A null map leaves all fields null. Keys other than the three listed are ignored.
     */
    private AuthResult(Map<String, String> rawResult, boolean bRemoveBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        parseResultFields(bRemoveBrackets);
    }

    private String getAlipayOpenId() {
        return alipayOpenId;
    }

    private String getResult() {
        return this.result;
    }

    /**
     * data must start with header and be at least as long, or substring throws; "auth_code=abc"
     * with the 10-character header gives "abc".
     */
    private static String getValue(String header, String data) {
        return data.substring(header.length(), data.length());
    }

    private void parseResultFields(boolean bRemoveBrackets) {
        if (result == null) {
            return;
        }
        // Pieces are matched by prefix, and a repeated key overwrites the earlier value;
        // "user_id=\"208\"" yields 208 once quotes are stripped.
        String[] results = result.split("&");
        for (String subResult : results) {
            if (subResult.startsWith("alipay_open_id")) {
                alipayOpenId = stripQuotes(getValue("alipay_open_id=", subResult), bRemoveBrackets);
            } else if (subResult.startsWith("auth_code")) {
                authCode = stripQuotes(getValue("auth_code=", subResult), bRemoveBrackets);
            } else if (subResult.startsWith("result_code")) {
                resultCode = stripQuotes(getValue("result_code=", subResult), bRemoveBrackets);
            } else if (subResult.startsWith("user_id")) {
                userId = stripQuotes(getValue("user_id=", subResult), bRemoveBrackets);
            }

        }
    }

    // Removes one leading and one trailing double quote, if present.
    private static String stripQuotes(String target, boolean bRemoveBrackets) {
        // Null or empty input is returned unchanged. "\"abc\"" becomes "abc", and a lone quote
        // becomes "".
        if (bRemoveBrackets && !TextUtils.isEmpty(target)) {
            if (target.startsWith("\"")) {
                target = target.replaceFirst("\"", "");
            }
            if (target.endsWith("\"")) {
                target = target.substring(0, target.length() - 1);
            }
        }
        return target;
    }

    public final String getResultStatus() {
        return resultStatus;
    }

    public final String getMemo() {
        return memo;
    }

    public final String getResultCode() {
        return resultCode;
    }

    public final String getAuthCode() {
        return authCode;
    }

    public final String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Rebuilds the format the string constructor reads; null fields print as "null".
        return "resultStatus={" + this.resultStatus + "};memo={" + this.memo
                + "};result={" + this.result + "}";
    }
}
