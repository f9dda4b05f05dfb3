package com.meltavex.mini.android.chat;

public class PublicAccountArguments {
    private static String ACCOUNT_ID = "accountId";
    private static String USERNAME = "username";
    private static String HEAD_URL = "headUrl";
    private static String DESC = "desc";
}
