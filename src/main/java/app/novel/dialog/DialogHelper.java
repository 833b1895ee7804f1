/*
 * Builds the reader's dialogs, each pinned to the bottom at full width by toBottom, plus a plain
 * OK and Cancel alert. The settings panel and the menu only wire listeners supplied by the caller
 * to their views. After each font or script click, the panel redraws its font size and script
 * label from the passed ReadSettings, so those labels change only if the listeners change that
 * object. The menu keeps itself and its seek bar in static fields. That lets a new menu close the
 * previous one and lets other code move the bar.
 */
package app.novel.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.data.enums.ScriptType;
import app.data.enums.ThemeMode;
import app.novel.settings.ReadSettings;
import cyvato.caipuzuofa2.R;

/**
 * The reader's dialogs: the bottom menu, the settings panel and a confirm dialog.
 */
public class DialogHelper {
    /** The bottom menu's chapter seek bar, while that menu is open. */
    public static SeekBar progressBar;
    /**
     * The last menu made, closed when a newer one opens; it is not cleared when the menu is
     * dismissed.
     */
    private static Dialog menu;

    public interface ThemeListener {
        void onThemeChanged(ThemeMode theme);
    }

    public interface SwitchListener {
        void onToggled(Dialog dialog, View view, boolean checked);
    }

    public interface LoadListener {
        void onLoadClicked(Dialog dialog, View view, TextView textView);
    }

