/*
 * Robolectric tests of BPBridge, driven through a real AppActivity. Permissions granted before
 * start decide whether the SDK starts at once. Client's init result is set per test and restored
 * afterwards. Outcomes are read from two log tags: BluePay, for what the SDK was asked, and
 * Cocos2dxLuaJavaBridge, through Lua.received, for what each Lua handle got.
 */
package org.cocos2dx.lua;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SEND_SMS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.bluepay.pay.Client;
import com.garsario.th.core.bp.BPBridge;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BPBridgeTest {

    /**
     * Any ids work as Lua handles; they only need to differ so received() can tell the init and
     * pay calls apart.
     */
    private static final int INIT_CALLBACK = 11;
    private static final int PAY_CALLBACK = 12;
    /**
     * Result code the tests expect the pay callback to receive for every pay request in this
     * setup.
     */
    private static final String UNPAID = "603";

    private AppActivity activity;

    /**
     * BPBridge holds its handles statically across tests, so each test starts with none held. The
     * log is cleared after the resets, so releases they log for handles left by an earlier test
     * are not counted.
     */
    @Before
    public void clearLuaCallbacks() {
        BPBridge.setInitCompleteCallback(-1);
        BPBridge.setPayCompleteCallback(-1);
        ShadowLog.clear();
    }

    @After
    public void restoreInitResult() {
        // Client's init result is static; restoring it keeps one test's code from leaking into the
        // next.
        Client.setInitResult("200");
    }

    /**
     * Starts with READ_PHONE_STATE granted, so the SDK starts at once, with Lua's callbacks set.
     */
    private void startInitialized() {
        // With READ_PHONE_STATE granted up front, init completes without waiting for a permission
        // result.
        activity = Lua.start(READ_PHONE_STATE).get();
        BPBridge.setInitCompleteCallback(INIT_CALLBACK);
        BPBridge.setPayCompleteCallback(PAY_CALLBACK);
        BPBridge.init();
        // Lets the delayed and background work finish and the GL post reach Lua.
        Lua.runTasks();
        assertEquals(Arrays.asList("true"), Lua.received(INIT_CALLBACK));
    }

    @Test
    public void aNewLuaCallbackReleasesTheOldOnceAndMinusOneOnlyClears() {
        // Expected releases: 21 when 22 replaces it, then 22 on the first -1. The second -1
        // releases nothing because the slot already holds -1.
        BPBridge.setInitCompleteCallback(21);
        BPBridge.setInitCompleteCallback(22);
        BPBridge.setInitCompleteCallback(-1);
        BPBridge.setInitCompleteCallback(-1);

        assertEquals(Arrays.asList("releaseLuaFunction 21", "releaseLuaFunction 22"), Lua.log("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void initAsksForPermissionsOnFirstStartAndStartsTheSdkOnTheGrant() throws Exception {
        // A leftover bluepay.db is created before the first start, to check that starting removes
        // it.
        Context context = RuntimeEnvironment.getApplication();
        File database = context.getDatabasePath("bluepay.db");
        database.getParentFile().mkdirs();
        assertTrue(database.createNewFile());

        activity = Lua.start().get();
        // The database is gone after start. With nothing granted, the request's first entry is
        // expected to be SEND_SMS.
        assertFalse(database.exists());
        assertEquals(SEND_SMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        BPBridge.setInitCompleteCallback(INIT_CALLBACK);
        BPBridge.init();
        Lua.runTasks();
        // Without READ_PHONE_STATE, init reports nothing to Lua yet.
        assertEquals(Collections.emptyList(), Lua.received(INIT_CALLBACK));

        // The grant is recorded on the application first, then the result arrives under 100026 as
        // the system would deliver it.
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        activity.onRequestPermissionsResult(100026, new String[]{READ_PHONE_STATE}, new int[]{PERMISSION_GRANTED});
        Lua.runTasks();
        assertEquals(Arrays.asList("true"), Lua.received(INIT_CALLBACK));
    }

    @Test
    public void onlyTheFirstStartAsksForTheManifestPermissionsAndRemovesTheDatabase() throws Exception {
        activity = Lua.start(READ_PHONE_STATE, SEND_SMS).get();
        // With READ_PHONE_STATE and SEND_SMS granted, the request holds only the one permission
        // still ungranted.
        assertArrayEquals(new String[]{"com.pridavik.nineketha.permission.C2D_MESSAGE"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        File database = activity.getDatabasePath("bluepay.db");
        // A database created after start survives init, so removal happens at start and not in
        // init.
        assertTrue(database.createNewFile());
        BPBridge.init();
        Lua.runTasks();
        assertTrue(database.exists());
    }

    @Test
    public void onlyAGrantOfReadPhoneStateUnderBPPluginsCodeStartsTheSdk() {
        activity = Lua.start().get();
        BPBridge.setInitCompleteCallback(INIT_CALLBACK);

        // Under 100026 the READ_PHONE_STATE entry is the denied one, and the grant that follows
        // uses code 1. Neither starts the SDK, which shows grants are matched by code and by name,
        // not by position.
        activity.onRequestPermissionsResult(100026, new String[]{SEND_SMS, READ_PHONE_STATE},
                new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        activity.onRequestPermissionsResult(1, new String[]{READ_PHONE_STATE}, new int[]{PERMISSION_GRANTED});
        Lua.runTasks();
        assertEquals(Collections.emptyList(), Lua.received(INIT_CALLBACK));

        // Now READ_PHONE_STATE, at index 1, is granted, which starts the SDK although the first
        // entry is denied.
        activity.onRequestPermissionsResult(100026, new String[]{SEND_SMS, READ_PHONE_STATE},
                new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        Lua.runTasks();
        assertEquals(Arrays.asList("true"), Lua.received(INIT_CALLBACK));
    }

    @Test
    public void initCode404ClearsTheSuccessAndOtherCodesKeepIt() {
        startInitialized();

        // After a successful start, 500 keeps the success (true), 404 clears it (false), and a
        // later 500 leaves it cleared (false), giving true, true, false, false.
        Client.setInitResult("500");
        BPBridge.init();
        Lua.runTasks();
        Client.setInitResult("404");
        BPBridge.init();
        Lua.runTasks();
        Client.setInitResult("500");
        BPBridge.init();
        Lua.runTasks();

        assertEquals(Arrays.asList("true", "true", "false", "false"), Lua.received(INIT_CALLBACK));
    }

    @Test
    public void payBySmsBeforeASuccessfulInitReachesNeitherTheSdkNorLua() {
        activity = Lua.start().get();
        BPBridge.setPayCompleteCallback(PAY_CALLBACK);

        // Before a successful init, neither the SDK nor Lua sees the request, though the same
        // arguments become 500 in the next test.
        BPBridge.payBySms("o1", "u1", 5, "gems");
        Lua.runTasks();

        assertEquals(Collections.emptyList(), Lua.received(PAY_CALLBACK));
        assertFalse(Lua.log("BluePay").contains("payBySMS o1 THB 500 coin"));
    }

    @Test
    public void payBySmsSendsThePriceTimesHundred() {
        startInitialized();

        BPBridge.payBySms("o1", "u1", 5, "gems");
        Lua.runTasks();

        // 5 times 100 gives 500. The log shows THB as the currency and coin where gems was passed.
        assertTrue(Lua.log("BluePay").contains("payBySMS o1 THB 500 coin"));
        assertEquals(Arrays.asList(UNPAID), Lua.received(PAY_CALLBACK));
    }

    @Test
    public void payOToCallSendsThe12callCard() {
        startInitialized();

        BPBridge.payOToCall("o2", "u2", "gems", "1234");
        Lua.runTasks();

        // The log shows the user id before the order id, the reverse of the call's argument order.
        assertTrue(Lua.log("BluePay").contains("payByCashcard u2 o2 gems 12call 1234"));
        assertEquals(Arrays.asList(UNPAID), Lua.received(PAY_CALLBACK));
    }

    @Test
    public void payTrueMoneySendsTheTrueMoneyCard() {
        startInitialized();

        BPBridge.payTrueMoney("o3", "u3", "gems", "5678");
        Lua.runTasks();

        assertTrue(Lua.log("BluePay").contains("payByCashcard u3 o3 gems truemoney 5678"));
        assertEquals(Arrays.asList(UNPAID), Lua.received(PAY_CALLBACK));
    }

    @Test
    public void payHappyPaySendsTheSerialThenTheCardNumber() {
        startInitialized();

        BPBridge.payHappyPay("o4", "u4", "gems", "C2", "S1");
        Lua.runTasks();

        // The serial S1 goes before the card number C2, joined with no separator into S1C2.
        assertTrue(Lua.log("BluePay").contains("payByCashcard u4 o4 gems happy S1C2"));
        assertEquals(Arrays.asList(UNPAID), Lua.received(PAY_CALLBACK));
    }

    @Test
    public void payByLinePaySendsThePriceTimesHundredAndTheAppScheme() {
        startInitialized();

        BPBridge.payByLinePay("o5", "u5", 5, "gems");
        Lua.runTasks();

        assertTrue(Lua.log("BluePay").contains("payByWallet u5 o5 THB 500 coin line blp://com.pridavik.nineketha"));
        assertEquals(Arrays.asList(UNPAID), Lua.received(PAY_CALLBACK));
    }
}
