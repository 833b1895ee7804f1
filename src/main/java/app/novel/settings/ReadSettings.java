/*
 * A plain mutable holder of the reader's options, each field starting at the default a fresh
 * reader uses; no getter or setter checks or clamps its value, so any range is up to the callers.
 */
package app.novel.settings;

import app.data.enums.FontType;
import app.data.enums.ScriptType;
import app.data.enums.ThemeMode;
import cyvato.caipuzuofa2.R;

/**
 * The reader's settings: theme colours, night mode, text size, brightness, auto scroll speed,
 * font and script.
 */
public class ReadSettings {
    private boolean dayStyle = true;
    /**
     * Both colour fields hold R.color resource ids, not ARGB values, so they must be resolved
     * through the resources before they are applied to a view.
     */
    private int readBgColor = R.color.read_bg_normal;
    private int readWordColor = R.color.read_word_normal;
    private ThemeMode readStyle = ThemeMode.common;
    private int readWordSize = 18;
    private boolean brightFollowSystem = true;
    /**
     * On the 0..100 scale that ScreenUtils.setBrightness takes, where this default of 50 would
     * become a window brightness of 0.5.
     */
    private int brightProgress = 50;
    private int autoScrollSpeed = 50;
    private FontType font = FontType.默认字体;
    private ScriptType language = ScriptType.simplified;

    public boolean isDayStyle() { return dayStyle; }
    public void setDayStyle(boolean dayStyle) { this.dayStyle = dayStyle; }
    public int getReadBgColor() { return readBgColor; }
    public void setReadBgColor(int readBgColor) { this.readBgColor = readBgColor; }
    public int getReadWordColor() { return readWordColor; }
    public void setReadWordColor(int readWordColor) { this.readWordColor = readWordColor; }
    public void setReadStyle(ThemeMode readStyle) { this.readStyle = readStyle; }
    public int getReadWordSize() { return readWordSize; }
    public void setReadWordSize(int readWordSize) { this.readWordSize = readWordSize; }
    public boolean isBrightFollowSystem() { return brightFollowSystem; }
    public int getBrightProgress() { return brightProgress; }
    public int getAutoScrollSpeed() { return autoScrollSpeed; }
    public FontType getFont() { return font; }
    public void setFont(FontType font) { this.font = font; }
    public ScriptType getLanguage() { return language; }
    public void setLanguage(ScriptType language) { this.language = language; }
}
