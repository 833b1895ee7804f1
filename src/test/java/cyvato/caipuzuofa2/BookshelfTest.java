/*
 * Drives MainActivity, its bookcase and bookstore fragments, BookInfoActivity, ReadActivity and
 * SearchBookActivity under Robolectric, with TestBackend started before each test. Helpers build
 * Book records for the site's book URLs and store them through BookDao to seed the shelf. Other
 * helpers reach fragments through the pager adapter and fake touches and pulls by dispatching
 * MotionEvents. Results that come from network threads are awaited with TestBackend.await.
 * NativeMainTest.proxyToClosedPort makes requests fail until TestBackend.start runs again, and
 * each failure test calls that in a finally block so later tests see a working site.
 */
package cyvato.caipuzuofa2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.audiobook.Audiobook;
import app.novel.db.dao.BookDao;
import app.novel.db.entity.Book;
import cyvato.caipuzuofa2.custom.DragSortGridView;
import cyvato.caipuzuofa2.ui.bookinfo.BookInfoActivity;
import cyvato.caipuzuofa2.ui.home.MainActivity;
import cyvato.caipuzuofa2.ui.home.bbs.BBSFragment;
import cyvato.caipuzuofa2.ui.home.bookcase.BookcaseFragment;
import cyvato.caipuzuofa2.ui.home.bookstore.BookStoreFragment;
import cyvato.caipuzuofa2.ui.read.ReadActivity;
import cyvato.caipuzuofa2.ui.search.SearchBookActivity;