    /**
     * The reader's settings panel at the screen's bottom: font size, the five themes, simplified or
     * traditional script, the fonts screen and auto scroll.
     */
    public static Dialog createSettingsDialog(Activity activity, ReadSettings settings, ThemeListener themeListener,
                                              View.OnClickListener decreaseFont, View.OnClickListener increaseFont,
                                              View.OnClickListener toggleScript, View.OnClickListener openFonts,
                                              View.OnClickListener autoScroll) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_read_setting_detail, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        TextView fontSize = view.findViewById(R.id.tv_font_size);
        TextView script = view.findViewById(R.id.tv_script);
        // Reads settings anew on each run, so it shows whatever the font and script listeners just
        // changed.
        Runnable showState = () -> {
            fontSize.setText(String.valueOf(settings.getReadWordSize()));
            // The label names the script that a tap switches to: with simplified active it reads
            // traditional, otherwise simplified.
            script.setText(settings.getLanguage() == ScriptType.simplified ? R.string.traditional : R.string.simplified);
        };
        showState.run();
        view.findViewById(R.id.tv_font_minus).setOnClickListener(v -> {
            // The caller's listener runs first so that the redraw sees its change.
            decreaseFont.onClick(v);
            showState.run();
        });
        view.findViewById(R.id.tv_font_plus).setOnClickListener(v -> {
            increaseFont.onClick(v);
            showState.run();
        });
        script.setOnClickListener(v -> {
            toggleScript.onClick(v);
            showState.run();
        });
        view.findViewById(R.id.tv_font).setOnClickListener(openFonts);
        view.findViewById(R.id.tv_auto_scroll).setOnClickListener(autoScroll);
        // The two arrays pair by index, so the third view picks protectedEye; a new theme must go
        // into both at the same place.
        int[] ids = {R.id.v_theme_common, R.id.v_theme_leather, R.id.v_theme_green_eye, R.id.v_theme_green, R.id.v_theme_blue};
        ThemeMode[] themes = {ThemeMode.common, ThemeMode.leather, ThemeMode.protectedEye, ThemeMode.breen, ThemeMode.blueDeep};
        for (int i = 0; i < ids.length; i++) {
            // A local copy made on each pass lets each lambda keep its own theme, since the lambda
            // cannot capture the changing index.
            ThemeMode theme = themes[i];
            view.findViewById(ids[i]).setOnClickListener(v -> themeListener.onThemeChanged(theme));
        }
        // Set before show so the panel opens at the bottom, full width and only as tall as its
        // content.
        toBottom(dialog, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /**
     * The reader's menu: back on top; previous and next chapter, the chapter seek bar, the chapter
     * list, night mode, settings and download all at the bottom. A tap between them closes it. A
     * new menu replaces one still open.
     */
    public static Dialog createProgressDialog(Activity activity, boolean isDayStyle, int progress,
                                              View.OnClickListener back, View.OnClickListener prevChapter,
                                              View.OnClickListener nextChapter, View.OnClickListener openChapterList,
                                              SwitchListener nightMode, View.OnClickListener openSettings,
                                              SeekBar.OnSeekBarChangeListener seekListener,
                                              View.OnClickListener topBarListener, LoadListener loadListener) {
        // A menu still on screen is closed first, so two menus never stack.
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
        // menu and dialog name the same object, but the lambdas below use the local, so each one
        // closes its own dialog even after menu points to a newer one.
        Dialog dialog = menu = new Dialog(activity, R.style.dialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_read_setting, null);
        dialog.setContentView(view);
        view.setOnClickListener(v -> dialog.dismiss());
        // Day style gives white bars with dark text; night style gives the night background with
        // light text.
        int bg = activity.getResources().getColor(isDayStyle ? R.color.white : R.color.read_bg_night);
        int fg = activity.getResources().getColor(isDayStyle ? R.color.text_dark : R.color.lightwhite);
        View top = view.findViewById(R.id.ll_menu_top);
        top.setBackgroundColor(bg);
        top.setOnClickListener(topBarListener);
        view.findViewById(R.id.ll_menu_bottom).setBackgroundColor(bg);
        // The night switch is in this list too, so its label takes the same text color.
        int[] texts = {R.id.tv_back, R.id.tv_pre_chapter, R.id.tv_next_chapter, R.id.tv_chapter_list, R.id.sw_night,
                R.id.tv_setting, R.id.tv_download};
        for (int id : texts) {
            ((TextView) view.findViewById(id)).setTextColor(fg);
        }
        view.findViewById(R.id.tv_back).setOnClickListener(back);
        view.findViewById(R.id.tv_pre_chapter).setOnClickListener(prevChapter);
        view.findViewById(R.id.tv_next_chapter).setOnClickListener(nextChapter);
        view.findViewById(R.id.tv_chapter_list).setOnClickListener(openChapterList);
        view.findViewById(R.id.tv_setting).setOnClickListener(openSettings);
        Switch night = view.findViewById(R.id.sw_night);
        // Checked means night, the opposite of isDayStyle. It is set before the listener is
        // attached, so this first state does not reach nightMode.
        night.setChecked(!isDayStyle);
        night.setOnCheckedChangeListener((v, checked) -> nightMode.onToggled(dialog, v, checked));
        TextView download = view.findViewById(R.id.tv_download);
        // The download view is passed along so the handler can change its label.
        download.setOnClickListener(v -> loadListener.onLoadClicked(dialog, v, download));
        // Published statically so other code can move the bar; it still points at this bar after
        // the menu closes.
        progressBar = view.findViewById(R.id.sb_read_progress);
        // Set before the listener is attached, so this first value reaches no listener.
        progressBar.setProgress(progress);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Only the reader's own moves jump to a chapter; the menu's buttons also set it.
                if (fromUser) {
                    seekListener.onProgressChanged(seekBar, value, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekListener.onStopTrackingTouch(seekBar);
            }
        });
        // Full height, unlike the settings panel, so the root view and its closing tap span the
        // screen.
        toBottom(dialog, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        return dialog;
    }

    public static void showConfirmDialog(Activity activity, String message, String title, boolean cancelable,
                                         DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        // Everything goes straight to the builder; with cancelable false, the back key and outside
        // taps do not close the alert.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, cancel)
                .show();
    }

    private static void toBottom(Dialog dialog, int height) {
        // The edited attributes take effect only once they are passed back through setAttributes.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
    }
}
