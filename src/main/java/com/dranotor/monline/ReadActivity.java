/*
 * Shows one manga chapter as a page of images in a web view, with buttons for the neighbouring
 * chapters and a list of all chapters that can be toggled. onCreate reads the intent extras and
 * then, depending on remote config values, shows an update dialog, sends a video search request,
 * offers to open the content in a browser, or starts ChapterLoaderTask. The task scrapes the
 * chapter page off the main thread into shared fields, and onPostExecute pushes those fields into
 * the views. The previous and next handlers change chapterUrl and start a new task. Back shows a
 * loaded interstitial instead of leaving at once.
 */
package com.dranotor.monline;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.InterstitialAd;

import com.dranotor.monline.cumtomview.EulaWebView;
import com.dranotor.monline.readeronline.R;

import app.listener.util.MangaSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.listener.ChapterClickListener;
import app.listener.FinishAction;
import app.listener.ReadErrorListener;
import app.listener.ReadExternalListener;
import app.listener.ReadProgressDialog;
import app.listener.CartoonStorage;
import app.listener.model.ChapterInfo;
import app.listener.util.AppConstants;
import app.listener.util.PrefsHelper;
import app.reader.listener.util.ChapterResponseListener;
import app.reader.listener.util.ChapterErrorListener;

import java.util.ArrayList;
import java.util.Locale;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ReadActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public FirebaseRemoteConfig config;
    @Override
    public void onBackPressed() {
        // Only an ad that has loaded is shown; its listener takes over what happens after the ad,
        // so super.onBackPressed is not called on this path.
        if (interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.setAdListener(new FinishAction(this));
            interstitialAd.show();
        }else{
            super.onBackPressed();
        }
    }

    public RecyclerView recycler;
    public EulaWebView webview;
    public ImageView imgPrev;
    public ImageView imgNext;
    public TextView tvChapterName;
    public ImageView img_chapter;



    /**
     * Address of the chapter on screen; the loader reads it and the previous and next handlers
     * replace it.
     */
    public String chapterUrl = "";
    /**
     * Base for the chapter list entries: chapterUrl up to its last slash, followed by chapter_.
     */
    public String chapterUrlPrefix = "";
    /**
     * Image markup that the loader builds up and onPostExecute wraps into a full page.
     */
    public String pageHtml = "";

    /**
     * Neighbouring chapters found by the last load; null means no link was found, and the matching
     * button is then hidden.
     */
    public ChapterInfo nextChapter;
    public ChapterInfo prevChapter;
    /**
     * Filled only by the first counted load and shown in the drawer list; later loads leave it
     * unchanged.
     */
    public ArrayList<ChapterInfo> chapters;
    public String searchKeyword = "";
    public String mangaUrl;
    /**
     * Incremented only when a load gets past parsing, so a load that fails earlier does not count
     * and the list is built by the first load that gets that far.
     */
    public int loadCount = 0;
    public String chapterTitle = "";
    public int readCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        // Must run before verticalView, which uses the webview field that this fills.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The extras are read first because the prefix is derived from chapterUrl; a missing url
        // or keysearch extra makes these calls throw.
        readIntentExtras();

        // For example, a chapterUrl of a/b/chapter_5 gives a/b/chapter_; with no slash at all, the
        // prefix is just chapter_.
        chapterUrlPrefix = chapterUrl.substring(0, chapterUrl.lastIndexOf("/") + 1) + "chapter_";
        Intent intent = getIntent();
        mangaUrl = intent.getStringExtra("urlmanga");
        chapters = new ArrayList<>();

        config = FirebaseRemoteConfig.getInstance();

        interstitialAd = MangaSource.loadInterstitialAd(this,config.getString(AppConstants.KEY_INTERSTITIAL_ID));



        verticalView();
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Any update flag other than the string 0 shows the update dialog, and nothing is loaded.
        if (config.getString(AppConstants.KEY_UPDATE_REQUIRED).equals("0")){
            if (config.getString(AppConstants.KEY_SHOW_VIDEOS).equals("1")) {
                // In the video branch the search term is the keyword with manga in front,
                // URL-encoded, and ChapterResponseListener handles the reply instead of the
                // chapter loader.
                String mSearch = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&q="+Uri.encode("manga "+this.searchKeyword)+"&key=YOUR_API_KEY";
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                Log.e("mjsonurl", mSearch.substring(0, mSearch.indexOf("&key=")));
                final ProgressDialog progressDialog = new ReadProgressDialog(null,this,R.style.full_screen_dialog);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                // The dialog is shown only when a network is available, but the request is queued
                // either way, and both listeners receive the dialog.
                if (MangaSource.isNetworkAvailable(this)) {
                    progressDialog.show();
                } else {
                    MangaSource.showNetworkError(this);
                }

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, mSearch, null
                        , new ChapterResponseListener(this, progressDialog), new ChapterErrorListener(progressDialog, this));
                requestQueue.add(request);
            }else {
                if (config.getString(AppConstants.KEY_OPEN_IN_BROWSER).equals("1")){
                    // Nothing is loaded here; the message dialog carries ReadExternalListener.
                    MangaSource.showMessageDialog(this,"For copyright reasons, this app will not display content, you will be redirected to the browser",new ReadExternalListener(this));
                }else {
                    // This is the only branch in onCreate that starts the chapter loader.
                    new ChapterLoaderTask().execute();
                }
            }
        }else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Update App");
            dialogBuilder.setMessage(config.getString(AppConstants.KEY_UPDATE_MESSAGE));

            dialogBuilder.setPositiveButton("Ok", new ReadErrorListener(this));
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        }

    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        chapterUrl = intent.getStringExtra("url");
        searchKeyword = getIntent().getStringExtra("keysearch");
        // Hyphens, plus signs, dots, carets, colons and commas become spaces, so one-piece:2
        // becomes one piece 2 before it goes into the video search.
        searchKeyword = searchKeyword.replaceAll("[-+.^:,]"," ");
    }




    /**
     * Fits wide pages to the screen with pinch zoom and no on-screen zoom buttons. JavaScript is
     * enabled so that the onerror attributes and the script that onPostExecute runs after each
     * load can work.
     */
    private void verticalView() {
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setSupportZoom(true);

        webview.getSettings().setLoadsImagesAutomatically(true);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webview.getSettings().setBuiltInZoomControls(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setVerticalFadingEdgeEnabled(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public class ChapterLoaderTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so each task owns its own
         * dialog.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ReadProgressDialog(this,ReadActivity.this,R.style.full_screen_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            // Without a network the dialog is not shown, but the task still runs, and
            // onPostExecute dismisses the dialog regardless.
            if (MangaSource.isNetworkAvailable(ReadActivity.this)) {
                progressDialog.show();
            } else {
                MangaSource.showNetworkError(ReadActivity.this);
            }

        }

        @Override
        public Void doInBackground(Void... params) {
            // Any parse or network failure is swallowed here, so onPostExecute still runs with
            // whatever fields were set before the failure.
            // Those of the previous chapter are cleared first, so a failed load shows none of them.
            pageHtml = "";
            chapterTitle = "";
            prevChapter = null;
            nextChapter = null;
            try {
                Log.e("urlquery",chapterUrl);
                // Every selector below runs against this one document, and a failure here leaves
                // all the output fields empty.
                Element doc = MangaSource.getDocument(chapterUrl);
                // Two page layouts are handled: the title comes from the first layout's h2, or
                // else from the second layout's h1.
                Element title = doc.select("div.info-top-chapter>h2").first();
                if (title != null){
                    chapterTitle = title.text();
                }else {
                    title = doc.select("#mangainfo h1").first();
                    if (title != null){
                        chapterTitle = title.text();
                    }
                }


                // In the first layout every page image is present; each one is copied as it is,
                // after its event handler attributes are stripped.
                Elements elements = doc.select("#vungdoc>img");

                if (elements.size() > 0) {
                    for (Element element : elements) {

                        removeEventHandlers(element);
                        pageHtml = pageHtml + element.outerHtml();
                    }
                }else{
                    // The second layout shows a single image, so only its address is known for
                    // sure.
                    Element item = doc.select("#imgholder>a>img").first();
                    if (item != null){
                        String firstImage = item.attr("src");
                        // The address is escaped before it goes into the attribute, so a quote in
                        // it cannot end the attribute early.
                        pageHtml = pageHtml + "<img src=\"{replace}\" onerror=\"this.parentNode.removeChild(this)\"/>".replace("{replace}",escapeAttribute(firstImage));
                        
                        // further page images are guessed by counting up the number in the file name
                        String link = firstImage.substring(0,firstImage.lastIndexOf("-") + 1);
                        String img = firstImage.substring(firstImage.lastIndexOf("-") + 1);
                        String ext = img.substring(img.lastIndexOf("."));
                        // parseInt throws if the text between the last hyphen and the last dot is
                        // not a number; the outer catch then keeps only the first image.
                        int number = Integer.parseInt(img.substring(0,img.lastIndexOf(".")));
                        // For example, a first image abc-12.jpg gives link abc-, number 12 and ext
                        // .jpg; with 3 page options the loop adds 18 guesses, abc-13.jpg to
                        // abc-30.jpg, and any guess the server lacks removes itself through
                        // onerror.
                        int size = doc.select("#selectpage>select>option").size()*6;
                        for (int i = 1;i<=size;i++){
                            number = number + 1;
                            Log.e("imgpanda","<img src=\"{replace}\" onerror=\"this.parentNode.removeChild(this)\"/>".replace("{replace}",link+number+ext));
                            pageHtml = pageHtml + "<img src=\"{replace}\" onerror=\"this.parentNode.removeChild(this)\"/>".replace("{replace}",escapeAttribute(link+number+ext));

                        }

                    }
                }
                //lay link next doc (back) va prev (next)
                Element item = doc.select("div>a.next").first();
                // The link with class next fills prevChapter and the link with class back fills
                // nextChapter, so imgPrev follows next links and imgNext follows back links.
                if (item != null) {
                    prevChapter = new ChapterInfo();
                    prevChapter.url = item.attr("href");
                }
                item = doc.select("div>a.back").first();
                if (item != null) {
                    nextChapter = new ChapterInfo();
                    nextChapter.url = item.attr("href");
                }

                // The second layout's table is searched only when neither link exists. Rows are
                // matched case-insensitively on next and previou, and their hrefs are prefixed
                // with BASE_URL.
                if (prevChapter == null && nextChapter == null){
                    Elements elementsInfo = doc.select("#mangainfo_bas>table>tbody>tr");
                    Log.e("esnextprev",elementsInfo.outerHtml());
                    for (Element elementI : elementsInfo){
                        if (elementI.text().toLowerCase().contains("Next".toLowerCase())){
                            if (elementI.getElementsByTag("a").first() != null){
                                nextChapter = new ChapterInfo();
                                nextChapter.url = AppConstants.BASE_URL+elementI.getElementsByTag("a").first().attr("href");
                            }

                        }

                        if (elementI.text().toLowerCase().contains("Previou".toLowerCase())){
                            if (elementI.getElementsByTag("a").first() != null) {
                                prevChapter = new ChapterInfo();
                                prevChapter.url = AppConstants.BASE_URL+elementI.getElementsByTag("a").first().attr("href");
                            }
                        }
                    }
                }


                // mang ten cac chapter
                loadCount++;

                // Only the first counted load builds the list, so moving between chapters does not
                // add duplicate entries.
                if (loadCount == 1) {

                    // Chapters already saved for this manga; a row is marked read when its URL
                    // matches one of them exactly.
                    ArrayList<ChapterInfo> readChapters = CartoonStorage.loadEpisodes(ReadActivity.this,mangaUrl);

                    Elements chapterElements = doc.select("select#c_chapter>option");
                    if (chapterElements.size() > 0) {
                        for (Element element : chapterElements) {
                            ChapterInfo chapter = new ChapterInfo();
                            chapter.title = element.text();
                            // Each option value is appended to the prefix, so value 7 with the
                            // prefix a/b/chapter_ gives a/b/chapter_7.
                            chapter.url = chapterUrlPrefix + element.attr("value");

                            for (ChapterInfo readChapter : readChapters) {


                                if (chapter.url.equals(readChapter.url)) {
                                    chapter.read = true;
                                    break;
                                }
                            }
                            chapters.add(chapter);


                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();


            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {



            // Counts every finished load, failed ones included, since this method runs whatever
            // the outcome of doInBackground.
            PrefsHelper.putInt(ReadActivity.this,PrefsHelper.KEY_PAGE_LOADS,PrefsHelper.getInt(ReadActivity.this,PrefsHelper.KEY_PAGE_LOADS)+1);
            webview.loadUrl("about:blank");
            // An empty pageHtml still gives a valid, blank page.
            webview.loadData(wrapInHtml(pageHtml), "text/html; charset=utf-8", "UTF-8");
            // The script gives every img an onerror handler that removes it; this also covers the
            // images copied from the first layout, whose own handlers were stripped.
            String removeBrokenImages = "javascript:(function() { \n" +
                    "var imgs = document.getElementsByTagName('img')\n" +
                        "    for(var i=0,j=imgs.length;i<j;i++){\n" +
                        "        imgs[i].onerror = function(e){\n" +
                        "        this.parentNode.removeChild(this);\n" +
                        "    }\n" +
                    "}})()";
            webview.loadUrl(removeBrokenImages);


            // The adapter is attached once and shares the chapters list, so it shows what the
            // first counted load added.
            if (loadCount == 1) {

                recycler.setLayoutManager(new LinearLayoutManager(ReadActivity.this));
                ChapterAdapter adapter = new ChapterAdapter(chapters);
                recycler.setAdapter(adapter);
            }
            // INVISIBLE keeps the button's space in the layout; imgPrevClick and imgNextClick act
            // only on a VISIBLE button, so they never see a null chapter.
            if (prevChapter != null) {
                imgPrev.setVisibility(View.VISIBLE);
            } else {
                imgPrev.setVisibility(View.INVISIBLE);
            }



            if (nextChapter != null) {
                imgNext.setVisibility(View.VISIBLE);
            } else {
                imgNext.setVisibility(View.INVISIBLE);
            }
            tvChapterName.setText(chapterTitle);


            // With no chapter list the toggle button is removed; this check runs after every load,
            // but the list only grows on the first counted one.
            if (chapters.size() == 0) {
                img_chapter.setVisibility(View.GONE);
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Collects the keys that start with on in any letter case, such as onerror or ONLOAD, and
     * removes them in a second pass so that nothing is removed while the attributes are being
     * iterated.
     */
    private static void removeEventHandlers(Element element) {
        ArrayList<String> keys = new ArrayList<>();
        for (Attribute attribute : element.attributes()) {
            if (attribute.getKey().toLowerCase(Locale.ROOT).startsWith("on")) {
                keys.add(attribute.getKey());
            }
        }
        for (String key : keys) {
            element.removeAttr(key);
        }
    }

    /**
     * The ampersand is replaced first; if it were replaced later, it would also turn the
     * ampersands of the other entities into &amp;amp;. For example, a"b becomes a&quot;b.
     */
    private static String escapeAttribute(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Scales images down to the view width without stretching smaller ones, and centres them.
     */
    public final String wrapInHtml(String pageHtml) {
        return "<html><head><style>" +
                "img{max-width: 100%; width:auto; height: auto;}" +
                "</style></head><body><center>" +
                pageHtml + "</center></body></html>";
    }


    public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.MyViewHolder> {
        public ReadActivity host = ReadActivity.this;

        /**
         * The same list object as the activity's chapters field, so rows reflect whatever the
         * loader adds to it.
         */
        public ArrayList<ChapterInfo> chapters;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        public ChapterAdapter(ArrayList<ChapterInfo> chapters) {
            this.chapters = chapters;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chapter_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final ChapterInfo chapter = chapters.get(position);
            holder.tvName.setText(chapter.title);
            // Read chapters use the accent colour; row backgrounds alternate by position, starting
            // with colorPrimary at position 0.
            if (chapter.read) {
                holder.tvName.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                holder.tvName.setTextColor(getResources().getColor(R.color.colorName));
            }
            if ((position % 2) == 0) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
            }

            holder.itemView.setOnClickListener(new ChapterClickListener(this,position, holder));
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }

    /**
     * Acts only while the button is visible; if no ad is loaded on a fourth change, the ad is
     * skipped and the chapter still loads.
     */
    public void imgPrevClick() {
        if (imgPrev.getVisibility() == View.VISIBLE) {
            PrefsHelper.putInt(ReadActivity.this,PrefsHelper.KEY_CHAPTER_CLICKS,PrefsHelper.getInt(ReadActivity.this,PrefsHelper.KEY_CHAPTER_CLICKS) +1);
            // an interstitial is shown on every fourth chapter change
            if (PrefsHelper.getInt(ReadActivity.this,PrefsHelper.KEY_CHAPTER_CLICKS)%4 == 0) {
                if (interstitialAd != null){
                    if (interstitialAd.isLoaded()){
                        MangaSource.showInterstitialAd(ReadActivity.this,interstitialAd);
                    }
                }
            }
            readCount++;
            chapterUrl = prevChapter.url;
            // The chapter is saved before the task starts, because the task's first step sets
            // prevChapter and nextChapter to null.
            CartoonStorage.saveEpisode(this,prevChapter,mangaUrl);
            new ChapterLoaderTask().execute();
        }
    }


    public void imgNextClick() {
        if (imgNext.getVisibility() == View.VISIBLE) {
            PrefsHelper.putInt(ReadActivity.this,PrefsHelper.KEY_CHAPTER_CLICKS,PrefsHelper.getInt(ReadActivity.this,PrefsHelper.KEY_CHAPTER_CLICKS) +1);
            // an interstitial is shown on every fourth chapter change
            if (PrefsHelper.getInt(ReadActivity.this,PrefsHelper.KEY_CHAPTER_CLICKS)%4 == 0) {
                if (interstitialAd != null){
                    if (interstitialAd.isLoaded()){
                        MangaSource.showInterstitialAd(ReadActivity.this,interstitialAd);
                    }
                }
            }
            readCount++;
            // Saved before the new load for the same reason as in imgPrevClick: the task clears
            // nextChapter.
            CartoonStorage.saveEpisode(this,nextChapter,mangaUrl);
            chapterUrl = nextChapter.url;
            new ChapterLoaderTask().execute();
        }
    }




    /**
     * Any visibility other than GONE, INVISIBLE included, counts as shown, and the list is then
     * removed from the layout.
     */
    public void img_chapterClick() {
        if (recycler.getVisibility() == View.GONE) {
            Log.e("chayva", "start");
            recycler.setVisibility(View.VISIBLE);
        } else {
            Log.e("chayva", "end");
            recycler.setVisibility(View.GONE);

        }
    }
}