/** The bookshelf: MainActivity's tabs, bookcase, bookstore, book info and book search on the novel site (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
    /**
     * Prefix of the chapter and cover URLs that the asserts compare against.
     */
    static final String SITE = "http://www.novel.example";

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Sets only the name and chapter URL: id 1 gives SITE + "/book/1/".
     */
    static Book siteBook(int id, String name) {
        Book book = new Book();
        book.setName(name);
        book.setChapterUrl(SITE + "/book/" + id + "/");
        return book;
    }

    static Book shelve(int id, String name, int chapters) {
        Book book = siteBook(id, name);
        book.setChapterTotalNum(chapters);
        // Sort codes count up from 1 in shelving order. The third book shelved gets 3 because two
        // records already exist.
        book.setSortCode(new BookDao().queryAll().size() + 1);
        // Written through BookDao.update. shelfNames reads the records back with queryAll.
        new BookDao().update(book);
        return book;
    }

    static List<String> shelfNames() {
        List<String> names = new ArrayList<>();
        // Keeps queryAll's order, which the drag test compares against.
        for (Book b : new BookDao().queryAll()) names.add(b.getName());
        return names;
    }

    static Object page(MainActivity a, int i) {
        // Returns whatever the pager adapter's getItem gives for index i.
        return ((FragmentPagerAdapter) a.getViewPager().getAdapter()).getItem(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void touch(MainActivity a, int action, View at) {
        int[] loc = new int[2];
        at.getLocationInWindow(loc);
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at the view's centre in window coordinates: a 100x50 view at (20,
        // 300) is touched at (70, 325).
        MotionEvent ev = MotionEvent.obtain(now, now, action, loc[0] + at.getWidth() / 2f, loc[1] + at.getHeight() / 2f, 0);
        a.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void mainShowsTheThreeTabsAndItsSearchIconOpensSearch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tl_tab_menu);
        // Three pages, checked by fragment type below: bookcase, store and BBS.
        assertEquals(3, tabs.getTabCount());
        assertEquals("书架", tabs.getTabAt(0).getText().toString());
        assertEquals("书城", tabs.getTabAt(1).getText().toString());
        assertTrue(page(a, 0) instanceof BookcaseFragment);
        assertTrue(page(a, 1) instanceof BookStoreFragment);
        assertTrue(page(a, 2) instanceof BBSFragment);
        a.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchBookActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyShelfShowsTheTipWhichOpensSearch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BookcaseFragment bookcase = (BookcaseFragment) page(a, 0);
        // With no stored book, the empty layout shows in place of the grid.
        assertEquals(View.VISIBLE, bookcase.getEmptyLayout().getVisibility());
        assertEquals(View.GONE, bookcase.getGridView().getVisibility());
        bookcase.getEmptyLayout().performClick();
        assertEquals(SearchBookActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredBookShowsWithTheNewChapterCountOfTheSite() {
        shelve(1, "山海行", 3);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        DragSortGridView grid = ((BookcaseFragment) page(a, 0)).getGridView();
        assertEquals(View.VISIBLE, grid.getVisibility());
        // the site lists 5 chapters of book 1; 3 were known
        TestBackend.await(() -> grid.getChildCount() == 1 && text(grid.getChildAt(0), R.id.tv_no_read_num).equals("2"));
        assertEquals("山海行", text(grid.getChildAt(0), R.id.tv_book_name));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_no_read_num).getVisibility());
        // The new unread count is also written back to the stored book.
        assertEquals(2, new BookDao().queryAll().get(0).getNoReadNum());
    }

    @Test
    public void aBookDraggedOntoAnotherMovesThereAndTheOrderIsKept() {
        shelve(1, "山海行", 5);
        shelve(2, "星河记", 2);
        shelve(3, "剑影江湖", 3);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        DragSortGridView grid = ((BookcaseFragment) page(a, 0)).getGridView();
        // A width on the third cell shows layout has run, so touch can compute centres.
        TestBackend.await(() -> grid.getChildCount() == 3 && grid.getChildAt(2).getWidth() > 0);
        // a long press enters drag mode, and the same touch drags the book
        touch(a, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        // Idling one second with the finger still down passes the long-press delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, a.getTitleBar().getVisibility());
        assertEquals(View.VISIBLE, a.getEditBar().getVisibility());
        // Moving over cells 1 and then 2 and releasing on 2 moves the first book to the end: [A,
        // B, C] becomes [B, C, A].
        touch(a, MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        touch(a, MotionEvent.ACTION_MOVE, grid.getChildAt(2));
        touch(a, MotionEvent.ACTION_UP, grid.getChildAt(2));
        shadowOf(getMainLooper()).idle();
        // The drag must not have swiped the pager away from the shelf.
        assertEquals(0, a.getViewPager().getCurrentItem());
        assertEquals(List.of("星河记", "剑影江湖", "山海行"), shelfNames());

        a.getEditDoneButton().performClick();
        assertEquals(View.VISIBLE, a.getTitleBar().getVisibility());
        assertEquals(View.GONE, a.getEditBar().getVisibility());
        // out of drag mode a drag does not sort
        touch(a, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        touch(a, MotionEvent.ACTION_UP, grid.getChildAt(1));
        assertEquals(List.of("星河记", "剑影江湖", "山海行"), shelfNames());

        // Destroying the activity and building a new one reads the order back from storage,
        // showing it was stored.
        c.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        DragSortGridView grid2 = ((BookcaseFragment) page(again, 0)).getGridView();
        TestBackend.await(() -> grid2.getChildCount() == 3);
        assertEquals("山海行", text(grid2.getChildAt(2), R.id.tv_book_name));
    }

    @Test
    public void theBookstoreListsTheSiteTypesAndATypesBooksWithDetails() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.getViewPager().setCurrentItem(1);
        BookStoreFragment store = (BookStoreFragment) page(a, 1);
        RecyclerView types = store.getTypeRecyclerView();
        RecyclerView books = store.getBookRecyclerView();
        // Waits for three types, the first type's two books and a filled description, so the rows
        // are fully bound before they are read.
        TestBackend.await(() -> types.getChildCount() == 3 && books.getChildCount() == 2
                && text(books.getChildAt(0), R.id.tv_book_desc).length() > 0);
        assertEquals("玄幻", text(types.getChildAt(0), R.id.tv_type_name));
        assertEquals("山海行", text(books.getChildAt(0), R.id.tv_book_name));
        assertEquals("青石", text(books.getChildAt(0), R.id.tv_book_author));
        assertTrue(text(books.getChildAt(0), R.id.tv_book_desc).startsWith("少年林远"));

        // Clicking the second type replaces the list with that type's single book.
        types.getChildAt(1).performClick();
        TestBackend.await(() -> store.getBookRecyclerView().getChildCount() == 1);
        assertEquals("剑影江湖", text(store.getBookRecyclerView().getChildAt(0), R.id.tv_book_name));
        store.getBookRecyclerView().getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), next.getComponent().getClassName());
        // The tapped book travels as a Serializable extra.
        assertEquals("剑影江湖", ((Book) next.getSerializableExtra("book")).getName());
    }

    /** A finger pulled down the view from its top, far enough to start a refresh. */
    static void pull(View v) {
        long now = SystemClock.uptimeMillis();
        // At x = 50, y goes 10, 60, 400: a 390-pixel downward pull before the finger lifts.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] step : steps) {
            MotionEvent ev = MotionEvent.obtain(now, now, step[0], 50, step[1], 0);
            v.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    @Test
    public void failedTypesHideTheSpinnerAndAPullLoadsThemLater() throws Exception {
        // Requests fail from here until the finally block restarts TestBackend, which also runs
        // when an assert throws.
        NativeMainTest.proxyToClosedPort();
        BookStoreFragment store;
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            a.getViewPager().setCurrentItem(1);
            store = (BookStoreFragment) page(a, 1);
            // The spinner must hide even though the load failed, and a toast reports the failure.
            TestBackend.await(() -> store.getBinding().pbLoading.getVisibility() == View.GONE);
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            TestBackend.start();
        }
        // With the site back, a pull loads the types and the first type's books.
        pull(store.getRefreshLayout());
        TestBackend.await(() -> store.getTypeRecyclerView().getChildCount() == 3 && store.getBookRecyclerView().getChildCount() == 2);
    }

    @Test
    public void failedBooksHideTheTypeSpinnerAndEndTheRefresh() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.getViewPager().setCurrentItem(1);
        BookStoreFragment store = (BookStoreFragment) page(a, 1);
        TestBackend.await(() -> store.getBookRecyclerView().getChildCount() == 2);
        // Failures start only after the first load, so only the type click and the pull fail.
        NativeMainTest.proxyToClosedPort();
        try {
            store.getTypeRecyclerView().getChildAt(1).performClick();
            TestBackend.await(() -> store.getBinding().pbLoading.getVisibility() == View.GONE);
            pull(store.getRefreshLayout());
            // Two toasts, one for the failed type click and one for the failed pull.
            TestBackend.await(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            TestBackend.start();
        }
        // The refresh reloads the type selected before the failure, which is the second one.
        pull(store.getRefreshLayout());
        TestBackend.await(() -> store.getBookRecyclerView().getChildCount() == 1);
        assertEquals("剑影江湖", text(store.getBookRecyclerView().getChildAt(0), R.id.tv_book_name));
    }

    static BookInfoActivity info() {
        // An explicit intent naming the app's package opens book 1.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("cyvato.caipuzuofa2", BookInfoActivity.class.getName())
                .putExtra("book", siteBook(1, "山海行"));
        BookInfoActivity a = Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
        // The screen is ready once the description has arrived.
        TestBackend.await(() -> a.binding.tvBookDesc.getText().length() > 0);
        return a;
    }

    @Test
    public void bookInfoShowsTheDetailsAndAddsTheBookToTheShelfOnce() {
        BookInfoActivity a = info();
        assertEquals("青石", a.binding.tvBookAuthor.getText().toString());
        assertEquals("玄幻", a.binding.tvBookType.getText().toString());
        a.binding.btnAddBookcase.performClick();
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        a.binding.btnAddBookcase.performClick();
        // The second click must not add the book again, so the shelf still holds one record.
        assertEquals("本书已在书架", ShadowToast.getTextOfLatestToast());
        List<Book> shelf = new BookDao().queryAll();
        assertEquals(1, shelf.size());
        assertEquals("山海行", shelf.get(0).getName());
        // The intent's book had no cover, so this URL came from the site's details.
        assertEquals(SITE + "/images/novel_cover.png", shelf.get(0).getImgUrl());
    }

    @Test
    public void readOpensTheReaderWithTheSitesChapters() {
        BookInfoActivity a = info();
        a.binding.btnReadBook.performClick();
        // The reader starts only after the chapter list has been fetched, so the test waits for
        // it.
        TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("山海行", ((Book) next.getSerializableExtra("book")).getName());
        // Chapters come as Audiobook items: the title holds the chapter name and imgurl the
        // chapter page URL.
        List<Audiobook> chapters = (List<Audiobook>) next.getSerializableExtra("dataList");
        assertEquals(5, chapters.size());
        assertEquals("第2章 渡口", chapters.get(1).getTitle());
        assertEquals(SITE + "/book/1/2.html", chapters.get(1).getImgurl());

        // the reader takes them and fetches the first chapter's text from the site
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, next).setup().get();
        TestBackend.await(() -> shows(reader.getWindow().getDecorView(), "天刚亮"));
    }

    /**
     * Depth-first search through text views. Unlike AppStart's collect, it also searches hidden
     * views.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static SearchBookActivity searchFor(String key) {
        SearchBookActivity a = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        // The text is set before the click because the button reads the input.
        a.getSearchInput().setText(key);
        a.getSearchButton().performClick();
        return a;
    }

    @Test
    public void aSearchListsHitsKeepsTheKeyAndBackReturnsToTheHistory() {
        SearchBookActivity a = searchFor("青石");
        ListView hits = a.getSearchBooksList();
        TestBackend.await(() -> hits.getVisibility() == View.VISIBLE);
        // Both books match the key. Row 1 starts with the second book's name because each row puts
        // the name before the author.
        assertEquals(2, hits.getAdapter().getCount());
        assertTrue(hits.getAdapter().getItem(1).toString().startsWith("剑影江湖"));
        assertEquals(View.GONE, a.getHistoryLayout().getVisibility());
        hits.performItemClick(null, 0, 0);
        assertEquals("山海行", ((Book) shadowOf(a).getNextStartedActivity().getSerializableExtra("book")).getName());

        // The first back returns to the history without finishing. The second back finishes the
        // activity.
        a.onBackPressed();
        assertEquals(View.GONE, hits.getVisibility());
        assertEquals(View.VISIBLE, a.getHistoryLayout().getVisibility());
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // A new activity shows the key, so it was kept in preferences across instances.
        SearchBookActivity later = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        assertEquals(1, later.getHistoryList().getAdapter().getCount());
        assertEquals("青石", later.getHistoryList().getAdapter().getItem(0));
        later.getClearHistoryLayout().performClick();
        assertEquals(0, later.getHistoryList().getAdapter().getCount());
    }

    @Test
    public void anEmptyKeyIsRefused() {
        // Input of only spaces is trimmed to empty and refused: no result list and no history
        // entry.
        SearchBookActivity a = searchFor("  ");
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.getSearchBooksList().getVisibility());
        assertEquals(0, a.getHistoryList().getAdapter().getCount());
    }

    @Test
    public void suggestionsShowATypesBooksAndTheRefreshRowTurnsToTheNextType() {
        SearchBookActivity a = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        // The first type suggests two books. The refresh row moves to the second type, which has
        // one.
        TestBackend.await(() -> a.getTagGroup().getTags().length == 2);
        assertEquals("山海行", a.getTagGroup().getTags()[0]);
        a.findViewById(R.id.ll_refresh_suggest_books).performClick();
        TestBackend.await(() -> a.getTagGroup().getTags().length == 1);
        assertEquals("剑影江湖", a.getTagGroup().getTags()[0]);
        // A tag click searches the tag's name and finds one hit.
        a.getTagGroup().getChildAt(0).performClick();
        TestBackend.await(() -> a.getSearchBooksList().getVisibility() == View.VISIBLE);
        assertEquals(1, a.getSearchBooksList().getAdapter().getCount());
    }
}
