/*
 * Holds shared static settings that other classes read and write across the app.
 */
package com.garsario.th.core;

public class ConstantValue {

    public static boolean isFBInvitedSetUp;
    public static String google_ad_id;
    public static String google_push_sid;
    public static String google_push_id;
    public static String google_push_action;
}
