/*
 * Runs the game's Android side under Robolectric and checks what reaches the game by reading the
 * scripts that CocosJavascriptJavaBridge logs under its own tag. Each test starts an activity,
 * calls SDKHelper's statics as the game would, then drains the main looper so that posted SDK
 * answers and callbackCocos tasks run before the assertions. The helper sent parses the last
 * logged script for a callback name, calls counts them, containers finds plain views added
 * straight to the window manager, and killed reports whether the process was ended. Tests depend
 * on newProcess resetting the two statics it touches.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.xj.ohayooandroid.R;
import com.cocos.game.AppActivity;
import com.cocos.game.sdk.ad.SplashActivity;
import com.cocos.game.sdk.privacy.PrivacyDialog;
import com.cocos.game.sdk.privacy.PrivacyPolicyActivity;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.LGSDKCore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs as Android and the game start them: the Application from the manifest, AppActivity
 * started by Robolectric and SDKHelper's statics called as the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The fixed start of every script callbackCocos builds; sent and calls match a callback name
     * right after it, so a change to the JS path in SDKUtil must be made here too.
     */
    private static final String CALLBACK = "cc.find(\"Root\").getComponent(\"SDKCallback\").";

    @Before
    public void newProcess() {
        // Robolectric keeps the app's statics between tests; a new process starts with no open id.
        SDKHelper.OpenId = "";
        // If one test turned skipping on, every later reward video in the same run would answer as
        // skipped.
        LGMediationAdRewardVideoAd.userSkips = false;
    }

    /**
     * setup drives create, start and resume, so onCreate has already handed the activity to
     * SDKHelper.init when this returns.
     */
    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * idle runs only tasks that are due now; delayed tasks, such as those from SDKUtil.delay, stay
     * queued until the clock moves, which is why some tests use idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The JSON that the last call of the game's callback name carried, read back out of its JS string. */
    private static JSONObject sent(String name) throws Exception {
        JSONObject last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            // Only well-formed calls of this name are read, and each match overwrites the last, so
            // a test sees the answer to its most recent call.
            if (item.msg.startsWith(CALLBACK + name + "(\"") && item.msg.endsWith("\")")) {
                // Skips the prefix, the name and the two characters of the opening parenthesis and
                // quote, and drops the closing quote and parenthesis; for loginCallback, whose
                // name has 13 characters, the literal starts 15 characters past the prefix.
                String literal = item.msg.substring(CALLBACK.length() + name.length() + 2, item.msg.length() - 2);
                // The literal must be made only of plain characters and backslash pairs, so an
                // unescaped quote, which would end the JS string early, fails the test instead of
                // being parsed.
                assertTrue("not one JS string: " + item.msg, literal.matches("([^\"\\\\]|\\\\.)*"));
                // Replacing each backslash pair with its second character undoes callbackCocos's
                // two replaces: a backslash and quote becomes a quote, and a doubled backslash
                // becomes one.
                last = new JSONObject(literal.replaceAll("\\\\(.)", "$1"));
            }
        }
        // Null when the name was never called, so a caller's getInt then throws.
        return last;
    }

    private static int calls(String name) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            // Matching only up to the parenthesis counts every call of this name, even one whose
            // argument is not a well-formed string.
            n += item.msg.startsWith(CALLBACK + name + "(") ? 1 : 0;
        }
        return n;
    }

    private static List<FrameLayout> containers(Activity activity) {
        List<FrameLayout> found = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            // Comparing classes exactly, not with instanceof, leaves out views of FrameLayout
            // subclasses, so only plain FrameLayouts are counted.
            if (view.getClass() == FrameLayout.class) {
                found.add((FrameLayout) view);
            }
        }
        return found;
    }

    private static boolean killed() {
        // ShadowProcess records the kill instead of ending the test JVM, so a test can check it
        // after a click.
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void consentThenLoginWithInitInfoAndNoDialogNextStart() throws Exception {
        start();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        Spanned tips = (Spanned) ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText();
        assertTrue(tips.toString().startsWith("欢迎进入《小游戏》"));
        // The tips need three clickable spans; privacyLinkOpensPolicyPage clicks the first of
        // them.
        assertEquals(3, tips.getSpans(0, tips.length(), ClickableSpan.class).length);
        dialog.findViewById(R.id.btn_enter).performClick();
        // Login's answer arrives through posted tasks, so the looper must drain before the checks.
        idle();
        assertFalse(dialog.isShowing());
        JSONObject login = sent("loginCallback");
        assertEquals(1, login.getInt("code"));
        // openId carries the whole init info JSON text, which must hold open_id and match what
        // SDKHelper kept.
        assertTrue(new JSONObject(login.getString("openId")).has("open_id"));
        assertEquals(SDKHelper.OpenId, login.getString("openId"));

        // A second start in the same test shows no new dialog and answers login again, giving two
        // loginCallback scripts in all.
        start();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(2, calls("loginCallback"));
    }

    @Test
    public void loginBeforeInitSucceededAnswersMinusOne() throws Exception {
        // With no activity started, init never succeeded, so login must answer code -1.
        SDKHelper.SDKLogin("");
        idle();
        assertEquals(-1, sent("loginCallback").getInt("code"));
    }

    @Test
    public void initWithoutNetworkAlertsAndOkEndsProcess() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Robolectric created the Application before the network was removed, so onCreate runs
        // again here with no active network.
        app.onCreate();
        start();
        // Moving the clock two seconds also runs delayed tasks, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前无网络，请开启网络", shadowOf(alert).getMessage().toString());
        // Nothing may end the process before the alert's OK is clicked.
        assertFalse(killed());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(killed());
    }

    @Test
    public void antiAddictionEndsProcess() {
        LGSDKCore.getRealNameManager().fireAntiAddiction();
        // The anti-addiction callback is posted, so the looper must drain before the process
        // counts as killed.
        idle();
        assertTrue(killed());
    }

    @Test
    public void consentExitEndsProcess() {
        start();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        // No idle comes first, so the exit click must end the process at once.
        assertTrue(killed());
    }

    @Test
    public void splashCoversScreenThenStartsGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first plain FrameLayout on the splash window must fill the screen both ways.
        WindowManager.LayoutParams cover = (WindowManager.LayoutParams) containers(splash).get(0).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cover.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cover.height);
        // One second of clock time must be enough for the splash to start AppActivity and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second splash ended early through dismiss must start AppActivity and finish without
        // the clock moving.
        SplashActivity.getInstance().dismiss();
        assertEquals(AppActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void privacyLinkOpensPolicyPage() {
        AppActivity activity = start();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // Clicking the first span must start PrivacyPolicyActivity with the page address in the
        // URL extra.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tips);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("URL");
        assertTrue(url.startsWith("https://"));
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, page).setup().get();
        // The WebView is the only content view, so it is child zero of the content frame.
        WebView web = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void privacySettingOpensSdkWindow() {
        start();
        SDKHelper.PrivacySetting();
        // The window is marked open before onShow is posted, so no idle is needed.
        assertTrue(LGSDKCore.getPersonalProtectionService().isWindowOpen());
    }

    @Test
    public void rewardVideoPaysOnlyWhenWatchedAndElseAnswersMinusOne() throws Exception {
        AppActivity activity = start();
        SDKHelper.ShowRewardVideoAd("reward");
        idle();
        // A watched video pays code 1.
        assertEquals(1, sent("videoCallback").getInt("code"));
        LGMediationAdRewardVideoAd.userSkips = true;
        SDKHelper.ShowRewardVideoAd("reward");
        idle();
        // Counting before reading proves each failure sends exactly one new callback, not a repeat
        // of the last one read.
        assertEquals(2, calls("videoCallback"));
        assertEquals(-1, sent("videoCallback").getInt("code"));
        // A finishing activity makes the show fail, which must still answer -1.
        activity.finish();
        SDKHelper.ShowRewardVideoAd("reward");
        idle();
        assertEquals(3, calls("videoCallback"));
        assertEquals(-1, sent("videoCallback").getInt("code"));
        // An empty code ID makes the load fail with an error, again answering -1.
        SDKHelper.ShowRewardVideoAd("");
        idle();
        assertEquals(4, calls("videoCallback"));
        assertEquals(-1, sent("videoCallback").getInt("code"));
    }

    @Test
    public void interstitialRetriesAfterFailedLoadAndIgnoresCallsWhileLoading() throws Exception {
        start();
        // The load with an empty ID fails; the next two calls come while one load is running, so
        // one close callback follows, with code 0.
        SDKHelper.ShowInsertAd("");
        idle();
        SDKHelper.ShowInsertAd("insert");
        SDKHelper.ShowInsertAd("insert");
        idle();
        assertEquals(1, calls("insertAdCloseCallback"));
        assertEquals(0, sent("insertAdCloseCallback").getInt("code"));
    }

    @Test
    public void fullAdShowsThroughInterstitial() {
        start();
        // The full ad reports its close under the interstitial's callback name.
        SDKHelper.ShowFullAd("full");
        idle();
        assertEquals(1, calls("insertAdCloseCallback"));
    }

    @Test
    public void bannerShowsOnceHidesAndShowsAgain() {
        AppActivity activity = start();
        SDKHelper.ShowBannerAd(true, "banner");
        SDKHelper.ShowBannerAd(true, "banner");
        // Showing twice must add only one container.
        assertEquals(1, containers(activity).size());
        WindowManager.LayoutParams bottom = (WindowManager.LayoutParams) containers(activity).get(0).getLayoutParams();
        // The banner sits at the bottom centre and spans the width.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, bottom.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bottom.width);
        SDKHelper.ShowBannerAd(false, "banner");
        // Hiding removes the container from the window manager, and showing again adds it back.
        assertEquals(0, containers(activity).size());
        SDKHelper.ShowBannerAd(true, "banner");
        assertEquals(1, containers(activity).size());
    }

    @Test
    public void templateShowsOncePerCodeHidesAndShowsAgain() {
        AppActivity activity = start();
        SDKHelper.ShowTemplateAd(true, "template");
        SDKHelper.ShowTemplateAd(true, "template");
        assertEquals(1, containers(activity).size());
        // The template sits in the centre.
        assertEquals(Gravity.CENTER, ((WindowManager.LayoutParams) containers(activity).get(0).getLayoutParams()).gravity);
        SDKHelper.ShowTemplateAd(false, "template");
        assertEquals(0, containers(activity).size());
        SDKHelper.ShowTemplateAd(true, "template");
        assertEquals(1, containers(activity).size());
    }

    @Test
    public void toastClipboardAndAlert() {
        AppActivity activity = start();
        SDKHelper.ShowToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The toast must last LENGTH_LONG.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        SDKHelper.CopyClipBoard("copied");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A one-element array lets the lambda set a flag, which a plain local could not be.
        boolean[] ran = {false};
        SDKHelper.AlertDialog("message", () -> ran[0] = true);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(alert).getTitle().toString());
        // The alert cannot be cancelled, so OK is the only way out, and the runnable runs after
        // its click and an idle.
        assertFalse(shadowOf(alert).isCancelable());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ran[0]);
    }
}
