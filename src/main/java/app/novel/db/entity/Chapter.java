/*
 * Holds one chapter as stored in the chapter table: its key, the owning book's id, its title, its
 * page address and, once fetched, its text.
 */
package app.novel.db.entity;

/**
 * One chapter of a book: its address and, once loaded, its text.
 */
public class Chapter {
    private String chapterId;
    /**
     * Matches Book's id; ChapterDao stores a null one as an empty string.
     */
    private String bookId;
    private String title;
    private String url;
    private String content;

    public String getChapterId() { return chapterId; }
    public void setChapterId(String chapterId) { this.chapterId = chapterId; }
    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
