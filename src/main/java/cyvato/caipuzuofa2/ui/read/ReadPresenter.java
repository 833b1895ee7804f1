/*
 * Drives a reading screen whose text chapters are built from Audiobook items passed in the
 * launching Intent. loadChapters turns those items into Chapter rows and syncChapters merges them
 * into chapters. A MSG_LOAD_DATA_COMPLETE message then leads to refreshReader, which renders the
 * RecyclerView and rebuilds the drawer's chapter list. Touch, drawer, dialog and seek bar
 * callbacks change settings or position and lead back to renderContent and applyColors, with
 * keepPosition deciding whether the next render jumps to the saved chapter. Delayed and background
 * work posts messages to handler, which performs their scrolls, position saves and progress
 * updates. The reading position lives on the Book as a chapter index plus a pixel offset, saved
 * through BookRepository when the book has an id.
 */
package cyvato.caipuzuofa2.ui.read;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.audiobook.Audiobook;
import app.novel.callback.ResultCallback;
import app.novel.config.SettingsManager;
import app.novel.db.entity.Book;
import app.novel.db.entity.Chapter;
import app.novel.db.repository.BookRepository;
import app.novel.db.repository.ChapterRepository;
import app.novel.dialog.DialogHelper;
import app.data.enums.FontType;
import app.data.enums.ScriptType;
import app.data.enums.ThemeMode;
import app.novel.loader.ContentLoader;
import app.network.NetworkDataLoader;
import app.novel.settings.ReadSettings;
import app.novel.ui.adapter.ChapterListAdapter;
import app.novel.util.ScreenUtils;
import app.novel.util.StringUtils;
import app.novel.util.TimeUtils;
import app.novel.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cyvato.caipuzuofa2.AutoRefreshListView;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.base.BaseActivity;
import cyvato.caipuzuofa2.base.BasePresenter;
import cyvato.caipuzuofa2.ui.font.FontsActivity;

/**
 * Holds the chapter lists, reading position, tap state and dialogs for one ReadActivity;
 * handleCreate must run before any render, since it reads the book and fills the lists.
 */
public class ReadPresenter extends BasePresenter {
    private ReadActivity activity;
    private Book book;
    /**
     * Chapters in reading order; the list is handed to the content adapter and the ascending
     * chapter list adapter, and is only changed in place, never reassigned.
     */
    private ArrayList<Chapter> chapters = new ArrayList<>();
    /**
     * Reverse-order copy of chapters for the drawer when sortOrder is 1; rebuilt by clear, addAll
     * and reverse after every sync.
     */
    private ArrayList<Chapter> reversedChapters = new ArrayList<>();
    private BookRepository bookRepository;
    private ChapterRepository chapterRepository;
    private ReadContentAdapter contentAdapter;
    ChapterListAdapter chapterListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-shot flag: when true, the next renderContent keeps the current scroll instead of jumping
     * to the saved chapter, then resets it to false.
     */
    private boolean keepPosition;
    /**
     * Y bounds of the middle tap zone, a quarter and three quarters of the screen height, set in
     * handleCreate.
     */
    private float topEdge;
    private float bottomEdge;
    /**
     * Raw screen Y of the latest touch on the content, recorded by the touch listener so the click
     * handler can tell which zone was tapped.
     */
    private float lastTouchY;
    /**
     * Time of the previous middle-zone tap, compared with doubleTapWindow to spot a double tap.
     */
    private long lastTapTime;
    private boolean firstScroll=true;
    private boolean autoScrolling=false;
    /**
     * Run token for auto scroll: each start bumps it, so an older loop sees a mismatch and exits
     * even when autoScrolling is true again.
     */
    private int autoScrollRun=0;
    /**
     * Message codes for handler; background threads use them to hand their view work over to the
     * handler's thread.
     */
    private static final int MSG_LOAD_DATA_COMPLETE=1;
    private static final int MSG_LOAD_FAILURE=2;
    private static final int MSG_LOAD_CHAPTER_CONTENT_COMPLETE=3;
    private static final int MSG_SCROLL_TO_CHAPTER=4;
    private static final int MSG_UPDATE_READ_POSITION=5;
    private static final int MSG_RESTORE_LAST_CHAPTER_POS=6;
    private static final int MSG_AUTO_SCROLL=7;
    private static final int MSG_SHOW_BOTTOM_MENU=8;
    private static final int MSG_UPDATE_PROGRESS=9;

