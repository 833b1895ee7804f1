/*
 * Carries one book's details, source and reading progress as plain fields with getters and
 * setters, and is Serializable. BookDao maps each field to a column of the book table. The shelf's
 * BookAdapter reads the name, cover address and unread count, and writes the sort code.
 */
package app.novel.db.entity;

import java.io.Serializable;

/**
 * A book on the shelf or being read: its details, source and reading progress.
 */
public class Book implements Serializable {
    /**
     * Key of the book row; blank until BookDao.update generates one.
     */
    private String id;
    private String name;
    private String author;
    private String type;
    private String desc;
    private String imgUrl;
    /**
     * Address of the book's detail page, read for both its details and its chapter list.
     */
    private String chapterUrl;
    private String source;
    /**
     * Place on the shelf, starting at 1, as BookAdapter.move sets it.
     */
    private int sortCode;
    /**
     * Count of unread chapters, shown on the shelf badge when above 0.
     */
    private int noReadNum;
    private int chapterTotalNum;
    private int histtoryChapterNum;
    private int lastReadPosition;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getChapterUrl() { return chapterUrl; }
    public void setChapterUrl(String chapterUrl) { this.chapterUrl = chapterUrl; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public int getSortCode() { return sortCode; }
    public void setSortCode(int sortCode) { this.sortCode = sortCode; }
    public int getNoReadNum() { return noReadNum; }
    public void setNoReadNum(int noReadNum) { this.noReadNum = noReadNum; }
    public int getChapterTotalNum() { return chapterTotalNum; }
    public void setChapterTotalNum(int chapterTotalNum) { this.chapterTotalNum = chapterTotalNum; }
    public int getHisttoryChapterNum() { return histtoryChapterNum; }
    public void setHisttoryChapterNum(int histtoryChapterNum) { this.histtoryChapterNum = histtoryChapterNum; }
    public int getLastReadPosition() { return lastReadPosition; }
    public void setLastReadPosition(int lastReadPosition) { this.lastReadPosition = lastReadPosition; }
}
