/*
 * Drives the chapter-list screen and the reader under Robolectric against the local backend that
 * setUp starts before each test. The helpers build the reader's launch Intent from five fixed
 * chapters and open activities. They then poll through TestBackend.await until views or data are
 * ready, because chapter text can arrive from background fetches. Tests act through the reader's
 * menu and settings dialogs with click, which always uses the dialog shown last, and check scroll
 * positions, row text, colours, saved settings and stored chapters. Tests marked with SCREEN fix
 * the display size, so how many rows fit and where a scroll lands depend on it.
 */
package cyvato.caipuzuofa2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.audiobook.Audiobook;
import app.data.enums.FontType;
import app.novel.config.SettingsManager;
import app.novel.dialog.DialogHelper;
import app.novel.db.dao.BookDao;
import app.novel.db.dao.ChapterDao;
import app.novel.db.entity.Book;
import app.novel.db.entity.Chapter;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SThreeFragment;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SThreeMitemFragment;
import cyvato.caipuzuofa2.ui.font.FontsActivity;
import cyvato.caipuzuofa2.ui.read.ReadActivity;
import cyvato.caipuzuofa2.ui.read.ReadContentAdapter;
import cyvato.caipuzuofa2.ui.read.ReadContentAdapter.ContentViewHolder;

/** The three-list screen and the reader, with chapter pages from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Chapter titles in list order; tests index them 0 to 4, the same as adapter positions in the
     * reader.
     */
    private static final String[] TITLES = {"第1章 出山", "第2章 渡口", "第3章 古庙", "第4章 旧书", "第5章 海边"};
    /**
     * Base URL that readIntent joins to a chapter number, so chapter index 2 gets the page
     * "3.html".
     */
    private static final String SITE = "http://www.novel.example/book/1/";
    /** The start's 720×1280 screen. */
    private static final String SCREEN = "w360dp-h640dp-xhdpi";

    @Before
    public void setUp() {
        // Runs before every test; the server is created only once per JVM, but the HTTP proxy
        // properties are set again each time, which undoes a test that pointed them elsewhere.
        TestBackend.start();
    }

    /** The intent SThreeFragment builds for a tap on row pos; text null leaves the chapters to be fetched. */
    private static Intent readIntent(int pos, String text, String site) {
        Book book = new Book();
        book.setSource("biquge");
        book.setName("山海行");
        // The reading position comes from the book and also from the "lposition" extra below, and
        // both get pos.
        book.setHisttoryChapterNum(pos);
        ArrayList<Audiobook> list = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            Audiobook a = new Audiobook();
            a.setName("山海行");
            a.setTitle(TITLES[i]);
            a.setImgurl(site + (i + 1) + ".html");
            // With text "正文" and i = 2 the content is "正文2<br>" repeated 300 times, so each
            // chapter is long and tests can tell chapters apart by the text's start; null leaves
            // every chapter's content null.
            a.setContent(text == null ? null : (text + i + "<br>").repeat(300));
            list.add(a);
        }
        return new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("book", book).putExtra("lposition", pos).putExtra("dataList", list);
    }

    /** SthreelistActivity for 山海行 on its chapter page, once the five chapters are loaded. */
    private static SthreelistActivity chapterPage() {
        // setup() takes the activity through create, start and resume, so the ViewPager and its
        // fragments exist before the page switch.
        SthreelistActivity list = Robolectric.buildActivity(SthreelistActivity.class,
                new Intent().putExtra("book", "山海行")).setup().get();
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Index 1 is the chapters page; the wait ends only when all five chapters are in its
        // dataList, which is filled asynchronously.
        TestBackend.await(() -> ((SThreeFragment) list.fragments.get(1)).dataList.size() == 5);
        return list;
    }

    private static ReadActivity open(Intent intent) {
        // Waits until at least one row is laid out, so the holder and position helpers have
        // something to find.
        ReadActivity a = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        TestBackend.await(() -> a.getRecyclerView().getChildCount() > 0);
        return a;
    }

    /** Lets the reader's delayed second scrolls (sleeper threads) land. */
    private static void settle() {
        // Five rounds, each giving about 60 ms of real time to worker threads and then 100 ms of
        // looper time to any posts they made, including delayed posts that fall due within that
        // time.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static ContentViewHolder holder(ReadActivity a, int pos) {
        // Gives null when the position is not laid out at that moment, for example when it has
        // been scrolled away.
        return (ContentViewHolder) a.getRecyclerView().findViewHolderForAdapterPosition(pos);
    }

    private static String text(ReadActivity a, int pos) {
        ContentViewHolder h = holder(a, pos);
        // Gives "" instead of throwing for a row that is not laid out, so await conditions can
        // keep polling until it appears.
        return h == null ? "" : h.content.getText().toString();
    }

    private static LinearLayoutManager lm(ReadActivity a) {
        return (LinearLayoutManager) a.getRecyclerView().getLayoutManager();
    }

    /** Clicks a view of the dialog last shown (the bottom menu, or the settings panel). */
    private static void click(int id) {
        // Works only after something has shown a dialog; each click goes to whichever dialog
        // ShadowDialog recorded last, so the settings panel has to be opened before its buttons
        // are used.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Runs the work that the click posted to the main looper before the caller checks
        // anything.
        shadowOf(getMainLooper()).idle();
    }

    private static View findText(View v, String s) {
        // contentEquals compares characters, so spans or a non-String CharSequence in the TextView
        // do not prevent a match.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Searches depth-first in child order and gives the first match, or null when no view
            // shows exactly s.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = SCREEN)
    public void chapterTapOpensReaderOnThatChapterWithItsOwnBooksText() {
        SthreelistActivity list = chapterPage();
        assertEquals("山海行", list.getListTitle());
        SThreeFragment chapters = (SThreeFragment) list.fragments.get(1);
        TestBackend.await(() -> findText(chapters.recyclerView, TITLES[2]) != null);
        View row = findText(chapters.recyclerView, TITLES[2]);
        while (row.getParent() != chapters.recyclerView) row = (View) row.getParent();
        row.performClick();

        // Takes the Intent that the row click started; no activity is launched, so the test opens
        // the reader with it itself.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        ReadActivity a = open(intent);
        // The chapter 3 text comes from the backend because the chapter page's rows carry no
        // content.
        TestBackend.await(() -> text(a, 2).startsWith("夜里下起了雨"));
        assertEquals("【" + TITLES[2] + "】", holder(a, 2).title.getText().toString());
        // The reader has to open scrolled to the tapped chapter, not at chapter 1.
        assertEquals(2, lm(a).findFirstVisibleItemPosition());
        // another book without an id, with the same chapter titles, shows its own text
        ReadActivity b = open(readIntent(2, null, "http://www.novel.example/book/3/"));
        TestBackend.await(() -> text(b, 2).length() > 0);
        assertEquals("他趁夜离开了小镇。", text(b, 2));
    }

    @Test
    @Config(qualifiers = SCREEN)
    public void detailsPageShowsTheDescriptionOnceAPullAddsItAgain() {
        SthreelistActivity list = chapterPage();
        SThreeFragment chapters = (SThreeFragment) list.fragments.get(1);
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(0);
        SThreeMitemFragment details = (SThreeMitemFragment) list.fragments.get(0);
        // Two pulls, each followed by 600 ms of looper time so that posted completions run; the
        // description has to be shown after the second pull, not only after the first.
        for (int i = 0; i < 2; i++) {
            details.recyclerView.refresh();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        // Takes the expected text from the chapter list, so the test does not depend on the
        // backend's data.
        String description = chapters.dataList.get(0).getXiangqing();
        TestBackend.await(() -> findText(details.recyclerView, description) != null);
        assertNotNull(findText(details.recyclerView, "山海行"));
    }

    @Test
    @Config(qualifiers = SCREEN)
    public void chapterLoadErrorShowsRetryPlaceholderInView() {
        // Chapter pages under this path fail to load, so every chapter whose content is null ends
        // in an error.
        Intent intent = readIntent(0, null, "http://www.novel.example/book/404/");
        ((ArrayList<Audiobook>) intent.getSerializableExtra("dataList")).get(0).setContent("正文<br>".repeat(300));
        ReadActivity a = open(intent);
        // reading down to the last chapter reuses rows that showed other chapters
        a.getRecyclerView().scrollBy(0, 100_000);
        TestBackend.await(() -> holder(a, 4) != null && holder(a, 4).placeholder.getVisibility() == View.VISIBLE);
        assertEquals("", text(a, 4));
        View placeholder = holder(a, 4).placeholder;
        Rect shown = new Rect();
        // The retry placeholder has to be on screen in full: it must be visible and its visible
        // part must be as tall as the whole view.
        assertTrue(placeholder.getGlobalVisibleRect(shown) && shown.height() == placeholder.getHeight());
    }

    @Test
    @Config(qualifiers = SCREEN)
    public void aChapterTextLandingLateStaysOutOfARowReusedForAnother() {
        Intent intent = readIntent(0, "正文", SITE);
        // the first chapter's text is fetched; the reader reads on to the last before it lands
        ((ArrayList<Audiobook>) intent.getSerializableExtra("dataList")).get(0).setContent(null);
        ReadActivity a = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        a.getRecyclerView().scrollBy(0, 100_000);
        ReadContentAdapter adapter = (ReadContentAdapter) a.getRecyclerView().getAdapter();
        // A non-null content for chapter 1 shows that its fetch has finished and has been stored
        // in the adapter's item.
        TestBackend.await(() -> adapter.getItem(0).getContent() != null);
        // Row 5 reuses views that first showed chapter 1; the late text must not replace chapter
        // 5's own text.
        assertTrue(text(a, 4).startsWith("正文4"));
    }

    @Test
    public void aBookOfOneChapterOpensAndItsMenuSteps() {
        Intent intent = readIntent(0, "正文", SITE);
        ((ArrayList<Audiobook>) intent.getSerializableExtra("dataList")).subList(1, TITLES.length).clear();
        ReadActivity a = open(intent);
        assertTrue(text(a, 0).startsWith("正文0"));
        click(R.id.tv_next_chapter);
        click(R.id.tv_pre_chapter);
        // The menu's progress bar must still be at the first chapter after both moves.
        assertEquals(0, DialogHelper.progressBar.getProgress());
    }

    @Test
    public void leavingTheReaderEndsItsAutoScroll() {
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, readIntent(0, "正文", SITE)).setup();
        RecyclerView list = c.get().getRecyclerView();
        TestBackend.await(() -> list.getChildCount() > 0);
        click(R.id.tv_setting);
        click(R.id.tv_auto_scroll);
        // Auto scroll has started once the offset is above 0.
        TestBackend.await(() -> list.computeVerticalScrollOffset() > 0);
        c.pause().stop().destroy();
        // The first settle lets work that was already posted finish; after that, the offset must
        // stay the same through a second settle, which shows nothing is still scrolling the list.
        settle();
        int offset = list.computeVerticalScrollOffset();
        settle();
        assertEquals(offset, list.computeVerticalScrollOffset());
    }

    @Test
    public void nextAndPreviousChapterMove() {
        ReadActivity a = open(readIntent(1, "第二段", SITE));
        // Chapter 2 is so long that it fills the screen by itself, so first and last visible are
        // both 1.
        TestBackend.await(() -> lm(a).findLastVisibleItemPosition() == 1);
        click(R.id.tv_next_chapter);
        TestBackend.await(() -> lm(a).findFirstVisibleItemPosition() == 2 && lm(a).findLastVisibleItemPosition() == 2);
        // Lets the delayed second scroll from the next-chapter move land before the
        // previous-chapter move, so it cannot undo that move.
        settle();
        click(R.id.tv_pre_chapter);
        TestBackend.await(() -> lm(a).findFirstVisibleItemPosition() == 1 && lm(a).findLastVisibleItemPosition() == 1);
    }

    @Test
    public void reversedChapterListMapsRowBackToChapter() {
        ReadActivity a = open(readIntent(0, "正文", SITE));
        // Reverses the chapter list; the label below then shows the reverse string and row 0 holds
        // the last chapter.
        a.getChapterSortView().performClick();
        assertEquals(a.getString(R.string.reverse), a.getChapterSortView().getText().toString());
        assertEquals(TITLES[4], ((Chapter) a.getListView().getAdapter().getItem(0)).getTitle());
        // In the reversed list of 5, row r is chapter 5 − 1 − r, so row 1 opens chapter index 3.
        a.getListView().performItemClick(null, 1, 1);
        TestBackend.await(() -> lm(a).findFirstVisibleItemPosition() == 3);
        assertTrue(text(a, 3).startsWith("正文3"));
    }

    @Test
    public void fontSizeStopsAt40AndAt1() {
        ReadActivity a = open(readIntent(0, "正文", SITE));
        click(R.id.tv_setting);
        Dialog settings = ShadowDialog.getLatestDialog();
        // 45 clicks in each direction are more than the 39 steps between 1 and 40 at a step of
        // one, so the size reaches the bound and must then stay there.
        for (int i = 0; i < 45; i++) settings.findViewById(R.id.tv_font_plus).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(40, SettingsManager.load().getReadWordSize());
        assertEquals("40", ((TextView) settings.findViewById(R.id.tv_font_size)).getText().toString());
        // The new size must also reach the text rows that are already shown, not only the saved
        // setting.
        TestBackend.await(() -> holder(a, 0) != null && holder(a, 0).content.getTextSize() == 40f);
        for (int i = 0; i < 45; i++) settings.findViewById(R.id.tv_font_minus).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, SettingsManager.load().getReadWordSize());
    }

    @Test
    public void themeAndNightModeChangeColoursAndPersist() {
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, readIntent(0, "正文", SITE)).setup();
        ReadActivity a = c.get();
        TestBackend.await(() -> holder(a, 0) != null);
        click(R.id.tv_setting);
        click(R.id.v_theme_green);
        int green = a.getColor(R.color.read_word_green);
        // The green theme colours both the chapter text and the title view.
        TestBackend.await(() -> holder(a, 0) != null && holder(a, 0).content.getCurrentTextColor() == green);
        assertEquals(green, a.getTitleView().getCurrentTextColor());

        ((android.widget.Switch) ShadowDialog.getLatestDialog().findViewById(R.id.sw_night)).setChecked(true);
        int night = a.getColor(R.color.lightwhite);
        TestBackend.await(() -> holder(a, 0) != null && holder(a, 0).content.getCurrentTextColor() == night);
        // Destroys the first reader so that the second one can only get night mode from saved
        // settings.
        c.pause().stop().destroy();

        ReadActivity b = open(readIntent(0, "正文", SITE));
        TestBackend.await(() -> holder(b, 0) != null && holder(b, 0).content.getCurrentTextColor() == night);
        // The title view uses a different night colour from the chapter text.
        assertEquals(b.getColor(R.color.read_word_night), b.getTitleView().getCurrentTextColor());
        ((android.widget.Switch) ShadowDialog.getLatestDialog().findViewById(R.id.sw_night)).setChecked(false);
        // Turning night mode off brings back the green theme that was chosen before, so the theme
        // is kept while night mode is on.
        TestBackend.await(() -> holder(b, 0).content.getCurrentTextColor() == green);
    }

    @Test
    public void traditionalModeConvertsShownText() {
        ReadActivity a = open(readIntent(0, "这里开门", SITE));
        TestBackend.await(() -> text(a, 0).startsWith("这里开门0"));
        click(R.id.tv_setting);
        click(R.id.tv_script);
        // Shows simplified-to-traditional conversion of what is on screen: 这 becomes 這 and 开门
        // becomes 開門.
        TestBackend.await(() -> text(a, 0).startsWith("這") && text(a, 0).contains("開門0"));
    }

    @Test
    public void fontsScreenReturnsChosenFont() {
        ReadActivity a = open(readIntent(0, "正文", SITE));
        click(R.id.tv_setting);
        click(R.id.tv_font);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The font screen is started for a result with request code 1001, and the reader has to
        // handle the result under that code.
        assertEquals(1001, started.requestCode);
        FontsActivity fonts = Robolectric.buildActivity(FontsActivity.class, started.intent).setup().get();
        // Row 0 returns the default font, and the fonts screen then closes with RESULT_OK.
        fonts.<android.widget.ListView>findViewById(R.id.lv_fonts).performItemClick(null, 0, 0);
        assertTrue(fonts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
        Intent data = shadowOf(fonts).getResultIntent();
        assertEquals(FontType.默认字体, data.getSerializableExtra("font"));
        // Passes the result back to the reader; its text must still be shown after the font is
        // applied.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        TestBackend.await(() -> text(a, 0).startsWith("正文0"));
    }

    @Test
    public void downloadAllStoresBookThenEveryChapterText() {
        Intent intent = readIntent(0, null, SITE);
        // only the first chapter has its text, so the others are not shown (nor fetched) before
        ((ArrayList<Audiobook>) intent.getSerializableExtra("dataList")).get(0).setContent("正文<br>".repeat(300));
        ReadActivity a = open(intent);
        click(R.id.tv_download);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.add_shelf_tip), shadowOf(confirm).getMessage().toString());
        // Confirming adds the book to the shelf, so exactly one Book row is stored.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ArrayList<Book> books = new BookDao().queryAll();
        assertEquals(1, books.size());
        String id = books.get(0).getId();
        ChapterDao dao = new ChapterDao();
        // each fetched chapter is stored under its own id and the stored book's id
        TestBackend.await(() -> {
            // Checks chapters 3 to 5 under the stored book's id; the wait ends only when each has
            // non-empty content.
            for (int i = 2; i < TITLES.length; i++) {
                Chapter c = dao.findChapter(id, TITLES[i]);
                if (c == null || c.getContent() == null || c.getContent().isEmpty()) return false;
            }
            return true;
        });
        assertTrue(dao.findChapter(id, TITLES[4]).getContent().startsWith("走了半月"));
    }
}