    private Dialog bottomDialog;
    private Dialog settingsDialog;
    private NetworkDataLoader dataLoader;

    private ReadSettings settings;
    /**
     * Double-tap window in milliseconds; also how long a single tap waits before the bottom menu
     * opens.
     */
    private long doubleTapWindow=200;
    /**
     * 0 shows the drawer list in reading order, 1 shows reversedChapters; list clicks map rows
     * back with size-1-row.
     */
    private int sortOrder=0;

    /**
     * Audiobook items from the Intent plus any pages from NetworkDataLoader; index i supplies the
     * text for chapters.get(i).
     */
    private List<Audiobook>audiobooks= new ArrayList<>();
    /**
     * Chapters built from every Audiobook seen by onListLoaded; its size marks where the next
     * batch starts.
     */
    private ArrayList<Chapter>allChapters=new ArrayList<>();

    /**
     * Chapters loaded or already present during loadAllContents, shown as a percentage by
     * updateProgressText.
     */
    private int processedCount=0;

    public ReadPresenter(ReadActivity activity) {
        super(activity, activity.getLifecycle());
        this.activity =activity;
        this.bookRepository=new BookRepository();
        this.chapterRepository=new ChapterRepository();
        // This one settings object is edited in place by the handlers below and saved through
        // SettingsManager.
        settings= SettingsManager.load();
    }

