package com.dranotor.monline;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dranotor.monline.readeronline.R;

import app.listener.util.MangaSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.listener.FinishClickListener;
import app.listener.ListProgressDialog;
import app.listener.PopularItemInfoClickListener;
import app.listener.PopularItemReadClickListener;
import app.listener.util.AppConstants;
import app.listener.model.MangaItem;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Lists manga parsed from the paged "url" extra, ten-at-a-time style: each load fetches url + page
 * and appends to mangaList; loading blocks overlapping fetches and, once a page adds nothing,
 * stays true to stop paging.
 */
public class ListActivity extends AppCompatActivity implements OnMoreListener {

    public Toolbar toolbar;
    public SuperRecyclerView recyclerView;
    public FrameLayout bannerview;

    public static String TAG = "TAG_popularactivity";
    /**
     * Page number is appended directly, so the "url" extra must end where the page number belongs,
     * e.g. ".../list?page=" gives ".../list?page=2".
     */
    public String url = "";
    /**
     * True while a LoadTask runs, and left true after an empty page so no further pages are
     * requested.
     */
    public boolean loading = false;
    /**
     * Starts at 1 and is incremented before each follow-up load, so the first task fetches page 1.
     */
    public int page = 1;
    public ArrayList<MangaItem> mangaList;
    public PopularAdapter adapter;
    public FirebaseRemoteConfig remoteConfig;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        remoteConfig = FirebaseRemoteConfig.getInstance();
        MangaSource.setBannerAdview(this, bannerview, remoteConfig.getString(AppConstants.BANNER_KEY));

        url = getIntent().getStringExtra("url");

        mangaList = new ArrayList<>();

        // cấu hình recycleview theo kiểu linear
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // tạo adapter cho recyclerview
        adapter = new PopularAdapter();

        // set adapter cho recyclerview
        recyclerView.setAdapter(adapter);
        // Registers this activity as the more-listener with a threshold of 1, so onMoreAsked() fires near
        // the list end.
        recyclerView.setupMoreListener(this, 1);

