/*
 * Keeps two JSON arrays as files in a folder on external storage: a list of saved titles and a
 * list of opened chapters, where each chapter is tagged with its title's URL. Each load method
 * checks read permission, reads the whole file, parses it and builds model objects; a parsing
 * error is printed and the items built so far are returned. saveEpisode merges one chapter into
 * the chapter file. It loads this title's list, reads the other titles' entries and rewrites
 * everything through writeFile, which needs write permission. All of them share checkPermission,
 * which asks the user for a missing permission and reports false, so that operation is skipped
 * this time.
 */
package app.listener;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import app.listener.model.AdItem;
import app.listener.model.ChapterInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartoonStorage {
    /**
     * Names of the two files inside the storage folder. They are joined to the folder path on
     * every call, so changing them redirects all later reads and writes.
     */
    public static String cartoonFileName="CARTOON_FILE_NAME";
    public static String episodeFileName="EPISODE_FILE_NAME";

    /**
     * Returns the chapters saved for one title by matching each entry's urlanime exactly against
     * the given URL; only the url field of each ChapterInfo is filled.
     */
    public static ArrayList<ChapterInfo> loadEpisodes(Activity activity,String urlanime) {
        ArrayList<ChapterInfo> items=new ArrayList();
        // Without read permission this requests it and returns an empty list. With permission but
        // no file, the empty episodes list is returned at the end.
        if(checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ArrayList<ChapterInfo> episodes = new ArrayList();
            String filepath = Environment.getExternalStorageDirectory().toString() + "/mangakakalotreader/" + episodeFileName;
            File file = new File(filepath);
            String result = "";
            try {
                if (file.exists()) {

                    FileInputStream is = new FileInputStream(file);

                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            is));

                    String read;

                    // Lines are rejoined with newlines so the whole file becomes one string before
                    // parsing.
                    while ((read = reader.readLine()) != null) {
                        result += read + "\n";
                    }
                    reader.close();

                    // If an entry lacks urlanime or urlepisode, a JSONException ends the loop, and
                    // the chapters matched before it are still returned below.
                    JSONArray jo = new JSONArray(result);
                    for(int i=0;i<jo.length();i++)
                    {
                        String urlanimeFile= jo.getJSONObject(i).getString("urlanime");
                        if(urlanime.equals(urlanimeFile)) {
                            ChapterInfo info = new ChapterInfo();
                            info.url = jo.getJSONObject(i).getString("urlepisode");
                            episodes.add(info);
                        }
                    }
                    return episodes;
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return episodes;
        }
        return items;
    }
    /**
     * Loads the saved title list. Each entry needs the url, img, title and updatetime keys; a
     * missing key stops parsing and leaves the items built so far.
     */
    public static ArrayList<AdItem> loadCartoons(Activity activity) {
        ArrayList<AdItem> items=new ArrayList();
        if(checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            String filepath = Environment.getExternalStorageDirectory().toString() + "/mangakakalotreader/" + cartoonFileName;
            File file = new File(filepath);
            String result = "";
            try {
                if (file.exists()) {

                    FileInputStream is = new FileInputStream(file);

                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            is));

                    String read;

                    while ((read = reader.readLine()) != null) {
                        result += read + "\n";
                    }
                    reader.close();

                    JSONArray jo = new JSONArray(result);
                    for(int i=0;i<jo.length();i++)
                    {
                        AdItem ai=new AdItem();
                        JSONObject jsonObject=jo.getJSONObject(i);
                        ai.url=jsonObject.getString("url");
                        ai.image=jsonObject.getString("img");
                        ai.title=jsonObject.getString("title");
                        ai.updateTime=jsonObject.getLong("updatetime");
                        items.add(ai);
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The list is sorted with AdItem acting as its own Comparator, so that class decides
            // the order, including on a partial or empty result.
            Collections.sort(items,new AdItem());
            return items;
        }
        return items;
    }

    /**
     * Adds a chapter to a title's saved list unless a chapter with the same url is already there,
     * then rewrites the whole chapter file.
     */
    public static void saveEpisode(Activity activity,ChapterInfo chapterInfo,String urlAnime) {
        boolean exist=false;
        ArrayList<ChapterInfo> items=loadEpisodes(activity,urlAnime);
        ArrayList<ChapterInfo> outItems=new ArrayList();
        // Existing chapters keep their order and a new one goes last, so the list holds no
        // repeated url.
        for(ChapterInfo item:items)
        {

            if(item.url.equals(chapterInfo.url))
            {
                exist=true;
            }
            outItems.add(item);
        }
        if(!exist)
            outItems.add(chapterInfo);


        // Worked example: the file holds B:e2 and A:e1, and e3 is saved for A. The result is
        // [B:e2, A:e1, A:e3], because other titles are copied first and this title's entries are
        // rebuilt from outItems.
        JSONArray outArray=new JSONArray();
        // the file holds every title's chapters: the other titles' entries are kept as they are
        File file=new File(Environment.getExternalStorageDirectory().toString() + "/mangakakalotreader/" + episodeFileName);
        if(file.exists()) {
            try {
                // The \A delimiter makes the scanner return the whole file as one token; an empty
                // file gives no token and is read as an empty array.
                Scanner scanner=new Scanner(file).useDelimiter("\\A");
                JSONArray saved=new JSONArray(scanner.hasNext() ? scanner.next() : "[]");
                scanner.close();
                for(int i=0;i<saved.length();i++)
                {
                    // This title's entries are dropped here because outItems already holds them;
                    // keeping them would write each one twice.
                    if(!urlAnime.equals(saved.getJSONObject(i).getString("urlanime")))
                        outArray.put(saved.getJSONObject(i));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        for(ChapterInfo item:outItems)
        {
            try {
                JSONObject jsonItem=new JSONObject();
                jsonItem.put("urlepisode",item.url);
                jsonItem.put("urlanime",urlAnime);

                outArray.put(jsonItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The file is replaced only if writeFile gets write permission; otherwise the old content
        // stays on disk.
        writeFile(activity,outArray.toString(), CartoonStorage.episodeFileName);
    }
    /**
     * Writes data as the full content of the named file in the storage folder. It creates the
     * folder (one level, with mkdir) and the file when they are missing. FileOutputStream without
     * append truncates any old content.
     */
    public static void writeFile(Activity activity,String data,String file) {
        if(checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String filepath = Environment.getExternalStorageDirectory().toString() + "/mangakakalotreader";
            File fileOut = new File(filepath);
            if (!fileOut.exists()) {
                fileOut.mkdir();
            }
            filepath = Environment.getExternalStorageDirectory().toString() + "/mangakakalotreader" + "/" + file;
            fileOut = new File(filepath);
            try {
                fileOut.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(fileOut);
                OutputStreamWriter out = new OutputStreamWriter(outputStream);
                out.append(data);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports whether a saved title has the same url. It reloads and re-sorts the file on every
     * call, and returns false when read permission is missing.
     */
    public static boolean containsCartoon(Activity activity, AdItem cartoon) {
        ArrayList<AdItem> items=loadCartoons(activity);
        for(AdItem item:items)
        {
            if(item.url.equals(cartoon.url))
                return true;


        }
        return false;
    }

    /**
     * On API 23 and later, a missing permission starts the system request with a fixed request
     * code and returns false at once, before the user answers. Older versions grant permissions at
     * install, so they return true.
     */
    public static boolean checkPermission(Activity context,String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                context.requestPermissions(new
                        String[]{permission}, 1234);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