    @Override
    public void handleCreate() {
        // Night mode uses a fixed background; day mode uses the chosen theme background, which may
        // be a color or a drawable resource.
        if(settings.isDayStyle()){
            activity.getDrawerLayout().setBackgroundResource(settings.getReadBgColor());
        }else{
            activity.getDrawerLayout().setBackgroundResource(R.color.read_bg_night);
        }

        // Window brightness is set only when the user has opted out of following the system.
        if(!settings.isBrightFollowSystem()){
            ScreenUtils.setBrightness(activity,settings.getBrightProgress());
        }

        book = (Book) activity.getIntent().getSerializableExtra("book");
        // Example: a screen height of 2000 gives a top edge of 500 and a bottom edge of 1500; taps
        // between them open the menu or start auto scroll, taps outside page up or down.
        topEdge=BaseActivity.screenHeight/4;
        bottomEdge=BaseActivity.screenHeight/4*3;

        activity.getRefreshLayout().setEnableAutoLoadMore(false);
        activity.getRefreshLayout().setEnableOverScrollDrag(false);

        // Loading more only marks that the next render should keep the position.
        activity.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                keepPosition = true;
            }
        });

        // Progress stays visible until renderContent or a scroll message hides it.
        activity.getProgressBar().setVisibility(View.VISIBLE);

        activity.getListView().setOnItemClickListener((parent, view, position, id) -> {
            activity.getDrawerLayout().closeDrawer(Gravity.START);

            // In reversed order row r is chapter size-1-r; with 10 chapters, row 0 maps to chapter
            // 9.
            if(sortOrder!=0){
                position=chapters.size()-1-position;
            }

            // A blank chapter gets its text from the Audiobook at the same index and is stored;
            // the scroll then goes through the handler message, which also hides the progress bar.
            if(StringUtils.isBlank(chapters.get(position).getContent())){
                // 加载内容
                activity.getProgressBar().setVisibility(View.VISIBLE);
                chapters.get(position).setContent(audiobooks.get(position).getContent());
                chapterRepository.update(chapters.get(position));
                handler.sendMessage(handler.obtainMessage(MSG_SCROLL_TO_CHAPTER, position, 0));
            }else{
                // 已加载
                activity.getRecyclerView().scrollToPosition(position);

                // Only forward jumps past the saved chapter get a follow-up scroll 50 ms later
                // through MSG_SCROLL_TO_CHAPTER.
                if (position > book.getHisttoryChapterNum()) {
                    scheduleScrollTo(position);
                }
            }
        });

        activity.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first onScrolled comes from the initial layout or restore, not from the
                // reader. It is skipped so it is not saved as a position. Later ones save it on
                // the handler's thread, the one that lays out the list.
                if(!firstScroll){
                    handler.sendMessage(handler.obtainMessage(MSG_UPDATE_READ_POSITION, dy, 0));
                }else{
                    firstScroll=false;
                }
            }
        });

        // Toggles between reading and reversed order, relabels the button and rebuilds the list
        // adapter on the matching list.
        activity.getChapterSortView().setOnClickListener(v -> {
            if(sortOrder==0){
                activity.getChapterSortView().setText(activity.getString(R.string.reverse));
                sortOrder=1;
                refreshChapterList();
            }else{
                activity.getChapterSortView().setText(activity.getString(R.string.sort));
                sortOrder=0;
                refreshChapterList();
            }
        });

        // The drawer cannot be swiped open; it is opened only from the bottom menu, after which
        // the listener unlocks it so it can be swiped shut, and relocks it once closed.
        activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Runs last, once the listeners above are in place; it fills the lists and posts the
        // message that renders the first page.
        loadChapters();
    }

    /**
     * Starts a background loop that posts MSG_AUTO_SCROLL; the speed setting is the pause per
     * tick, so a setting of 9 gives 10 ms between 2 px steps, about 200 px per second.
     */
    private void startAutoScroll(){
        autoScrolling=true;
        // Capturing the incremented token means a second start while a loop runs leaves only the
        // newest loop alive.
        final int run=++autoScrollRun;
        new Thread(() -> {
            // Loops until autoScrolling is cleared or a later start takes over. Each tick scrolls
            // 2 px on the handler thread.
            while(autoScrolling&&run==autoScrollRun){
                try {
                    // The +1 keeps the pause at one millisecond or more when the speed is 0. The
                    // check runs before the sleep, so a loop stopped mid-sleep still posts one
                    // last tick.
                    Thread.sleep(settings.getAutoScrollSpeed()+1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(handler.obtainMessage(MSG_AUTO_SCROLL));
            }
        }).start();
    }

    /**
     * Builds a fresh adapter over the list that matches sortOrder; unlike applyColors, it sets no
     * highlighted row or selection.
     */
    private void refreshChapterList(){
        if(sortOrder ==0)
        {
            chapterListAdapter= new ChapterListAdapter(activity,R.layout.item_chapter, chapters);
        }else{
            chapterListAdapter= new ChapterListAdapter(activity,R.layout.item_chapter, reversedChapters);
        }
        activity.getListView().setAdapter(chapterListAdapter);
    }

    /**
     * Saves the day or night choice and redraws with keepPosition set, so the reader stays where
     * it is.
     */
    private void setNightMode(boolean enable){
        settings.setDayStyle(!enable);
        SettingsManager.save(settings);

        keepPosition = true;
        refreshReader();
    }

    /**
     * Picking any theme also leaves night mode, then stores the theme's background and text
     * resources and redraws in place.
     */
    private void applyTheme(ThemeMode theme){
        keepPosition = true;

        if(!settings.isDayStyle()){
            settings.setDayStyle(true);
        }
        settings.setReadStyle(theme);
        switch (theme){
            case common:
                settings.setReadBgColor(R.color.read_bg_normal);
                settings.setReadWordColor(R.color.read_word_normal);
                break;
            case leather:
                // The parchment theme uses a drawable resource as its background, which
                // setBackgroundResource accepts like a color.
                settings.setReadBgColor(R.mipmap.bg_parchment);
                settings.setReadWordColor(R.color.read_word_leather);
                break;
            case protectedEye:
                settings.setReadBgColor(R.color.read_bg_green_eye);
                settings.setReadWordColor(R.color.read_word_green_eye);
                break;
            case breen:
                settings.setReadBgColor(R.color.read_bg_green);
                settings.setReadWordColor(R.color.read_word_green);
                break;
            case blueDeep:
                settings.setReadBgColor(R.color.read_bg_blue);
                settings.setReadWordColor(R.color.read_word_blue);
                break;
        }
        SettingsManager.save(settings);
        refreshReader();
    }

    /**
     * Posts MSG_SCROLL_TO_CHAPTER after 50 ms, giving the list time to lay out after a first
     * scroll; an interrupt skips the post.
     */
    private void scheduleScrollTo(final int position){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    handler.sendMessage(handler.obtainMessage(MSG_SCROLL_TO_CHAPTER, position, 0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Waits 100 ms, longer than scheduleScrollTo, then asks the handler to apply the saved pixel
     * offset inside the restored chapter; an interrupt skips it.
     */
    private void scheduleRestoreScroll(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    handler.sendMessage(handler.obtainMessage(MSG_RESTORE_LAST_CHAPTER_POS));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Request 1001 is the code used when FontsActivity is started from the settings dialog; a
     * chosen font is set on the settings and the content re-rendered in place.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode==1001&&resultCode== Activity.RESULT_OK){
            settings.setFont((FontType) data.getSerializableExtra("font"));
            keepPosition = true;
            renderContent();
        }
    }

    /**
     * Walks chapters on the shared background pool, loading each blank one through
     * loadChapterContent and counting the rest; every successful load stores the text and posts
     * MSG_UPDATE_PROGRESS with the given TextView.
     */
    private void loadAllContents(final TextView view){
        // Reset before each run so the percentage starts from 0.
        processedCount =0;
        SApplicationController.getInstance().executeBackground(new Runnable() {
            @Override
            public void run() {
                for(final Chapter chapter:chapters){
                    if(StringUtils.isBlank(chapter.getContent())){
                        loadChapterContent(chapter, new ResultCallback() {
                            @Override
                            public void onSuccess(Object data, int flag) {
                                chapter.setContent((String) data);
                                chapterRepository.update(chapter);
                                processedCount++;
                                handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PROGRESS, view));
                            }

                            @Override
                            public void onError(Exception e) {
                                ToastUtils.showMessage(activity.getString(R.string.load_failed));
                            }
                        });
                    }else{
                        processedCount++;
                    }
                }

                // The completion toast shows only if the count reached chapters.size() by the end
                // of the loop, that is when every chapter was already filled or its load callback
                // had already run; loads finishing later update only the percentage.
                if(processedCount ==chapters.size()){
                    ToastUtils.showMessage(activity.getString(R.string.download_complete));
                }
            }
        });
    }

    /**
     * Fills in the chapter's book id if it is blank, then either returns the existing text or
     * loads from the chapter's url; with no callback, loaded text is stored on the chapter and
     * saved, and errors are ignored.
     */
    private void loadChapterContent(final Chapter chapter, ResultCallback callback){
        if(StringUtils.isBlank(chapter.getBookId())){
            chapter.setBookId(book.getId());
        }

        // Existing text goes back at once, on the caller's thread, with flag 0 and no load.
        if(!StringUtils.isBlank(chapter.getContent())){
            if(callback!=null){
                callback.onSuccess(chapter.getContent(),0);
            }
            return;
        }

        if(callback!=null){
            ContentLoader.load(chapter.getUrl(), callback);
        }else{
            ContentLoader.load(chapter.getUrl(), new ResultCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    chapter.setContent((String) data);
                    chapterRepository.update(chapter);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * Builds one Chapter per Audiobook from the Intent's dataList and merges them into chapters.
     * It then rebuilds the reversed list and either reports an empty book or clamps the saved
     * chapter and posts the first render.
     */
    private void loadChapters(){
        Serializable serializable = activity.getIntent().getSerializableExtra("dataList");
        if (serializable != null) {
            audiobooks.addAll((List<Audiobook>) serializable);
        }

        ArrayList<Chapter>chapterList=new ArrayList<>();
        for(int i=0;i<audiobooks.size();++i){
            Chapter chapter=new Chapter();
            // Chapter and book ids both take the Audiobook id, and url takes the image url;
            // syncChapters replaces both ids on chapters it appends.
            chapter.setChapterId(audiobooks.get(i).getId());
            chapter.setBookId(audiobooks.get(i).getId());
            chapter.setContent(audiobooks.get(i).getContent());
            chapter.setTitle(audiobooks.get(i).getTitle());
            chapter.setUrl(audiobooks.get(i).getImgurl());
            chapterList.add(chapter);
        }

        book.setChapterTotalNum(chapterList.size());
        // On this call chapters is still empty, so every built chapter is appended and inserted
        // with a new id.
        syncChapters(chapterList);
        reversedChapters.clear();
        reversedChapters.addAll(chapters);
        Collections.reverse(reversedChapters);
        if(chapters.size()==0){
            ToastUtils.show("该书查询不到任何章节");
            activity.getProgressBar().setVisibility(View.GONE);
            keepPosition=false;
        }else{
            //确保章节号位于该书的有效范围之内
            if(book.getHisttoryChapterNum() <0){
                book.setHisttoryChapterNum(0);
            }else if(book.getHisttoryChapterNum() >=chapterList.size()){
                book.setHisttoryChapterNum(chapterList.size()-1);
            }

            // The saved chapter's text is copied again from its Audiobook and stored before the
            // render is posted.
            chapters.get(book.getHisttoryChapterNum()).setContent(audiobooks.get(book.getHisttoryChapterNum()).getContent());
            chapterRepository.update(chapters.get(book.getHisttoryChapterNum()));
            // Rendering goes through the handler rather than inline, so it runs as a later message
            // on the handler's thread.
            handler.sendMessage(handler.obtainMessage(MSG_LOAD_DATA_COMPLETE));
        }
    }

    /**
     * Requests the next batch by book name; the offset sent is the number of Audiobook items held
     * so far, e.g. 20 after an initial list of 20. dataLoader is created in applyColors, which
     * also installs the refresh listener that calls this.
     */
    private void loadRemoteList(){
        int currentPage = audiobooks == null ? 0 :
                audiobooks.size();
        dataLoader.loadList("","",book.getName(), "3",
                String.valueOf(currentPage));
    }

    /**
     * Grows the text by one step up to 40 and re-renders in place; with decreaseFontSize's floor
     * of 1, a size inside 1 to 40 stays there.
     */
    private void increaseFontSize(){
        if(settings.getReadWordSize() <40){
            settings.setReadWordSize(settings.getReadWordSize()+1);
            SettingsManager.save(settings);
            keepPosition=true;
            renderContent();
        }
    }

    private void decreaseFontSize(){
        if(settings.getReadWordSize() >1){
            settings.setReadWordSize(settings.getReadWordSize()-1);
            SettingsManager.save(settings);
            keepPosition=true;
            renderContent();
        }
    }

    /**
     * Receives the scroll delta from the handler. The pixel offset builds up only while one
     * chapter fills the screen: with chapter 3 alone visible, scrolls of 120 and 80 give 200,
     * which MSG_RESTORE_LAST_CHAPTER_POS later scrolls by. Once two chapters show, or dy is 0, it
     * resets to 0. The saved chapter is the last visible one.
     */
    private void updateReadPosition(int deltaY){
        // Scroll events before the first render have no layout manager to query.
        if(layoutManager==null){
            return;
        }

        if(layoutManager.findFirstVisibleItemPosition()==layoutManager.findLastVisibleItemPosition()
                &&deltaY!=0){
            book.setLastReadPosition(book.getLastReadPosition()+deltaY);
        }else{
            book.setLastReadPosition(0);
        }

        book.setHisttoryChapterNum(layoutManager.findLastVisibleItemPosition());

        // Books without an id are tracked in memory only.
        if(!StringUtils.isBlank(book.getId())){
            bookRepository.save(book);
        }
    }

    /**
     * renderContent must come first: it creates the layoutManager that applyColors reads in
     * reversed order and that showBottomMenu reads.
     */
    private void refreshReader(){
        renderContent();
        applyColors();
    }

    /**
     * Besides setting title and list colors, rebuilds the drawer's chapter adapter with the
     * current chapter highlighted and selected, and replaces the NetworkDataLoader and the list's
     * refresh listener.
     */
    private void applyColors(){
        if(settings.isDayStyle()){
            activity.getTitleView().setTextColor(activity.getResources().getColor(settings.getReadWordColor()));
            activity.getChapterSortView().setTextColor(activity.getResources().getColor(settings.getReadWordColor()));
        }else{
            activity.getTitleView().setTextColor(activity.getResources().getColor(R.color.read_word_night));
            activity.getChapterSortView().setTextColor(activity.getResources().getColor(R.color.read_word_night));
        }

        if(settings.isDayStyle()){
            activity.getChapterListLayout().setBackgroundResource(settings.getReadBgColor());
        }else{
            activity.getChapterListLayout().setBackgroundResource(R.color.read_bg_night);
        }
        int readChapterPos;
        if(sortOrder ==0){
            chapterListAdapter= new ChapterListAdapter(activity,R.layout.item_chapter, chapters);
            // In reading order the highlighted row is the saved chapter index.
            readChapterPos=book.getHisttoryChapterNum();

            chapterListAdapter.setCurrentPosition(readChapterPos);
        }else{
            chapterListAdapter= new ChapterListAdapter(activity,R.layout.item_chapter, reversedChapters);
            // In reversed order the row is size-1-lastVisible: with 10 chapters and chapter 2 last
            // visible, row 7 is highlighted.
            readChapterPos=chapters.size()-1-layoutManager.findLastVisibleItemPosition();

            chapterListAdapter.setCurrentPosition(readChapterPos);
        }
        activity.getListView().setAdapter(chapterListAdapter);
        activity.getListView().setSelection(readChapterPos);

        dataLoader= new NetworkDataLoader(activity);
        dataLoader.setCallback(new NetworkDataLoader.ListCallback() {
            @Override
            public void onListLoaded(List<Audiobook>books) {
                // Only indices past allChapters.size() are converted, so each Audiobook becomes a
                // Chapter once; on the first page allChapters is empty, so the Intent's items are
                // converted too.
                audiobooks.addAll(books);
                for(int i = allChapters.size(); i<audiobooks.size(); ++i){
                    Chapter chapter=new Chapter();
                    chapter.setChapterId(audiobooks.get(i).getId());
                    chapter.setBookId(audiobooks.get(i).getId());
                    chapter.setContent(audiobooks.get(i).getContent());
                    chapter.setTitle(audiobooks.get(i).getTitle());
                    chapter.setUrl(audiobooks.get(i).getImgurl());
                    allChapters.add(chapter);
                }

                book.setChapterTotalNum(allChapters.size());
                // syncChapters matches by index and title, so existing chapters keep their place
                // and only the new tail is appended.
                syncChapters(allChapters);
                // Both lists are refilled in place, keeping the objects handed to the chapter list
                // adapter, and the adapter is then notified.
                reversedChapters.clear();
                reversedChapters.addAll(chapters);
                Collections.reverse(reversedChapters);
                chapterListAdapter.notifyDataSetChanged();
                // Ends the list's refresh state and makes sure the list is shown.
                activity.getListView().onRefreshComplete();
                activity.getListView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onMoreLoaded(List<Audiobook> chapters) {
            }

            @Override
            public void onLoadFailed() {
            }
        });

        activity.getListView().setCallBack(new AutoRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("HHHHHHH","加载数据啦");
                loadRemoteList();
            }
        });
    }

    /**
     * The first call creates the layout manager and content adapter; later calls only ask the
     * adapter to reload settings. Unless keepPosition was set, it jumps to the saved chapter and
     * schedules the pixel restore. It always ends by hiding progress, finishing any load-more and
     * opening the bottom menu.
     */
    private void renderContent(){
        if(settings.isDayStyle()){
            activity.getDrawerLayout().setBackgroundResource(settings.getReadBgColor());
        }else{
            activity.getDrawerLayout().setBackgroundResource(R.color.read_bg_night);
        }
        if(contentAdapter ==null){
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            activity.getRecyclerView().setLayoutManager(layoutManager);

            contentAdapter = new ReadContentAdapter(activity,R.layout.item_read,chapters,book);
            // Listeners are bound once, with the adapter, since later renders reuse it.
            bindAdapterListeners();

            activity.getRecyclerView().setAdapter(contentAdapter);
        }else{
            contentAdapter.reloadSettings();
        }
        // keepPosition is used up here, so a flag set by one handler affects only the next render.
        if(!keepPosition){
            activity.getRecyclerView().scrollToPosition(book.getHisttoryChapterNum());
            scheduleRestoreScroll();
        }else{
            keepPosition=false;
        }

        activity.getProgressBar().setVisibility(View.GONE);
        activity.getRefreshLayout().finishLoadMore();

        // Every render, including the first, opens a new bottom menu, which also stops auto
        // scroll.
        showBottomMenu();
    }

    private void bindAdapterListeners(){
        contentAdapter.setTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastTouchY =event.getRawY();
                // Returning false leaves the event to the view, so the click listener below still
                // fires and reads this Y.
                return false;
            }
        });

        contentAdapter.setItemClickListener(new ReadContentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Middle zone: stops auto scroll, then decides between a double and a single tap.
                if(lastTouchY >topEdge&& lastTouchY <bottomEdge){
                    autoScrolling=false;
                    long tapTime= TimeUtils.now();
                    // Trace with a 200 ms window: a tap at 0 ms starts a waiting thread; a second
                    // tap at 150 ms starts auto scroll, and the thread, waking at 200 ms, sees
                    // autoScrolling and skips the menu. A lone tap opens the menu after 200 ms.
                    if(tapTime-lastTapTime<doubleTapWindow){
                        startAutoScroll();
                    }else{
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(doubleTapWindow);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if(autoScrolling)
                                {
                                    return;
                                }
                                handler.sendMessage(handler.obtainMessage(MSG_SHOW_BOTTOM_MENU));
                            }
                        }).start();
                    }
                    lastTapTime=tapTime;
                }else if(lastTouchY > bottomEdge){
                    activity.getRecyclerView().scrollBy(0,BaseActivity.screenHeight);
                }else if(lastTouchY <topEdge){
                    activity.getRecyclerView().scrollBy(0,-BaseActivity.screenHeight);
                }
            }
        });
    }

    /**
     * Swaps the bottom menu for the settings dialog, which is built on first use and reused after,
     * so its listeners keep acting on this presenter's settings object.
     */
    private void showThemeDialog(){
        bottomDialog.dismiss();
        if(settingsDialog !=null){
            settingsDialog.show();
        }else{
            settingsDialog = DialogHelper.createSettingsDialog(activity, settings, new DialogHelper.ThemeListener() {
                @Override
                public void onThemeChanged(ThemeMode theme) {
                    applyTheme(theme);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decreaseFontSize();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    increaseFontSize();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between simplified and traditional script, saves, and redraws in
                    // place.
                    if(settings.getLanguage()== ScriptType.simplified){
                        settings.setLanguage(ScriptType.traditional);
                    }else{
                        settings.setLanguage(ScriptType.simplified);
                    }
                    SettingsManager.save(settings);

                    keepPosition=true;
                    refreshReader();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity, FontsActivity.class);
                    // Code 1001 ties this launch to handleActivityResult.
                    activity.startActivityForResult(intent, 1001);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Auto scroll keeps running after the dialog closes; a middle tap or a new
                    // bottom menu stops it.
                    startAutoScroll();
                    settingsDialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds a new bottom dialog each time and keeps it in bottomDialog. Its listeners are, in
     * order: exit, previous, next, open drawer, night switch, settings and chapter seek bar; then
     * one slot passed as null, and load all.
     */
    private void showBottomMenu(){
        autoScrolling=false;
        // A book of one chapter is at its start: Math.max keeps the divisor above zero.
        int currentProgress= layoutManager.findLastVisibleItemPosition()*100/Math.max(1, chapters.size()-1);
        bottomDialog = DialogHelper.createProgressDialog(activity, settings.isDayStyle(), currentProgress, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one chapter unless on the first, and sets the shared progress bar
                // from the new index, floored at 0.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition > 0) {
                    activity.getRecyclerView().scrollToPosition(lastVisibleItemPosition - 1);
                }
                int progress = Math.max(lastVisibleItemPosition - 1, 0) * 100 / Math.max(1, chapters.size() - 1);
                DialogHelper.progressBar.setProgress(progress);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Steps forward only below the last chapter, with a follow-up scroll after 50 ms;
                // from chapter 4 of 11 the bar moves to 5*100/10 = 50.
                if (lastVisibleItemPosition < chapters.size()-1) {
                    activity.getRecyclerView().scrollToPosition(lastVisibleItemPosition+1);
                    scheduleScrollTo(lastVisibleItemPosition+1);
                }
                int progress = (lastVisibleItemPosition + 1)*100/Math.max(1, chapters.size()-1);
                DialogHelper.progressBar.setProgress(progress);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chapter list is rebuilt first, so the drawer opens with the current chapter
                // highlighted.
                applyColors();
                //显示抽屉
                activity.getDrawerLayout().openDrawer(Gravity.START);
                bottomDialog.dismiss();
            }
        }, new DialogHelper.SwitchListener() {
            @Override
            public void onToggled(Dialog dialog,View view, boolean checked) {
                setNightMode(checked);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThemeDialog();
            }
        }, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                activity.getProgressBar().setVisibility(View.VISIBLE);
                // Maps the bar's percentage to a chapter: with 11 chapters, 50 gives 10*50/100 =
                // 5. fromUser is not checked, so any change the bar reports jumps there.
                int progressChapterNum = (chapters.size() - 1) * progress / 100;
                chapters.get(progressChapterNum).setContent(audiobooks.get(progressChapterNum).getContent());
                chapterRepository.update(chapters.get(progressChapterNum));
                handler.sendMessage(handler.obtainMessage(MSG_SCROLL_TO_CHAPTER, progressChapterNum, 0));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }, null, new DialogHelper.LoadListener() {
            @Override
            public void onLoadClicked(Dialog dialog, View view, TextView textView) {
                // A book with no id first gets a confirm dialog with the add_shelf_tip text; a
                // book with an id loads straight away.
                if(StringUtils.isBlank(book.getId())){
                    confirmLoadAll(textView);
                }else{
                    loadAllContents(textView);
                }
            }
        });
    }

    /**
     * On confirm, the book is written through BookRepository.update before every chapter is
     * loaded; cancel only closes the dialog.
     */
    private void confirmLoadAll(final TextView view){
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.add_shelf_tip),activity.getString(R.string.alert), true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bookRepository.update(book);
                loadAllContents(view);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Makes chapters match remoteChapters by index. Differing titles take the remote title and
     * url, lose their text and are saved. Extra remote entries get a fresh 25-character id and
     * this book's id, then are appended and inserted in one batch. Surplus local chapters are
     * deleted and trimmed. Example: 3 local and 5 remote append indices 3 and 4.
     */
    private void syncChapters(ArrayList<Chapter>remoteChapters){
        for(int i=0;i<chapters.size()&&i<remoteChapters.size();++i){
            Chapter sourceChapter=chapters.get(i);
            Chapter urlChapter=remoteChapters.get(i);
            if(!sourceChapter.getTitle().equals(urlChapter.getTitle())){
                sourceChapter.setTitle(urlChapter.getTitle());
                sourceChapter.setUrl(urlChapter.getUrl());
                sourceChapter.setContent(null);
                chapterRepository.save(sourceChapter);
            }
        }
        if(chapters.size()< remoteChapters.size()){
            // size marks the first appended index, so insertAll gets only the new chapters.
            int size = chapters.size();
            for(int i = chapters.size(); i< remoteChapters.size(); ++i){
                remoteChapters.get(i).setChapterId(StringUtils.generateId(25));
                remoteChapters.get(i).setBookId(book.getId());
                // The remote Chapter objects themselves are appended, so both lists then share
                // them.
                chapters.add(remoteChapters.get(i));
            }
            chapterRepository.insertAll(chapters.subList(size,chapters.size()));
        }else if(chapters.size()> remoteChapters.size()){
            for (int i = remoteChapters.size(); i<chapters.size(); ++i){
                // Deleted from the repository first, then removed from the list through a subList
                // view.
                chapterRepository.delete(chapters.get(i));
            }
            chapters.subList(remoteChapters.size(), chapters.size()).clear();
        }
    }
    /**
     * Writes the share of processed chapters, e.g. 3 of 12 gives 25 %; with no chapters, the
     * division by zero lands in the catch.
     */
    private void updateProgressText(TextView view){
        try {
            view.setText(processedCount *100/chapters.size()+" %");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with no Looper argument, so it runs messages on the thread that builds this
     * presenter; the background threads above reach the views through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LOAD_DATA_COMPLETE:
                    refreshReader();
                    break;
                case MSG_LOAD_FAILURE:
                    activity.getProgressBar().setVisibility(View.GONE);
                    activity.getRefreshLayout().finishLoadMore();
                    break;
                case MSG_LOAD_CHAPTER_CONTENT_COMPLETE:
                    int chapterPos=msg.arg1;
                    activity.getRecyclerView().scrollToPosition(chapterPos);
                    if(chapterPos >=chapters.size()-1){
                        scheduleScrollTo(chapterPos);
                    }
                    activity.getProgressBar().setVisibility(View.GONE);
                    break;
                case MSG_SCROLL_TO_CHAPTER:
                    int position=msg.arg1;
                    activity.getRecyclerView().scrollToPosition(position);
                    // Repeats the scroll every 50 ms while the saved chapter is still before
                    // position; the retry stops once the scroll listener's saves move the saved
                    // chapter to position or beyond.
                    if (book.getHisttoryChapterNum() <position) {
                        scheduleScrollTo(position);
                    }
                    activity.getProgressBar().setVisibility(View.GONE);
                    break;
                case MSG_UPDATE_READ_POSITION:
                    updateReadPosition(msg.arg1);
                    break;
                case MSG_RESTORE_LAST_CHAPTER_POS:
                    // Applies the pixel offset saved by updateReadPosition after the jump to the
                    // saved chapter, then clears it so it is used once.
                    activity.getRecyclerView().scrollBy(0, book.getLastReadPosition());
                    book.setLastReadPosition(0);
                    if(!StringUtils.isBlank(book.getId()))
                        bookRepository.save(book);
                    break;
                case MSG_AUTO_SCROLL:
                    // Auto scroll ticks before the first render have nothing to scroll.
                    if (layoutManager != null) {
                        activity.getRecyclerView().scrollBy(0,2);
                    }
                    break;
                case MSG_SHOW_BOTTOM_MENU:
                    showBottomMenu();
                    break;
                case MSG_UPDATE_PROGRESS:
                    updateProgressText((TextView)msg.obj);
                    break;
            }
        }
    };

    @Override
    public void handleDestroy() {
        // Ends the auto scroll loop, and stops the shared background pool along with this screen.
        autoScrolling=false;
        SApplicationController.getInstance().shutdownThreadPool();
    }
}
