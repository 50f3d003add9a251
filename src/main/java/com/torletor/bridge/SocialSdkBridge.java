/*
 * Static facade over SocialAgentManager: each Java method fetches the shared instance through
 * getInstance and forwards its arguments unchanged, returning the manager's result where there is
 * one, so callers never hold the manager themselves. The native methods have no Java body; the JVM
 * binds them to a loaded native library, and calling one before that binding throws
 * UnsatisfiedLinkError. platformId is passed straight through and checked nowhere in this class.
 */
package com.torletor.bridge;

import com.qy.pp.SocialAgentManager;

import java.util.HashMap;

public final class SocialSdkBridge {

    /**
     * Empty body; calling it has no effect beyond triggering loading and static initialisation of
     * this class.
     */
    public static void doNothing() {
    }

    public static native void FojLxqtvMnkK(HashMap<String, String> map);

    public static native void HBTEtRs(int platformId, HashMap<String, String> map);

    /**
     * Returns the manager's answer for this map directly; this method applies no default when the
     * map is null or empty.
     */
    public static boolean isInviteEnabled(HashMap<String, String> map) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        return sharedManager.inviteEnable(map);
    }

    /**
     * Single-argument login; loginWithOption below forwards an extra option to the two-argument
     * overload.
     */
    public static void loginPlatform(int platformId) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.login(platformId);
    }

    /**
     * Whatever map the manager returns, null included, is handed back without a copy here.
     */
    public static HashMap<String, String> getLoginResult2(int platformId) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        return sharedManager.getLoginResult(platformId);
    }

    public static HashMap<String, String> getUserInfo2(int platformId) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        return sharedManager.getUserInfo(platformId);
    }

    public static boolean isSocialAgentSupported(int platformId) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        return sharedManager.isSupportSocialAgent(platformId);
    }

    public static native void LbstKPNbGqiHNT(HashMap<String, String> map);

    public static void openApplication2(int platformId) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.openApplication(platformId);
    }

    public static native void PAgDQZNvIRAuLgfqj(int platformId, int mode);

    public static boolean isInited2(int platformId) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        return sharedManager.isInited(platformId);
    }

    public static void invite2(HashMap<String, String> map) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.invite(map);
    }

    public static void logout2(int platformId) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.logout(platformId);
    }

    public static void setUserInfo2(int platformId, HashMap<String, String> map) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.setUserInfo(platformId, map);
    }

    /**
     * people, title, message and requestType reach askPeopleForSomething in the same order, and
     * none is validated here.
     */
    public static void requestAssistance(int platformId, String[] people, String title, String message, int requestType) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.askPeopleForSomething(platformId, people, title, message, requestType);
    }

    public static native void RbYmksM(HashMap<String, String> map);

    public static native void WTwfceXhXjMFFYWXX(int platformId, HashMap<String, String> map);

    public static void loginWithOption(int platformId, int option) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.login(platformId, option);
    }

    /**
     * page and params pass through as plain strings, with no parsing or encoding in this method.
     */
    public static void launchPage2(int platformId, String page, String params) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.launchPage(platformId, page, params);
    }

    public static void launchMiniProgram2(int platformId, String programId, String path) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.launchMiniProgram(platformId, programId, path);
    }

    public static native void lyKCRmNjSP(int platformId, HashMap<String, String> map);

    /**
     * Sends an int option to updateUserInfo, unlike setUserInfo2, which sends a map.
     */
    public static void updateUserInfo2(int platformId, int option) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.updateUserInfo(platformId, option);
    }

    public static boolean isLogined2(int platformId) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        return sharedManager.isLogined(platformId);
    }

    public static native void tHueArUvOHKhrgu(int platformId, HashMap<String, String> map);

    /**
     * Forwards the share map unchanged; the caller is responsible for filling its keys.
     */
    public static void share2(HashMap<String, String> map) {
        SocialAgentManager sharedManager = SocialAgentManager.getInstance();
        sharedManager.share(map);
    }
}
