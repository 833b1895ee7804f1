/*
 * Covers the native main screen: SFirstImplementionsActivity's tabs and their fragments, the home
 * page with its banner, top grid and sections, and the ranking rows. It also covers the category
 * grid leading to paged lists in SLFlHuaActivity and SSecFlActivity, and the recipe detail. Tests
 * start from the backend that setUp starts. Those needing failures use proxyToClosedPort or serve
 * their own data through a second BackendServer, then call TestBackend.start in finally to restore
 * it. Asynchronous loads are awaited by polling conditions on exposed fields, while main() and
 * explicit idles run the main looper's queued work.
 */
package cyvato.caipuzuofa2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audiobook.Audiobook;
import app.network.NetworkDataLoader;
import app.tab.MainTab;
import cyvato.caipuzuofa2.fragment.SHomeTabFragment;
import cyvato.caipuzuofa2.fragment.SLFLTabFragment;
import cyvato.caipuzuofa2.fragment.SQuickControlsFragment;
import cyvato.caipuzuofa2.fragment.SRyHomeTabFragment;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SLFlHuaFragment;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SPageFragment;
import server.BackendServer;

/** The native main screen (issue 5): tabs, home, ranking, categories, list pages and the detail. */
@RunWith(RobolectricTestRunner.class)
public class NativeMainTest {
    @Before
    public void setUp() {
        TestBackend.start();
    }

