/*
 * Holds one audiobook record as plain mutable data: fifteen public fields, a getter and a setter
 * for each field, and a bulk setter tingshulist that fills six of the fields in one call. Nothing
 * is validated or derived, and every value is stored exactly as given.
 */
package app.audiobook;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole record be written with Java serialization, and every
 * field here is included because none is transient.
 */
public class Audiobook implements Serializable {

    /**
     * The fields are public, so code may read or write them directly as well as through the
     * accessors. Every String field is null until assigned.
     */
    public String book;
    public String chapter;
    public String chaptertotalnum;
    public String content;
    /**
     * fenye is the only numeric field. The String-typed fenye argument of tingshulist is never
     * parsed into it, so only setFenye or a direct write changes it from zero.
     */
    public int fenye;
    public String id;
    public String imgurl;
    public String jianjie;
    public String name;
    public String number;
    public String shouye;
    public String title;
    public String tupian;
    public String type;
    public String xiangqing;


    public String getBook() {
        return book;
    }

    public String getChapter() {
        return chapter;
    }

    public String getChaptertotalnum() {
        return chaptertotalnum;
    }

    public String getContent() {
        return content;
    }

    public int getFenye() {
        return fenye;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getJianjie() {
        return jianjie;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getShouye() {
        return shouye;
    }

    public String getTitle() {
        return title;
    }

    public String getTupian() {
        return tupian;
    }

    public String getType() {
        return type;
    }

    public String getXiangqing() {
        return xiangqing;
    }


    public void setBook(String book) {
        this.book = book;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setChaptertotalnum(String chaptertotalnum) {
        this.chaptertotalnum = chaptertotalnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFenye(int fenye) {
        this.fenye = fenye;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShouye(String shouye) {
        this.shouye = shouye;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }

    // Only some of the passed values are stored
    public void tingshulist(String shouye, String book, String chapter,
                            String name, String chaptertotalnum, String content,
                            String fenye, String jianjie, String type,
                            String imgurl,String tupian) {
        // Only shouye, book, chapter, name, jianjie and tupian are assigned. The chaptertotalnum,
        // content, fenye, type and imgurl arguments are accepted but left unused, so those fields
        // keep whatever earlier setters stored.
        this.shouye = shouye;
        this.book = book;
        this.chapter = chapter;
        this.name = name;
        this.jianjie = jianjie;
        this.tupian = tupian;
    }

    /**
     * The no-argument overload has an empty body and changes no state.
     */
    public void tingshulist() {

    }
}
