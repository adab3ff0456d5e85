/*
 * Builds a consent dialog that cannot be cancelled and whose text shows three policy titles in a
 * highlight color as tappable links. Each link opens PrivacyPolicyActivity with its URL.
 * showPrivacy creates and shows the dialog, sets the button labels and the spanned text, and sizes
 * the window to 4/5 of the display width and 1/2 of its height. Exit and Agree each run their
 * optional callback and then dismiss the dialog.
 */
package com.cocos.game.sdk.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrotia.xj.ohayooandroid.R;

public class PrivacyDialog extends Dialog {
    private final String TAG = "SDKHelper";

    /**
     * Back and outside taps cannot close the dialog, so the user has to press one of the two
     * buttons.
     */
    public PrivacyDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);


        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * The URL travels under the extra key "URL", which is the key the policy activity has to read.
     */
    private static void jumpActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra("URL",url);
        activity.startActivity(intent);
    }

    /**
     * 显示
     */
    public static void showPrivacy(final Activity activity, final IPrivacyDialogCallback enterCallback, final IPrivacyDialogCallback exitCallback) {

        final PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.show();
        String content = "欢迎进入《" + activity.getResources().getString(R.string.app_name)+"》，我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，请您仔细阅读我们的《用户协议》和《隐私保护指南》，通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。" +
                "本游戏接入了小米游戏服务SDK，提供登录和支付以及实名制服务，所收集信息请阅读《小米游戏服务隐私政策》" +
                "点击“同意”即表示您已阅读完毕并同意上述协议信息。         \r\n";

        final TextView tv_tips = dialog.findViewById(R.id.tv_privacy_tips);
        final TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        btn_exit.setText("退出");
        final TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        btn_enter.setText("同意");
        final TextView btn_notice = dialog.findViewById(R.id.users_note);
        btn_notice.setText("用户须知与隐私协议");

        int highLightColor = Color.parseColor("#FF036EB8");

        // Each title must appear in content. indexOf would return -1, and setSpan would then throw
        // IndexOutOfBoundsException.
        int indexUserStart = content.indexOf("《用户协议》");
        int indexPrivacyStart = content.indexOf("《隐私保护指南》");
        int indexServicePrivacyStart = content.indexOf("《小米游戏服务隐私政策》");
        SpannableString spannedString = new SpannableString(content);
        ForegroundColorSpan userColorSpan = new ForegroundColorSpan(highLightColor);
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(highLightColor);
        ForegroundColorSpan servicePrivacyColorSpan = new ForegroundColorSpan(highLightColor);
        // Each end offset is the title's length including its brackets: 6, 8 and 12. Editing a
        // title means changing its offset as well.
        spannedString.setSpan(userColorSpan, indexUserStart, indexUserStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(privacyColorSpan, indexPrivacyStart, indexPrivacyStart + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(servicePrivacyColorSpan, indexServicePrivacyStart, indexServicePrivacyStart + 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        {
            // The clickable span covers the same range as the color span. Its updateDrawState
            // skips the default link styling, so only the underline is turned off and the
            // highlight color stays.
            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpActivity(activity,"https://privacy-docs.example/user-agreement");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去除超链接的下划线
                }
            }
                    , indexUserStart, indexUserStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpActivity(activity,"https://privacy-docs.example/privacy-guide");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去除超链接的下划线
                }
            }
                    , indexPrivacyStart, indexPrivacyStart + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpActivity(activity,"https://privacy.mi.com/xiaomigame-sdk/zh_CN/");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去除超链接的下划线
                }
            }
                    , indexServicePrivacyStart, indexServicePrivacyStart + 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // A transparent highlight means tapping a link shows none.
            // LinkMovementMethod is needed for the ClickableSpans to receive clicks.
            tv_tips.setHighlightColor(Color.TRANSPARENT);
            tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
            tv_tips.setText(spannedString);
        }
        WindowManager windowManager = activity.getWindowManager();
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Integer math on the display size. For example, 1080×2340 gives 864×1170.
        lp.width = dm.widthPixels * 4 / 5;
        lp.height = dm.heightPixels * 1 / 2;
        dialog.getWindow().setAttributes(lp);
        // The transparent window background leaves only what the layout itself draws.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed, and a null callback just
                // dismisses it.
                if (exitCallback != null) {
                    exitCallback.Run();
                }
                dialog.dismiss();
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enterCallback != null) {
                    enterCallback.Run();

                }
                dialog.dismiss();
            }
        });

    }

    /**
     * The dialog runs this callback on Exit or Agree, whichever the caller passed for that button.
     */
    public interface IPrivacyDialogCallback {
        void Run();
    }
}