        // load data
        new LoadTask().execute();
    }

    // lớp adapter hiển thị danh sách truyện
    public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.MyViewHolder> {
        public ListActivity listActivity = ListActivity.this;

        // lớp viewholder cho mỗi item trong list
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

        @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_manga, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Position indexes mangaList directly, so the list must only change on the main thread
            // before notifying, or counts drift.
            final MangaItem mangaItem = mangaList.get(position);
            // load và hiển thị ảnh đọc
            Glide.with(ListActivity.this)
                    .load(mangaItem.manga.image + remoteConfig.getString(AppConstants.IMAGE_SUFFIX))
                    .placeholder(getResources().getDrawable(R.drawable.placeholder))
                    .into(holder.imgPopular);

            // hiển thị thông tin đọc
            holder.tvNameManga.setText(mangaItem.manga.title);
            // Chapter fields stay unset when a page item lacks the chapter element, so the text
            // shown depends on MangaItem defaults.
            holder.tvChapter.setText(mangaItem.chapter.name);
            holder.tvTimeAgo.setText(mangaItem.chapter.time);

            // tô màu nền xen kẽ giữa các item
            if (position%2 == 0) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
            }

            // xử lý sự kiện khi click vào mỗi item trong list
            holder.itemView.setOnClickListener(new PopularItemInfoClickListener(this, position));

            holder.tvChapter.setOnClickListener(new PopularItemReadClickListener(this, position));
        }

        @Override public int getItemCount() {
            return mangaList.size();
        }
    }


    // lớp LoadTask để load thông tin đọc
    public class LoadTask extends AsyncTask<Void, Integer, Void> {
        // khai báo ProgressDialog loading khi load thông tin đọc về
        public ProgressDialog prd;
        /**
         * Size of mangaList before this load; the new rows are those from start to the new size.
         */
        public int start = 0;
        /**
         * Items parsed by doInBackground; they join mangaList on the main thread in onPostExecute.
         */
        public ArrayList<MangaItem> found = new ArrayList<>();

        // khi gọi lệnh load thông tin đọc
        @Override public void onPreExecute() {
            super.onPreExecute();

            // Captured on the main thread before doInBackground appends, so onPostExecute can tell
            // which rows are new.
            start = mangaList.size();
            loading = true;

            // hiển thị ProgressDialog
            prd = new ListProgressDialog(LoadTask.this, ListActivity.this, R.style.full_screen_dialog);
            prd.setCancelable(false);
            prd.setIndeterminate(false);
            if (MangaSource.isNetworkAvailable(ListActivity.this)) {
                // Only the first load shows the full-screen dialog; later pages rely on the list's
                // own more-progress view.
                if (start == 0) {
                    prd.show();
                }
            } else {
                // Without network the task still runs; the fetch then fails and adds nothing,
                // which stops paging.
                MangaSource.showNetworkError(ListActivity.this);
            }

        }

        @Override public Void doInBackground(Void... params) {
            Document doc;
            try {
                // đọc thông tin ở trang url theo số trang
                Log.e(TAG, "url query: " + url + page);
                // Blocking fetch on the worker thread with a 30 s timeout; on IOException the list
                // is left as it was.
                doc = HttpConnection.connect(url + page)
                        .timeout(30000)
                        .get();

                // tách các thẻ class chứa thông tin đọc
                Elements elements = doc.select("div.truyen-list>div.list-truyen-item-wrap");
                // lặp và tách từng thông tin đọc từ các thẻ class
                for (Element element : elements) {
                    // khởi tạo mỗi thông tin đọc
                    MangaItem mangaItem = new MangaItem();
                    // Every lookup is null-checked so a partly formed item is still added with the
                    // missing fields unset.
                    Element mangaName = element.getElementsByTag("h3").first();
                    if (mangaName != null) {
                        // lưu tiêu đề đọc
                        mangaItem.manga.title = mangaName.text();
                    }
                    Element mangaLink = element.getElementsByTag("a").first();
                    if (mangaLink != null) {
                        // lưu link trang đọc
                        mangaItem.manga.url = mangaLink.attr("href").trim();
                    }
                    Element imageLink = element.getElementsByTag("img").first();
                    if (imageLink != null) {
                        // lưu link ảnh đọc
                        mangaItem.manga.image = imageLink.attr("src");
                    }
                    Element lastChapter = element.getElementsByClass("list-story-item-wrap-chapter").first();
                    if (lastChapter != null) {
                        // lưu link đọc mới nhất
                        mangaItem.chapter.url = lastChapter.attr("href");
                        // lưu tên đọc mới nhất
                        mangaItem.chapter.name = lastChapter.text();
                    }
                    Element dayAgo = element.getElementsByClass("aye_icon").first();
                    if (dayAgo != null) {
                        // lưu thời gian cập nhật
                        mangaItem.chapter.time = dayAgo.text();
                    }

                    // lưu mỗi thông tin đọc vào mảng chứa
                    found.add(mangaItem);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }

        // sau khi load thông tin đọc về xong
        @Override public void onPostExecute(Void results) {
            // hiển thị thông tin đọc trong list
            loading = false;
            mangaList.addAll(found);
            // First load refreshes the whole list; later loads notify only the appended range.
            if (start == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(start, mangaList.size() - start);
            }
            // không có thêm dữ liệu mới thì ngừng tải tiếp
            if (mangaList.size() - start == 0) {
                loading = true;
            }
            // Dismissed even when the dialog was never shown.
            prd.dismiss();
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // While a load is running or paging has ended, only hide the more-progress indicator.
        if (loading) {
            recyclerView.getMoreProgressView().setVisibility(View.GONE);
        } else {
            // Page is advanced before starting the task, because doInBackground reads it.
            page++;
            new LoadTask().execute();
        }
    }
}
