/*
 * Shows one chapter per RecyclerView row and loads each chapter's text on demand. Binding a row
 * styles it from ReadSettings, then shows the text already held in the chapter, or has loadContent
 * look in the ChapterDao cache and fall back to ContentLoader. The chapters on either side of a
 * bound row are preloaded the same way, with no row. LoadCallback stores the result in the chapter
 * and the cache and posts the view update, which is dropped if the row now shows another chapter.
 * reloadSettings re-reads the settings and typeface and rebinds every row.
 */
package cyvato.caipuzuofa2.ui.read;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.callback.ResultCallback;
import app.novel.settings.ReadSettings;
import app.novel.db.dao.ChapterDao;
import app.novel.db.entity.Book;
import app.novel.db.entity.Chapter;
import app.data.enums.FontType;
import app.data.enums.ScriptType;
import app.novel.config.SettingsManager;
import app.novel.loader.ContentLoader;
import app.novel.util.StringUtils;
import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.util.ArrayList;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.custom.MyTextView;

public class ReadContentAdapter extends RecyclerView.Adapter<ReadContentAdapter.ContentViewHolder> {

    /**
     * Receives one chapter's load result; holder is null for a preload, and then only the chapter
     * and the cache are updated.
     */
    public class LoadCallback implements ResultCallback {

        public final Chapter chapter;
        public final ContentViewHolder holder;

        public LoadCallback(Chapter chapter, ReadContentAdapter.ContentViewHolder holder) {
            this.chapter = chapter;
            this.holder = holder;
        }

        @Override
        public void onError(Exception e) {
            if (null != this.holder) {
                // The chapter's index goes in arg1 and the row in obj, so the handler can check
                // whether the row still shows that chapter.
                handler.sendMessage(handler.obtainMessage(1, items.indexOf(chapter), 0, holder));
            }
        }

