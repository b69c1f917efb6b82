/*
 * Shows the detail page of one title whose page URL arrives as the "url" intent extra. It parses
 * the title, cover, summary and chapter links from that page, and lets the user toggle the title
 * as a favorite. onCreate binds the views, adds a banner ad, then starts LoadInfoTask. The task
 * shows a progress dialog, parses the page off the main thread into the shared mangaData, then
 * fills the header, summary and two chapter lists back on the main thread. The preview list shows
 * up to ten chapters; an overlay shows all of them. Favorites are kept through CartoonStorage as a
 * JSON array that img_favoriteClick rewrites and updateFavoriteIcon reflects.
 */
package com.dranotor.monline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dranotor.monline.readeronline.R;

import app.listener.util.MangaSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.listener.util.AppConstants;
import app.listener.model.AdItem;
import app.listener.model.ChapterInfo;
import app.listener.model.MangaData;
import app.listener.CartoonStorage;
import app.listener.InfoChapterClickListener;
import app.listener.FullScreenProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InfoActivity extends AppCompatActivity {

    public TextView tvNameHeader;
    public ImageView imgHeader;
    public TextView tvSum;
    public RecyclerView recyclerChapter;
    public RecyclerView recyclerChapterFull;
    public ImageView img_favorite;
    public FrameLayout nativeview;
    public TextView tvShowFull;
    public LinearLayout llChapterFull;

    /**
     * The empty default is overwritten in onCreate by the intent extra, which is null when the
     * extra is missing. This value is both fetched and passed to CartoonStorage to look up read
     * chapters.
     */
    public String url = "";
    /**
     * Shared between threads: doInBackground fills it, while onPostExecute and the favorite
     * handlers read it.
     */
    public MangaData mangaData;
    /**
     * The preview adapter's list holds the same ChapterInfo objects as the first ten entries of
     * the full adapter's list.
     */
    public ChapterAdapter chapterAdapter, chapterFullAdapter;
    public FirebaseRemoteConfig appConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // Must run before nativeview is used below, because the view fields are null until binding
        // fills them.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mangaData = new MangaData();

        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        appConfig = FirebaseRemoteConfig.getInstance();

        AdView adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        // The ad unit id is read from remote config, so it is whatever value the config holds at
        // this moment.
        adview.setAdUnitId(appConfig.getString(AppConstants.BANNER_KEY));
        nativeview.addView(adview);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adview.loadAd(adRequest);



        // Started last, after binding, because onPostExecute writes into the bound views.
        new LoadInfoTask().execute();
    }

    public void btnDrawerClick() {
        finish();
    }

    /**
     * Toggles favorite state for the loaded title and does nothing while the title is empty. If
     * the title is stored, every entry with its URL is dropped. Otherwise it is added with the
     * current time, or an entry with the same URL gets a fresh time. Either way the whole list is
     * rewritten and the icon is refreshed.
     */
    public void img_favoriteClick() {
        if (!mangaData.info.title.equals("")) {
            if (CartoonStorage.containsCartoon(this, mangaData.info)) {
                AdItem info = mangaData.info;
                ArrayList<AdItem> infos = CartoonStorage.loadCartoons(this);
                ArrayList<AdItem> newInfos = new ArrayList<>();
                // Filters by URL, so all entries sharing this URL are removed, not just one.
                for (AdItem stored : infos) {
                    if (!stored.url.equals(info.url))
                        newInfos.add(stored);
                }
                // Each entry becomes {title, img, url, updatetime}. An entry whose put throws is
                // left out, and the rest are still written.
                JSONArray jsonArray = new JSONArray();
                for (AdItem stored : newInfos) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("title", stored.title);
                        jsonObject.put("img", stored.image);
                        jsonObject.put("url", stored.url);
                        jsonObject.put("updatetime", stored.updateTime);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Overwrites the whole favorites file with the filtered list.
                CartoonStorage.writeFile(this, jsonArray.toString(), CartoonStorage.cartoonFileName);
            } else {
                AdItem info = mangaData.info;
                ArrayList<AdItem> infos = CartoonStorage.loadCartoons(this);
                ArrayList<AdItem> newInfos = new ArrayList<>();
                boolean contains = false;
                // Keeps every stored entry in its order. A URL match only has its time set to now,
                // so no second copy is appended.
                for (AdItem stored : infos) {
                    if (stored.url.equals(info.url)) {
                        stored.updateTime = System.currentTimeMillis();
                        contains = true;
                    }
                    newInfos.add(stored);
                }
                // A new title goes to the end of the list, stamped with the current time in
                // milliseconds.
                if (!contains) {
                    info.updateTime = System.currentTimeMillis();
                    newInfos.add(info);
                }
                JSONArray jsonArray = new JSONArray();
                for (AdItem stored : newInfos) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("title", stored.title);
                        jsonObject.put("img", stored.image);
                        jsonObject.put("url", stored.url);
                        jsonObject.put("updatetime", stored.updateTime);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                CartoonStorage.writeFile(this, jsonArray.toString(), CartoonStorage.cartoonFileName);
            }
            updateFavoriteIcon();
        }
    }

    /**
     * Hides the full chapter overlay, leaving the preview list in view.
     */
    public void imgBackClick() {
        llChapterFull.setVisibility(View.GONE);
    }

    public void tv_show_fullClick() {
        llChapterFull.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is set up on the main thread, the fetch and parse run in the background, and the
     * views are filled back on the main thread.
     */
    public class LoadInfoTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new FullScreenProgressDialog(this, InfoActivity.this, R.style.full_screen_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            // Without network the dialog is not shown and a network error is shown instead;
            // doInBackground still runs afterwards.
            if (MangaSource.isNetworkAvailable(InfoActivity.this)) {
                progressDialog.show();
            } else {
                MangaSource.showNetworkError(InfoActivity.this);
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Any exception from here on ends the parse. Whatever is already in mangaData
                // stays there, and onPostExecute still runs with it.
                Element doc = MangaSource.getDocument(url);
                AdItem info = new AdItem();

                // Each field is tried against two page layouts: first the manga-info block, then
                // the #mangaproperties and #mangaimg ids.
                Element tvH = doc.select("div.manga-info-top>ul.manga-info-text>li>h1").first();
                if (tvH != null)
                    info.title = tvH.text();
                else {
                    tvH = doc.select("#mangaproperties>h1").first();
                    if (tvH != null)
                        info.title = tvH.text();
                }

                Element imgH = doc.select("div.manga-info-pic>img").first();
                if (imgH == null)
                    imgH = doc.select("#mangaimg>img").first();
                // If neither selector matched, imgH is null here, and the catch below ends the
                // parse before info reaches mangaData.
                info.image = imgH.attr("src");

                Element tvInfo = doc.getElementById("readmangasum");
                // description stays unset when the page has no readmangasum element.
                if (tvInfo != null)
                    info.description = tvInfo.outerHtml();
                info.url = url;

                // Stored before the chapters are parsed, so a failure in the chapter loop still
                // leaves the header data for onPostExecute.
                mangaData.info = info;

                Elements tv_chs = null;
                String fixUrl = "";
                // URLs of chapters already read for this title; each parsed chapter is checked
                // against them below.
                ArrayList<ChapterInfo> readChapters = CartoonStorage.loadEpisodes(InfoActivity.this, url);
                tv_chs = doc.select("div.chapter-list>div.row a");
                // alternative page layout, whose chapter links need the base URL in front
                if (tv_chs.size() == 0) {
                    tv_chs = doc.select("#chapterlist>table>tbody>tr>td>a");
                    fixUrl = AppConstants.BASE_URL;
                }
                // With 25 chapters, indices 0 to 9 go into the preview and all 25 go into the full
                // list.
                int i = 0;
                for (Element tv : tv_chs) {
                    ChapterInfo chapterInfo = new ChapterInfo();
                    chapterInfo.title = tv.text();
                    // For the first layout fixUrl is empty and the href is used as given. For the
                    // second, BASE_URL is put in front.
                    chapterInfo.url = fixUrl + tv.attr("href");
                    // Linear scan for each chapter: 200 chapters and 50 read ones cost up to
                    // 10,000 string comparisons.
                    for (ChapterInfo rChapter : readChapters) {
                        if (chapterInfo.url.equals(rChapter.url)) {
                            chapterInfo.read = true;
                            break;
                        }
                    }
                    // The same object goes into both lists, so a change to its read flag shows in
                    // both adapters.
                    mangaData.allChapters.add(chapterInfo);
                    // the first ten chapters make up the preview list
                    if (i < 10)
                        mangaData.previewChapters.add(chapterInfo);
                    i++;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground, even when parsing stopped part way.
            tvNameHeader.setText(mangaData.info.title);
            // The remote config IMAGE_SUFFIX string is appended to the parsed image URL before
            // loading.
            Glide
                    .with(InfoActivity.this)
                    .load(mangaData.info.image + appConfig.getString(AppConstants.IMAGE_SUFFIX))
                    .placeholder(getResources().getDrawable(R.drawable.placeholder))
                    .into(imgHeader);

            // Android N and later take a mode flag; older versions only offer the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvSum.setText(Html.fromHtml(mangaData.info.description, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvSum.setText(Html.fromHtml(mangaData.info.description));
            }
            // Hides the show-full link when the preview already holds every chapter. With 7
            // chapters both sizes are 7, so it is hidden; with 25 the sizes are 10 and 25, so it
            // is shown.
            if (mangaData.previewChapters.size() ==mangaData.allChapters.size()) {
                tvShowFull.setVisibility(View.GONE);
            } else {
                tvShowFull.setVisibility(View.VISIBLE);
            }
            recyclerChapter.setLayoutManager(new LinearLayoutManager(InfoActivity.this));
            chapterAdapter = new ChapterAdapter(mangaData.previewChapters);
            recyclerChapter.setAdapter(chapterAdapter);
            recyclerChapter.setNestedScrollingEnabled(false);

            recyclerChapterFull.setLayoutManager(new LinearLayoutManager(InfoActivity.this));
            chapterFullAdapter = new ChapterAdapter(mangaData.allChapters);
            recyclerChapterFull.setAdapter(chapterFullAdapter);
            // Runs after info is set, so the icon matches storage for the parsed URL.
            updateFavoriteIcon();

            // Dismissed here even when onPreExecute never showed it.
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a filled heart when storage holds this title and an outline otherwise; leaves the icon
     * unchanged while the title is empty.
     */
    public void updateFavoriteIcon() {
        if (!mangaData.info.title.equals("")) {
            if (CartoonStorage.containsCartoon(this, mangaData.info))
                img_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            else
                img_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
        }
    }

    /**
     * One class serves both the preview list and the full chapter list.
     */
    public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.MyViewHolder> {
        public InfoActivity activity = InfoActivity.this;

        public ArrayList<ChapterInfo> chapters;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public ChapterAdapter(ArrayList<ChapterInfo> cs) {
            // Keeps the caller's list itself rather than a copy of it.
            this.chapters = cs;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chapter_list_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChapterAdapter.MyViewHolder holder, int position) {
            ChapterInfo data = chapters.get(position);
            holder.tvName.setText(data.title);

            if (data.read) {
                // Read chapters use the accent color; unread ones use colorName.
                holder.tvName.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                holder.tvName.setTextColor(getResources().getColor(R.color.colorName));
            }
            // Rows alternate backgrounds: rows 0, 2 and 4 use colorPrimary, and rows 1, 3 and 5
            // use colorBackground.
            if (position % 2 == 0)
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            else
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
            // A new listener is made on each bind and given the adapter, the row position and the
            // holder.
            holder.itemView.setOnClickListener(new InfoChapterClickListener(this, position, holder));
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }
}
