/*
 * Serializable holder for one category entry with four int fields and three String fields, all
 * public and mirrored by getters and setters. Build it empty and fill it through setters, or in
 * one step with the seven-argument constructor. Nothing is validated, so any int and any String,
 * null included, is kept as given.
 */
package app.ui.adapter;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    /**
     * Accessor names drop the m prefix, so mindexid is read by getIndexid and written by
     * setIndexid.
     */
    public int mindexid;
    public int mfenlei;
    public int mwcategory;
    public String mdownurl;
    public String mimages;
    public String mname;
    public int mcateid;

    public CategoryItem() {
    }

    public int getCateid() {
        return mcateid;
    }

    public String getDownurl() {
        return mdownurl;
    }

    public int getFenlei() {
        return mfenlei;
    }

    public String getImages() {
        return mimages;
    }

    public int getIndexid() {
        return mindexid;
    }

    public String getName() {
        return mname;
    }

    public int getWcategory() {
        return mwcategory;
    }

    public void setCateid(int mcateid) {
        this.mcateid = mcateid;
    }

    public void setDownurl(String mdownurl) {
        this.mdownurl = mdownurl;
    }

    public void setFenlei(int mfenlei) {
        this.mfenlei = mfenlei;
    }

    public void setImages(String mimages) {
        this.mimages = mimages;
    }

    public void setIndexid(int mindexid) {
        this.mindexid = mindexid;
    }

    public void setName(String mname) {
        this.mname = mname;
    }

    public void setWcategory(int mwcategory) {
        this.mwcategory = mwcategory;
    }

    /**
     * Arguments run indexid, fenlei, wcategory, downurl, images, name, cateid; the four ints share
     * one type, so swapping two of them still compiles.
     */
    public CategoryItem(int mindexid, int mfenlei, int mwcategory,
                        String mdownurl, String mimages, String mname, int mcateid) {
        this.mindexid = mindexid;
        this.mfenlei = mfenlei;
        this.mwcategory = mwcategory;
        this.mdownurl = mdownurl;
        this.mimages = mimages;
        this.mname = mname;
        this.mcateid = mcateid;
    }

}
