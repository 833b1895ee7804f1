/*
 * Exercises the search screen, SMainActivity's nested category rows, the sub-category image pager
 * and the essay list against the backend that setUp starts before each test. Tests that wait on
 * network answers poll with TestBackend.await until a list is filled and its first views are
 * bound. They then inspect the activity's exposed fields and the intents it starts.
 */
package cyvato.caipuzuofa2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

import app.audiobook.Audiobook;
import app.network.PrefsHelper;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SSearchFragment;
import cyvato.caipuzuofa2.recyclenestdemo.SMainActivity;
import cyvato.caipuzuofa2.recyclenestdemo.SRvAdapter;

/** Search, the nested category lists, the image pager and the essay list (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class ListsSearchTest {
    @Before
    public void setUp() {
        TestBackend.start();
    }

    static SSearchActivity search(String text) {
        // Builds the activity, types the text and presses search. It then idles the main looper so
        // work posted by the click has run before the caller checks the result.
        SSearchActivity a = Robolectric.buildActivity(SSearchActivity.class).setup().get();
        a.searchText.setText(text);
        a.findViewById(R.id.search_button).performClick();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    @Test
    public void anEmptySearchShowsAToastAndSendsNothing() {
        // Whitespace-only input counts as empty: a toast appears, no keyword is kept and no
        // results fragment is added to search_content.
        SSearchActivity a = search("  ");
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(a.keywords);
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.search_content));
    }

    @Test
    public void aKeywordListsTheMatchingItems_aRowOpensTheDetail() {
        SSearchActivity a = search("鸡");
        SSearchFragment results = (SSearchFragment) a.getSupportFragmentManager().findFragmentById(R.id.search_content);
        // Waits both for the four results and for the first row to be laid out, since the click
        // below needs a bound view holder.
        TestBackend.await(() -> results.dataList.size() == 4
                && results.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Compared as sets, because the order of the four results is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("宫保鸡丁", "鸡胸肉沙拉", "可乐鸡翅", "黄焖鸡米饭")),
                new HashSet<>(Arrays.asList(NativeMainTest.names(results.dataList))));
        results.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail receives the tapped dish's name in the book extra.
        assertEquals(results.dataList.get(0).getName(), intent.getStringExtra("book"));
    }

    @Test
    public void categoryRowsShowTheirItems_moreOpensThatCategory() {
        SMainActivity a = Robolectric.buildActivity(SMainActivity.class).setup().get();
        // Waits until row 1's inner list is non-empty, since the outer row can be bound before its
        // own category request answers.
        TestBackend.await(() -> a.adapter != null && a.recyclerView.findViewHolderForAdapterPosition(1) != null
                && !((SRvAdapter.ViewHolder) a.recyclerView.findViewHolderForAdapterPosition(1)).innerItems.isEmpty());
        // One outer row per entry in categories.
        assertEquals(a.categories.length, a.adapter.getItemCount());
        SRvAdapter.ViewHolder row = (SRvAdapter.ViewHolder) a.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("情感", row.tv_title.getText().toString());
        // Every inner item of the 情感 row must carry that type, so items from another category's
        // answer would fail here.
        for (Audiobook item : row.innerItems) {
            assertEquals("情感", item.getType());
        }
        // The row's more link opens SLFlHuaActivity with the category name in fenleitext.
        row.mmore_title.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SLFlHuaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("情感", intent.getStringExtra("fenleitext"));
    }

    @Test
    public void aLateAnswerLeavesARowThatWasBoundAgainToItsOwnCategory() throws Exception {
        SMainActivity a = Robolectric.buildActivity(SMainActivity.class).setup().get();
        TestBackend.await(() -> a.adapter != null && a.recyclerView.findViewHolderForAdapterPosition(0) != null
                && ((SRvAdapter.ViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0)).tv_title.length() > 0);
        SRvAdapter.ViewHolder row = (SRvAdapter.ViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0);
        // the row is recycled for 旅游 and bound to 故事 again before 旅游's answer is handled
        a.adapter.bindViewHolder(row, 6);
        // Gives the position-6 request time to be answered while the main looper is not idled, so
        // its handling is still pending when the row is rebound.
        Thread.sleep(1000);
        // Rebinding to position 0 now fires a request that fails. The pending answer for position
        // 6 is then the only one the idle can deliver, and the title must still stay 故事.
        NativeMainTest.proxyToClosedPort();
        try {
            a.adapter.bindViewHolder(row, 0);
            shadowOf(getMainLooper()).idle();
        } finally {
            TestBackend.start();
        }
        assertEquals("故事", row.tv_title.getText().toString());
    }

    @Test
    public void subCategoryPagerHasOnePagePerRecordOfTheChosenCategory() throws Exception {
        int expected = 0;
        // Counts the records in the bundled asset whose mfenlei is 1, the same value the activity
        // receives as its position extra.
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("src/main/assets/qimeng_tupian.json")), StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (e.getAsJsonObject().get("mfenlei").getAsInt() == 1) expected++;
        }
        // Guards against a vacuous pass if the asset had no such records.
        assertTrue(expected > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SSubFenLeiActivity.class).putExtra("position", 1);
        SSubFenLeiActivity a = Robolectric.buildActivity(SSubFenLeiActivity.class, intent).setup().get();
        assertEquals(expected, a.viewPager.getAdapter().getCount());
        // The scroll view's linear layout is expected to hold 15 children, separately from the
        // record count.
        assertEquals(15, a.scrollView.getLinear().getChildCount());
    }

    @Test
    public void essayListShowsTheEssaysOfTheStoredGrade() {
        // The list reads the grade and the search mode from PrefsHelper, so both are stored before
        // the activity is built.
        PrefsHelper.setString("cur_nianji", "二年级");
        PrefsHelper.setString("cur_search", "0");
        SAutolistactivity a = Robolectric.buildActivity(SAutolistactivity.class).setup().get();
        // ended is polled as the sign that loading finished.
        TestBackend.await(() -> a.ended);
        assertEquals(2, a.essays.size());
        // getView with a null convertView inflates a fresh row, so the first row's text can be
        // read without laying out the ListView.
        TextView first = a.adapter.getView(0, null, a.listView).findViewById(R.id.textViewListName);
        assertEquals("一次包饺子", first.getText().toString());
        for (int i = 0; i < a.essays.size(); i++) {
            assertEquals("二年级", a.essays.get(i).getNianji());
        }
    }
}