    static SFirstImplementionsActivity main(int tab) {
        // Builds the main activity and selects a tab by index. It then idles the main looper so
        // the fragment switch is done before returning.
        SFirstImplementionsActivity a = Robolectric.buildActivity(SFirstImplementionsActivity.class).setup().get();
        a.tabLayout.getTabAt(tab).select();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    static SLFlHuaActivity category(Intent intent) {
        return Robolectric.buildActivity(SLFlHuaActivity.class, intent).setup().get();
    }

    static String[] names(List<Audiobook> items) {
        // Also used by ListsSearchTest to compare result lists by name.
        return items.stream().map(Audiobook::getName).toArray(String[]::new);
    }

    /** Points the app's HTTP traffic at a port nothing listens on, so each request fails. */
    static void proxyToClosedPort() throws Exception {
        // Port 0 lets the OS pick a free port, and the socket closes when the try ends, leaving
        // that port with no listener. Only http.proxyPort changes and the proxy host stays as
        // already set. Callers in all three test classes call TestBackend.start afterwards to undo
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    @Test
    public void oneTabPerMainTabWithItsFragment_theMiniPlayerAndTheLoadingView() {
        SFirstImplementionsActivity a = main(0);
        // Four tabs, one per MainTab, whose index, name, icon and fragment class the loop checks.
        assertEquals(4, a.tabLayout.getTabCount());
        for (MainTab t : MainTab.values()) {
            TabLayout.Tab tab = a.tabLayout.getTabAt(t.getI());
            assertEquals(t.getName(), tab.getText());
            assertNotNull(tab.getIcon());
            tab.select();
            shadowOf(getMainLooper()).idle();
            // Selecting each tab must make its fragment the current one and visible.
            assertSame(t.getCla(), a.current.getClass());
            assertTrue(a.current.isVisible());
        }
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.main_controls) instanceof SQuickControlsFragment);
        // showLoading switches the progress bar between VISIBLE and GONE, not INVISIBLE.
        a.showLoading(true);
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        a.showLoading(false);
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void homeShowsSliderTopGridAndSections_aSectionTapOpensTheDetail() {
        SFirstImplementionsActivity a = main(0);
        SHomeTabFragment home = (SHomeTabFragment) a.current;
        // Child 0 of the container is the slider and child 1 the top grid header, with sections
        // after them.
        TestBackend.await(() -> home.contentContainer.getChildCount() > 0);
        LinearLayout content = home.contentContainer;
        assertSame(home.slider, content.getChildAt(0));
        // The stub data yields one banner image and two top-grid cells.
        assertEquals(1, home.slider.imageViews.size());
        GridView top = content.getChildAt(1).findViewById(R.id.header_of_slider_and_image_menu_grid_view);
        assertEquals(2, top.getAdapter().getCount());
        // Slider and top grid plus tabTitles.length - 2 sections, so the sum comes to
        // tabTitles.length children.
        assertEquals(2 + home.tabTitles.length - 2, content.getChildCount());
        View section = content.getChildAt(2);
        assertEquals("轻松段子", ((TextView) section.findViewById(R.id.section_grid_title)).getText().toString());
        GridView grid = section.findViewById(R.id.section_grid_view);
        // performItemClick with a null view and position 0 runs the grid's listener as a tap on
        // the first cell.
        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("凉拌黄瓜", intent.getStringExtra("book"));

        // The detail looks the dish up by the book extra and fills in the name, ingredients and
        // method from the answer.
        FoodDetailActivity detail = Robolectric.buildActivity(FoodDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> detail.tvFoodName.getText().length() > 0);
        assertEquals("凉拌黄瓜", detail.tvFoodName.getText().toString());
        assertEquals("黄瓜2根、蒜、醋、香油", detail.yongliaomiaosu.getText().toString());
        assertTrue(detail.zuofa.getText().length() > 0);
        // The back icon finishes the detail.
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void topGridTapOpensSecFlOnThatTab_whichListsOnlyTheShownTab() {
        SFirstImplementionsActivity a = main(0);
        SHomeTabFragment home = (SHomeTabFragment) a.current;
        TestBackend.await(() -> home.contentContainer.getChildCount() > 1);
        GridView top = home.contentContainer.getChildAt(1).findViewById(R.id.header_of_slider_and_image_menu_grid_view);
        // Position 1 of the top grid is passed on as the position extra and selects the second
        // tab.
        top.performItemClick(null, 1, 1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", -1));

        SSecFlActivity sec = Robolectric.buildActivity(SSecFlActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("家常菜", "汤卤炖"), Arrays.asList(sec.titles));
        assertEquals(2, sec.tabLayout.getTabCount());
        assertEquals("汤卤炖", sec.tabLayout.getTabAt(1).getText());
        // The tab picked by position is shown first, and only the shown page loads. Page 0 stays
        // empty because it was never displayed.
        assertEquals(1, sec.viewPager.getCurrentItem());
        SPageFragment shown = (SPageFragment) sec.fragments.get(1);
        TestBackend.await(() -> !shown.dataList.isEmpty());
        assertEquals(Arrays.asList("冬瓜排骨汤"), Arrays.asList(names(shown.dataList)));
        assertTrue(((SPageFragment) sec.fragments.get(0)).dataList.isEmpty());

        // STuiJianAdapter passes one title as a String
        Intent one = new Intent(a, SSecFlActivity.class).putExtra("data", "汤卤炖");
        assertEquals(1, Robolectric.buildActivity(SSecFlActivity.class, one).setup().get().tabLayout.getTabCount());
    }

    @Test
    public void aPageRefreshedJustBeforeASwipeListsItsOwnTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SSecFlActivity.class)
                .putExtra("data", new String[]{"家常菜", "汤卤炖"});
        SSecFlActivity sec = Robolectric.buildActivity(SSecFlActivity.class, intent).setup().get();
        // Swiping at once, before page 0's answer arrives, checks that the answer still lands in
        // page 0 rather than in the newly shown page.
        sec.viewPager.setCurrentItem(1);
        SPageFragment first = (SPageFragment) sec.fragments.get(0);
        TestBackend.await(() -> !first.dataList.isEmpty());
        // Its first item must be of type 家常菜, page 0's own title.
        assertEquals("家常菜", first.dataList.get(0).getType());
    }

    @Test
    public void rankingRowNShowsTheItemsOfPageN() {
        SFirstImplementionsActivity a = main(2);
        SRyHomeTabFragment ranking = (SRyHomeTabFragment) a.current;
        // Waits until row 2 has a view holder, since the loop reads rows 1 and 2.
        TestBackend.await(() -> ranking.recyclerView != null && ranking.recyclerView.findViewHolderForAdapterPosition(2) != null);
        assertEquals(10, ranking.recyclerView.getAdapter().getItemCount());
        // Row n must hold one item whose fenye is n: row 1 shows page 1 and row 2 shows page 2.
        for (int row = 1; row <= 2; row++) {
            List<Audiobook> items = ((SRyHomeTabFragment.GridRowHolder)
                    ranking.recyclerView.findViewHolderForAdapterPosition(row)).items;
            assertEquals(1, items.size());
            assertEquals(row, items.get(0).getFenye());
        }
    }

    @Test
    public void categoryOpensItsList_theEndAsksForTheNextPage_aRowOpensTheDetail() {
        SFirstImplementionsActivity a = main(1);
        SLFLTabFragment tab = (SLFLTabFragment) a.current;
        // The category grid has 16 cells, and the first opens 家常菜.
        assertEquals(16, tab.gridView.getAdapter().getCount());
        tab.gridView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SLFlHuaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("家常菜", intent.getStringExtra("fenleitext"));

        SLFlHuaActivity list = category(intent);
        assertEquals("家常菜", list.category);
        SLFlHuaFragment page = (SLFlHuaFragment) list.getSupportFragmentManager().findFragmentById(R.id.flhua_content);
        // The first page holds ten items, and loaded turns true once it has arrived.
        TestBackend.await(() -> page.items.size() == 10 && page.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertTrue(list.loaded);
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(page.items.get(0).getName(), shadowOf(list).getNextStartedActivity().getStringExtra("book"));

        // Scrolling to position 10, past the last of the ten rows, reaches the end and asks for
        // the next page, which adds two more items.
        page.recyclerView.smoothScrollToPosition(10);
        TestBackend.await(() -> page.items.size() == 12);
        assertEquals(Arrays.asList("回锅肉", "干煸豆角"), Arrays.asList(names(page.items)).subList(10, 12));
    }

    @Test
    public void aFailedLoadMoreLetsTheNextScrollToTheEndAskAgain() throws Exception {
        SLFlHuaActivity list = category(new Intent(RuntimeEnvironment.getApplication(), SLFlHuaActivity.class)
                .putExtra("fenleitext", "家常菜"));
        SLFlHuaFragment page = (SLFlHuaFragment) list.getSupportFragmentManager().findFragmentById(R.id.flhua_content);
        TestBackend.await(() -> page.items.size() == 10 && page.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // An array so the anonymous observer can change the count.
        int[] changes = {0};
        page.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        proxyToClosedPort();
        try {
            page.recyclerView.smoothScrollToPosition(10);
            // A failed load-more ends with one onChanged, the sign that the attempt is over.
            TestBackend.await(() -> changes[0] == 1);
        } finally {
            TestBackend.start();
        }
        // Scrolls back to the top and waits until nothing is left above. The following scroll then
        // reaches the end anew and must trigger a second request.
        page.recyclerView.smoothScrollToPosition(0);
        TestBackend.await(() -> !page.recyclerView.canScrollVertically(-1));
        page.recyclerView.smoothScrollToPosition(10);
        TestBackend.await(() -> page.items.size() == 12);
    }

    @Test
    public void aFailedListRequestStopsTheRefreshWithoutACrash() throws Exception {
        proxyToClosedPort();
        try {
            SLFlHuaActivity list = category(new Intent(RuntimeEnvironment.getApplication(), SLFlHuaActivity.class)
                    .putExtra("fenleitext", "家常菜"));
            // Even when the request fails, loaded becomes true, loading becomes false and the list
            // stays empty.
            TestBackend.await(() -> list.loaded);
            assertFalse(list.loading);
            SLFlHuaFragment page = (SLFlHuaFragment) list.getSupportFragmentManager().findFragmentById(R.id.flhua_content);
            assertTrue(page.items.isEmpty());
        } finally {
            TestBackend.start();
        }
    }

    @Test
    public void aRecipeNameWithNoItemsLeavesTheDetailOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodDetailActivity.class).putExtra("book", "没有这道菜");
        FoodDetailActivity detail = Robolectric.buildActivity(FoodDetailActivity.class, intent).setup().get();
        // Keeps the loader's current callback so the wrapper below can forward to it and the
        // activity still handles the answer.
        NetworkDataLoader.ListCallback shown = detail.loader.callback;
        boolean[] answered = {false};
        detail.loader.setCallback(new NetworkDataLoader.ListCallback() {
            public void onListLoaded(List<Audiobook> items) {
                shown.onListLoaded(items);
                // Records only an empty answer, the case under test.
                answered[0] = items.isEmpty();
            }
            public void onMoreLoaded(List<Audiobook> items) {
            }
            public void onLoadFailed() {
            }
        });
        // the answer to the activity's own request may have landed during setup: ask once more
        detail.loader.loadList("", "", detail.bookName, "3", "0");
        TestBackend.await(() -> answered[0]);
        // An empty answer must leave the detail open.
        assertFalse(detail.isFinishing());
    }

    static ViewPager homeBanner() {
        SHomeTabFragment home = (SHomeTabFragment) main(0).current;
        TestBackend.await(() -> home.slider != null);
        View root = home.getActivity().getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720 by 1280, so the pager has a width
        // and positions its pages.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return home.slider.viewPager;
    }

    @Test
    public void aBannerOfTwelveOpensOnImageZeroWithRoomToGoOn() throws Exception {
        JsonArray items = JsonParser.parseString(new String(Files.readAllBytes(
                new File("stubs/server/data/items.json").toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        // Adds eleven copies of the first item, renamed 红烧肉1 to 红烧肉11, so twelve entries share its
        // shape.
        for (int i = 1; i < 12; i++) {
            JsonObject banner = items.get(0).getAsJsonObject().deepCopy();
            banner.addProperty("name", "红烧肉" + i);
            items.add(banner);
        }
        File dir = Files.createTempDirectory("items").toFile();
        Files.write(new File(dir, "items.json").toPath(), items.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 picks a free port for a server that serves the rewritten items.json, and
        // TestBackend.proxy points traffic at it.
        BackendServer other = BackendServer.start(0, dir);
        TestBackend.proxy(other);
        try {
            ViewPager pager = homeBanner();
            // With twelve images the start page must show image zero (page index modulo 12 is 0).
            // It must also not be the last adapter page, so swiping forward still works.
            assertEquals(0, pager.getCurrentItem() % 12);
            assertTrue(pager.getCurrentItem() < pager.getAdapter().getCount() - 1);
        } finally {
            other.stop();
            TestBackend.start();
        }
    }

    @Test
    public void aOneImageBannerShowsItOnBothNeighbouringPages() {
        ViewPager pager = homeBanner();
        List<Integer> lefts = new ArrayList<>();
        // Each child's left edge relative to the scroll position. With a pager width of 720, the
        // pages on either side of the current one sit at -720 and 720.
        for (int i = 0; i < pager.getChildCount(); i++) lefts.add(pager.getChildAt(i).getLeft() - pager.getScrollX());
        // The offsets are passed as the message, so a failure shows the values found.
        assertTrue(lefts.toString(), lefts.containsAll(Arrays.asList(-720, 0, 720)));
    }

    @Test
    public void tuijianFillsItsThreeGrids() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        STuijianFragment tuijian = new STuijianFragment();
        // commitNow attaches the fragment synchronously, so its grids exist when the next line
        // reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tuijian).commitNow();
        assertEquals(6, tuijian.thirdGrid.getAdapter().getCount());
    }
}
