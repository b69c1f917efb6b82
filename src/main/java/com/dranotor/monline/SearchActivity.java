/*
 * Runs a keyword search against one of two manga sites, scrapes each results page with jsoup and
 * shows the hits in an endlessly scrolling list. onCreate picks the URL template from a stored
 * mode. Each SearchTask builds the URL from keyword and page, parses it off the main thread into
 * its own list, then merges that into items on the main thread and notifies the adapter.
 * onMoreAsked raises page and starts another task. The loading flag is shared by both paths: it is
 * true while a fetch runs and is left true when results run out or the template has no paging,
 * which stops further pages.
 */
package com.dranotor.monline;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dranotor.monline.readeronline.R;

import app.listener.util.MangaSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.listener.CloseClickListener;
import app.listener.SearchItemClickListener;
import app.listener.SearchChapterClickListener;
import app.listener.SearchProgressDialog;
import app.listener.SearchQueryListener;
import app.listener.util.AppConstants;
import app.listener.util.PrefsHelper;
import app.listener.model.MangaItem;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SearchActivity extends AppCompatActivity implements OnMoreListener {
    public static String TAG = "TAG_searchactivity";
    public Toolbar toolbar;
    public SuperRecyclerView recyclerView;
    /**
     * Backing list for the adapter; it is only appended to, in onPostExecute on the main thread,
     * so adapter positions stay stable.
     */
    public ArrayList<MangaItem> items;
    public SearchAdapter adapter;
    /**
     * Besides marking a running fetch, staying true after a fetch marks the end of results, so
     * onMoreAsked starts no more tasks.
     */
    public boolean loading = false;
    public FirebaseRemoteConfig settings;
    public InterstitialAd interstitialAd;
    /**
     * Read by SearchTask when it builds the URL; if it is still null, String.replace throws, the
     * catch swallows it, and the task adds nothing.
     */
    public String keyword;

    public String urlTemplate = "";
    /**
     * onMoreAsked increments before fetching, so its first call requests page 2.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before toolbar and recyclerView are used, since SearchActivity_ViewBinding is
        // what fills those fields.
        ButterKnife.bind(this);
        toolbar.setTitle("Search");
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        settings = FirebaseRemoteConfig.getInstance();
        this.interstitialAd = MangaSource.loadInterstitialAd(this, settings.getString(AppConstants.KEY_INTERSTITIAL_ID));

        this.toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        items = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setupMoreListener(this, 1);
        // A mode above the threshold picks the paged template; with keyword "one" and page 2 it
        // becomes ".../search/one?page=2", while the other gives ".../search/?w=one" with no page.
        urlTemplate = PrefsHelper.getInt(this, PrefsHelper.MODE) > AppConstants.MODE_THRESHOLD ? "https://mangakakalot.com/search/{keyword}?page=" : "https://www.mangapanda.com/search/?w={keyword}";

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // While a fetch runs, or once the end is marked, the request is ignored and the
        // more-progress spinner is hidden.
        if (loading)
            recyclerView.getMoreProgressView().setVisibility(View.GONE);
        else {
            page += 1;
            new SearchTask().execute();
        }
    }

    public class SearchTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;
        public int previousCount = 0;
        /**
         * Items parsed by doInBackground; they join items on the main thread in onPostExecute.
         */
        public ArrayList<MangaItem> found = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A snapshot of the list size taken before any results arrive; onPostExecute uses it
            // as the insertion start and to count new rows.
            previousCount = items.size();
            loading = true;
            progressDialog = new SearchProgressDialog(this, SearchActivity.this, R.style.full_screen_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            // Without a network only an error is shown; the task still goes on to doInBackground.
            if (MangaSource.isNetworkAvailable(SearchActivity.this)) {
                // The blocking dialog appears only for the first batch, when the list is still
                // empty.
                if (previousCount == 0)
                    progressDialog.show();
            } else {
                MangaSource.showNetworkError(SearchActivity.this);
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {

                // The paged template gets the page number after its "page="; the other has none.
                Log.e(TAG, "url query: " + urlTemplate.replace("{keyword}", keyword) + page);
                // For the unpaged template the second replace finds no "page=" and changes
                // nothing; for the paged one with page 3, "?page=" becomes "?page=3".
                Element doc = MangaSource.getDocument(urlTemplate.replace("{keyword}", keyword).replace("page=", "page=" + page));

                // First tries the paged site's layout; if it matches nothing, the else branch
                // tries the other site's layout.
                ArrayList<Element> listItem = doc.select("div.panel_story_list>div.story_item");
                if (listItem.size() > 0) {
                    for (Element item : listItem) {
                        MangaItem mangaItem = new MangaItem();
                        Element tvName = item.getElementsByClass("story_name").first();
                        // Each part is optional; a missing one leaves that MangaItem field at its
                        // default.
                        if (tvName != null) {
                            mangaItem.manga.title = tvName.text();
                        }
                        Element link = item.getElementsByTag("a").first();
                        if (link != null) {
                            mangaItem.manga.url = link.attr("href").trim();
                        }
                        Element imgLink = item.getElementsByTag("img").first();
                        if (imgLink != null) {
                            mangaItem.manga.image = imgLink.attr("src");
                        }
                        Element chapterItem = item.select(".story_chapter>a").first();
                        if (chapterItem != null) {
                            mangaItem.chapter.name = chapterItem.text();
                            mangaItem.chapter.url = chapterItem.attr("href");
                        }

                        // An item with fewer than three spans is kept without views.
                        Elements spans = item.select("span");
                        Element timeItem = spans.size() > 2 ? spans.get(2) : null;
                        if (timeItem != null) {
                            // For example "View : 1,234" is lowercased, loses "view" and ":", and
                            // is trimmed to "1,234".
                            mangaItem.chapter.views = timeItem.text().toLowerCase().replace("view", "").replace(":", "").trim();
                        }

                        found.add(mangaItem);
                    }

                } else {
                    // Takes the link inside each result's h3 and uses its text and href.
                    Elements listResultItem = doc.select("#mangaresults>.mangaresultitem h3>a");
                    for (Element item : listResultItem) {
                        MangaItem mangaItem = new MangaItem();
                        mangaItem.manga.title = item.text();
                        // The href is relative here, so BASE_URL is prefixed to make it absolute.
                        mangaItem.manga.url = AppConstants.BASE_URL + item.attr("href").trim();
                        mangaItem.manga.image = AppConstants.COVER_URL.replace("{img}", item.attr("href") + item.attr("href"));
                        Element imgLink = item.getElementsByTag("img").first();
                        if (imgLink != null) {
                            mangaItem.manga.image = imgLink.attr("src");
                        }
                        found.add(mangaItem);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            loading = false;
            items.addAll(found);
            // The first batch refreshes everything; later ones insert a range, e.g. previousCount
            // 10 and 25 items gives an insert at 10 of 15 rows.
            if (previousCount == 0)
                adapter.notifyDataSetChanged();
            else {
                adapter.notifyItemRangeInserted(previousCount, items.size() - previousCount);
            }
            // no new results: stop asking for more pages
            if ((items.size() - previousCount) == 0) {
                loading = true;
            }
            // the unpaged template has only the one page: stop asking for more
            if (!urlTemplate.contains("page="))
                loading = true;
            // Dismissed unconditionally, even when the dialog was never shown.
            progressDialog.dismiss();
        }
    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
        public SearchActivity host = SearchActivity.this;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_manga, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final MangaItem mangaItem = items.get(position);
            // The remote-config suffix is appended to every cover URL before Glide loads it.
            Glide.with(SearchActivity.this).load(mangaItem.manga.image + settings.getString(AppConstants.IMAGE_SUFFIX))
                    .placeholder(getResources().getDrawable(R.drawable.placeholder)).into(holder.imgPopular);
            holder.tvNameManga.setText(mangaItem.manga.title);
            // chapter.name and chapter.views must be non-null here; rows from the second site
            // never set them, so they rely on MangaItem's defaults.
            if (mangaItem.chapter.name.equals("")) {
                holder.tvChapter.setVisibility(View.GONE);
            } else {
                holder.tvChapter.setVisibility(View.VISIBLE);
            }
            holder.tvChapter.setText(mangaItem.chapter.name);

            if (mangaItem.chapter.views.equals("")) {
                holder.tvTimeAgo.setVisibility(View.GONE);
            } else {
                holder.tvTimeAgo.setVisibility(View.VISIBLE);
            }
            holder.tvTimeAgo.setText(mangaItem.chapter.views);
            // Alternates row colours by adapter position, starting with colorPrimary at position
            // 0.
            if (position % 2 == 0)
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            else
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
            // The position is captured at bind time; this is sound only because rows are appended
            // and never removed or reordered.
            holder.itemView.setOnClickListener(new SearchItemClickListener(this, position));
            holder.tvChapter.setOnClickListener(new SearchChapterClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView imgPopular;
            public TextView tvNameManga;
            public TextView tvChapter;
            public TextView tvTimeAgo;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills the four view fields through
                // SearchActivity$SearchAdapter$MyViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }

        }
    }
}
