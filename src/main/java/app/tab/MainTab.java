/*
 * Defines four main-screen tabs, each pairing an index, a display label, an icon drawable and the
 * fragment class that tab shows.
 */
package app.tab;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SWebMyTabFragment;
import cyvato.caipuzuofa2.fragment.SHomeTabFragment;
import cyvato.caipuzuofa2.fragment.SLFLTabFragment;
import cyvato.caipuzuofa2.fragment.SRyHomeTabFragment;

public enum  MainTab {
    Home(0, "首页", R.drawable.tab_home, SHomeTabFragment.class),
    ShoppingCar(1, "分类", R.drawable.tab_category, SLFLTabFragment.class),
    /**
     * Both Home and zhuangti use the tab_home icon.
     */
    zhuangti(2, "排行", R.drawable.tab_home, SRyHomeTabFragment.class),
    shez(3, "我的", R.drawable.tab_mine, SWebMyTabFragment.class);

    /**
     * These fields are public and have setters, and each enum constant is a single shared
     * instance, so a change made through a setter is seen everywhere that tab is used.
     */
    public int i;
    public String name;
    public int icon;
    public Class<?> cla;

    /**
     * The index is stored as i. It equals ordinal() for the constants as declared, but nothing
     * enforces that match.
     */
    private MainTab(int index, String name, int resIcon, Class<?> cla) {
        this.i = index;
        this.name = name;
        this.icon = resIcon;
        this.cla = cla;
    }

    public Class<?> getCla() {
        return this.cla;
    }

    public int getI() {
        return this.i;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public void setCla(Class<?> cla) {
        this.cla = cla;
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
