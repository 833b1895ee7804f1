/*
 * Represents a playable list entry as serializable mutable data, built either field by field or
 * from a CategoryItem through frommlist. The field iamge is reached through getImage and setImage,
 * so code that uses the accessors never refers to that field name.
 */
package app.item;

import app.ui.adapter.CategoryItem;

import java.io.Serializable;

public class ListItem implements Serializable {

    public int cateid;
    public int indexid;
    public String guanjianzi;
    public String arter;
    public String title;
    public String path;
    public String iamge;
    public String xiangqing;

    /**
     * The explicit no-argument constructor leaves Strings null and ints zero until frommlist or
     * the setters fill them.
     */
    public ListItem() {
    }

    /**
     * Copies the image, name, download URL and both ids from the CategoryItem. Its name fills both
     * arter and title, while guanjianzi and xiangqing stay null. For example, an item named X with
     * downurl U yields arter=X, title=X and path=U.
     */
    public static ListItem frommlist(CategoryItem categoryItem) {
        ListItem listItem = new ListItem();
        listItem.setImage(categoryItem.getImages());
        listItem.setArter(categoryItem.getName());
        listItem.setPath(categoryItem.getDownurl());
        listItem.setTitle(categoryItem.getName());
        listItem.setCateid(categoryItem.getCateid());
        listItem.setIndexid(categoryItem.getIndexid());
        return listItem;

    }

    public String getArter() {
        return arter;
    }

    public int getCateid() {
        return cateid;
    }

    public String getGuanjianzi() {
        return guanjianzi;
    }

    public String getImage() {
        return iamge;
    }

    public int getIndexid() {
        return indexid;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getXiangqing() {
        return xiangqing;
    }

    public void setArter(String arter) {
        this.arter = arter;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public void setGuanjianzi(String guanjianzi) {
        this.guanjianzi = guanjianzi;
    }

    public void setImage(String image) {
        this.iamge = image;
    }

    public void setIndexid(int indexid) {
        this.indexid = indexid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }
}
