/*
 * Robolectric tests of ShareSDKBridge across its channels. They check intents sent to the SMS,
 * Line and Messenger apps, Facebook dialog and API calls read from the Facebook log tag, results
 * delivered to the two Lua callbacks, and the unknown-channel case. Line and Messenger count as
 * absent unless a test installs them through the shadow package manager.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.garsario.th.core.share.ShareSDKBridge;
import com.garsario.th.entity.BaseShare;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class ShareSDKBridgeTest {

    /**
     * Distinct handles, so received() separates the share callback from the Line one.
     */
    private static final int SHARE_CALLBACK = 41;
    private static final int LINE_CALLBACK = 42;
    private static final String LINE = "jp.naver.line.android";
    private static final String MESSENGER = "com.facebook.orca";

    private AppActivity activity;
    private ShadowApplication application;

    @Before
    public void start() {
        activity = Lua.start().get();
        application = shadowOf(activity.getApplication());
        // Drops activities started during setup, so each test sees only the intent its share
        // started.
        application.clearNextStartedActivities();
        ShareSDKBridge.setShareCompleteCallback(SHARE_CALLBACK);
        ShareSDKBridge.setShareToLineResultCallback(LINE_CALLBACK);
    }

    /**
     * A bare PackageInfo is enough for a lookup of the package by name to succeed.
     */
    private void install(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(packageInfo);
    }

    /**
     * A 40x20 PNG in the app's cache, for the shares that read a local image.
     */
    private String imageFile() throws Exception {
        // Written to the app's cache directory. The 40x20 size is expected back as 20x10 after the
        // share path halves it.
        File file = new File(activity.getCacheDir(), "shot.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    @Test
    public void smsOpensTheSmsAppWithTheText() {
        // The unused arguments are null, and toParam puts them into the map as null.
        ShareSDKBridge.share(BaseShare.SHARE_SMS, "play with me", null, null, null);

        Intent intent = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // smsto: with no number leaves the recipient to the user; the text goes in the sms_body
        // extra.
        assertEquals("smsto:", intent.getDataString());
        assertEquals("play with me", intent.getStringExtra("sms_body"));
    }

    @Test
    public void lineSendsTheTextToTheLineApp() {
        install(LINE);

        ShareSDKBridge.share(BaseShare.SHARE_LINE, "play with me", null, null, null);

        Intent intent = application.getNextStartedActivity();
        assertEquals(LINE, intent.getPackage());
        assertEquals("play with me", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void lineTellsLuaWhenItIsMissingOrFailsToStart() {
        // The first call, before Line is installed, reports uninstalled. The second, with Line
        // installed but checkActivities(true) making an unresolvable start throw, reports failed.
        ShareSDKBridge.share(BaseShare.SHARE_LINE, "play with me", null, null, null);
        install(LINE);
        application.checkActivities(true);
        ShareSDKBridge.share(BaseShare.SHARE_LINE, "play with me", null, null, null);
        Lua.runTasks();

        assertEquals(Arrays.asList("uninstalled", "failed"), Lua.received(LINE_CALLBACK));
    }

    @Test
    public void facebookPostsThePhotoAtTheUrl() {
        // A picture given as a URL goes through the direct share API rather than a dialog.
        ShareSDKBridge.share(BaseShare.SHARE_FACEBOOK, null, "http://example.com/p.png", null, null);

        assertTrue(Lua.log("Facebook").contains("ShareApi.share photos [photo url=http://example.com/p.png]"));
    }

    @Test
    public void facebookShowsTheLinkDialog() {
        // A link share takes url, title, the picture as its image, and the content as its
        // description.
        ShareSDKBridge.sharePic(BaseShare.SHARE_FACEBOOK, "come", "http://example.com/p.png", "Title", "http://example.com");

        assertTrue(Lua.log("Facebook").contains("ShareDialog.show link url=http://example.com title=Title"
                + " image=http://example.com/p.png description=come"));
    }

    @Test
    public void facebookShowsTheLocalPhotoHalved() throws Exception {
        // The local picture is read and halved in each dimension before the dialog, so 40x20
        // becomes 20x10.
        ShareSDKBridge.shareOnlyPic(BaseShare.SHARE_FACEBOOK, null, imageFile(), null, null);

        assertTrue(Lua.log("Facebook").contains("ShareDialog.show photos [photo bitmap=20x10]"));
    }

    @Test
    public void facebookInviteShowsTheAppLink() {
        // The invite uses only the url argument.
        ShareSDKBridge.share(BaseShare.SHARE_FACEBOOK_INVITE, null, null, null, "http://example.com/app");

        assertTrue(Lua.log("Facebook").contains("AppInviteDialog.show invite url=http://example.com/app"));
    }

    @Test
    public void messengerSendsTheTextToMessenger() {
        install(MESSENGER);

        // With Messenger installed and text present, the text goes out as an intent to Messenger
        // rather than through MessageDialog.
        ShareSDKBridge.sharePic(BaseShare.SHARE_FB_MESSAGE, "play with me", null, null, null);

        Intent intent = application.getNextStartedActivity();
        assertEquals(MESSENGER, intent.getPackage());
        assertEquals("play with me", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void messengerShowsTheLocalPhotoHalved() throws Exception {
        install(MESSENGER);

        ShareSDKBridge.shareOnlyPic(BaseShare.SHARE_FB_MESSAGE, null, imageFile(), null, null);
        Lua.runTasks();

        assertTrue(Lua.log("Facebook").contains("MessageDialog.show photos [photo bitmap=20x10]"));
        // A dialog that is shown reports nothing to the share callback.
        assertEquals(Arrays.asList(), Lua.received(SHARE_CALLBACK));
    }

    @Test
    public void messengerTellsLuaOfEmptyTextAndOfMessengerMissing() throws Exception {
        // Empty text reports failed even though Messenger is absent, so the text check comes
        // before the install check. The next two report uninstalled.
        ShareSDKBridge.sharePic(BaseShare.SHARE_FB_MESSAGE, "", null, null, null);
        ShareSDKBridge.sharePic(BaseShare.SHARE_FB_MESSAGE, "play with me", null, null, null);
        ShareSDKBridge.shareOnlyPic(BaseShare.SHARE_FB_MESSAGE, null, imageFile(), null, null);
        Lua.runTasks();

        assertEquals(Arrays.asList("failed", "uninstalled", "uninstalled"), Lua.received(SHARE_CALLBACK));
        // None of the three calls starts an activity.
        assertNull(application.getNextStartedActivity());
    }

    @Test
    public void aPictureThatCannotBeReadShowsNoDialogAndTellsMessengersLuaCallback() {
        install(MESSENGER);
        String missing = new File(activity.getCacheDir(), "none.png").getPath();
        // With invalid data disallowed, decoding a file that does not exist returns null instead
        // of a placeholder bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        ShareSDKBridge.shareOnlyPic(BaseShare.SHARE_FACEBOOK, null, missing, null, null);
        ShareSDKBridge.shareOnlyPic(BaseShare.SHARE_FB_MESSAGE, null, missing, null, null);
        Lua.runTasks();

        // Neither dialog is logged. Only the Messenger path reports failed; the Facebook path
        // reports nothing to Lua.
        assertEquals(Arrays.asList(), Lua.log("Facebook"));
        assertEquals(Arrays.asList("failed"), Lua.received(SHARE_CALLBACK));
    }

    @Test
    public void anUnknownChannelDoesNothing() {
        // An id with no handler is dropped by all three methods, so no intent is started.
        ShareSDKBridge.share(99, "play with me", null, null, null);
        ShareSDKBridge.sharePic(99, "play with me", null, null, null);
        ShareSDKBridge.shareOnlyPic(99, "play with me", null, null, null);

        assertNull(application.getNextStartedActivity());
    }
}
