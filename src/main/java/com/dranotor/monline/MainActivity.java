/*
 * Runs the app's home screen: onCreate picks a base URL and genre list from the stored mode, fills
 * the genre drawer, reads remote config for the notice text, banner and recommended ad items, then
 * starts DataLoadTask and bumps the launch count. DataLoadTask fetches the base page off the main
 * thread and parses popular and recent entries into the activity's lists, trying one page layout
 * and falling back to a second when the first selector matches nothing. Its onPostExecute then
 * attaches the popular and recent adapters, picks a random popular entry for the header, may show
 * the rating dialog and runs a one-time device info step. The four adapters hold no data of their
 * own; each reads an activity list by position and passes that position to its click listener.
 */
package com.dranotor.monline;

import android.app.AlertDialog;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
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
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dranotor.monline.readeronline.R;

import app.listener.util.MangaSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.listener.GenreClickListener;
import app.listener.InAppMessageManager;
import app.listener.InfoClickListener;
import app.listener.MainFullDialog;
import app.listener.NoopClickListener;
import app.listener.PopularClickListener;
import app.listener.RatingListener;
import app.listener.RecentClickListener;
import app.listener.RecentReadListener;
import app.listener.RecommendClickListener;
import app.deviceinfo.DeviceInfo;
import app.listener.util.AppConstants;
import app.listener.util.PrefsHelper;
import app.listener.model.AdItem;
import app.listener.model.ChapterInfo;
import app.listener.model.Genre;
import app.listener.model.MangaItem;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity {

    public static String TAG = "Tag_mainactivity";

    /**
     * View fields are assigned by MainActivity_ViewBinding during ButterKnife.bind in onCreate and
     * are null before that call.
     */
    public DrawerLayout mDrawer;
    public RecyclerView rRecent;
    public RecyclerView rPopular;
    public ImageView imgHeader;
    public TextView tvNameHeader;
    public TextView tvSumHeader;
    public RecyclerView rDrawerListGenres;
    public RecyclerView recycler_recommend;
    public LinearLayout item_recommend;

    public FrameLayout bannerview;
    public TextView tv_notifi;



    /**
     * genresAdapter is built in onCreate, recommendAdapter only when recommend items exist
     * (otherwise it stays null), and the popular and recent adapters only in
     * DataLoadTask.onPostExecute.
     */
    public PopularAdapter popularAdapter;
    public RecentAdapter recentAdapter;
    public RecommendAdapter recommendAdapter;
    public GenresAdapter genresAdapter;


    /**
     * Adapters read these lists by position and keep no copy. popularMangas and recentMangas are
     * filled by DataLoadTask.doInBackground, recommendItems from remote config, and genres in
     * onCreate.
     */
    public ArrayList<MangaItem> popularMangas;
    public ArrayList<MangaItem> recentMangas;
    public ArrayList<Genre> genres;

    public ArrayList<AdItem> recommendItems;


    /**
     * Set in onCreate from the stored mode before DataLoadTask starts, and the task fetches
     * exactly this page.
     */
    public String baseUrl = "";

    /**
     * Supplies the notice text, banner key, recommend JSON and the suffix that every adapter
     * appends to cover image URLs.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Set only when showRatingDialog actually shows a dialog; null otherwise.
     */
    public AlertDialog ratingDialog;
    public AlertDialog.Builder builder;

    /**
     * Returns at once once RATED is stored. Otherwise it shows only when the launch count is above
     * 2 and divisible by 4, so on counts 4, 8, 12 and so on, while count 6 gives 6 % 4 = 2 and no
     * dialog. It is called from onPostExecute, which runs after onCreate has already incremented
     * the count, so the count includes the current launch.
     */
    public void showRatingDialog() {
        if (PrefsHelper.getBoolean(this, PrefsHelper.RATED)) return;
        if (PrefsHelper.getInt(MainActivity.this, PrefsHelper.LAUNCH_COUNT) > 2 && PrefsHelper.getInt(MainActivity.this, PrefsHelper.LAUNCH_COUNT) % 4 == 0) {
            builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            //layout view Rating
            View layout_rating = inflater.inflate(R.layout.app_rating_dialog, null);
            SimpleRatingBar rating_bar = layout_rating.findViewById(R.id.rating_bar);
            // Rating changes are handled by RatingListener, which receives the activity.
            rating_bar.setOnRatingBarChangeListener(new RatingListener(this));
            TextView tv_rating = layout_rating.findViewById(R.id.tv_rating);
            tv_rating.setOnClickListener(new NoopClickListener(this));
            // Use the rating layout as the dialog's custom view
            builder.setView(layout_rating);
            ratingDialog = builder.create();
            ratingDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since the binding looks up every view by id in the inflated
        // layout, and all later lines use those fields.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The lists are created before any adapter or task can read or fill them.
        popularMangas = new ArrayList<>();
        recentMangas = new ArrayList<>();
        recommendItems = new ArrayList<>();
        genres = new ArrayList<>();
        // The stored mode picks the source site and whether genres are filtered
        if (PrefsHelper.getInt(this,PrefsHelper.MODE) > AppConstants.MODE_THRESHOLD) {
            baseUrl = "https://mangakakalot.com/";
            // In this mode genres is replaced by the full getGenres list, unfiltered.
            genres = MangaSource.getGenres();
        }
        else{
            baseUrl = "https://www.mangapanda.com/";
            // genres is still the empty list made above, so it ends holding only the genres that
            // pass every name check, in getGenres order.
            for (Genre genre : MangaSource.getGenres()) {
                // Names are compared exactly and case-sensitively, so a genre spelled differently
                // in getGenres() passes through this filter.
                if (!genre.name.equals("Adult") && !genre.name.equals("Ecchi") && !genre.name.equals("Gender bender")  && !genre.name.equals("Horror")
                        && !genre.name.equals("Mature") && !genre.name.equals("Seinen") && !genre.name.equals("Shoujo ai") && !genre.name.equals("Shounen")
                        && !genre.name.equals("Smut") && !genre.name.equals("Yaoi") && !genre.name.equals("Manhwa") && !genre.name.equals("Manhua")
                        && !genre.name.equals("Harem") && !genre.name.equals("Webtoons") && !genre.name.equals("Yuri") && !genre.name.equals("Latest")
                        && !genre.name.equals("Newest") && !genre.name.equals("Top view") && !genre.name.equals("ALL") && !genre.name.equals("Completed")
                        && !genre.name.equals("Ongoing") && !genre.name.equals("One shot")) {
                    genres.add(genre);
                }
            }
        }

        //Genre Drawer
        genresAdapter = new GenresAdapter();
        // The drawer lists genres vertically; the adapter reads the genres field by position.
        rDrawerListGenres.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rDrawerListGenres.setAdapter(genresAdapter);

        // getString reads the currently active values; this class starts no fetch of its own.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        tv_notifi.setText(remoteConfig.getString(AppConstants.NOTIFICATION));

        MangaSource.setBannerAdview(this, bannerview, remoteConfig.getString(AppConstants.BANNER_KEY));

        new InAppMessageManager(this);

        try {
            // Expects an object with a "data" array whose entries carry title, url and img
            // strings. For example, {"data":[{"title":"X","url":"u","img":"i"}]} gives one AdItem
            // titled "(Ad) X". A missing key or bad JSON throws JSONException, which stops the
            // loop but keeps the items already added.
            JSONObject hot = new JSONObject(remoteConfig.getString(AppConstants.RECOMMEND));
            JSONArray hotArr = hot.getJSONArray("data");
            for (int i = 0; i < hotArr.length(); i++) {
                JSONObject objectHot = hotArr.getJSONObject(i);
                AdItem adItem = new AdItem();
                adItem.title = "(Ad) "+objectHot.getString("title");
                adItem.url = objectHot.getString("url");
                adItem.image = objectHot.getString("img");
                recommendItems.add(adItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Recommend Adapter
        if (recommendItems.size() > 0){
            recycler_recommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recommendAdapter = new RecommendAdapter();
            recycler_recommend.setAdapter(recommendAdapter);
            item_recommend.setVisibility(View.VISIBLE);
        }else {
            item_recommend.setVisibility(View.GONE);
        }

        //Load popular and recent manga
        new DataLoadTask().execute();

        //Count app launches
        PrefsHelper.putInt(this, PrefsHelper.LAUNCH_COUNT, PrefsHelper.getInt(this, PrefsHelper.LAUNCH_COUNT) + 1);
    }

    /**
     * Opens the start drawer when it is closed; otherwise closes it.
     */
    public void btnDrawerClick() {
        if (!mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.openDrawer(Gravity.START);
        } else {
            mDrawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * Drawer list of genres: one row per entry of the activity's genres list, showing the name.
     */
    public class GenresAdapter extends RecyclerView.Adapter {
        /**
         * Enclosing activity, reachable by the listeners that receive this adapter.
         */
        public MainActivity host = MainActivity.this;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvDrawerGenres;

            public MyViewHolder(View view) {
                super(view);
                // ButterKnife fills tvDrawerGenres through
                // MainActivity$GenresAdapter$MyViewHolder_ViewBinding, matched by the nested class
                // name.
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only for layout params.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.genres_list_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Genre item = genres.get(position);
            myViewHolder.tvDrawerGenres.setText(item.name);
            // The position is captured at bind time; the listener gets the adapter and that index
            // into genres.
            myViewHolder.itemView.setOnClickListener(new GenreClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return genres.size();
        }

    }

    /**
     * Horizontal strip of popular manga, one row per entry of popularMangas, with a cover and a
     * title.
     */
    public class PopularAdapter extends RecyclerView.Adapter {
        public MainActivity host = MainActivity.this;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgRecent;
            public TextView tvName;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.popular_list_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final MangaItem item = popularMangas.get(position);
            // The cover URL is the item's image plus the remote-config suffix, with the
            // placeholder shown until Glide loads it.
            Glide.with(MainActivity.this).load(item.manga.image + remoteConfig.getString(AppConstants.IMAGE_SUFFIX))
                    .placeholder(getResources().getDrawable(R.drawable.placeholder)).into(myViewHolder.imgRecent);
            myViewHolder.tvName.setText(item.manga.title);
            myViewHolder.itemView.setOnClickListener(new PopularClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return popularMangas.size();
        }
    }

    /**
     * Vertical list of recent updates from recentMangas, showing cover, title, latest chapter name
     * and its time text.
     */
    public class RecentAdapter extends RecyclerView.Adapter {
        public MainActivity host = MainActivity.this;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgPopular;
            public TextView tvNameManga;
            public TextView tvChapter;
            public TextView tvTimeAgo;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recent_list_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            MangaItem item = recentMangas.get(position);
            Glide.with(MainActivity.this).load(item.manga.image + remoteConfig.getString(AppConstants.IMAGE_SUFFIX))
                    .placeholder(getResources().getDrawable(R.drawable.placeholder)).into(myViewHolder.imgPopular);
            myViewHolder.tvNameManga.setText(item.manga.title);
            myViewHolder.tvChapter.setText(item.chapter.name);
            myViewHolder.tvTimeAgo.setText(item.chapter.time);
            // Even positions get colorPrimary and odd ones colorBackground, so rows 0 and 2 match.
            // Both branches set a colour because recycled rows would otherwise keep the previous
            // row's colour.
            if (position % 2 == 0) {
                myViewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                myViewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
            }
            myViewHolder.itemView.setOnClickListener(new RecentClickListener(this, position));
            // The chapter text has its own listener, so a tap on it goes to RecentReadListener
            // instead of the row's RecentClickListener.
            myViewHolder.tvChapter.setOnClickListener(new RecentReadListener(this, position));

        }

        @Override
        public int getItemCount() {
            return recentMangas.size();
        }
    }




    /**
     * Horizontal list of remote-config ad items, attached only when recommendItems is non-empty.
     */
    public class RecommendAdapter extends RecyclerView.Adapter {
        public MainActivity host = MainActivity.this;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_recommend;
            public TextView tv_name;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommend_list_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            AdItem item = recommendItems.get(position);
            // Unlike the other adapters, this load has no placeholder and uses item.image as
            // given.
            Glide.with(MainActivity.this).load(item.image)
                    .into(myViewHolder.img_recommend);
            myViewHolder.tv_name.setText(item.title);
            myViewHolder.itemView.setOnClickListener(new RecommendClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            return recommendItems.size();
        }
    }


    /**
     * Fetches and parses the home page off the main thread, then builds the popular and recent
     * lists and the header on the main thread.
     */
    public class DataLoadTask extends AsyncTask<Void, Void, Void> {
        public MainActivity host = MainActivity.this;
        /**
         * Created in onPreExecute and dismissed at the end of onPostExecute.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new MainFullDialog(this, MainActivity.this, R.style.full_screen_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            // The loading dialog is shown only when the network is up; otherwise the network error
            // is shown instead, yet onPostExecute still dismisses the dialog.
            if (MangaSource.isNetworkAvailable(MainActivity.this)){
                progressDialog.show();
            }else {
                MangaSource.showNetworkError(MainActivity.this);
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Every parse below sits inside one try, so an exception at any point leaves the
                // lists with whatever was added so far, and onPostExecute still runs.
                Element doc = MangaSource.getDocument(baseUrl);

                // First page layout: a slide carousel. If this selector matches nothing, the
                // #popularlist fallback below is used instead.
                ArrayList<Element> slideItems = doc.select("div.container>div.slide div.item");
                if (slideItems.size() > 0){
                    for (Element slide : slideItems) {
                        AdItem pItem = new AdItem();
                        // Title and link come from the first h3 and its first link; a missing part
                        // leaves that AdItem field untouched.
                        Element h3 = slide.getElementsByTag("h3").first();
                        if (h3 != null) {
                            pItem.title = h3.text();
                            Node node = h3.getElementsByTag("a").first();
                            if (node != null) {
                                pItem.url = node.attr("href");
                            }
                        }
                        Node img = slide.getElementsByTag("img").first();
                        if (img != null) {
                            pItem.image = img.attr("src");
                        }
                        MangaItem popularItem = new MangaItem();
                        popularItem.manga = pItem;
                        popularMangas.add(popularItem);

                        Log.e("mangapopular", pItem.toString());
                    }
                }else {
                    // Fallback layout: one list item per popular manga, with the title in a b tag.
                    Elements slideItem = doc.select("#popularlist>ol>li");
                    for (final Element slide : slideItem) {
                        AdItem pItem = new AdItem();
                        Element h3 = slide.getElementsByTag("b").first();
                        if (h3 != null) {
                            pItem.title = h3.text();
                        }
                        Node node = h3 != null ? h3.getElementsByTag("a").first() : null;
                        if (node != null) {
                            // In this layout the link gets AppConstants.BASE_URL prepended, while
                            // the slide layout uses hrefs as found.
                            pItem.url = AppConstants.BASE_URL + node.attr("href");
                            pItem.image = AppConstants.COVER_URL.replace("{img}",node.attr("href") + node.attr("href"));
                        }

                        MangaItem popularItem = new MangaItem();
                        popularItem.manga = pItem;
                        popularMangas.add(popularItem);

                        Log.e("mangapopular", pItem.toString());
                    }
                }

                // Recent updates follow the same pattern: item blocks first, and a .updates table
                // when the blocks match nothing.
                ArrayList<Element> recents = doc.select("div#contentstory>div.doreamon>div.itemupdate");

                if (recents.size() > 0){
                    for (Element slide : recents) {
                        AdItem aItem = new AdItem();
                        Node node = slide.getElementsByTag("a").first();
                        if (node != null) {
                            aItem.url = node.attr("href");
                        }
                        Node img = slide.getElementsByTag("img").first();
                        if (img != null) {
                            aItem.image = img.attr("src");
                        }
                        Element h3 = slide.getElementsByTag("h3").first();
                        if (h3 != null) {
                            aItem.title = h3.text();
                        }
                        ChapterInfo chapter = new ChapterInfo();
                        try {
                            // The chapter comes from the second li of the block. Too few li
                            // elements, or an li lacking a or i, throws here and is caught per
                            // row. The row is still added, with whatever chapter fields were set
                            // before the throw, e.g. name and url but no time.
                            Element nodeChap = slide.getElementsByTag("li").get(1);
                            chapter.name = nodeChap.getElementsByTag("a").first().text();
                            chapter.url = nodeChap.getElementsByTag("a").first().attr("href");
                            chapter.time = nodeChap.getElementsByTag("i").first().text();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MangaItem recentItem = new MangaItem();
                        recentItem.manga = aItem;
                        recentItem.chapter = chapter;
                        recentMangas.add(recentItem);
                    }
                }
                else {
                    // Table rows: a.chapter holds the manga link and title, a.chaptersrec the
                    // chapter, and the third cell the time.
                    Elements root = doc.select(".updates>tbody>tr");
                    for (final Element slide : root) {
                        AdItem pItem = new AdItem();
                        Element h3 = slide.select("a.chapter").first();
                        if (h3 != null) {
                            pItem.url = AppConstants.BASE_URL + h3.attr("href");
                            pItem.image = AppConstants.COVER_URL.replace("{img}",h3.attr("href") + h3.attr("href"));
                            pItem.title = h3.text();
                        }

                        ChapterInfo chapter = new ChapterInfo();
                        // Any missing element here throws and is caught below, so the row is still
                        // added with the chapter fields set before the throw.
                        try {
                            Element nodeChap = slide.select("a.chaptersrec").first();
                            chapter.name = nodeChap.text();
                            chapter.url = nodeChap.attr("href");
                            if (slide.getElementsByTag("td").get(2) != null) {
                                chapter.time = slide.getElementsByTag("td").get(2).text();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        MangaItem recentItem = new MangaItem();
                        recentItem.manga = pItem;
                        recentItem.chapter = chapter;
                        recentMangas.add(recentItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is carried in the shared lists, not the return value.
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // Adapters are attached only now, after the background fill is done. Popular scrolls
            // horizontally; recent uses the default vertical layout.
            rPopular.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
            popularAdapter = new PopularAdapter();
            rPopular.setAdapter(popularAdapter);

            rRecent.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            recentAdapter = new RecentAdapter();
            rRecent.setAdapter(recentAdapter);

            // The header is filled only when at least one popular entry was parsed.
            if (popularMangas.size() > 0){

                //Header
                int min = 0; int max = popularMangas.size() - 1;
                Random r = new Random();
                // nextInt(max - min + 1) equals nextInt(size), giving 0..size-1; for 5 entries,
                // max is 4 and the index is 0..4.
                int random = r.nextInt(max - min + 1);
                final MangaItem item = popularMangas.get(random);
                // The header is skipped when the chosen entry has an empty url or title.
                if (!item.manga.url.equals("") && !item.manga.title.equals("")){
                    Glide.with(MainActivity.this).load(item.manga.image + remoteConfig.getString(AppConstants.IMAGE_SUFFIX))
                            .placeholder(getResources().getDrawable(R.drawable.placeholder)).into(imgHeader);
                    // A tap on the header image goes to InfoClickListener with this task and the
                    // chosen item.
                    imgHeader.setOnClickListener(new InfoClickListener(this, item));
                    tvNameHeader.setText(item.manga.title);
                    tvSumHeader.setText(item.manga.description);
                }

            }

            // Runs after the load, so the launch count read inside already includes this launch.
            showRatingDialog();

            if (!PrefsHelper.getBoolean(MainActivity.this, PrefsHelper.DEVICE_INFO_DONE)) {
                try {
                    // The flag is stored before DeviceInfo runs, so a throwing constructor is not
                    // retried on later launches.
                    PrefsHelper.putBoolean(MainActivity.this, PrefsHelper.DEVICE_INFO_DONE, true);
                    new DeviceInfo(MainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            progressDialog.dismiss();
        }
    }
}