        @Override
        public void onSuccess(Object result, int flag) {
            // The text is kept even when no row waits for it, so a preloaded chapter renders
            // straight from memory when it is bound.
            this.chapter.setContent((String) result);
            ReadContentAdapter.this.cache.saveChapter(this.chapter);
            if (null != this.holder) {
                // The view update is posted to the handler because the callback may run off the
                // main thread. A row reused for another chapter meanwhile is left to that chapter.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, if the chapter is at index 5 but the row has since been
                        // bound to position 7, the text is dropped.
                        if (items.indexOf(chapter) != holder.getAdapterPosition()) {
                            return;
                        }
                        LoadCallback.this.holder.content.setText(toDisplayText((String) result));
                        LoadCallback.this.holder.placeholder.setVisibility(View.GONE);
                    }
                });
            }
        }

    }

    /**
     * Only what == 1, the load error, is handled, and only while the row (obj) still shows the
     * failed chapter (arg1); other messages are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what && msg.arg1 == ((ContentViewHolder) msg.obj).getAdapterPosition()) {
                ((ContentViewHolder) msg.obj).placeholder.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * The caller's list is stored as given, and its order sets the adapter positions; LoadCallback
     * finds a chapter again with indexOf.
     */
    public ArrayList<Chapter> items;
    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;
    /**
     * Local chapter store, checked before any network load and written after each successful one.
     */
    public ChapterDao cache;
    public int layoutRes;
    public RecyclerView recyclerView;
    public View.OnTouchListener touchListener;
    public ReadSettings settings;
    /**
     * Null means the default font; set by loadTypeface and applied to every bound row.
     */
    public Typeface typeface;
    public Context context;

    /**
     * Settings are read once here; later changes apply only through reloadSettings.
     */
    public ReadContentAdapter(Context context, int resource, ArrayList<Chapter> items, Book book) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutRes = resource;
        this.cache = new ChapterDao();
        this.settings = SettingsManager.getSettings();
        this.context = context;
        loadTypeface();
    }

    /**
     * holder is null when only preloading, and then just the chapter object is filled.
     */
    public final void loadContent(Chapter item, ContentViewHolder holder) {
        Chapter cacheChapter;
        // The placeholder is hidden first, so a retry clears the error before the new load; the
        // text a recycled row showed for another chapter is cleared too.
        if (holder != null) {
            holder.placeholder.setVisibility(View.GONE);
            holder.content.setText("");
        }
        // A cached entry whose content is empty is treated like no entry, and the chapter is
        // fetched again.
        if ((cacheChapter = this.cache.findChapter(item.getBookId(), item.getTitle())) == null || StringUtils.isEmpty(cacheChapter.getContent())) {
            ContentLoader.load(item.getUrl(), new LoadCallback(item, holder));
        } else {
            // The chapter id is copied from the cached entry, so the in-memory chapter matches the
            // stored one.
            item.setContent(cacheChapter.getContent());
            item.setChapterId(cacheChapter.getChapterId());
            if (holder != null) {
                if (settings.getLanguage() == ScriptType.traditional) {
                    // Convert Simplified Chinese to Traditional Chinese.
                    holder.content.setText(ZhConverterUtil.toTraditional(item.getContent()));
                } else {
                    holder.content.setText(item.getContent());
                }
                holder.placeholder.setVisibility(View.GONE);
            }
        }
    }

    public Chapter getItem(int position) {
        return items.get(position);
    }

    /**
     * Used for titles and loaded text; with a custom font the text is returned unchanged.
     */
    public final String toDisplayText(String text) {
        // Convert only when the traditional script and the default font are selected.
        if (this.settings.getLanguage() == ScriptType.traditional) {
            if (this.settings.getFont() == FontType.默认字体) {
                text = ZhConverterUtil.toTraditional(text);
            }
        }
        return text;
    }

    /**
     * The font's path names a file in the assets; null leaves the TextViews on their default
     * typeface.
     */
    public final void loadTypeface() {
        if (this.settings.getFont() == FontType.默认字体) {
            this.typeface = null;
        } else {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), this.settings.getFont().path);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rows are recycled, so typeface, colours, sizes, the retry listener and the text are all set
     * again from this chapter and the current settings.
     */
    public final void renderItem(int position, ContentViewHolder holder) {
        final Chapter item = getItem(position);
        holder.content.setTypeface(this.typeface);
        holder.title.setTypeface(this.typeface);
        holder.placeholder.setVisibility(View.GONE);
        // The title is wrapped in 【】, so a title X shows as 【X】.
        holder.title.setText("【" + toDisplayText(item.getTitle()) + "】");
        // Day style uses the configured word colour; night style ignores it and uses lightwhite
        // for title and text.
        if (this.settings.isDayStyle()) {
            holder.title
                    .setTextColor(this.context.getResources().getColor(this.settings.getReadWordColor()));
            holder.content.setTextColor(
                    this.context.getResources().getColor(this.settings.getReadWordColor()));
        } else {
            holder.title.setTextColor(
                    this.context.getResources().getColor(R.color.lightwhite));
            holder.content.setTextColor(
                    this.context.getResources().getColor(R.color.lightwhite));
        }
        // The title is 2 units larger than the text: a word size of 18 gives 20.
        holder.title.setTextSize(this.settings.getReadWordSize() + 2.0F);
        holder.content.setTextSize(this.settings.getReadWordSize());
        // The placeholder is shown after a load error; tapping it retries the same chapter into
        // this row.
        holder.placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContent(item, holder);
            }
        });
        // Text already held in the chapter is rendered as HTML without touching the cache or the
        // network.
        if (StringUtils.isEmpty(item.getContent())) {
            loadContent(item, holder);
        } else {
            holder.content.setText(Html.fromHtml(toDisplayText(item.getContent())));
        }
        this.preloadNext(position);
        this.preloadPrevious(position);
    }

    /**
     * Position 0 has no previous chapter; a load starts only when the previous chapter's text is
     * still empty.
     */
    public final void preloadPrevious(int position) {
        if (position > 0) {
            Chapter item = this.getItem(position - 1);
            if (StringUtils.isEmpty(item.getContent())) {
                this.loadContent(item, null);
            }
        }
    }

    /**
     * Rebinding every row applies the new colours, sizes, font and script to rows already on
     * screen.
     */
    public void reloadSettings() {
        this.settings = SettingsManager.getSettings();
        this.loadTypeface();
        super.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, final int position) {
        renderItem(position, holder);
        if (this.touchListener != null) {
            holder.itemView.setOnTouchListener(this.touchListener);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent seen is kept; the cast assumes the adapter is attached to a
        // RecyclerView.
        if (this.recyclerView == null) {
            this.recyclerView = (RecyclerView) parent;
        }
        View itemView = this.inflater.inflate(this.layoutRes, parent, false);
        // A row is at least as tall as the list, so any chapter, the last included, can sit at the
        // top, also while its text loads.
        itemView.setMinimumHeight(parent.getHeight());
        ContentViewHolder contentViewHolder = new ContentViewHolder(itemView);
        contentViewHolder.title = itemView.findViewById(R.id.chapter_title);
        contentViewHolder.content = itemView.findViewById(R.id.chapter_content);
        contentViewHolder.placeholder = itemView.findViewById(R.id.chapter_content_placeholder);
        return contentViewHolder;
    }

    /**
     * Stops at the last item: with 10 chapters, position 9 preloads nothing.
     */
    public final void preloadNext(int position) {
        if (position + 1 < getItemCount()) {
            Chapter item = this.getItem(position + 1);
            if (StringUtils.isEmpty(item.getContent())) {
                this.loadContent(item, null);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTouchListener(View.OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }

    public interface ItemClickListener {

        void onItemClick(View view, int position);

    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public MyTextView title;

        public MyTextView content;

        public TextView placeholder;

        public ContentViewHolder(View view) {
            super(view);
        }

    }

}
