/*
 * Defines three report-screen tabs, each with an index, a label, an icon and a fragment class.
 */
package app.tab;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.fragment.SBaobeikanTabFragment;
import cyvato.caipuzuofa2.fragment.SHomeTabFragment;

public enum  ReportTab {
    Home(0, "首页", R.drawable.tab_home, SHomeTabFragment.class),
    /**
     * Classify has an empty label and a null fragment class, so code calling getCla must handle
     * null for this tab. Its icon comes from mipmap rather than drawable.
     */
    Classify(1, "", R.mipmap.tab_classify, null),
    ShoppingCar(2, "统计", R.drawable.tab_home, SBaobeikanTabFragment.class);

    /**
     * These fields are mutable public state shared by every user of an enum constant, so setter
     * changes apply globally.
     */
    public int i;
    public String name;
    public int icon;
    public Class<?> cla;

    private ReportTab(int index, String name, int resIcon, Class<?> cla) {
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
